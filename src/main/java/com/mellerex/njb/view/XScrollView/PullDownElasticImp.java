/*
 * Default IPullDownElastic header: a centred vertical layout with a tip line, which
 * changeElasticState rewrites for each state, and a last-refresh line that stays hidden until it
 * gets text. Its height is fixed at 60 dp, and PullDownScrollView uses that both as the hidden
 * offset and as the release threshold.
 */
package com.mellerex.njb.view.XScrollView;

/** Missing from the first commit; written from its callers (weather3/Future3DayWeatherAct3): the default pull-down header, a tip line and a "last refresh" line. */

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullDownElasticImp implements IPullDownElastic {

	private LinearLayout layout;
	private TextView tv_tips;
	private TextView tv_last_update;
	private int height;

	public PullDownElasticImp(Context context) {
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		tv_tips = new TextView(context);
		tv_tips.setGravity(Gravity.CENTER);
		tv_last_update = new TextView(context);
		tv_last_update.setGravity(Gravity.CENTER);
		tv_last_update.setVisibility(View.GONE);
		layout.addView(tv_tips);
		layout.addView(tv_last_update);
		// 头部高度 60dp
		height = (int) (60 * context.getResources().getDisplayMetrics().density);
		// Sets the tip text during construction, so the header is never blank before the first
		// state change.
		changeElasticState(DONE);
	}

	@Override
	public View getElasticLayout() {
		return layout;
	}

	@Override
	public int getElasticHeight() {
		return height;
	}

	@Override
	public void changeElasticState(int state) {
		switch (state) {
		case PULL_TO_REFRESH:
			tv_tips.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			tv_tips.setText("松开刷新");
			break;
		case REFRESHING:
			tv_tips.setText("正在刷新...");
			break;
		// DONE and any unknown state show the same text as pulling.
		default:
			tv_tips.setText("下拉刷新");
			break;
		}
	}

	@Override
	public void setLastUpdateText(String text) {
		tv_last_update.setText(text);
		// Null or empty text hides the line, so it takes no space.
		tv_last_update.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
