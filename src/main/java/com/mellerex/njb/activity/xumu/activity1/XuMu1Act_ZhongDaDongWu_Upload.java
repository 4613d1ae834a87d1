/*
 * Collects a major animal-epidemic-prevention report. The user picks an area, an animal type and a
 * disease type from single-choice list dialogs, fills in address and count fields, and attaches
 * photos; once everything is present, a confirmation dialog is shown. Photos come back through
 * onActivityResult from TakePhotoUtils or the picture editor, are compressed off the main thread
 * by CompressTask, and are collected in newSelList, which feeds the grid adapter. The shared
 * dialogType field tells the list-click handler which text view and saved index to update. The
 * disease list depends on the chosen animal, so the animal must be chosen first.
 */
package com.mellerex.njb.activity.xumu.activity1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.xumu.FinishAlertView;
import com.mellerex.njb.adpter.AlbumsGridViewAdapter;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.view.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动物疫病重大动物疫病防控
 * 
 * 
 */
public class XuMu1Act_ZhongDaDongWu_Upload extends BaseTBFragmentAct implements View.OnClickListener{
	
	/**
	 * These views start with the placeholder "请选择"; onClick treats that exact text as "nothing
	 * chosen yet".
	 */
	TextView tv_area,tv_animal_type,tv_yibing_type;
	TextView tv_next;
	EditText et_address,et_pig,et_cow,et_sheep,et_this_month_bumian_count,et_bumian_sum;
	
	/**
	 * These are the options for the area dialog; the chosen index is kept in curAddressPosition so
	 * the dialog reopens with it highlighted.
	 */
	String[] sAddress = {"天义镇","小城子镇","大城子镇","八里罕镇",
			"汐子镇","大明镇","忙农镇","黑里河镇","甸子镇","三座店乡",
			"大双庙乡","必斯营子乡","五化乡"};
	String[] sAnimalsType = {"牛","猪","羊","禽类"};
	
	/**
	 * This is kept as a field so that showAlertDialog can skip building a second dialog while one
	 * is still showing.
	 */
	Dialog d_alert;
	
	// ****拍照部分******
	private GridView grid_pics;
	private AlbumsGridViewAdapter adapter;
	/**
	 * This is the list first handed to the adapter; afterwards only results from request code 103
	 * are appended to it.
	 */
	private ArrayList<String> selList = new ArrayList<String>();
	/**
	 * This is the working list of attached photo paths; deletes, edits, pick quotas and the submit
	 * check all read it.
	 */
	private ArrayList<String> newSelList = new ArrayList<String>();
	
	private TakePhotoUtils utils;
	private int isAlbums;
	private AlbumList albumList;
	
	@Override
	public int getContentView() {
		return R.layout.activity_xumu_1zddw_upload;
	}
	
