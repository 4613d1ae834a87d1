/*
 * Home tab fragment that shows a grid of menu entries for the stored user's type, or a no-data
 * view when no user is stored. onCreate keeps the host activity, and onCreateView reads the user
 * through loadUserPic and then builds listMenu from JXMenuConstant.getMenuList with the "home"
 * key. The click listener indexes into that same listMenu, so the grid positions and the list must
 * stay in step. Menu 1015 asks for confirmation before dialling 12316. Any other entry starts that
 * entry's activity for a result, with the menu id as the request code.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXMenuConstant;
import com.mellerex.njb.adpter.HomeFunctionGridViewSysAdapter;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyGridView;

import java.util.List;

/**
 * 旧主界面 NewMainAct 的首页。
 * Missing from the first commit; written from its callers (NewMainAct tab 0 and loadUserPic,
 * comfirm_info_times in Utils/MineSettingAct/NewMineFrag, d_band_mail in BandMail_ZheJiang_Dialog)
 * and JXMenuConstant.getMenuList(userType, "home"), shown with the home grid adapter.
 */
public class MainFrag extends BaseFrament {
	/** 首次个人信息提醒的次数，注销/重新登录时清零 */
	public static int comfirm_info_times = 0;
	/** 绑定农民信箱对话框（BandMail_ZheJiang_Dialog 的取消按钮关闭它） */
	public Dialog d_band_mail;

	private Activity mActivity;
	private MyGridView myGridView = null;
	private View view_nodata;
	private LinearLayout ll_loading;
	private UserInfoModel userInfo = null;
	private List<HomeMenuModel> listMenu = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivity must be set here, before onCreateView, because loadUserPic reads the stored
		// user only when it is non-null.
		this.mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_service, container, false);
		view_nodata = view.findViewById(R.id.view_nodata);
		ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
		myGridView = (MyGridView) view.findViewById(R.id.id_mygridview);
		myGridView.setOnItemClickListener(itemClickListener);
		loadUserPic();
		// The loading indicator is hidden at once because the menu list is built synchronously
		// below.
		ll_loading.setVisibility(View.GONE);
		// With no stored user, no adapter is set and listMenu stays null.
		if (userInfo != null) {
			listMenu = JXMenuConstant.getMenuList(userInfo.getUserType(), "home");
			myGridView.setAdapter(new HomeFunctionGridViewSysAdapter(mActivity, listMenu));
			view_nodata.setVisibility(View.GONE);
		} else {
			view_nodata.setVisibility(View.VISIBLE);
		}
		return view;
	}

	/** 重新读取当前用户（头像等信息可能在其他界面被修改） */
	public void loadUserPic() {
		// When detached, the read is skipped and the previous userInfo is kept rather than
		// cleared.
		if (mActivity != null) {
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes listMenu directly, which holds because the adapter was built from
			// this same list.
			HomeMenuModel model = listMenu.get(position);
			if (1015 == model.getMenuId()) {// 12316
				CommonAlertDialog callDialog = new CommonAlertDialog(mActivity);
				callDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						if (1 == index) {
							// Only option index 1 places the call; any other index does nothing
							// here.
							startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + 12316)));
						}
					}
				});
				callDialog.show();
				callDialog.setContent("\u786e\u5b9a\u62e8\u625312316\u54a8\u8be2\u519c\u4e8b\uff1f");
				return;
			}
			Intent intent = new Intent();
			// The same extra key carries "notice" for menu 1002 and "news" for 11191; every other
			// id starts its activity with no extra.
			if (1002 == model.getMenuId()) { //公告
				intent.putExtra("jump_to_news_and_notice", "notice");
			} else if (11191 == model.getMenuId()) { //新闻
				intent.putExtra("jump_to_news_and_notice", "news");
			}
			intent.setClass(mActivity, model.getMenuClass());
			// The menu id is reused as the request code, so a result handler can tell which entry
			// returned.
			startActivityForResult(intent, model.getMenuId());
		}
	};
}
