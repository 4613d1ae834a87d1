/*
 * A compound view that inflates a text label and a progress bar into itself and lets callers set
 * the text and show or hide both together. The progress bar's background can be animated through
 * private helpers that act after a 100 ms delay.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellerex.njb.R;

/**
 * 自定义进度条
 * 
 * 
 */
public class MyLoadingProgressBar extends LinearLayout {
	private TextView mTextView;
	public ProgressBar mProgressBar;

	public MyLoadingProgressBar(Context context) {
		super(context);
		// Inflating with attachToRoot true adds the layout's children to this LinearLayout, so
		// findViewById can reach them immediately afterwards.
		LayoutInflater.from(context).inflate(R.layout.progress_car_bar_layout, this,
				true);
		mTextView = (TextView) findViewById(R.id.tv);

		mProgressBar = (ProgressBar) findViewById(R.id.iv_running_car);

	}

	public MyLoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.progress_car_bar_layout, this,
				true);
		mTextView = (TextView) findViewById(R.id.tv);

		mProgressBar = (ProgressBar) findViewById(R.id.iv_running_car);
	}

	public void showProgressBar(int StringResouce) {
		mTextView.setText(StringResouce);
		mProgressBar.setVisibility(VISIBLE);
	}

	@Override
	public void setVisibility(int visibility) {
		// Overridden so that a visibility change on the container also reaches the bar and the
		// label.
		super.setVisibility(visibility);
		mProgressBar.setVisibility(visibility);
		mTextView.setVisibility(visibility);
	}

	public void disProgressBar(String text) {
		mTextView.setText(text);
		// INVISIBLE keeps the bar's space in the layout, so the text does not shift.
		mProgressBar.setVisibility(INVISIBLE);
	}

	public void setProgressText(String text) {
		mTextView.setText(text);
	}
	
	public void setProgressText(int resId) {
		mTextView.setText(resId);
	}

	private void startImgAnim() {
		// 延迟100毫秒后启动背景动画
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The background must be an AnimationDrawable for this cast to work; the Handler
				// posts to the looper of the thread that created it, after 100 ms.
				AnimationDrawable animationDrawable = (AnimationDrawable) mProgressBar
						.getBackground();
				animationDrawable.start();
			}
		}, 100);
	}

	private void stopImgAnim() {
		// 延迟100毫秒后停止背景动画
		new Handler().postDelayed(new Runnable() {
			public void run() {
				AnimationDrawable animationDrawable = (AnimationDrawable) mProgressBar
						.getBackground();
				animationDrawable.stop();
			}
		}, 100);
	}
}