	@Override
	public void findViews() {
		tv_area = (TextView)findViewById(R.id.tv_area);
		tv_animal_type = (TextView)findViewById(R.id.tv_animal_type);
		tv_yibing_type = (TextView)findViewById(R.id.tv_yibing_type);
		tv_next = (TextView)findViewById(R.id.tv_next);
		
		et_address = (EditText)findViewById(R.id.et_address);
		et_pig = (EditText)findViewById(R.id.et_pig);
		et_cow = (EditText)findViewById(R.id.et_cow);
		et_sheep = (EditText)findViewById(R.id.et_sheep);
		et_this_month_bumian_count = (EditText)findViewById(R.id.et_this_month_bumian_count);
		et_bumian_sum = (EditText)findViewById(R.id.et_bumian_sum);
		
		grid_pics = (GridView)findViewById(R.id.grid_pics);
		adapter = new AlbumsGridViewAdapter(this, selList,1);
		grid_pics.setAdapter(adapter);
		
		JsonPreference jp = StorageFactory.getInstance().getSharedPreference(
				this);
		// The first stored album, if any, overrides the default albumId and albumName below.
		albumList = jp.getDao("album_list", AlbumList.class);
		if (albumList != null) {
			List<Album> list = albumList.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList.getList().get(0);
				albumId = album.albumId;
				albumName = album.albumName;
			}
		}
	}
	
	@Override
	public void init() {
		tv_title.setText("重大动物疫病防控");
		// The temp file path is built under the shared photo directory.
		cache_dir = Common.PHOTO_AUDIO_PATH;
		file_tmp = cache_dir + "/tmp.jpg";
		utils = new TakePhotoUtils(mActivity);
		
		// 从相机或者相册进入图片编辑页面
		isAlbums = getIntent().getIntExtra("is_albums", 0);
		// The request codes 101 and 102 match the cases in onActivityResult, so a photo request
		// made here on launch is finished there.
		switch (isAlbums) {
		case 101:
			utils.getPicture(true,1);
			break;
		case 102:
			utils.getPicture(false,1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setListener() {
		tv_area.setOnClickListener(this);
		tv_animal_type.setOnClickListener(this);
		tv_yibing_type.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		
		// 查看大图，批量修改
		adapter.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, String path) {
				// The delete only happens when the position exists in newSelList, but the adapter
				// is refreshed either way.
				if (v instanceof Button || v instanceof LinearLayout) {// 删除图片
					if (position < newSelList.size()) {
						File file = new File(newSelList.get(position));
						if (file != null) {
							if (file.exists()) {
								file.delete();
							}
						}
						newSelList.remove(position);
					}
					adapter.setSelList(newSelList);
				} else if (v instanceof ImageView) {
					// A position inside the adapter's list opens the editor for that photo; any
					// later cell opens the source menu instead.
					if (position < adapter.getSelList().size()) {// 进入编辑页面
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									newSelList.get(position));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					} else {// 选择图片
						showMenuDialog();
					}
				}
			}
		});
	}
	
	public void showMenuDialog() {
		MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					// This asks only for the remaining quota; for example, a maximum of 6 with 2
					// photos attached requests at most 4.
					utils.getPicture(true, utils.getPhotoMax1Count()-newSelList.size());
					break;
				case 1:
					utils.getPicture(false, utils.getPhotoMax1Count()-newSelList.size());
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * The three saved positions survive between dialog openings; showSinChosDialog copies the
	 * relevant one into curPosition according to dialogType.
	 */
	int dialogType,curAddressPosition = 0,curAnimalTypePosition = 0,curYibingType;// 弹窗类型及各弹窗当前选中位置
	int curPosition = 0;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_area:
			dialogType = 1;
			showSinChosDialog("请选择地区", sAddress);
			break;
		case R.id.tv_animal_type://动物类型
			dialogType = 2;
			showSinChosDialog("请选择动物类型", sAnimalsType);
			break;
		case R.id.tv_yibing_type:
			// 判断是否选择动物类型
			if("请选择".equals(tv_animal_type.getText().toString())){//未选择
				Toast.makeText(mActivity, "请先选择动物种类", Toast.LENGTH_LONG).show();
				return ;
			}
		
			dialogType = 3;
			// For example, "羊" yields three disease options; an unrecognised name yields an empty
			// list.
			String[] s = getYimiaoTypes(tv_animal_type.getText().toString()); 
			showSinChosDialog("请选择疫病种类", s);
			break;
		case R.id.tv_next://下一步
			// Submission needs every selector changed from the placeholder, every text field
			// non-empty and at least one photo.
			if("请选择".equals(tv_area.getText().toString())
					||"请选择".equals(tv_animal_type.getText().toString())
					||"请选择".equals(tv_yibing_type.getText().toString())
					||StringUtils.isEmpty(et_address.getText().toString())
					||StringUtils.isEmpty(et_pig.getText().toString())
					||StringUtils.isEmpty(et_cow.getText().toString())
					||StringUtils.isEmpty(et_sheep.getText().toString())
					||StringUtils.isEmpty(et_this_month_bumian_count.getText().toString())
					||StringUtils.isEmpty(et_bumian_sum.getText().toString())
					||newSelList.size()== 0){
				Toast.makeText(mActivity, "您未完成上报信息所需信息，标红*信息必须填写或选择", Toast.LENGTH_LONG).show();
				return ;
			}
			showAlertDialog(mActivity);
			break;
		}
	}
	
	public void showAlertDialog(Activity activity) {
		// A new dialog is built only when none exists or the last one is no longer showing, so
		// repeated taps don't stack dialogs.
		if (d_alert == null || !d_alert.isShowing()) {
			d_alert = new Dialog(activity);
			FinishAlertView alert_view = new FinishAlertView(this);
			alert_view.setContentText("您确定上报"+tv_title.getText().toString()+",系统同时会发送短信通知到");
			alert_view.setDialog(d_alert);
			alert_view.setPersonText("");
			d_alert.setContentView(alert_view);
			d_alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);     
			d_alert.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			if (Activity.RESULT_OK == resultCode) {
				new CompressTask().execute();
			}
			break;
		case 102:
			if (Activity.RESULT_OK == resultCode) {
				// After picking, paths already attached are dropped before appending; e.g.
				// attached [a, b] and picked [b, c] gives [a, b, c]. remove(Object) drops only the
				// first match.
				List<String> photolList = (ArrayList<String>) utils.getSelectPhoto(data);
				if (photolList.size() > 0) {
					// 去掉已经添加过的图片
					for (int i = 0; i < newSelList.size(); i++) {
						photolList.remove(newSelList.get(i));
					}
					newSelList.addAll(photolList);
					adapter.setSelList(newSelList);
				}
			}
			break;
		// A cropped picture rebuilds newSelList from the adapter's current list and then appends
		// the new path, so both lists gain it.
		case 103:
			if (RESULT_OK == resultCode) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						file_pic = extras.getString("crop_pic");
						if (file_pic != null) {
							newSelList.clear();
							newSelList.addAll(adapter.getSelList());
							selList.add(file_pic);
							newSelList.add(file_pic);
							adapter.setSelList(newSelList);
						}
					}
				}
			}
			break;
		}
	}

	// 拍照部分
	private String file_tmp;
	private String file_pic;
	private String cache_dir;
	private String albumId = "";
	private String albumName = "手机相册";
	
	/**
	 * Compression runs in doInBackground; the list and grid are updated back on the UI thread in
	 * onPostExecute, with a progress dialog covering the wait.
	 */
	class CompressTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils.compressPhoto();
			return pic_Path;
		}
		@Override
		protected void onPostExecute(String result) {
			// An empty result adds nothing, but the grid refresh and the progress dismissal still
			// run.
			if (!StringUtils.isEmpty(result)) {
				newSelList.add(result);
			}
			adapter.setSelList(newSelList);
			dismissProgressDialog();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// utils is null if init never ran, so the guard avoids a crash while temporary files are
		// cleared.
		if (utils != null) {
			utils.clearFiles();
		}
	}
	
	/**
	 * The dialogType must be set before the call, because both the preselected row and the click
	 * handler branch on it.
	 */
	private void showSinChosDialog(String title, String[] list) {
		String[] mList = list;
		if(1 == dialogType){
			curPosition = this.curAddressPosition;
		}else if(2==dialogType){
			curPosition = this.curAnimalTypePosition;
		}else if(3==dialogType){
			curPosition = this.curYibingType;
		}
		AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView)window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView)window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter_listView = new DialogListviewAdapter(mActivity, list,curPosition);
		listview.setAdapter(adapter_listView);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each branch stores the new index in its own saved position and writes the
				// option's text into the matching view.
				curPosition = position;
				if(1 == dialogType){
					curAddressPosition = curPosition;
					tv_area.setText(mList[position]);
				}else if(2==dialogType){
					curAnimalTypePosition = curPosition;
					// Picking a different animal clears the disease choice back to the placeholder
					// and index 0, since the old disease may not exist for the new animal; picking
					// the same animal keeps it.
					if(!mList[position].equals(tv_animal_type.getText().toString())){
						curYibingType = 0;
						tv_yibing_type.setText("请选择");
					}
					tv_animal_type.setText(mList[position]);
				}else if(3==dialogType){
					curYibingType = curPosition;
					tv_yibing_type.setText(mList[position]);
				}
				sinChosDia.dismiss();
			}
		});
	}
	
	/**
	 * The animal name is mapped to its disease options; any other name returns an empty array, so
	 * the dialog shows no rows.
	 */
	private String[] getYimiaoTypes(String name){
		String[] s = new String[]{};
		if("牛".equals(name)){
			s = new String[]{"口蹄疫三价'","布病"};
		}else if("羊".equals(name)){
			s = new String[]{"口蹄疫（O型-亚洲I型）","布病","小反刍兽疫"};
		}else if("猪".equals(name)){
			s = new String[]{"猪O型口蹄疫","猪瘟","高致病性猪蓝耳病"};
		}else if("禽类".equals(name)){
			s = new String[]{"高致病性禽流感'"};
		}
		return s;
	}
}
