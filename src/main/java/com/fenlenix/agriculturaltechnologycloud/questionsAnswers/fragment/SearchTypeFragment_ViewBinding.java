/*
 * Binds SearchTypeFragment's list and grid fields to R.id.type and R.id.type2 in source.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind clears both fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;

public class SearchTypeFragment_ViewBinding<T extends SearchTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.type, "field 'list'", ListView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.type2, "field 'grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.grid = null;

    this.target = null;
  }
}
