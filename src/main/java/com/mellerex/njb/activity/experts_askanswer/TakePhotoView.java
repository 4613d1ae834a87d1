/*
 * Puts the photo source menu into this view, with its title hidden, and passes each button press
 * on to the AskQuizAct that hosts it. The photograph button calls mActivity.utils.getPicture with
 * true and the albums button with false. Both ask for at most getPhotoMaxCount(0) minus the
 * pictures already in selList, and cancel calls showEditLayout(0).
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mellerex.njb.R;

/**
 * 拍照获取类
 *
 */
@SuppressLint("NewApi")
public class TakePhotoView extends LinearLayout implements View.OnClickListener{

	AskQuizAct mActivity;
	
	LinearLayout mainView;
	
	Button btn_photograph;
	Button btn_albums;
	Button btn_cancel;
	
	public TakePhotoView(Context context) {
		super(context);
		getView(context);
	}

	public TakePhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}

	public TakePhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	private void getView(Context context) {
		// The context is cast to AskQuizAct, so building this view with any other context throws
		// ClassCastException.
		mActivity = (AskQuizAct)context;
		mainView = (LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.albums_dialog_menu, this);
		mainView.findViewById(R.id.tv_title).setVisibility(View.GONE);
		findView();
		init();
		setListener();
	}
	
	private void findView() {
		btn_photograph = (Button)mainView.findViewById(R.id.btn_photograph);
		btn_albums = (Button)mainView.findViewById(R.id.btn_albums);
		btn_cancel = (Button)mainView.findViewById(R.id.btn_cancel);
	}

	private void init() {
		
	}

	private void setListener() {
		btn_photograph.setOnClickListener(this);
		btn_albums.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photograph:
			// The limit is what remains; for example, a maximum of 9 with 3 pictures already
			// chosen asks for up to 6 more.
			mActivity.utils.getPicture(true, mActivity.utils.getPhotoMaxCount(0) - mActivity.selList.size(), mActivity.selList);
			break;
		case R.id.btn_albums:
			mActivity.utils.getPicture(false, mActivity.utils.getPhotoMaxCount(0) - mActivity.selList.size(), mActivity.selList);
			break;
		case R.id.btn_cancel:
			mActivity.showEditLayout(0);
			break;
		default:
			break;
		}
	}

}
