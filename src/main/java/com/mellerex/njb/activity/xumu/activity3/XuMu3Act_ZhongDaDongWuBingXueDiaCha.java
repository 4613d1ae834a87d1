/*
 * Collects a survey form for this report: a region picked from a fixed list plus eight section
 * views stacked in a scrolling container, then asks for confirmation before reporting. The base
 * activity drives the setup by calling getContentView, findViews, setListener and init; findViews
 * must run before the other two, because they use the fields it fills. Taps on either address
 * label open the single-choice region dialog, which writes the chosen name into
 * tv_address_content. The next button reads that text back and, only if a region has been set,
 * opens the confirmation dialog.
 */
package com.mellerex.njb.activity.xumu.activity3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.xumu.FinishAlertView;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_BubingInfo;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_animalsFlowingInfo;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_animalsMianYi;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_babyFlowing;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_breedingAnimalsInfo;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_hostPersonInfo;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_liuChanInfo;
import com.mellerex.njb.activity.xumu.activity3.view3.Xumu3View_personsInfo;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.util.AlertUtils;

/**
 * 重大动物病学调查表
 */
public class XuMu3Act_ZhongDaDongWuBingXueDiaCha extends BaseTBFragmentAct implements View.OnClickListener {
	TextView tv_address, tv_address_content;
	LinearLayout ll_content;
	Button b_next;
	EditText et_survey_info, et_survey_time, et_survey_person;

	/**
	 * Kept as a field so showAlertDialog can tell whether a confirmation dialog is already on
	 * screen.
	 */
	Dialog d_alert;

	/**
	 * Choices shown by the region picker; the tapped index is looked up here to get the text
	 * placed in tv_address_content.
	 */
	String[] sPlaces = {"天义镇", "小城子镇", "大城子镇", "八里罕镇", "汐子镇", "大明镇", "忙农镇","黑里河镇","甸子镇","三座店乡","大双庙乡","必斯营子乡","五化乡"};

	@Override
	public int getContentView() {
		return R.layout.activity_xumu_3zddwbxdc;
	}
	
	@Override
	public void findViews() {
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address_content = (TextView) findViewById(R.id.tv_address_content);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		b_next = (Button) findViewById(R.id.b_next);
		et_survey_info  = (EditText) findViewById(R.id.et_survey_info);
		et_survey_time  = (EditText) findViewById(R.id.et_survey_time);
		et_survey_person  = (EditText) findViewById(R.id.et_survey_person);
	}

	@Override
	public void setListener() {
		tv_address.setOnClickListener(this);
		tv_address_content.setOnClickListener(this);
		b_next.setOnClickListener(this);
	}

	/**
	 * Each section view is appended in turn, so the order of these calls is the top-to-bottom
	 * order on screen.
	 */
	@Override
	public void init() {
		tv_title.setText("布病溯源灭点流行病学调查表");
		ll_content.addView(new Xumu3View_hostPersonInfo(mActivity));// 农户信息
		ll_content.addView(new Xumu3View_breedingAnimalsInfo(mActivity));// 养殖动物基本情况
		ll_content.addView(new Xumu3View_animalsMianYi(mActivity));// 动物受免疫接种情况
		ll_content.addView(new Xumu3View_personsInfo(mActivity));// 从业人员情况
		ll_content.addView(new Xumu3View_liuChanInfo(mActivity));// 流产动物情况
		ll_content.addView(new Xumu3View_animalsFlowingInfo(mActivity));// 动物流动及管理情况
		ll_content.addView(new Xumu3View_babyFlowing(mActivity));// 幼畜饲养及人员接触情况
		ll_content.addView(new Xumu3View_BubingInfo(mActivity));// 布病情况
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_address:
		case R.id.tv_address_content: // 选择地址
			showSinChosDialog("请选择地区", sPlaces);
			break;
		case R.id.b_next: // 下一步
			String address = tv_address_content.getText().toString();
			// The literal text 无 counts as no region chosen; while it is still shown, only a toast
			// appears and the confirmation dialog is not opened.
			if("无".equals(address)){
				AlertUtils.showToast(mActivity, "地址信息必填");
				return;
			}
			showAlertDialog(mActivity);
			break;
		}
	}
	
	/**
	 * 完成提示框
	 */
	public void showAlertDialog(Activity activity){
		// A new dialog is built only when none exists or the previous one is no longer showing, so
		// repeated taps while it is visible do not stack dialogs.
		if(d_alert == null || !d_alert.isShowing()){
			d_alert = new Dialog(activity);
			FinishAlertView alert_view = new FinishAlertView(XuMu3Act_ZhongDaDongWuBingXueDiaCha.this);
			alert_view.setDialog(d_alert);
			alert_view.setContentText("您确认上报布病溯源灭点流行病学调查表？");
			d_alert.setContentView(alert_view);
			d_alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_alert.show();
		}
	}

	/**
	 * Both indexes start at 0 and live on the activity, so each new picker is handed the index
	 * picked last time rather than resetting.
	 */
	int curMethodPosition;
	int curPosition;
	{
		curMethodPosition = 0;
		curPosition = 0;
	}
	/**
	 * 显示地址单选框
	 * 
	 * @param dialogName
	 * @param list
	 */
	private void showSinChosDialog(String dialogName, final String[] list) {
		// The dialog is shown before its window content is replaced; AlertDialog installs its own
		// layout when first shown, which would otherwise override dialog_listview.
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(dialogName);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, list, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing row 2 stores 2 as curPosition, shows sPlaces[2] in the address label,
				// and closes the dialog; the next picker gets 2 as its current index.
				curPosition = position;
				curMethodPosition = curPosition;
				tv_address_content.setText(list[position]);
				sinChosDia.dismiss();
			}
		});
	}

}
