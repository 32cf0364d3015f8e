/*
 * Takes eight views of a ProJoinActivity from the source by resource id and puts them in the
 * activity's fields. The annex and btn views also get click listeners that forward to the
 * activity's onClick. unbind nulls every field but does not remove the listeners. findRequiredView
 * fails with the given description if an id is missing from the source, so the layout must hold
 * all eight views.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvanor.ccgszjd.R;

public class ProJoinActivity$$ViewBinder<T extends ProJoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titel, "field 'tvTitel'");
    target.tvTitel = finder.castView(view, R.id.tv_titel, "field 'tvTitel'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ed_reply, "field 'edReply'");
    target.edReply = finder.castView(view, R.id.ed_reply, "field 'edReply'");
    // The description names both the field and the onClick method, so an error for a missing view
    // shows both uses.
    view = finder.findRequiredView(source, R.id.annex, "field 'annex' and method 'onClick'");
    target.annex = finder.castView(view, R.id.annex, "field 'annex'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled. This keeps a fast double tap from firing onClick twice, for example sending
    // the same reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
  }

  /**
   * The click listeners set in bind stay on the views; only the activity's field references are
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.tvTitel = null;
    target.date = null;
    target.tvReply = null;
    target.recyclerview = null;
    target.edReply = null;
    target.annex = null;
    target.btn = null;
    target.llStatus = null;
  }
}
