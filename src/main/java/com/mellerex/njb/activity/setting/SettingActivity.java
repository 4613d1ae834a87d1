/*
 * Runs the settings screen: one click listener routes each row, button and title tap by view id to
 * another screen, a dialog, a phone dial or a share action. The cache-size label and the
 * clear-cache action use two worker threads. Each writes the shared cacheSize field and then posts
 * a message to mHandle, which updates the label on the main thread. findViews must run before
 * setListener and init, since both use the views it looks up. init must run before any share,
 * since it creates the Yixin API handle that the share actions pass on.
 */
package com.mellerex.njb.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.upgrade.UpgradeUtils;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CustomCallDialog;
import com.mellerex.njb.view.MenuDialog;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.YXAPIFactory;

import java.io.File;
import java.util.Calendar;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

	/**
	 * Message code posted after the background size scan; mHandle then shows or blanks the size
	 * label.
	 */
	private static int CACHESIZE_CHECK = 1001;
	/**
	 * Message code posted once the cache folder has been cleared; mHandle then resets the size and
	 * the label.
	 */
	private static int CACHE_CLEAR = 1002;
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_commit = null;
	private LinearLayout rlay_userinfo = null;// 用户信息layout
	private LinearLayout rlay_modifypwd = null;// 密码修改layout
	private LinearLayout rlay_menusetting = null;
	private LinearLayout rlay_clearcache = null;// 清空缓存layout
	private LinearLayout rlay_funTime = null;// 功能介绍layout
	private LinearLayout rlay_pushnews = null;
	private LinearLayout rlay_version = null;// 版本更新layout
	private LinearLayout rlay_custom = null;// 客服热线layout
	private LinearLayout rlay_advice = null;// 意见反馈layout
	private LinearLayout rlay_bindyixin = null;// 绑定易信
	private LinearLayout rlay_shared = null;// 分享给朋友
	private LinearLayout rlay_about = null;// 关于
	private TextView tv_custonPhone = null;// 客户热线电话
	private TextView tv_openStatus = null;// 是否接收推送消息
	private ImageView img_pushnews = null;// 是否接收推送图标
	private TextView tv_cacheSize = null;// 缓存大小
	private Button bt_change = null;
	private Button bt_signout = null;
	private TextView tv_version = null;// 版本信息
	private boolean isOpenPush = false;// 是否接收推送
	/**
	 * Cache size as last measured by cacheSizeRunnable, or 0 after a clear. It is written on
	 * worker threads and read on the main thread by mHandle and the clear-cache click. Values of
	 * 128 or less are treated as an empty cache.
	 */
	private long cacheSize = 0;
	/**
	 * Yixin API handle created in init; the two Yixin share cases pass it on, so it is null until
	 * init has run.
	 */
	private IYXAPI api = null;
	/**
	 * Single listener for every view registered in setListener; it branches on the view id, and
	 * ids without a case fall to default and do nothing.
	 */
	private View.OnClickListener clicKListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_img_title_back:// 返回
			case R.id.tv_title:// 标题
				onBackPressed();
				break;
			case R.id.id_rlay_userinfo:// 用户信息
				Intent intent = new Intent();
				intent.setClass(mActivity, UserInfoActivity2.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			case R.id.id_rlay_modifypwd:// 密码修改
				intent = new Intent();
				intent.setClass(mActivity, ModifyPWDActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			case R.id.id_rlay_menusetting://菜单设置
				intent = new Intent();
				intent.setClass(mActivity, MenuSettingActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;

			case R.id.id_rlay_clearcache:// 清空缓存
				// Only a size above 128 opens the confirm dialog. For example, 4096 opens it,
				// while 100, or the 0 left by an earlier clear, just shows the finished toast.
				if (128 <cacheSize) {
					CustomCallDialog callDialog = new CustomCallDialog(
							mActivity);
					callDialog.setCustomCallDialogCallback(clearCacheListener);
					callDialog.show();
					callDialog.setMsgTitle(getString(R.string.str_clearcache));
					callDialog.setBtCancel(getString(R.string.alert_dialog_cancel));
					callDialog.setBtOk(getString(R.string.alert_dialog_yes));
				} else {
					AlertUtils.showToast(mActivity,
							R.string.str_cacheclear_finish);
				}
				break;
			case R.id.id_img_push:
				// Flips the flag, then keeps the icon and label in step with its new value.
				isOpenPush = isOpenPush ? false : true;
				if (isOpenPush) {
					img_pushnews
							.setBackgroundResource(R.drawable.checkbox_select);
					tv_openStatus.setText(R.string.str_push_open);
				} else {
					img_pushnews
							.setBackgroundResource(R.drawable.checkbox_noselect);
					tv_openStatus.setText(R.string.str_push_close);
				}
				break;
			case R.id.id_rlay_version:// 版本更新
				UpgradeUtils.checkNewVersion(mActivity, true);
				break;
			case R.id.id_rlay_custom:// 客户热线
				PhoneUtils.dialPhone(mActivity, "4000000000");
				break;
			case R.id.id_rlay_advice:// 意见反馈
				intent = new Intent();
				intent.setClass(mActivity, AdviceActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			case R.id.id_rlay_bind_yixin:
				// 绑定易信
				CommonAlertDialog dialog = new CommonAlertDialog(mActivity);
				dialog.setOnMenuClickListener(onBindYixinClickListener);
				dialog.show();
				dialog.setContent("是否进行易信账号绑定?");
				break;

			case R.id.id_rlay_shared:
				// 分享给朋友
				MenuDialog menuDialog = new MenuDialog(mActivity);
				menuDialog.setOnMenuClickListener(onMenuClickListener);
				menuDialog.show();
				menuDialog.setCanceledOnTouchOutside(true);
				menuDialog.setMenuTitle(getString(R.string.share_to));
				// The three texts are given in the order of the flags 0, 1 and 2 that
				// onMenuClickListener handles: SMS, friend circle, single friend.
				menuDialog.setButtonText(getString(R.string.str_sms),
						getString(R.string.str_yixin_ground), getString(R.string.str_yixin_friend));
				menuDialog.hiddenItem(3);
				break;
			case R.id.id_rlay_about:
				View view = LayoutInflater.from(mActivity).inflate(
						R.layout.about_view, null);
				android.app.AlertDialog dialog2 = new android.app.AlertDialog.Builder(
						mActivity).create();
				dialog2.show();
				// The custom view is installed after show(), because an AlertDialog builds its own
				// content when first shown and would replace a view set earlier.
				dialog2.getWindow().setContentView(view);
				WindowManager wm = (WindowManager) mActivity
						.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams p = dialog2.getWindow()
						.getAttributes();
				// Leaves a 20 px margin on each side; on a 720 px wide display the dialog comes
				// out 680 px wide.
				p.width = wm.getDefaultDisplay().getWidth() - 20 * 2;
				dialog2.getWindow().setAttributes(p);
				// The version label lives inside the inflated about view, so it is looked up there
				// rather than in the activity layout.
				TextView tvVersion = (TextView) view
						.findViewById(R.id.id_tv_version);

				tvVersion.setText(Utils.getVersion(mActivity));
				break;
			case R.id.id_bt_change_loginname:// 切换账号
				CommonAlertDialog dialog1 = new CommonAlertDialog(mActivity);
				dialog1.setOnMenuClickListener(onChangeLoginClickListener);
				dialog1.show();
				dialog1.setContent("是否切换登陆账号?");
				break;
			case R.id.id_bt_signout:
				Utils.exitAppDialog(mActivity);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Runs when the user confirms. Clearing happens on a new thread so file deletion stays off the
	 * main thread, and the result comes back through mHandle as CACHE_CLEAR.
	 */
	private CustomCallDialog.CustomCallDialogCallback clearCacheListener = new CustomCallDialog.CustomCallDialogCallback() {
		@Override
		public void call(View view) {
			new Thread(clearCacheRunnable).start();
		}
	};

	private MenuDialog.onMenuClickListener onMenuClickListener = new MenuDialog.onMenuClickListener() {
		@Override
		public void onMenuClick(int flag) {
			// Flag values follow the button order set in the share menu: 0 SMS, 1 friend circle, 2
			// single friend.
			switch (flag) {
			case 0:
				// 短信分享
				PhoneUtils.sendSMS(mActivity, "", getString(R.string.str_sms_shard_content));
				break;
			case 1:
				// 易信朋友圈
				if (Utils.checkInstallyixin(mActivity, false)) {
					YIXINUtils.shareFrientGrounp(api, mActivity, getString(R.string.str_sms_shard_content), true);
				}
				break;
			case 2:
				// 易信好友
				if (Utils.checkInstallyixin(mActivity, false)) {
					// Unlike the circle case, this case opens the app before sharing.
					YIXINUtils.openYixin(mActivity);
					YIXINUtils.shareFrientGrounp(api, mActivity, getString(R.string.str_sms_shard_content), false);
				}
				break;
			}

		}
	};

	private CommonAlertDialog.onMenuClickListener onBindYixinClickListener = new CommonAlertDialog.onMenuClickListener() {
		@Override
		public void onMenuClick(int flag) {
		}
	};
	private CommonAlertDialog.onMenuClickListener onChangeLoginClickListener = new CommonAlertDialog.onMenuClickListener() {
		@Override
		public void onMenuClick(int flag) {
			// Only flag 1 acts; any other flag leaves the current login in place.
			if (1 == flag) {
				Utils.finishMainActivity();
				Intent intent = new Intent();
				intent.putExtra("IsAutoLogin", false);
				intent.setClass(mActivity, LoginActivity.class);
				startActivity(intent);
				// Closes this settings screen after the login screen has been started, so it is
				// not left on the back stack behind it.
				onBackPressed();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.setting_activity);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; both worker runnables report through it.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (CACHESIZE_CHECK == msg.what) {
				// Sizes of 128 or less show an empty label, the same threshold the clear-cache
				// click uses.
				if (128 >= cacheSize) {
					tv_cacheSize.setText("");
				} else {
					tv_cacheSize.setText(FileUtils.FormetFileSize(cacheSize));
				}
			} else if (CACHE_CLEAR == msg.what) {
				// Resetting to 0 makes the next clear-cache tap show the toast instead of the
				// dialog.
				cacheSize = 0;
				AlertUtils.showToast(mActivity, R.string.str_cacheclear_finish);
				tv_cacheSize.setText("");

			}
		}
	};
	/**
	 * Started from init. If finding or measuring the cache throws, the stack trace is printed and
	 * no message is sent, so the label stays empty as init left it.
	 */
	private Runnable cacheSizeRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				File file = new File(FileUtils.getExternalCacheDir(mActivity));
				cacheSize = FileUtils.getCacheSize(file);
				Message msg = new Message();
				msg.what = CACHESIZE_CHECK;
				mHandle.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private Runnable clearCacheRunnable = new Runnable() {
		@Override
		public void run() {
			File file = new File(FileUtils.getExternalCacheDir(mActivity));
			FileUtils.clearCacheFolder(file, Calendar.getInstance()
					.getTimeInMillis());
			// Posted only after clearCacheFolder returns, so the toast appears once clearing has
			// finished.
			mHandle.sendEmptyMessage(CACHE_CLEAR);
		}
	};

	@Override
	public void findViews() {
		// Title views are looked up first so setListener can attach to them.
		initTitleView();
		rlay_userinfo = (LinearLayout) findViewById(R.id.id_rlay_userinfo);
		rlay_modifypwd = (LinearLayout) findViewById(R.id.id_rlay_modifypwd);
		rlay_menusetting = (LinearLayout) findViewById(R.id.id_rlay_menusetting);
		rlay_clearcache = (LinearLayout) findViewById(R.id.id_rlay_clearcache);
		rlay_funTime = (LinearLayout) findViewById(R.id.id_rlay_funTime);
		rlay_pushnews = (LinearLayout) findViewById(R.id.id_rlay_pushnews);
		rlay_version = (LinearLayout) findViewById(R.id.id_rlay_version);
		rlay_custom = (LinearLayout) findViewById(R.id.id_rlay_custom);
		rlay_advice = (LinearLayout) findViewById(R.id.id_rlay_advice);
		rlay_bindyixin = (LinearLayout) findViewById(R.id.id_rlay_bind_yixin);
		rlay_shared = (LinearLayout) findViewById(R.id.id_rlay_shared);
		rlay_about = (LinearLayout) findViewById(R.id.id_rlay_about);
		tv_version = (TextView) findViewById(R.id.id_tv_version);
		tv_openStatus = (TextView) findViewById(R.id.id_tv_open);
		img_pushnews = (ImageView) findViewById(R.id.id_img_push);
		bt_change = (Button) findViewById(R.id.id_bt_change_loginname);
		bt_signout = (Button) findViewById(R.id.id_bt_signout);
		tv_custonPhone = (TextView) findViewById(R.id.id_tv_customphone);
		tv_cacheSize = (TextView) findViewById(R.id.id_tv_cachesize);
		
		// These three rows are hidden. setListener still attaches the click listener, but a GONE
		// view cannot be tapped.
		rlay_bindyixin.setVisibility(View.GONE);
		rlay_menusetting.setVisibility(View.GONE);
		rlay_pushnews.setVisibility(View.GONE);

	}

	@Override
	public void setListener() {
		// Every view used here comes from findViews, which must have run first or these calls
		// throw NullPointerException. rlay_funTime has no case in clicKListener, so its taps do
		// nothing.
		tv_title.setOnClickListener(clicKListener);
		img_back.setOnClickListener(clicKListener);
		rlay_userinfo.setOnClickListener(clicKListener);
		rlay_modifypwd.setOnClickListener(clicKListener);
		rlay_menusetting.setOnClickListener(clicKListener);
		rlay_clearcache.setOnClickListener(clicKListener);
		rlay_funTime.setOnClickListener(clicKListener);
		rlay_version.setOnClickListener(clicKListener);
		rlay_custom.setOnClickListener(clicKListener);
		rlay_advice.setOnClickListener(clicKListener);
		rlay_bindyixin.setOnClickListener(clicKListener);
		rlay_shared.setOnClickListener(clicKListener);
		rlay_about.setOnClickListener(clicKListener);
		img_pushnews.setOnClickListener(clicKListener);
		bt_change.setOnClickListener(clicKListener);
		bt_signout.setOnClickListener(clicKListener);
	}

	@Override
	public void init() {
		api = YXAPIFactory.createYXAPI(mActivity,
				"YOUR_YIXIN_APP_ID");//注册易信应用
		// The handle is registered at once so that the share actions can use it later.
		api.registerApp();
		tv_version.setText(Utils.getVersion(mActivity));
		// The size label starts empty until cacheSizeRunnable reports back through mHandle.
		tv_cacheSize.setText("");
		tv_custonPhone.setText("(4000000000)");
		// Measuring the cache runs off the main thread.
		new Thread(cacheSizeRunnable).start();
	}

	private void initTitleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);

		tv_title.setText(R.string.str_setting);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		// INVISIBLE hides the right-hand button but keeps its space in the title bar.
		bt_commit.setVisibility(View.INVISIBLE);
	}
}
