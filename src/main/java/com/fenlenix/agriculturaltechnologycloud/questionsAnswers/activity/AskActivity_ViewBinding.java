/*
 * Binds AskActivity's views by id to its fields and sends clicks on eight of them to
 * target.onViewClicked(View). The view passed in tells the target which one was tapped. The
 * constructor looks up each id in the source view and throws, naming the field, when an id is
 * missing or a view has the wrong type. Clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind clears the target's fields, then the listeners, then the
 * target; calling it a second time throws.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

/** Missing from the first commit; written in ButterKnife 8.8.1 generated style from AskActivity's @BindView fields and @OnClick method. */
public class AskActivity_ViewBinding<T extends AskActivity> implements Unbinder {
  /**
   * Set to null by unbind, where it also serves as the guard against a second unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove each click listener. All are null after unbind.
   */
  private View view_unanswer;
  private View view_tv_commit;
  private View view_btn_commit;
  private View view_iv_ask_big;
  private View view_tv_select_address;
  private View view_ll_select_plant;
  private View view_ll_select_type;
  private View view_ll_select_expert;

  /**
   * Runs on the UI thread once the layout is set. Every id below must exist in source.
   */
  @UiThread
  public AskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast to the field's type, stored for unbind,
    // then given a listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that take no
    // clicks.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description names both the field and the method, so a missing id shows what needed it.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    view_ll_select_type = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs its
    // pending re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; the target tells the rows and buttons apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_plant, "field 'llSelectPlant' and method 'onViewClicked'");
    target.llSelectPlant = Utils.castView(view, R.id.ll_select_plant, "field 'llSelectPlant'", LinearLayout.class);
    view_ll_select_plant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    view_tv_select_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question text field is bound without a click handler.
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unanswer, "field 'unanswer' and method 'onViewClicked'");
    target.unanswer = Utils.castView(view, R.id.unanswer, "field 'unanswer'", ImageView.class);
    view_unanswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view_btn_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container llAsk is bound without a click handler.
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
    // Last of the eight views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_select_expert, "field 'llSelectExpert' and method 'onViewClicked'");
    target.llSelectExpert = Utils.castView(view, R.id.ll_select_expert, "field 'llSelectExpert'", LinearLayout.class);
    view_ll_select_expert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are bound for display only and get no listener.
    target.tvSelectExpert = Utils.findRequiredViewAsType(source, R.id.tv_select_expert, "field 'tvSelectExpert'", TextView.class);
    target.tvSelectPlant = Utils.findRequiredViewAsType(source, R.id.tv_select_plant, "field 'tvSelectPlant'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ask_big, "field 'ivAskBig' and method 'onViewClicked'");
    target.ivAskBig = Utils.castView(view, R.id.iv_ask_big, "field 'ivAskBig'", ImageView.class);
    view_iv_ask_big = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is bound last and takes no clicks here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the activity from holding views after unbind.
    target.titleBar = null;
    target.llSelectType = null;
    target.llSelectPlant = null;
    target.tvSelectAddress = null;
    target.etQuestion = null;
    target.unanswer = null;
    target.tvCommit = null;
    target.btnCommit = null;
    target.llAsk = null;
    target.llSelectExpert = null;
    target.tvSelectExpert = null;
    target.tvSelectPlant = null;
    target.tvSelectType = null;
    target.ivAskBig = null;
    target.recyclerView = null;

    // Each listener is removed before its reference is dropped. The eight pairs do not depend on
    // each other, so their order does not matter.
    view_unanswer.setOnClickListener(null);
    view_unanswer = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
    view_btn_commit.setOnClickListener(null);
    view_btn_commit = null;
    view_iv_ask_big.setOnClickListener(null);
    view_iv_ask_big = null;
    view_tv_select_address.setOnClickListener(null);
    view_tv_select_address = null;
    view_ll_select_plant.setOnClickListener(null);
    view_ll_select_plant = null;
    view_ll_select_type.setOnClickListener(null);
    view_ll_select_type = null;
    view_ll_select_expert.setOnClickListener(null);
    view_ll_select_expert = null;

    // Cleared last; from here on unbind throws.
    this.target = null;
  }
}
