/*
 * Binds MyUpdateLogActivity's four view fields to views looked up by id under a source view, and
 * later clears them. The constructor finds and casts each view. unbind sets the same four fields
 * back to null, which the activity's network callback checks for before it touches the list or the
 * refresh layout.
 */
package com.fenlenix.agriculturaltechnologycloud.log.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;
import com.fenlenix.agriculturaltechnologycloud.view.VpSwipeRefreshLayout;

public class MyUpdateLogActivity_ViewBinding<T extends MyUpdateLogActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
   * different type. The layout must therefore contain all four ids with these view classes.
   */
  @UiThread
  public MyUpdateLogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ATTitleBar.class);
    target.mylogLv = Utils.findRequiredViewAsType(source, R.id.mylog_lv, "field 'mylogLv'", PullToRefreshListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.mylogLv = null;
    target.nodata = null;
    target.refreshFragmentCoursePrimary = null;

    this.target = null;
  }
}
