/*
 * Fills the fragment's refreshFragmentCoursePrimary field from the given root view and clears it
 * again in unbind.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.VpSwipeRefreshLayout;

public class AgriculturalConditionFragment_ViewBinding<T extends AgriculturalConditionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AgriculturalConditionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a VpSwipeRefreshLayout;
    // the error names the field.
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshFragmentCoursePrimary = null;

    this.target = null;
  }
}
