/*
 * Binds a WebViewActivity to its title bar, notice text view and web view by id, and sends clicks
 * on the notice text to the activity's parameterless onClick. unbind clears all three fields and
 * the listener and may run only once.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View view2131493304;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_webview, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_webview, "field 'tvNotive' and method 'onClick'");
    target.tvNotive = Utils.castView(view, R.id.tv_activity_webview, "field 'tvNotive'", TextView.class);
    view2131493304 = view;
    // The activity's onClick takes no argument, so through this binding this text view is its only
    // click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.tvNotive = null;
    target.mWebView = null;

    view2131493304.setOnClickListener(null);
    view2131493304 = null;

    this.target = null;
  }
}
