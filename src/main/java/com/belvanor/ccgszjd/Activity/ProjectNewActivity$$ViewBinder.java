/*
 * Binds the views of ProjectNewActivity to its fields and wires its click handlers through
 * ButterKnife. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. The submit button, the users row and the add-member button also get a
 * click listener that forwards to the activity's single onClick method. unbind clears the same ten
 * fields.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.R;

public class ProjectNewActivity$$ViewBinder<T extends ProjectNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the three anonymous listeners below capture it and call back into the
   * activity.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ed_titel, "field 'edTitel'");
    target.edTitel = finder.castView(view, R.id.ed_titel, "field 'edTitel'");
    view = finder.findRequiredView(source, R.id.ed_companyName, "field 'edCompanyName'");
    target.edCompanyName = finder.castView(view, R.id.ed_companyName, "field 'edCompanyName'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.ed_reply, "field 'edReply'");
    target.edReply = finder.castView(view, R.id.ed_reply, "field 'edReply'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The same view is used twice: once for the button field and once for the listener, which runs
    // target.onClick with the clicked view so its id picks the branch.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.rl_users, "field 'rlUsers' and method 'onClick'");
    target.rlUsers = finder.castView(view, R.id.rl_users, "field 'rlUsers'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_prouser, "field 'addProuser' and method 'onClick'");
    target.addProuser = finder.castView(view, R.id.add_prouser, "field 'addProuser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling each field drops the activity's references to views after the layout is torn down.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.edTitel = null;
    target.edCompanyName = null;
    target.llDate = null;
    target.edReply = null;
    target.recyclerview = null;
    target.btn = null;
    target.date = null;
    target.rlUsers = null;
    target.addProuser = null;
  }
}
