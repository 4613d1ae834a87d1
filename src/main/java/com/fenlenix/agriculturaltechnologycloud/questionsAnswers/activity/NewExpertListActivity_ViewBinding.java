/*
 * Wires NewExpertListActivity's view fields to its inflated layout and attaches the search
 * button's click handler. The constructor looks up each required id and fails with the given field
 * description if one is absent. The search_go view is both cast into searchGo and given a listener
 * that forwards to onViewClicked. unbind nulls every bound field, detaches that listener and
 * clears target, so a second call throws IllegalStateException.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

public class NewExpertListActivity_ViewBinding<T extends NewExpertListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the search button view after binding so unbind can remove its click listener; null once
   * unbound.
   */
  private View view2131493210;

  @UiThread
  public NewExpertListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.linRegion = Utils.findRequiredViewAsType(source, R.id.lin_expert_region, "field 'linRegion'", LinearLayout.class);
    target.linType = Utils.findRequiredViewAsType(source, R.id.lin_expert_type, "field 'linType'", LinearLayout.class);
    target.linSreen = Utils.findRequiredViewAsType(source, R.id.lin_expert_screen, "field 'linSreen'", LinearLayout.class);
    target.linClassification = Utils.findRequiredViewAsType(source, R.id.lin_expert_classification, "field 'linClassification'", LinearLayout.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_expert_region, "field 'txtRegion'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_expert_type, "field 'txtType'", TextView.class);
    target.txtClassification = Utils.findRequiredViewAsType(source, R.id.txt_expert_classification, "field 'txtClassification'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_expert, "field 'listView'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up untyped first because the same view is used both for the field cast and for the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.search_go, "field 'searchGo' and method 'onViewClicked'");
    target.searchGo = Utils.castView(view, R.id.search_go, "field 'searchGo'", TextView.class);
    view2131493210 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSearchExpert = Utils.findRequiredViewAsType(source, R.id.ll_search_expert, "field 'llSearchExpert'", LinearLayout.class);
    target.activityForward = Utils.findRequiredViewAsType(source, R.id.activity_forward, "field 'activityForward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.linRegion = null;
    target.linType = null;
    target.linSreen = null;
    target.linClassification = null;
    target.txtRegion = null;
    target.txtType = null;
    target.txtClassification = null;
    target.listView = null;
    target.etSearch = null;
    target.searchGo = null;
    target.llSearchExpert = null;
    target.activityForward = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131493210.setOnClickListener(null);
    view2131493210 = null;

    this.target = null;
  }
}
