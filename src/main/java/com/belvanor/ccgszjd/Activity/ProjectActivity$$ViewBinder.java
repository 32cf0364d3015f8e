/*
 * Binds ProjectActivity's two list fields, recyclerview1 and recyclerview2, to the views with the
 * matching ids when ButterKnife binds, throwing with the field name if either view is missing, and
 * sets both back to null on unbind so the activity drops its view references.
 */
package com.belvanor.ccgszjd.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvanor.ccgszjd.R;

public class ProjectActivity$$ViewBinder<T extends ProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview1, "field 'recyclerview1'");
    target.recyclerview1 = finder.castView(view, R.id.recyclerview1, "field 'recyclerview1'");
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerview2'");
    target.recyclerview2 = finder.castView(view, R.id.recyclerview2, "field 'recyclerview2'");
  }

  @Override public void unbind(T target) {
    target.recyclerview1 = null;
    target.recyclerview2 = null;
  }
}
