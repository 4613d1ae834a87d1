/*
 * Connects LogStarACommentView's seven view fields to the children of an inflated layout and
 * disconnects them again. The constructor looks up each id in source with the required lookups and
 * stores the typed view in target. unbind sets every field and the held target to null, so the
 * views can be released; it must be called at most once.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;

public class LogStarACommentView_ViewBinding<T extends LogStarACommentView> implements Unbinder {
  protected T target;

  @UiThread
  public LogStarACommentView_ViewBinding(T target, View source) {
    this.target = target;

    target.starpic = Utils.findRequiredViewAsType(source, R.id.starpic, "field 'starpic'", ImageView.class);
    target.starpeople = Utils.findRequiredViewAsType(source, R.id.starpeople, "field 'starpeople'", TextView.class);
    target.morecomment = Utils.findRequiredViewAsType(source, R.id.morecomment, "field 'morecomment'", TextView.class);
    target.starpeopleSquare = Utils.findRequiredViewAsType(source, R.id.starpeopleSquare, "field 'starpeopleSquare'", LinearLayout.class);
    // divider is fetched without a type check because its field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.pinlun = Utils.findRequiredViewAsType(source, R.id.pinlun, "field 'pinlun'", LinearLayout.class);
    target.commentSquare = Utils.findRequiredViewAsType(source, R.id.commentSquare, "field 'commentSquare'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.starpic = null;
    target.starpeople = null;
    target.morecomment = null;
    target.starpeopleSquare = null;
    target.divider = null;
    target.pinlun = null;
    target.commentSquare = null;

    this.target = null;
  }
}
