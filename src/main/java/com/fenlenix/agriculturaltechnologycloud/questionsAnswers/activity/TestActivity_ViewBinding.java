/*
 * Looks up seven required child views of an activity's layout by resource id and stores them in
 * the activity's fields, then clears those fields again on unbind. The constructor must run before
 * unbind, and a second unbind throws because the first one nulls the stored target.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so a layout change fails here at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_moment, "field 'mListView'", PullToRefreshListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.input_comment_container, "field 'linearLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.anserEditText = Utils.findRequiredViewAsType(source, R.id.answer_editText, "field 'anserEditText'", EditText.class);
    target.sentTextView = Utils.findRequiredViewAsType(source, R.id.btn_publish_comment, "field 'sentTextView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_textactivity, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.linearLayout = null;
    target.titleBar = null;
    target.anserEditText = null;
    target.sentTextView = null;
    target.refreshLayout = null;
    target.more = null;

    // Clearing the reference last marks the binding as spent, which is what the guard above tests.
    this.target = null;
  }
}
