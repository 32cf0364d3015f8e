/*
 * Takes the three text views of a PersonCenterActivity from the source by resource id and puts
 * them in the activity's fields. unbind sets those fields back to null. bind must run before the
 * activity reads the fields, and findRequiredView fails for any id that the source layout lacks.
 */
package com.belvanor.ccgszjd.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvanor.ccgszjd.R;

public class PersonCenterActivity$$ViewBinder<T extends PersonCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_phoneMob, "field 'tvPhoneMob'");
    target.tvPhoneMob = finder.castView(view, R.id.tv_phoneMob, "field 'tvPhoneMob'");
  }

  /**
   * Clears only the activity's references; the views stay in the layout.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvRemark = null;
    target.tvPhoneMob = null;
  }
}
