/*
 * Shows a full-width popup of five share targets plus a cancel button. Every button is routed to
 * one click listener supplied by the caller, which tells them apart by view id. The popup is
 * focusable and animated from the bottom style, with a translucent dark background. A release
 * touch above the panel dismisses it.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mellerex.njb.R;

public class ShareOtherWindowView extends PopupWindow {
	private View windowView;
	private LinearLayout layout_weibo;
	private LinearLayout layout_weixin_py;//微信朋友圈
	private LinearLayout layout_wixin_hy;//微信好友
	private LinearLayout layout_yixin_py;
	private LinearLayout layout_yixin_hy;
	private Button id_bt_signout;

	/**
	 * click receives every button's clicks, including cancel, so it must dismiss the popup itself
	 * when needed.
	 */
	public ShareOtherWindowView(Activity context, View.OnClickListener click) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowView = inflater.inflate(R.layout.share_view2, null);
		layout_weibo = (LinearLayout) windowView.findViewById(R.id.layout_weibo);
		layout_weixin_py = (LinearLayout) windowView.findViewById(R.id.layout_weixin_py);
		layout_wixin_hy = (LinearLayout) windowView.findViewById(R.id.layout_weixin_hy);
		layout_yixin_py = (LinearLayout) windowView.findViewById(R.id.layout_yixin_py);
		layout_yixin_hy = (LinearLayout) windowView.findViewById(R.id.layout_yixin_hy);
		id_bt_signout = (Button) windowView.findViewById(R.id.id_bt_signout);
		
		layout_weibo.setOnClickListener(click);//新浪微博
		layout_weixin_py.setOnClickListener(click);//微信朋友圈
		layout_wixin_hy.setOnClickListener(click);//微信好友
		layout_yixin_py.setOnClickListener(click);//易信朋友圈
		layout_yixin_hy.setOnClickListener(click);//易信好友
		
		id_bt_signout.setOnClickListener(click);//取消按钮事件
		setContentView(windowView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take touches and key events, so the back key closes it.
		setFocusable(true);
		// 动画
		setAnimationStyle(R.style.AnimBottom);
		// 半透明背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		
		// 点击弹出区域以外时关闭
		windowView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge within the popup's view; an ACTION_UP with y smaller than
				// this lies above the panel and dismisses. Returning true consumes every touch,
				// including those inside the panel.
				int height = windowView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}

		});
	}

}
