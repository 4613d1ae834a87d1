/*
 * Form activity that collects a report: free-text fields plus four fixed-list choices and a date.
 * Each choice TextView opens one shared list dialog; dialogType records which field opened it, so
 * the item click writes the chosen index and text back to the matching field. The date TextView
 * opens a DateSelecterView preset from its current text. The right title-bar button checks every
 * field. If any is missing it shows a toast; otherwise it opens a FinishAlertView dialog whose OK
 * button finishes this activity.
 */
package com.mellerex.njb.activity.xumu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.DateSelecterView;

import java.util.Calendar;
import java.util.Date;

public class XuMu2Act_ChanDiMianYi extends BaseTBFragmentAct implements View.OnClickListener{
	Dialog d_alert;
	
	EditText et_xuzhu,et_shenfenzheng,et_phone,et_erbiaohao;
	EditText et_chizhengren, et_chizhengren_shenfenzheng, et_chizhengren_phone, et_chepaihao;
	EditText et_jianceyuan, et_jianceyuan_phone,et_animal_count;
	TextView tv_date,tv_animal_type,tv_chandi, tv_daodadi, tv_xiaodu;
	
	/**
	 * 1 = animal type, 2 = chandi, 3 = daodadi, 4 = xiaodu. It must be set before
	 * showSinChosDialog, because both that method and its item listener read it.
	 */
	int dialogType;
	String[] sAnimalType = { "猪","牛","羊","家禽"};
	String[] sChandi = { "天义镇", "小城子镇", "大城子镇","八里罕镇","汐子镇","大明镇","忙农镇","黑里河镇","甸子镇","三座店乡","大双庙乡","必斯营子乡","五化乡"};
	/**
	 * Same entries as sChandi, but kept as a separate array.
	 */
	String[] sDaodadi = { "天义镇", "小城子镇", "大城子镇","八里罕镇","汐子镇","大明镇","忙农镇","黑里河镇","甸子镇","三座店乡","大双庙乡","必斯营子乡","五化乡"};
	String[] sXiaodu = { "是", "否"};
	
	/**
	 * Last chosen index for each list, starting at 0. Each is passed to the adapter the next time
	 * its list opens.
	 */
	int curAnimalType=0;
	int curChandi=0;
	int curDaoDaDi=0;
	int curXiaoDu=0;
	
	
	@Override
	public int getContentView() {
		return R.layout.activity_xumu_2cdmy;
	}
	
	@Override
	public void findViews() {
		et_xuzhu = (EditText) findViewById(R.id.et_xuzhu);
		et_shenfenzheng = (EditText) findViewById(R.id.et_shenfenzheng);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_erbiaohao = (EditText) findViewById(R.id.et_erbiaohao);
		et_chizhengren = (EditText) findViewById(R.id.et_chizhengren);
		et_chizhengren_shenfenzheng = (EditText) findViewById(R.id.et_chizhengren_shenfenzheng);
		et_chizhengren_phone = (EditText) findViewById(R.id.et_chizhengren_phone);
		et_chepaihao = (EditText) findViewById(R.id.et_chepaihao);
		et_jianceyuan = (EditText) findViewById(R.id.et_jianceyuan);
		et_jianceyuan_phone = (EditText) findViewById(R.id.et_jianceyuan_phone);
		et_animal_count= (EditText) findViewById(R.id.et_animal_count);
		tv_animal_type = (TextView) findViewById(R.id.tv_animal_type);
		tv_chandi = (TextView) findViewById(R.id.tv_chandi);
		tv_daodadi = (TextView) findViewById(R.id.tv_daodadi);
		tv_xiaodu= (TextView) findViewById(R.id.tv_xiaodu);
		tv_date = (TextView) findViewById(R.id.tv_date);
	}

