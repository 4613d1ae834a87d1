/*
 * Binds MyQuestionOrAnswerActivity's title bar and fragment container by view id when constructed,
 * and clears them again in unbind. The required-view lookups throw if either id is missing from
 * the source view. A second call to unbind throws because target is nulled on the first.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.ATTitleBar;

public class MyQuestionOrAnswerActivity_ViewBinding<T extends MyQuestionOrAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionOrAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the view is missing
    // or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", ATTitleBar.class);
    target.containerFrag = Utils.findRequiredViewAsType(source, R.id.container_frag, "field 'containerFrag'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.containerFrag = null;

    this.target = null;
  }
}
