/*
 * Runs a disinfection report form with a single-choice picker for address, method and
 * disinfectant, two text fields, and three photo grids that the validation messages name as
 * before, during and after disinfection. Each grid has its own adapter, TakePhotoUtils helper and
 * path list. Tapping a grid's add slot sets photoType to that grid's number before opening the
 * camera or gallery, and onActivityResult and the compress tasks then use photoType to send the
 * result to that grid's list. The submit button runs a fixed order of checks and only then shows a
 * confirm dialog. findViews must run before setListener, and init before any photo menu is used,
 * because each relies on objects the earlier one creates.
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
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.view.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 消毒灭源页面
 *
 */
public class XuMu6Act_XiaoDuMieYuan extends BaseTBFragmentAct implements
		View.OnClickListener {

	TextView tv_my;
	TextView tv_my_method_content;
	TextView tv_address;
	TextView tv_address_content;
	TextView tv_xiaodu_good_content;
	/**
	 * 当前使用的那个dialog
	 */
	Dialog d_alert;
	


	/**
	 * Free-text inputs; the submit check only requires that they are not empty as judged by
	 * StringUtils.isEmpty.
	 */
	EditText et_xiaodu_area;
	EditText et_manager;
	private GridView grid_pics1;
	private GridView grid_pics2;
	private GridView grid_pics3;
	
	
	/**
	 * State for the first grid; the blocks for grids 2 and 3 repeat it field for field. The
	 * newSelList list is the one that delete, preview, result handling and submit checks all read.
	 */
	private AlbumsGridViewAdapter adapter1;
	private AlbumList albumList1;
	private String cache_dir1;//缓存文件夹
	private int isAlbums1;//调用哪个框架
	/** 选择的图片路径文件名称集合,不带前缀的路径 */
	private ArrayList<String> selList1 = new ArrayList<String>();
	/** 选择的图片路径文件名称集合,带前缀的路径(用于上传) */
	private ArrayList<String> newSelList1 = new ArrayList<String>();
	/**
	 * Default album values, replaced in findViews by the first entry of the stored album list when
	 * that list exists and is not empty.
	 */
	private String albumId1 = "";
	private String albumName1 = "手机相册";
	private String file_pic1,file_tmp1;
	private TakePhotoUtils utils1;
	
	private AlbumsGridViewAdapter adapter2;
	private AlbumList albumList2;
	private String cache_dir2;//缓存文件夹
	private int isAlbums2;//调用哪个框架
	/** 选择的图片路径文件名称集合,不带前缀的路径 */
	private ArrayList<String> selList2 = new ArrayList<String>();
	/** 选择的图片路径文件名称集合,带前缀的路径(用于上传) */
	private ArrayList<String> newSelList2 = new ArrayList<String>();
	private String albumId2 = "";
	private String albumName2 = "手机相册";
	private String file_pic2, file_tmp2;
	private TakePhotoUtils utils2;
	
	private AlbumsGridViewAdapter adapter3;
	private AlbumList albumList3;
	private String cache_dir3;//缓存文件夹
	private int isAlbums3;//调用哪个框架
	/** 选择的图片路径文件名称集合,不带前缀的路径 */
	private ArrayList<String> selList3 = new ArrayList<String>();
	/** 选择的图片路径文件名称集合,带前缀的路径(用于上传) */
	private ArrayList<String> newSelList3 = new ArrayList<String>();
	private String albumId3 = "";
	private String albumName3 = "手机相册";
	private String file_pic3,file_tmp3;
	private TakePhotoUtils utils3;
		
	/**
	 * 1, 2 or 3 for the grid whose picture request is pending; 0 until a menu dialog sets it. A
	 * single field covers all three grids, so only one pending request can be told apart at a
	 * time.
	 */
	int photoType;//上传的是哪里的图片
	
	/**
	 * The chosen label is copied into a TextView, and its index into the matching cur field, so
	 * the picker can mark it the next time it opens.
	 */
	String[] sMethods = {"人工", "机械"};
	String[] sAddress = {"天义镇", "小城子镇", "大城子镇", "八里罕镇", "汐子镇", "大明镇",
			"忙农镇", "黑里河镇", "甸子镇", "三座店乡", "大双庙乡", "必斯营子乡",
			"五化乡"};
	String[] sXiaoDuGood = {"可佳永好：5‰稀释", "菌毒杀：0.5%稀释", "过氧乙酸：0.5%稀释",
			"百毒杀：0.1%稀释", "佳力迈特：0.5%稀释"};
	/**
	 * curPosition is scratch space shared by all three pickers; curMethodPosition keeps the method
	 * choice between openings.
	 */
	int curMethodPosition = 0, curPosition = 0;//选择是第几个
	
	

	@Override
	public int getContentView() {
		return R.layout.activity_xumu_6xdmy;
	}

	@Override
	public void findViews() {

		tv_my = (TextView) findViewById(R.id.tv_my);
		tv_my_method_content = (TextView) findViewById(R.id.tv_my_method_content);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address_content = (TextView) findViewById(R.id.tv_address_content);
		tv_xiaodu_good_content = (TextView) findViewById(R.id.tv_xiaodu_good_content);
		et_xiaodu_area = (EditText) findViewById(R.id.et_xiaodu_area);
		et_manager = (EditText) findViewById(R.id.et_manager);
		grid_pics1 = (GridView) findViewById(R.id.grid_pics1);
		// Each adapter is created with its selList; later refreshes go through setSelList with the
		// newSelList list.
		adapter1 = new AlbumsGridViewAdapter(this, selList1, 1);
		grid_pics1.setAdapter(adapter1);
		// All three grids read the same "album_list" entry, so they start with the same default
		// album.
		JsonPreference jp1 = StorageFactory.getInstance().getSharedPreference(XuMu6Act_XiaoDuMieYuan.this);
		albumList1 =  jp1.getDao("album_list", AlbumList.class);
		if(albumList1 != null){
			List<Album> list = albumList1.getList();
			if(list != null && list.size() >0){
				Album album = albumList1.getList().get(0);
				albumId1 = album.albumId;
				albumName1 = album.albumName;
			}
		}
		
		grid_pics2 = (GridView) findViewById(R.id.grid_pics2);
		adapter2 = new AlbumsGridViewAdapter(this, selList2, 1);
		grid_pics2.setAdapter(adapter2);
		JsonPreference jp2 = StorageFactory.getInstance().getSharedPreference(XuMu6Act_XiaoDuMieYuan.this);
		albumList2 =  jp2.getDao("album_list", AlbumList.class);
		if(albumList2 != null){
			List<Album> list = albumList2.getList();
			if(list != null && list.size() >0){
				Album album = albumList2.getList().get(0);
				albumId2 = album.albumId;
				albumName2 = album.albumName;
			}
		}
		 
		 
		grid_pics3 = (GridView) findViewById(R.id.grid_pics3);
		adapter3 = new AlbumsGridViewAdapter(this, selList3, 1);
		grid_pics3.setAdapter(adapter3);
		JsonPreference jp3 = StorageFactory.getInstance().getSharedPreference(XuMu6Act_XiaoDuMieYuan.this);
		albumList3 =  jp3.getDao("album_list", AlbumList.class);
		if(albumList3 != null){
			List<Album> list = albumList3.getList();
			if(list != null && list.size() >0){
				Album album = albumList3.getList().get(0);
				albumId3 = album.albumId;
				albumName3 = album.albumName;
			}
		} 
		
	}

	@Override
	public void setListener() {

		tv_my.setOnClickListener(this);
		tv_my_method_content.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_address_content.setOnClickListener(this);
		tv_xiaodu_good_content.setOnClickListener(this);
		// A Button or LinearLayout click removes the photo at that position; an ImageView click
		// previews an existing photo or, past the last photo, opens the add menu.
		adapter1.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position, String path) {
				// The position check keeps a click on a slot with no photo from removing anything,
				// but the adapter is refreshed either way.
				if (v instanceof Button || v instanceof LinearLayout) {
					if(position < newSelList1.size()){
						File file = new File(newSelList1.get(position));
						// This deletes the file on disk as well as the entry. A photo picked from
						// the gallery is listed as its compressed copy in the cache folder, so
						// only that copy is deleted, never the gallery file.
						if (file != null && file.exists()) {
							file.delete();
						}
						newSelList1.remove(position);
					}
					
					adapter1.setSelList(newSelList1);
				} else if (v instanceof ImageView) {
					// The size is taken from the adapter's list while the path is taken from
					// newSelList1, so the two lists must stay the same length.
					if (position < adapter1.getSelList().size()) {
						// 查看大图
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, ChangePictureActivity.class);
							// "only" is passed as the change type together with the path of the
							// tapped photo.
							intent.putExtra("check_file_path", newSelList1.get(position));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					} else {
						// 弹出对话框选择
						showMenuDialog1();
					}
				}
			}
		});
		adapter2.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position, String path) {
				if (v instanceof Button || v instanceof LinearLayout) {
					if(position < newSelList2.size()){
						File file = new File(newSelList2.get(position));
						if (file != null && file.exists()) {
							file.delete();
						}
						newSelList2.remove(position);
					}
					adapter2.setSelList(newSelList2);
				} else if (v instanceof ImageView) {
					if (position < adapter2.getSelList().size()) {
						// 查看大图
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, ChangePictureActivity.class);
							intent.putExtra("check_file_path", newSelList2.get(position));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					} else {
						// 弹出对话框选择
						showMenuDialog2();
					}
				}
			}
		});
		adapter3.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position, String path) {
				if (v instanceof Button || v instanceof LinearLayout) {
					
					if(position < newSelList3.size()){
						File file = new File(newSelList3.get(position));
						if (file != null && file.exists()) {
							file.delete();
						}
						newSelList3.remove(position);
					}
					adapter3.setSelList(newSelList3);
				} else if (v instanceof ImageView) {
					if (position < adapter3.getSelList().size()) {
						// 查看大图
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, ChangePictureActivity.class);
							intent.putExtra("check_file_path", newSelList3.get(position));
							intent.putExtra("change_typeId", "only");
							mActivity.startActivity(intent);
						}
					} else {
						// 弹出对话框选择
						showMenuDialog3();
					}
				}
			}
		});

	}

	
	public void showMenuDialog1() {
		// photoType has to be set before the picker starts, because onActivityResult and the
		// compress task read it to decide which grid gets the result.
		photoType = 1;
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);// 点击外围解散
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				// 照相按钮监听
				case 0:
					// 调用照相处理逻辑
					utils1.getPicture(true, utils1.getPhotoMax1Count()-newSelList1.size());
					break;
				// 相册按钮监听
				case 1:
					// 调用显示相册逻辑
					utils1.getPicture(false, utils1.getPhotoMax1Count()-newSelList1.size());
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void showMenuDialog2() {
		photoType = 2;
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);// 点击外围解散
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				// 照相按钮监听
				case 0:
					// 调用照相处理逻辑
					utils2.getPicture(true, utils2.getPhotoMax1Count()-newSelList2.size());
					break;
				// 相册按钮监听
				case 1:
					// 调用显示相册逻辑
					utils2.getPicture(false, utils2.getPhotoMax1Count()-newSelList2.size());
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
		
	public void showMenuDialog3() {
		photoType = 3;
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);// 点击外围解散
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				// 照相按钮监听
				case 0:
					// 调用照相处理逻辑
					utils3.getPicture(true, utils3.getPhotoMax1Count()-newSelList3.size());
					break;
				// 相册按钮监听
				case 1:
					// 调用显示相册逻辑
					utils3.getPicture(false, utils3.getPhotoMax1Count()-newSelList3.size());
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void init() {

		tv_title.setText("消毒灭源");
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("上报");
		btn_right.setOnClickListener(this);
		
		
		
		//处理上传图片菜单点击逻辑
		cache_dir1 = Common.PHOTO_AUDIO_PATH;
		// Each grid uses its own cache folder from Common, which keeps the temporary files of the
		// three helpers apart.
		file_tmp1 = cache_dir1 + "/tmp.jpg";
		
		// The helpers are created only here, so a photo menu opened before init would have no
		// helper to call.
		utils1 = new TakePhotoUtils(mActivity);
		//处理上传图片菜单点击逻辑
		cache_dir2 = Common.PHOTO_AUDIO_PATH2;
		file_tmp2 = cache_dir2 + "/tmp.jpg";
		utils2 = new TakePhotoUtils(mActivity);
		
		//处理上传图片菜单点击逻辑
		cache_dir3 = Common.PHOTO_AUDIO_PATH3;
		file_tmp3 = cache_dir3 + "/tmp.jpg";
		utils3 = new TakePhotoUtils(mActivity);
		
		Intent intent = getIntent();
		// The is_albums extra is read only for the grid named by photoType: 101 opens the camera
		// and 102 the gallery, each for one photo, and any other value, including the default 0,
		// starts nothing.
		if (photoType == 1) {
			// 先判断调用哪个框架拍照选择照片
			isAlbums1 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums1) {
			case 101:
				// 调用照相处理逻辑
				utils1.getPicture(true, 1);
				break;
			case 102:
				// 调用显示相册逻辑
				utils1.getPicture(false, 1);
				break;
			}
		} else if (photoType == 2) {
			// 先判断调用哪个框架拍照选择照片
			isAlbums2 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums2) {
			case 101:
				// 调用照相处理逻辑
				utils2.getPicture(true, 1);
				break;
			case 102:
				// 调用显示相册逻辑
				utils2.getPicture(false, 1);
				break;
			}
		}  else if (photoType == 3) {
			// 先判断调用哪个框架拍照选择照片
			isAlbums3 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums3) {
			case 101:
				// 调用照相处理逻辑
				utils3.getPicture(true, 1);
				break;
			case 102:
				// 调用显示相册逻辑
				utils3.getPicture(false, 1);
				break;
			}
		}
		 

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//调用照相机后的返回
		if (requestCode == 101) {
			// Any result but RESULT_OK, including a cancelled camera, is ignored
			// and leaves all lists as they were.
			if (RESULT_OK == resultCode) {
				// Compression runs off the main thread, and its task adds the resulting path
				// later.
				if (photoType == 1) {
					new CompressTask1().execute();
				} else if (photoType == 2) {
					new CompressTask2().execute();
				} else if(photoType ==3){
					new CompressTask3().execute();
				}
			}
		}
		// 调用图片选择对话框之后的返回
		if (requestCode == 102) {
			if (RESULT_OK == resultCode) {
				if (photoType == 1) {
					// Gallery picks are filtered before they are appended: with [a, b] already
					// held and [b, c] picked, b is removed from the picks and the list becomes [a,
					// b, c].
					List<String> photolList = utils1.getSelectPhoto(data);
					if(photolList.size()>0){
						// List.remove(Object) drops only the first equal entry, so a path picked
						// twice in one batch stays once.
						for (int i = 0; i < newSelList1.size(); i++) {
							photolList.remove(newSelList1.get(i));
						}
						newSelList1.addAll(photolList);
						
						adapter1.setSelList(newSelList1);
					}
				} else if (photoType == 2) {
					List<String> photolList = utils2.getSelectPhoto(data);
					if(photolList.size()>0){
						for (int i = 0; i < newSelList2.size(); i++) {
							photolList.remove(newSelList2.get(i));
						}
						newSelList2.addAll(photolList);
						
						adapter2.setSelList(newSelList2);
					}
				} else if (photoType == 3) {
					List<String> photolList = utils3.getSelectPhoto(data);
					if(photolList.size()>0){
						for (int i = 0; i < newSelList3.size(); i++) {
							photolList.remove(newSelList3.get(i));
						}
						newSelList3.addAll(photolList);
						
						adapter3.setSelList(newSelList3);
					}
				} 
			}
		}
		if (requestCode == 103) {
			if (RESULT_OK == resultCode && data != null) {

				if (photoType == 1) {
					Bundle b = data.getExtras();
					if (b != null) {
						file_pic1 = b.getString("crop_pic");
						if (file_pic1 != null) {
							// A cropped picture is appended to the adapter's current list, which
							// newSelList1 is first rebuilt from, and is also recorded in selList1.
							newSelList1.clear();
							newSelList1.addAll(adapter1.getSelList());
							selList1.add(file_pic1);
							newSelList1.add(file_pic1);
							adapter1.setSelList(newSelList1);
						}
					}
				} else if (photoType == 2) {
					Bundle b = data.getExtras();
					if (b != null) {
						file_pic2 = b.getString("crop_pic");
						if (file_pic2 != null) {
							newSelList2.clear();
							newSelList2.addAll(adapter2.getSelList());
							selList2.add(file_pic2);
							newSelList2.add(file_pic2);
							adapter2.setSelList(newSelList2);
						}
					}
				} else if(photoType == 3){
					Bundle b = data.getExtras();
					if (b != null) {
						file_pic3 = b.getString("crop_pic");
						if (file_pic3 != null) {
							newSelList3.clear();
							newSelList3.addAll(adapter3.getSelList());
							selList3.add(file_pic3);
							newSelList3.add(file_pic3);
							adapter3.setSelList(newSelList3);
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// dialogType must be set before showSinChosDialog, which reads it to restore the previous
		// index and again on click to decide which field to write.
		switch (view.getId()) {
			case R.id.tv_my:
			case R.id.tv_my_method_content:
				dialogType = 2;
				showSinChosDialog("请选择消苗方法", sMethods);
				break;
			// tv_address is registered as a listener but has no case here, so its clicks fall to
			// default and do nothing.
			case R.id.tv_address_content:
				dialogType = 1;
				showSinChosDialog("请选择地址", sAddress);
				break;
			case R.id.tv_xiaodu_good_content:
				dialogType = 3;
				showSinChosDialog("请选择地址", sXiaoDuGood);
				break;
			case R.id.id_bt_right:
				// "请选择" is the placeholder text, and a picker that is still showing it counts as
				// unset. The checks run in order (address, method, disinfectant, area, manager,
				// then grids 1 to 3), and the first failure shows its toast and stops the submit.
				if("请选择".equals(tv_address_content.getText().toString())){
					Toast.makeText(mActivity, "请选择地址", Toast.LENGTH_LONG).show();
					return;
				}
				
				if("请选择".equals(tv_my_method_content.getText().toString())){
					Toast.makeText(mActivity, "请选择消毒方法", Toast.LENGTH_LONG).show();
					return;
				}
				
				if("请选择".equals(tv_xiaodu_good_content.getText().toString())){
					Toast.makeText(mActivity, "请填写消毒药品", Toast.LENGTH_LONG).show();
					return;
				}
				
				if(StringUtils.isEmpty(et_xiaodu_area.getText().toString())){
					Toast.makeText(mActivity, "请填写消毒面积", Toast.LENGTH_LONG).show();
					return;
				}
				
				if(StringUtils.isEmpty(et_manager.getText().toString())){
					Toast.makeText(mActivity, "请填写负责人", Toast.LENGTH_LONG).show();
					return;
				}
				
				if(newSelList1.size() == 0 ){
					Toast.makeText(mActivity, "请提供消毒前的图片情况", Toast.LENGTH_LONG).show();
					return ;
				} 
				if(newSelList2.size() == 0 ){
					Toast.makeText(mActivity, "请提供消毒过程中图片情况", Toast.LENGTH_LONG).show();
					return ;
				}
				if(newSelList3.size() == 0 ){
					Toast.makeText(mActivity, "请提供消毒后图片情况", Toast.LENGTH_LONG).show();
					return ;
				}
				
				showAlertDialog(this);
				break;
			
		default:
			break;
		}
	}

	public void showAlertDialog(Activity activity) {
		// A new dialog is built only when none is showing, so a second tap while the confirm
		// dialog is open adds nothing.
		if (d_alert == null || !d_alert.isShowing()) {
			d_alert = new Dialog(activity);
			FinishAlertView alert_view = new FinishAlertView(activity);
			alert_view.setDialog(d_alert);
			alert_view.setContentText("您确定上报" + tv_title.getText().toString() + "吗？");
			d_alert.setContentView(alert_view);
			// The transparent window background leaves only the custom alert view visible.
			d_alert.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			d_alert.show();
		}
	}

	int dialogType;// 1地址选择，2方法选择，3消毒药品选择
	int curAddress, curXiaoDuGood;
	/** 显示单项选择的dialog */
	private void showSinChosDialog(String title, final String[] list) {
		// The saved index for the picker that is opening is loaded, so the list marks the earlier
		// choice; it is 0 until something has been picked.
		if(dialogType == 1){
			curPosition = curAddress;
		}else if(dialogType == 2){
			curPosition = curMethodPosition;
		}else if(dialogType == 3){
			curPosition = curXiaoDuGood;
		}
		final String[] mList = list;
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// show() comes before setContentView because an AlertDialog builds its own layout when it
		// is first shown, and that layout would replace a view set earlier.
		sinChosDia.show();

		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);

		TextView tv_dialogName = (TextView) window
				.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);

		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
				mList, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 更改UI
				curPosition = position;
				// The same dialogType branch both stores the index in its own field and writes the
				// label, so a reopened picker marks what the TextView shows.
				if(dialogType == 1){
					curAddress = curPosition;
					tv_address_content.setText(mList[position]);
				}else if(dialogType == 2){
					curMethodPosition = curPosition;
					tv_my_method_content.setText(mList[position]);
				}else if(dialogType == 3){
					curXiaoDuGood = curPosition;
					tv_xiaodu_good_content.setText(mList[position]);
				}
				sinChosDia.dismiss();
			}
		});
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover the case where init never created the helpers, such as an activity
		// destroyed before setup finished.
		if(utils1!=null){
			utils1.clearFiles();
		}
		if(utils2!=null){
			utils2.clearFiles();
		}
		if(utils3!=null){
			utils3.clearFiles();
		}
		
	}
	
	/**
	 * Compresses the last camera shot for grid 1. CompressTask2 and CompressTask3 do the same with
	 * their own helper, list and adapter.
	 */
	class CompressTask1 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs on a worker thread and returns the compressed file path from the helper.
			String pic_Path = utils1.compressPhoto();
			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			// A path that StringUtils.isEmpty reports as empty adds nothing. The adapter is still
			// refreshed and the progress dialog closed, so a failed compression does not leave the
			// spinner showing.
			if (!StringUtils.isEmpty(result)) {
				newSelList1.add(result);
			}
			adapter1.setSelList(newSelList1);
			dismissProgressDialog();
		}

	}
	
	/**
	 * Same flow as CompressTask1, but for grid 2, started when photoType was 2 at the time the
	 * camera result arrived.
	 */
	class CompressTask2 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils2.compressPhoto();
			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!StringUtils.isEmpty(result)) {

				newSelList2.add(result);

			}
			adapter2.setSelList(newSelList2);
			dismissProgressDialog();
		}

	}
	
	/**
	 * Same flow as CompressTask1, but for grid 3, started when photoType was 3 at the time the
	 * camera result arrived.
	 */
	class CompressTask3 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils3.compressPhoto();
			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!StringUtils.isEmpty(result)) {

				newSelList3.add(result);

			}
			adapter3.setSelList(newSelList3);
			dismissProgressDialog();
		}

	}
}