	@Override
	public void init() {
		// This title is later placed into the confirmation message built in showAlertDialog.
		tv_title.setText("产地检疫");;
		Button btn_right=(Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("上报");
		btn_right.setOnClickListener(this);
	}

	@Override
	public void setListener() {
		tv_animal_type.setOnClickListener(this);
		tv_chandi.setOnClickListener(this);
		tv_daodadi.setOnClickListener(this);
		tv_xiaodu.setOnClickListener(this);
		tv_date.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_date:
			showSelectDate();
			break;
		case R.id.tv_animal_type:
			dialogType=1;
			showSinChosDialog("请选择动物种类",sAnimalType);
			break;
		case R.id.tv_chandi:
			dialogType=2;
			showSinChosDialog("请选择动物种类",sChandi);
			break;
		case R.id.tv_daodadi:
			dialogType=3;
			showSinChosDialog("请选择动物种类",sDaodadi);
			break;
		case R.id.tv_xiaodu:
			dialogType=4;
			showSinChosDialog("请选择动物种类",sXiaodu);
			break;
		case R.id.id_bt_right:
			// A choice TextView still holding the literal "请选择" counts as not chosen. Any such
			// field or any empty EditText blocks the submit.
			if(	   "请选择".equals(tv_date.getText().toString())
				|| "请选择".equals(tv_animal_type.getText().toString())
				|| "请选择".equals(tv_chandi.getText().toString())
				|| "请选择".equals(tv_daodadi.getText().toString())
				|| "请选择".equals(tv_xiaodu.getText().toString())
				|| StringUtils.isEmpty(et_xuzhu.getText().toString())
				|| StringUtils.isEmpty(et_shenfenzheng.getText().toString())		
				|| StringUtils.isEmpty(et_phone.getText().toString())
				|| StringUtils.isEmpty(et_animal_count.getText().toString())
				|| StringUtils.isEmpty(et_erbiaohao.getText().toString())
				|| StringUtils.isEmpty(et_chizhengren.getText().toString())
				|| StringUtils.isEmpty(et_chizhengren_shenfenzheng.getText().toString())
				|| StringUtils.isEmpty(et_chizhengren_phone.getText().toString())
				|| StringUtils.isEmpty(et_chepaihao.getText().toString())
				|| StringUtils.isEmpty(et_jianceyuan.getText().toString())
				|| StringUtils.isEmpty(et_jianceyuan_phone.getText().toString())){
				Toast.makeText(mActivity,"您未完成上报信息所需信息，标红*信息必须填写或选择", Toast.LENGTH_LONG).show();
			}else{
				showAlertDialog(mActivity);				
			}					
			break;
		default:
			break;
		}
	}
	
	public void showAlertDialog(Activity activity){
		// A new dialog is built only when none exists or the last one is closed, so repeated taps
		// do not stack dialogs.
		if(d_alert == null || ( ! d_alert.isShowing())){
			d_alert = new Dialog(activity);
			// Passing this works because FinishAlertView casts its context to BaseTBFragmentAct,
			// which this activity extends.
			FinishAlertView alert_view = new FinishAlertView(this);
			alert_view.setContentText("您确定上报"+tv_title.getText().toString()+"吗？");
			alert_view.setDialog(d_alert);
			d_alert.setContentView(alert_view);
			// A transparent window background means only the custom view's own drawing shows
			// around the content.
			d_alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_alert.show();
		}
	}
	
	/**
	 * Shared between this method and its item listener. It holds the preselected index, then the
	 * tapped one.
	 */
	int curPosition=0;
	private void showSinChosDialog(String title,final String[] mList) {
		if(dialogType==1){
			curPosition=curAnimalType;
		}else if(dialogType==2){
			curPosition=curChandi;
		}else if(dialogType==3){
			curPosition=curDaoDaDi;
		}else if(dialogType==4){
			curPosition=curXiaoDu;
		}
		
		
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// The dialog is shown before its window content is swapped, so the dialog_listview layout
		// replaces the default alert layout.
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,mList, curPosition);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// For example, tapping position 2 with dialogType 2 stores curChandi = 2 and shows
				// sChandi[2]. The next open of that list then passes 2 to the adapter.
				curPosition=position;
				if(dialogType==1){
					curAnimalType=curPosition;
					tv_animal_type.setText(mList[position]);
				}else if(dialogType==2){
					curChandi=curPosition;
					tv_chandi.setText(mList[position]);
				}else if(dialogType==3){
					curDaoDaDi=curPosition;
					tv_daodadi.setText(mList[position]);
				}else if(dialogType==4){
					curXiaoDu=curPosition;
					tv_xiaodu.setText(mList[position]);
				}
				sinChosDia.dismiss();
			}
		});
	}
	
	
	/**
	 * Receives the picker's values; the month is written exactly as passed, with no offset.
	 */
	private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {
		@Override
		public void comfirm(int year, int month, int day) {
			// Zero-padded to the yyyy-MM-dd pattern that showSelectDate parses, so a picked date
			// can preset the next picker.
			tv_date.setText(String.format("%04d-%02d-%02d", year,month, day));
		}
	};
	public void showSelectDate() {
		DateSelecterView dateSelectView = new DateSelecterView(mActivity);
		dateSelectView.setOnSetClickListener(onSetClickListener);
		String birthday = tv_date.getText().toString();
		try {
			// If the text is still the placeholder or cannot be parsed, any exception is caught
			// and logged. The picker then opens without setCalendar.
			Date date = DateUtils.convertStringToDate("yyyy-MM-dd",birthday);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			dateSelectView.setCalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
		}
			dateSelectView.show();
	}
	
	



	
}
