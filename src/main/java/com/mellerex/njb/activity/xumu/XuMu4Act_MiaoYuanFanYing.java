/*
 * Runs a report form in which the user picks a town, species, vaccine type and two dates from
 * dialogs, types several text fields and attaches photos, then confirms before submitting. Picked
 * values live only in the TextViews; onClick compares them with the placeholder text "请选择" to
 * decide whether a choice was made. Photos reach newSelList, the list the grid adapter shows,
 * through three result paths: camera (compressed in CompressTask), gallery (deduplicated) and
 * crop. The single-choice dialog is shared by three fields, so dialogType must be set before
 * showSinChosDialog is called.
 */
package com.mellerex.njb.activity.xumu;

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
import com.mellerex.njb.adpter.AlbumsGridViewAdapter;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XuMu4Act_MiaoYuanFanYing extends BaseTBFragmentAct implements
		View.OnClickListener {

	/**
	 * The *_content TextViews double as form state: their text is the chosen value, and the
	 * placeholder text means nothing was chosen yet.
	 */
	TextView tv_xuzhong,tv_xuzhong_content,tv_address_content,tv_address,tv_yimiao_type_content,tv_death_time_content,tv_regist_time_content;
	EditText et_host_name,et_address,et_type,et_month,et_yimiao_jiliang,et_yimiao_productor,et_pihao,et_fangyiyuan;
	
//	地址选择
	String[] sAddress = {"天义镇", "小城子镇", "大城子镇", "八里罕镇", "汐子镇", "大明镇", "忙农镇", "黑里河镇", "甸子镇", "三座店乡", "大双庙乡", "必斯营子乡", "五化乡" };
//	畜牧类型选择
	String[] sAnimalsType = {"牛","猪","羊","禽类"};
	
	private String cache_dir;
	private String file_pic;
	private String file_tmp;

	private TakePhotoUtils utils;
	private GridView grid_pics;

	/**
	 * selList is the list handed to the adapter at construction, while newSelList is the working
	 * selection that every handler passes to setSelList; only the crop branch also appends to
	 * selList.
	 */
	private ArrayList<String> selList = new ArrayList<String>();
	private ArrayList<String> newSelList = new ArrayList<String>();
	/**
	 * These defaults stay unless findViews finds a stored album list with at least one entry, in
	 * which case the first album's id and name replace them.
	 */
	private String albumId = "";
	private String albumName = "手机相册";
	private AlbumList albumList;
	private AlbumsGridViewAdapter adapter;
	private int isAlbums;

	@Override
	public int getContentView() {
		return R.layout.activity_xumu_4myfy;
	}

	@Override
	public void findViews() {
		tv_xuzhong = (TextView) findViewById(R.id.tv_xuzhong);
		tv_xuzhong_content = (TextView) findViewById(R.id.tv_xuzhong_content);
		tv_address_content = (TextView) findViewById(R.id.tv_address_content);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_yimiao_type_content = (TextView) findViewById(R.id.tv_yimiao_type_content);
		tv_death_time_content = (TextView) findViewById(R.id.tv_death_time_content);
		tv_regist_time_content = (TextView) findViewById(R.id.tv_regist_time_content);
		
		et_host_name = (EditText) findViewById(R.id.et_host_name);
		et_address = (EditText) findViewById(R.id.et_address);
		et_type = (EditText) findViewById(R.id.et_type);
		et_month = (EditText) findViewById(R.id.et_month);
		et_yimiao_jiliang = (EditText) findViewById(R.id.et_yimiao_jiliang);
		et_yimiao_productor = (EditText) findViewById(R.id.et_yimiao_productor);
		et_pihao = (EditText) findViewById(R.id.et_pihao);
		et_fangyiyuan = (EditText) findViewById(R.id.et_fangyiyuan);
		
		grid_pics = (GridView) findViewById(R.id.grid_pics);
		adapter = new AlbumsGridViewAdapter(this, selList, 1);
		grid_pics.setAdapter(adapter);

		JsonPreference jp = StorageFactory.getInstance().getSharedPreference(
				this);
		// A null list or an empty list leaves the defaults untouched.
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
	public void setListener() {
		tv_xuzhong.setOnClickListener(this);
		tv_xuzhong_content.setOnClickListener(this);
		tv_address_content.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_yimiao_type_content.setOnClickListener(this);
		tv_death_time_content.setOnClickListener(this);
		tv_regist_time_content.setOnClickListener(this);
		adapter.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, String path) {
				// Clicks on a Button or LinearLayout delete: the file on disk is removed along
				// with the entry, and the grid is refreshed even when position is past the end and
				// nothing was removed.
				if (v instanceof Button || v instanceof LinearLayout) {
					if (position < newSelList.size()) {
						File file = new File(newSelList.get(position));
						if (file != null && file.exists()) {
							file.delete();
						}
                        newSelList.remove(position);
					}
					adapter.setSelList(newSelList);
				} else if (v instanceof ImageView) {
					// An ImageView inside the current selection opens a preview; a position past
					// the end opens the camera-or-gallery menu instead.
					if (position < adapter.getSelList().size()) {
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity,
									ChangePictureActivity.class);
							intent.putExtra("check_file_path",
									newSelList.get(position));
							intent.putExtra("change_typeId",
									"only");
							mActivity.startActivity(intent);
						}
					} else {
						showMenuDialog();
					}
				}
			}
		});
	}
	
	/**
	 * Each choice asks for only the remaining room, the limit minus the current count, so with a
	 * limit of 3 and 1 photo already chosen it requests at most 2.
	 */
	public void showMenuDialog() {
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {

				switch (index) {

				case 0:// 拍照
					utils.getPicture(true, utils.getPhotoMax1Count()
							- newSelList.size());
					break;

				case 1: // 本地相册
					utils.getPicture(false, utils.getPhotoMax1Count()
							- newSelList.size());
					break;
				default:
					break;
				}
				// The menu closes after any index, including ones the switch ignores.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void init() {
		tv_title.setText("苗源反应死亡动物鉴定");
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("上报");
		btn_right.setOnClickListener(this);

		cache_dir = Common.PHOTO_AUDIO_PATH;
		file_tmp = cache_dir + "/tmp.jpg";
		utils = new TakePhotoUtils(mActivity);

		// The launching intent can start a capture at once: 101 opens the camera and 102 the
		// gallery, each for one photo, and the default of 0 does neither.
		isAlbums = getIntent().getIntExtra("is_albums", 0);

		switch (isAlbums) {
		case 101:// 拍照
			utils.getPicture(true, 1);
			break;
		case 102:// 本地相册
			utils.getPicture(false, 1);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_address_content:
		case R.id.tv_address:
			// dialogType is set before the dialog opens because the shared item listener reads it
			// at click time to decide which field to fill.
			dialogType = 1;
			showSinChosDialog("请选择地址", sAddress);
			break;
		case R.id.tv_xuzhong:
		case R.id.tv_xuzhong_content:
			dialogType = 2;
			showSinChosDialog("请选择畜种", sAnimalsType);
			break;
		case R.id.tv_yimiao_type_content:
			// Vaccine options depend on the species, so the vaccine list cannot open until a
			// species is chosen.
			if("请选择".equals(tv_xuzhong_content.getText().toString())){
				Toast.makeText(mActivity, "请先选择畜种", Toast.LENGTH_LONG).show();
			}else{
				dialogType = 3;
				showSinChosDialog("请选择疫苗种类", getYimiaoTypes(tv_xuzhong_content.getText().toString()));
			}
			break;
		case R.id.tv_regist_time_content:
			showSelectRegistTime();
			break;
		case R.id.tv_death_time_content:
			showSelectDeathTime();
			break;
		case R.id.id_bt_right:
			// Submission also requires at least one photo; if any check fails, a toast appears and
			// the confirmation dialog is not shown.
			if ("请选择".equals(tv_address_content.getText().toString())
					|| "请选择".equals(tv_xuzhong_content.getText().toString())
					|| "请选择".equals(tv_regist_time_content.getText().toString())
					|| "请选择".equals(tv_death_time_content.getText().toString())
					|| StringUtils.isEmpty(et_host_name.getText().toString())
					|| StringUtils.isEmpty(et_address.getText().toString())
					|| StringUtils.isEmpty(et_month.getText().toString())
					|| StringUtils.isEmpty(et_yimiao_jiliang.getText().toString())
					|| StringUtils.isEmpty(et_yimiao_productor.getText().toString())
					|| StringUtils.isEmpty(et_pihao.getText().toString())
					|| StringUtils.isEmpty(et_fangyiyuan.getText().toString())
					|| newSelList.size()==0) {
				Toast.makeText(mActivity, "您未完成上报信息所需信息，标红*信息必须填写或选择", Toast.LENGTH_LONG).show();
			} else {
				showAlertDialog(this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is acted on in each branch, so cancelled pickers leave the selection
		// unchanged.
		switch (requestCode) {
		case 101:// 拍照
			// Only RESULT_OK counts, so cancelled captures add nothing.
			if (RESULT_OK == resultCode) {
				new CompressTask().execute();
			}
			break;
		case 102:// 本地相册
			if (RESULT_OK == resultCode) {
				List<String> photolList = utils.getSelectPhoto(data);
				if (photolList.size() > 0) {
					// Paths already selected are dropped from the gallery result first; for
					// example, with [a, b] selected and [b, c] returned, only c is added, giving
					// [a, b, c].
					for (int i = 0; i < newSelList.size(); i++) {
						photolList.remove(newSelList.get(i));
					}
					newSelList.addAll(photolList);
					adapter.setSelList(newSelList);
				}
			}
			break;
		case 103:// 裁剪
			if (RESULT_OK == resultCode) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						file_pic = extras.getString("crop_pic");
						if (file_pic != null) {
							// newSelList is rebuilt from the adapter's current list before the
							// cropped path is appended to both lists.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// utils is created in init, so the null check covers an activity destroyed before init
		// ran.
		if (utils != null)
			utils.clearFiles();
	}

	Dialog d_alert;
	/**
	 * The values are 1 for address, 2 for species and 3 for vaccine type.
	 */
	int dialogType;
	int curYimiaoType;
	
	/**
	 * An unrecognised name, including the placeholder, returns an empty array, so the dialog would
	 * list nothing.
	 */
	private String[] getYimiaoTypes(String name) {
		String[] s = new String[0];
		if ("牛".equals(name)) {
			s = new String[] { "口蹄疫三价'", "布病" };
		} else if ("羊".equals(name)) {
			s = new String[] { "口蹄疫（O型-亚洲I型）", "布病", "小反刍兽疫" };
		} else if ("猪".equals(name)) {
			s = new String[] { "猪O型口蹄疫", "猪瘟", "高致病性猪蓝耳病" };
		} else if ("禽类".equals(name)) {
			s = new String[] { "高致病性禽流感'" };
		}
		return s;
	}
	
	public void showAlertDialog(Activity activity) {
		// This guard keeps repeated taps from stacking a second confirmation dialog over one that
		// is already showing.
		if (d_alert != null && d_alert.isShowing()) {
			return;
		}
		d_alert = new Dialog(activity);
		FinishAlertView alert_view = new FinishAlertView(this);
		alert_view.setContentText("您确定上报" + tv_title.getText().toString()+ "吗？");
		alert_view.setDialog(d_alert);

		d_alert.setContentView(alert_view);
		d_alert.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		d_alert.show();
	}

	int curPosition = 0;
	int curAddressPosition = 0;
	int curAnimalTypePosition = 0;
	/**
	 * The highlighted row is restored only for address and species; for the vaccine dialog
	 * curPosition keeps whatever value it last had.
	 */
	private void showSinChosDialog(String title,final String[] mList) {
		if(1==dialogType){
			curPosition=curAddressPosition;
		}else if(2==dialogType){
			curPosition=curAnimalTypePosition;
		}
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// The custom layout is set on the window after show(), so it replaces the dialog's default
		// content.
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);

		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
				mList, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				curPosition = position;
				if(1==dialogType){
					curAddressPosition = curPosition;
					tv_address_content.setText(mList[position]);
				}else if(2==dialogType){
					curAnimalTypePosition = curPosition;
					// Picking a different species clears the vaccine type, because that choice
					// belonged to the old species' list; picking the same species keeps it.
					if(!mList[position].equals(tv_xuzhong_content.getText().toString())){
						tv_yimiao_type_content.setText("");
					}
					tv_xuzhong_content.setText(mList[position]);
				}else if(3==dialogType){
					curYimiaoType = curPosition;
					tv_yimiao_type_content.setText(mList[position]);
				}
				sinChosDia.dismiss();
			}
		});
	}
	
	private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {

		@Override
		public void comfirm(int year, int month, int day) {
			// Each part is zero-padded to a fixed width, so a month of 3 becomes "03" and a year
			// always shows four digits; the month is written exactly as the picker passes it.
			tv_regist_time_content.setText(String.format("%04d-%02d-%02d",
					year, month, day));
		}
	};
	
	public void showSelectRegistTime() {
		DateSelecterView dateSelectView = new DateSelecterView(mActivity);
		dateSelectView.setOnSetClickListener(onSetClickListener);

		// The field's current text is parsed to preset the picker, and any exception from parsing
		// or from setting the calendar is caught and printed, so the picker then opens with its
		// own default.
		String birthday = tv_regist_time_content.getText().toString();
		try {
			Date date = DateUtils
					.convertStringToDate("yyyy-MM-dd", birthday);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			dateSelectView.setCalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
		}

		dateSelectView.show();
	}
	private DateSelecterView.OnSetClickListerner onSetClickListener2 = new DateSelecterView.OnSetClickListerner() {

		@Override
		public void comfirm(int year, int month, int day) {
			tv_death_time_content.setText(String.format("%04d-%02d-%02d",
					year, month, day));
		}
	};
	/**
	 * Works like showSelectRegistTime, but reads and fills the death-date field through its own
	 * listener.
	 */
	public void showSelectDeathTime() {
		DateSelecterView dateSelectView = new DateSelecterView(mActivity);
		dateSelectView.setOnSetClickListener(onSetClickListener2);

		String birthday = tv_death_time_content.getText().toString();
		try {
			Date date = DateUtils
					.convertStringToDate("yyyy-MM-dd", birthday);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			dateSelectView.setCalendar(cal);
		} catch (Exception e) {
			e.printStackTrace();
		}

		dateSelectView.show();
	}

	/**
	 * Compresses the camera shot off the UI thread, with a progress dialog shown before
	 * compression starts and dismissed once it finishes.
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
			// An empty or null path is not added, but the grid is still refreshed and the progress
			// dialog is still dismissed.
			if (!StringUtils.isEmpty(result)) {
				newSelList.add(result);
			}
			adapter.setSelList(newSelList);
			dismissProgressDialog();
		}

	}
}
