/*
 * A picture-source menu panel that inflates albums_dialog_menu2 into itself, hides its title and
 * forwards taps to the hosting ExpertsAskQuestionAct. The photograph and album controls each call
 * the activity's picture helper with its shared selList, and cancel asks the activity to show edit
 * layout 0. All three constructors run the same setup, in order: inflate, find the views, then
 * attach the listeners.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;

@SuppressLint("NewApi")
public class AskQuestionPhotoView extends LinearLayout implements
		OnClickListener {

	ImageView btn_photograph, btn_albums;
	Button btn_cancel;
	LinearLayout ll_photograph, ll_albums;
	LinearLayout mainView;
	ExpertsAskQuestionAct mActivity;

	public AskQuestionPhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public AskQuestionPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public AskQuestionPhotoView(Context context) {
		super(context);
		getView(context);
	}

	private void getView(Context context) {
		// The context must be an ExpertsAskQuestionAct, otherwise this cast throws
		// ClassCastException while the view is being built.
		mActivity = (ExpertsAskQuestionAct) context;
		mainView = (LinearLayout) LayoutInflater.from(mActivity).inflate(
				R.layout.albums_dialog_menu2, this);
		mainView.findViewById(R.id.tv_title).setVisibility(View.GONE);
		findView();
		init();
		setListener();
	}

	private void findView() {
		btn_photograph = (ImageView) mainView.findViewById(R.id.btn_photograph);
		btn_albums = (ImageView) mainView.findViewById(R.id.btn_albums);
		btn_cancel = (Button) mainView.findViewById(R.id.btn_cancel);
		ll_photograph = (LinearLayout) mainView.findViewById(R.id.ll_photograph);
		ll_albums = (LinearLayout) mainView.findViewById(R.id.ll_albums);
	}

	private void init() {
	}

	private void setListener() {
		btn_photograph.setOnClickListener(this);
		btn_albums.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		ll_photograph.setOnClickListener(this);
		ll_albums.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photograph:
		// The icon and its surrounding row trigger the same action; the photograph controls pass
		// false and the album controls pass true as the first argument, each with 1 and the
		// activity's selList.
		case R.id.ll_photograph:
			mActivity.utils.getPicture(false, 1, mActivity.selList);
			break;
		case R.id.btn_albums:
		case R.id.ll_albums:
			mActivity.utils.getPicture(true, 1, mActivity.selList);
			break;
		case R.id.btn_cancel:
			mActivity.showEditLayout(0);
			break;
		}
	}

}
