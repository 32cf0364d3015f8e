/*
 * Binds TaxActivity's list view field to the recyclerview id in its layout and clears that field
 * again in unbind.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvanor.ccgszjd.R;

public class TaxActivity$$ViewBinder<T extends TaxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.recyclerview, "field 'rcv'");
  }

  @Override public void unbind(T target) {
    target.rcv = null;
  }
}
