/*
 * Finds the six views that ProMyActivity's layout must contain, casts each into the matching field
 * of the activity, and routes clicks on the btn view to the activity's onClick. bind has to run
 * after the content view is set, because findRequiredView throws when an id is not in the view
 * tree. unbind clears the same six fields so the activity no longer holds on to its views.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvanor.ccgszjd.R;

public class ProMyActivity$$ViewBinder<T extends ProMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.tv_titel, "field 'tvTitel'");
    target.tvTitel = finder.castView(view, R.id.tv_titel, "field 'tvTitel'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.companyName = null;
    target.tvTitel = null;
    target.date = null;
    target.tvReply = null;
    target.recyclerview = null;
    target.btn = null;
  }
}
