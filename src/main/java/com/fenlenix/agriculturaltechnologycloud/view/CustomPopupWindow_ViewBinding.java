/*
 * Binds CustomPopupWindow's four view fields to views found by id in the popup layout, and clears
 * them again on unbind. The constructor fails at once through ButterKnife when an id is missing or
 * has the wrong type, and the message names the field. unbind may run only once; a second call
 * throws because target is already null.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;

public class CustomPopupWindow_ViewBinding<T extends CustomPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public CustomPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    target.isvisable = Utils.findRequiredViewAsType(source, R.id.isvisable, "field 'isvisable'", ImageView.class);
    target.answerEditText = Utils.findRequiredViewAsType(source, R.id.answer_editText, "field 'answerEditText'", EditText.class);
    target.btnPublishComment = Utils.findRequiredViewAsType(source, R.id.btn_publish_comment, "field 'btnPublishComment'", TextView.class);
    target.inputCommentContainer = Utils.findRequiredViewAsType(source, R.id.input_comment_container, "field 'inputCommentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isvisable = null;
    target.answerEditText = null;
    target.btnPublishComment = null;
    target.inputCommentContainer = null;

    // Clearing target marks the binding as released for the check above.
    this.target = null;
  }
}
