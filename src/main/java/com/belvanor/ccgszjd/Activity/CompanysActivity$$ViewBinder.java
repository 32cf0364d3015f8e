/*
 * Binds the RecyclerView with id recyclerview in a CompanysActivity's view tree to its
 * recyclerview field, and clears that field on unbind.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvanor.ccgszjd.R;

public class CompanysActivity$$ViewBinder<T extends com.belvanor.ccgszjd.Activity.CompanysActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails and names the field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
  }
}
