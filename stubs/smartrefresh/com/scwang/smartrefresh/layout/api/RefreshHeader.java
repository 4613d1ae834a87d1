/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader, which no registry serves: the view shown
 * above the content while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

	View getView();

	SpinnerStyle getSpinnerStyle();
}
