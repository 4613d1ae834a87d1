/*
 * Contract between PullDownScrollView and its header: the scroll view reads the header's view and
 * height to place it, and pushes one of the four state constants through changeElasticState as the
 * drag goes on.
 */
package com.mellerex.njb.view.XScrollView;

/** Missing from the first commit; written from its callers (weather3/Future3DayWeatherAct3 via PullDownScrollView): the header that PullDownScrollView pulls down. */

import android.view.View;

public interface IPullDownElastic {

	/** 下拉中，未到刷新高度 */
	int PULL_TO_REFRESH = 0;
	/** 超过刷新高度，松开即刷新 */
	int RELEASE_TO_REFRESH = 1;
	/** 刷新中 */
	int REFRESHING = 2;
	/** 完成 */
	int DONE = 3;

	/** 头部视图 */
	View getElasticLayout();

	/** 头部高度，拉过这个高度松开就刷新 */
	int getElasticHeight();

	/** 按状态更新提示 */
	void changeElasticState(int state);

	/** 设置上次刷新的提示文字 */
	void setLastUpdateText(String text);
}
