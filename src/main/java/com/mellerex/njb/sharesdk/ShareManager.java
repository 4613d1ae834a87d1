/*
 * Shows a full-screen bottom popup with a grid of share channels and sends the tapped channel to
 * the IAction callback set for it. Callers register channel type constants with addChannelByType
 * and set actions with the setters. showPopupWindow builds the grid from getChannelInfos, and a
 * tap goes through shareTo, which calls the matching action and then closes the popup. Each pair
 * of friend and moments types for one service shares one action and passes false or true to tell
 * them apart.
 */
package com.mellerex.njb.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.sharesdk.adapter.ShareAdapter;
import com.mellerex.njb.sharesdk.model.ShareChannelInfo;
import com.mellerex.njb.sharesdk.service.shareinterface.IAction;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {
	/** 易信好友分享*/
	public static final int TYPE_YIXIN_HAOYOU = 501;
	/** 易信朋友圈分享*/
	public static final int TYPE_YIXIN_PENGYOUQUAN = 502;
	/** 微信好友分享*/
	public static final int TYPE_WEIXIN_HAOYOU = 503;
	/** 微信朋友圈分享*/
	public static final int TYPE_WEIXIN_PENGYOUQUAN = 504;
	/** 新浪微博分享*/
	public static final int TYPE_SINA_WEIBO = 505;
	/** 腾讯微博分享*/
	public static final int TYPE_TENCENT_WEIBO = 506;
	/** 短信分享*/
	public static final int TYPE_SMS = 507;
	
	/** 支持分享渠道 */
	private List<Integer> types = null;
	
	/**
	 * Each action stays null until its setter runs; shareTo skips a null action but still closes
	 * the popup.
	 */
	private IAction mIYixinAction = null;
	private IAction mITencentWeiboAction = null;
	private IAction mIWeixinAction = null;
	private IAction mISinaWeiboAction = null;
	private IAction mISmsAction = null;

	/**
	 * Replaced on every showPopupWindow call; the listeners and dismissDialog read this field when
	 * they run, so they act on the most recently created popup.
	 */
	private PopupWindow popupWindow;

	private Activity mContext = null;

	/**
	 * Starts with no channels registered, so a popup shown right away has an empty grid.
	 */
	public ShareManager(Activity mActivity) {
		mContext = mActivity;
		types = new ArrayList<Integer>();
	}

	/**
	 * rootId must name a view in the activity's current layout, because the popup is attached to
	 * that view's window.
	 */
	public void showPopupWindow(int rootId) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.popup_share, null);
		TextView tv = (TextView) contentView.findViewById(R.id.tv);
		LinearLayout ll_content = (LinearLayout) contentView.findViewById(R.id.ll_content);
		GridView gv_share = (GridView) contentView.findViewById(R.id.gv_share);
		Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

		// The channel list is taken once here, so channels added after this call show only in the
		// next popup.
		gv_share.setAdapter(new ShareAdapter(mContext, getChannelInfos()));
		gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the entry back from the adapter, so the position indexes the filtered list
				// in getChannelInfos order.
				ShareAdapter mAdapter = (ShareAdapter) parent.getAdapter();
				ShareChannelInfo info = mAdapter.getItem(position);
				shareTo(info.type);
			}
		});

		// Fills the screen so the translucent background dims everything behind the panel.
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Focus on the popup and touch-mode focus on the content view let the key listener receive
		// the back key.
		popupWindow.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes only the back key while the popup is showing; other keys return false
				// and pass on.
				boolean result = false;
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& popupWindow.isShowing()) {
					popupWindow.dismiss();
					result = true;
				}
				return result;
			}
		});
		// 动画
		Animation animation_menu_in = AnimationUtils.loadAnimation(mContext,
				R.anim.menu_in);
		// 动画
		Animation animation_fade = AnimationUtils.loadAnimation(mContext,
				R.anim.fade);

		// 把动画添加到布局中
		ll_content.setAnimation(animation_menu_in);
		// Animations set this way start when the views are first drawn after showAtLocation.
		tv.setAnimation(animation_fade);

		// 半透明黑色窗口背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
		popupWindow.setOutsideTouchable(true);
		// Touches outside the popup close it and are consumed; touches inside return false and
		// reach the views.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					result = true;
				}
				return result;
			}
		});

		popupWindow.update();
		popupWindow.showAtLocation((View) mContext.findViewById(rootId),
				Gravity.BOTTOM, 0, 0);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Does nothing if no popup has been shown yet.
	 */
	public void dismissDialog() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Duplicates are stored, but hasType only tests membership, so registering a type twice still
	 * gives one grid entry.
	 */
	public void addChannelByType(int type) {
		types.add(type);
	}

	public boolean hasType(int type) {
		boolean has = false;
		has = types.contains(type);
		return has;
	}

	public void setIYixinAction(IAction mIAction) {
		this.mIYixinAction = mIAction;
	}

	public void setIWeixinAction(IAction mIAction) {
		this.mIWeixinAction = mIAction;
	}

	public void setISinaWeiboAction(IAction mIAction) {
		this.mISinaWeiboAction = mIAction;
	}

	public void setITencentWeiboAction(IAction mIAction) {
		this.mITencentWeiboAction = mIAction;
	}

	public void setISMSAction(IAction mIAction) {
		this.mISmsAction = mIAction;
	}

	/**
	 * Builds the seven known channels in a fixed order and keeps only the registered ones, so grid
	 * order is this order, not registration order. For example, adding TYPE_SMS then
	 * TYPE_WEIXIN_HAOYOU gives the list [TYPE_WEIXIN_HAOYOU, TYPE_SMS].
	 */
	public List<ShareChannelInfo> getChannelInfos() {
		List<ShareChannelInfo> infos = new ArrayList<ShareChannelInfo>();

		ShareChannelInfo info1 = new ShareChannelInfo();
		info1.type = TYPE_YIXIN_HAOYOU;
		info1.name = "易信好友";
		info1.imgId = R.drawable.share_icon_yixin_haoyou;

		if (hasType(info1.type))
			infos.add(info1);

		ShareChannelInfo info2 = new ShareChannelInfo();
		info2.type = TYPE_YIXIN_PENGYOUQUAN;
		info2.name = "易信朋友圈";
		info2.imgId = R.drawable.share_icon_yixin_pengyouquan;
		if (hasType(info2.type))
			infos.add(info2);

		ShareChannelInfo info3 = new ShareChannelInfo();
		info3.type = TYPE_WEIXIN_HAOYOU;
		info3.name = "微信好友";
		info3.imgId = R.drawable.share_icon_weixin_haoyou;
		if (hasType(info3.type))
			infos.add(info3);

		ShareChannelInfo info4 = new ShareChannelInfo();
		info4.type = TYPE_WEIXIN_PENGYOUQUAN;
		info4.name = "微信朋友圈";
		info4.imgId = R.drawable.share_icon_weixin_pengyouquan;
		if (hasType(info4.type))
			infos.add(info4);

		ShareChannelInfo info5 = new ShareChannelInfo();
		info5.type = TYPE_SINA_WEIBO;
		info5.name = "新浪微博";
		info5.imgId = R.drawable.share_icon_sina_weibo;
		if (hasType(info5.type))
			infos.add(info5);

		ShareChannelInfo info6 = new ShareChannelInfo();
		info6.type = TYPE_TENCENT_WEIBO;
		info6.name = "腾讯微博";
		info6.imgId = R.drawable.share_icon_tencent_weibo;
		if (hasType(info6.type))
			infos.add(info6);

		ShareChannelInfo info7 = new ShareChannelInfo();
		info7.type = TYPE_SMS;
		info7.name = "短信";
		info7.imgId = R.drawable.share_icon_sms;
		if (hasType(info7.type))
			infos.add(info7);

		return infos;
	}

	/**
	 * For example, 504 (TYPE_WEIXIN_PENGYOUQUAN) calls mIWeixinAction.onAction(true), and 503
	 * calls it with false. An unknown type hits default and does nothing.
	 */
	public void shareTo(int type) {
		Log.d("share", "@@th: type-" + type);

		switch (type) {
		case ShareManager.TYPE_YIXIN_HAOYOU:
			if (mIYixinAction != null)
				mIYixinAction.onAction(false);
			break;
		case ShareManager.TYPE_YIXIN_PENGYOUQUAN:
			if (mIYixinAction != null)
				mIYixinAction.onAction(true);
			break;
		case ShareManager.TYPE_WEIXIN_HAOYOU:
			if (mIWeixinAction != null)
				mIWeixinAction.onAction(false);
			break;
		case ShareManager.TYPE_WEIXIN_PENGYOUQUAN:
			if (mIWeixinAction != null)
				mIWeixinAction.onAction(true);
			break;
		case ShareManager.TYPE_SINA_WEIBO:
			if (mISinaWeiboAction != null)
				mISinaWeiboAction.onAction();
			break;
		case ShareManager.TYPE_TENCENT_WEIBO:
			if (mITencentWeiboAction != null)
				mITencentWeiboAction.onAction();
			break;
		case ShareManager.TYPE_SMS:
			if (mISmsAction != null)
				mISmsAction.onAction();
			break;
		default:
			break;
		}
		// Runs for every type, including unknown ones and ones whose action is null.
		dismissDialog();
	}

}
