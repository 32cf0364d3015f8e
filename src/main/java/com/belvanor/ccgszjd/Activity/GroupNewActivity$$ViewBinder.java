/*
 * Looks up each required view of GroupNewActivity in the source, casts it into the matching target
 * field, and gives save, addProuser and rlUsers debounced click listeners that all forward to the
 * target's single onClick method. unbind clears the same seven fields so the activity stops
 * holding the views.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvanor.ccgszjd.R;

public class GroupNewActivity$$ViewBinder<T extends GroupNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because the click listener has to go on the raw View
    // returned by findRequiredView.
    View view;
    // The description string names the field and method, and it is used in the error raised when
    // no view with this id exists.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // DebouncingOnClickListener drops clicks that come in too quickly after the previous one, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so only the field is assigned.
    view = finder.findRequiredView(source, R.id.edit_group_name, "field 'groupNameEditText'");
    target.groupNameEditText = finder.castView(view, R.id.edit_group_name, "field 'groupNameEditText'");
    view = finder.findRequiredView(source, R.id.edit_group_introduction, "field 'introductionEditText'");
    target.introductionEditText = finder.castView(view, R.id.edit_group_introduction, "field 'introductionEditText'");
    view = finder.findRequiredView(source, R.id.add_prouser, "field 'addProuser' and method 'onClick'");
    target.addProuser = finder.castView(view, R.id.add_prouser, "field 'addProuser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rl_users, "field 'rlUsers' and method 'onClick'");
    target.rlUsers = finder.castView(view, R.id.rl_users, "field 'rlUsers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is cleared here, and a new bind call is needed before the views can
    // be used again.
    target.save = null;
    target.groupNameEditText = null;
    target.introductionEditText = null;
    target.addProuser = null;
    target.recyclerview = null;
    target.rlUsers = null;
    target.tv = null;
  }
}
