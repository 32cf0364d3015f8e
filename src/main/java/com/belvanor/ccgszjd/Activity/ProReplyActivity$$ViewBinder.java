/*
 * Wires ProReplyActivity's recyclerview field to the view with id recyclerview when ButterKnife
 * binds, failing with the field name in the message if it is missing, and clears it on unbind.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvanor.ccgszjd.R;

public class ProReplyActivity$$ViewBinder<T extends ProReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
