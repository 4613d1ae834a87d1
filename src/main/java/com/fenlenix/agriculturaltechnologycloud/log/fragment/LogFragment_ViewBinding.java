/*
 * Connects a LogFragment to the views of its inflated layout, ButterKnife style. The constructor
 * looks up nine views by id, stores them in the fragment's fields, and wires three of them to the
 * fragment's onClick(View). unbind reverses all of this by clearing the fields and the three
 * listeners. It must run once, after construction, when the views are no longer used.
 */
package com.fenlenix.agriculturaltechnologycloud.log.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;

public class LogFragment_ViewBinding<T extends LogFragment> implements Unbinder {
  protected T target;

  /**
   * The three view fields keep the clickable views so that unbind can detach their listeners after
   * the fragment's own fields have been cleared.
   */
  private View view2131493217;

  private View view2131493226;

  private View view2131493097;

  @UiThread
  public LogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the id is absent from
    // source, so a layout missing any of these ids stops binding at that point.
    target.listLog = Utils.findRequiredViewAsType(source, R.id.list_log, "field 'listLog'", PullToRefreshListView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", RelativeLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchlocation, "field 'searchlocation' and method 'onClick'");
    target.searchlocation = Utils.castView(view, R.id.searchlocation, "field 'searchlocation'", LinearLayout.class);
    view2131493217 = view;
    // All three clickable layouts share the fragment's onClick(View), which receives the tapped
    // view and must tell them apart itself. The debouncing listener drops a second click that
    // arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_type, "field 'serviceType' and method 'onClick'");
    target.serviceType = Utils.castView(view, R.id.service_type, "field 'serviceType'", LinearLayout.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtLogType = Utils.findRequiredViewAsType(source, R.id.txt_log_type, "field 'txtLogType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.log_type, "field 'logType' and method 'onClick'");
    target.logType = Utils.castView(view, R.id.log_type, "field 'logType'", LinearLayout.class);
    view2131493097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listLog = null;
    target.update = null;
    target.all = null;
    target.location = null;
    target.searchlocation = null;
    target.txtServiceType = null;
    target.serviceType = null;
    target.txtLogType = null;
    target.logType = null;

    view2131493217.setOnClickListener(null);
    view2131493217 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;

    this.target = null;
  }
}
