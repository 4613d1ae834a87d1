/*
 * Android screen for filling in and reporting a dead-animal disposal record, titled and laid out
 * from the layout resource. It gathers text fields, three single-choice pickers, a handling date
 * and four separate photo groups. Each photo group has its own grid adapter, path lists, picker
 * helper and album fields. The shared field photoType records which group opened the picker, so
 * onActivityResult and the compress tasks add the returned photo to that group. Each group after
 * the first opens its picker only once the previous group has a photo. Submitting checks the
 * required fields and at least three photos in total before showing a confirm dialog.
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

public class XuMu5Act_SiWangDongWu extends BaseTBFragmentAct implements View.OnClickListener {
	EditText et_yangzhichang_name,et_address,et_death_count,et_host_name,et_erbiao_number,et_manager_name;
	TextView tv_yangzhichang,tv_address_content,tv_death_animal_content,tv_whh_handler_method_content,tv_whh_handler_time_content;
	String[] sPlaces = {"养殖场1","养殖场7","养殖场9"};
	/**
	 * Options for the three single-choice dialogs; the tapped index is copied into curAddress,
	 * curDeathAnimal or curHandleMethod and the text into the matching TextView.
	 */
	String[] sAddress = {"天义镇","小城子镇","大城子镇","八里罕镇","汐子镇","大明镇","忙农镇","黑里河镇","甸子镇","三座店乡","大双庙乡","必斯营子乡","五化乡"};
	String[] sDeathAnimals = {"牛","羊","猪","家禽"};
	String[] sHandleMethod = {"焚烧掩埋","化制","微生物处理"};
	/**
	 * Photo group (1 to 4) that the next camera, album or crop result belongs to; set by the
	 * showMenuDialog methods and read in onActivityResult.
	 */
	int photoType;
	
	private GridView grid_pics1, grid_pics2, grid_pics3, grid_pics4;
	private AlbumsGridViewAdapter adapter1, adapter2, adapter3, adapter4;
	/**
	 * Initial list handed to adapter1; the adapter is later pointed at newSelList1, which holds
	 * the group's current photo paths.
	 */
	private ArrayList<String> selList1 = new ArrayList<String>();
	private ArrayList<String> newSelList1 = new ArrayList<String>();
	private String file_tmp1, file_pic1, cache_dir1;
	private TakePhotoUtils utils1;
	private AlbumList albumList1;
	/**
	 * Defaults, replaced in findViews by the first stored album when one exists.
	 */
	private String albumId1 = "";
	private String albumName1 = "手机相册";
	
	private ArrayList<String> selList2 = new ArrayList<String>();
	private ArrayList<String> newSelList2 = new ArrayList<String>();
	private String file_tmp2, file_pic2, cache_dir2;
	private TakePhotoUtils utils2;
	private AlbumList albumList2;
	private String albumId2 = "";
	private String albumName2 = "手机相册";
	
	private ArrayList<String> selList3 = new ArrayList<String>();
	private ArrayList<String> newSelList3 = new ArrayList<String>();
	private String file_tmp3, file_pic3, cache_dir3;
	private TakePhotoUtils utils3;
	private AlbumList albumList3;
	private String albumId3 = "";
	private String albumName3 = "手机相册";
	
	private ArrayList<String> selList4 = new ArrayList<String>();
	private ArrayList<String> newSelList4 = new ArrayList<String>();
	private String file_tmp4, file_pic4, cache_dir4;
	private TakePhotoUtils utils4;
	private AlbumList albumList4;
	private String albumId4 = "";
	private String albumName4 = "手机相册";
	/**
	 * Kept as fields so that a dialog already on screen is not opened a second time.
	 */
	Dialog d_alert,d_comfirm;
	int curAddress = 0;
	int curDeathAnimal;
	int curHandleMethod;
	int curMethodPosition = 0;
	int curPosition = 0;
	private int isAlbums1;
	private int isAlbums2;
	private int isAlbums3;
	private int isAlbums4;
	/**
	 * Tells the shared single-choice listener which field to fill: 2 address, 3 dead animal, 4
	 * handling method.
	 */
	int dialogType ;
	@Override
	public int getContentView() {
		return R.layout.activity_xumu_5swdw;

	}

	@Override
	public void findViews() {

		et_yangzhichang_name = (EditText)findViewById(R.id.et_yangzhichang_name);
		tv_yangzhichang = (TextView)findViewById(R.id.tv_yangzhichang);
		tv_address_content = (TextView)findViewById(R.id.tv_address_content);
		et_address = (EditText)findViewById(R.id.et_address);
		et_death_count = (EditText)findViewById(R.id.et_death_count);
		et_erbiao_number = (EditText)findViewById(R.id.et_erbiao_number);
		et_host_name = (EditText)findViewById(R.id.et_host_name);
		et_manager_name = (EditText)findViewById(R.id.et_manager_name);
		tv_death_animal_content = (TextView)findViewById(R.id.tv_death_animal_content);
		tv_whh_handler_method_content = (TextView)findViewById(R.id.tv_whh_handler_method_content);
		tv_whh_handler_time_content = (TextView)findViewById(R.id.tv_whh_handler_time_content);
		
		
		
		grid_pics1 = (GridView) findViewById(R.id.grid_pics1);
		adapter1 = new AlbumsGridViewAdapter(this, selList1, 1);
		grid_pics1.setAdapter(adapter1);

		// Reads the stored "album_list" and takes the first album's id and name; a missing store
		// or empty list keeps the defaults. All four groups read the same key, so they end up with
		// the same album.
		JsonPreference jp1 = StorageFactory.getInstance().getSharedPreference(this);
		albumList1 = jp1.getDao("album_list", AlbumList.class);
		if (albumList1 != null) {
			List<Album> list = albumList1.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList1.getList().get(0);
				albumId1 = album.albumId;
				albumName1 = album.albumName;

			}
		}
		
		grid_pics2 = (GridView) findViewById(R.id.grid_pics2);
		adapter2 = new AlbumsGridViewAdapter(this, selList2, 1);
		grid_pics2.setAdapter(adapter2);
		JsonPreference jp2 = StorageFactory.getInstance().getSharedPreference(
				this);
		albumList2 = jp2.getDao("album_list", AlbumList.class);
		if (albumList2 != null) {
			List<Album> list = albumList2.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList2.getList().get(0);
				albumId2 = album.albumId;
				albumName2 = album.albumName;
			}
		}

		grid_pics3 = (GridView) findViewById(R.id.grid_pics3);
		adapter3 = new AlbumsGridViewAdapter(this, selList3, 1);
		grid_pics3.setAdapter(adapter3);
		JsonPreference jp3 = StorageFactory.getInstance().getSharedPreference(
				this);
		albumList3 = jp3.getDao("album_list", AlbumList.class);
		if (albumList3 != null) {
			List<Album> list = albumList3.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList3.getList().get(0);
				albumId3 = album.albumId;
				albumName3 = album.albumName;
			}
		}

		grid_pics4 = (GridView) findViewById(R.id.grid_pics4);
		adapter4 = new AlbumsGridViewAdapter(this, selList4, 1);
		grid_pics4.setAdapter(adapter4);
		JsonPreference jp4 = StorageFactory.getInstance().getSharedPreference(
				this);
		albumList4 = jp4.getDao("album_list", AlbumList.class);
		if (albumList4 != null) {
			List<Album> list = albumList4.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList4.getList().get(0);
				albumId4 = album.albumId;
				albumName4 = album.albumName;
			}
		}


	}

	@Override
	public void setListener() {

		// The text views act as buttons that open the pickers; submit is wired in init.
		tv_address_content.setOnClickListener(this);
		tv_death_animal_content.setOnClickListener(this);
		tv_whh_handler_method_content.setOnClickListener(this);
		tv_whh_handler_time_content.setOnClickListener(this);

		adapter1.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position, String path) {
						// A Button or LinearLayout tap deletes the photo at that position, both
						// the file on disk and its path. Positions past the list end delete
						// nothing, but the adapter is still refreshed.
						if (v instanceof Button || v instanceof LinearLayout) {
							if (position < newSelList1.size()) {

								File file = new File(newSelList1.get(position));
								if (file != null && file.exists()) {
									file.delete();
								}
								newSelList1.remove(position);
							}
							adapter1.setSelList(newSelList1);
						} else if (v instanceof ImageView) {
							// An image inside the list opens a viewer for that path. A position
							// past the end opens the menu to add photos.
							if (position < adapter1.getSelList().size()) {	//进入图片查看界面
								if (!mActivity.isFinishing()) {
									Intent intent = new Intent(mActivity,ChangePictureActivity.class);
									intent.putExtra("check_file_path",newSelList1.get(position));
									intent.putExtra("change_typeId", "only");
									mActivity.startActivity(intent);
								}
							} else {
								showMenuDialog1();
							}
						}
					}

				});
		
		adapter2.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position, String path) {
						// Same delete and view handling as group 1, applied to group 2's list.
						if (v instanceof Button || v instanceof LinearLayout) {
							if (position < newSelList2.size()) {

								File file = new File(newSelList2.get(position));
								if (file != null && file.exists()) {
									file.delete();
								}
								newSelList2.remove(position);
							}
							adapter2.setSelList(newSelList2);
						} else if (v instanceof ImageView) {
							if (position < adapter2.getSelList().size()) {

								if (!mActivity.isFinishing()) {
									Intent intent = new Intent(mActivity,
											ChangePictureActivity.class);
									intent.putExtra("check_file_path",newSelList2.get(position));
									intent.putExtra("change_typeId", "only");
									
									mActivity.startActivity(intent);
								}
							} else {
								showMenuDialog2();
							}
						}
					}

				});
		adapter3.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position, String path) {
						// Same delete and view handling as group 1, applied to group 3's list.
						if (v instanceof Button || v instanceof LinearLayout) {
							if (position < newSelList3.size()) {

								File file = new File(newSelList3.get(position));
								if (file != null && file.exists()) {
									file.delete();
								}
								newSelList3.remove(position);
							}
							adapter3.setSelList(newSelList3);
						} else if (v instanceof ImageView) {
							if (position < adapter3.getSelList().size()) {
								if (!mActivity.isFinishing()) {
									Intent intent = new Intent(mActivity,
											ChangePictureActivity.class);
									intent.putExtra("check_file_path",newSelList3.get(position));
									intent.putExtra("change_typeId", "only");
									
									mActivity.startActivity(intent);
								}
							} else {
								showMenuDialog3();
							}
						}
					}

				});
		adapter4.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int position, String path) {
						// Same delete and view handling as group 1, applied to group 4's list.
						if (v instanceof Button || v instanceof LinearLayout) {
							if (position < newSelList4.size()) {

								File file = new File(newSelList4.get(position));
								if (file != null && file.exists()) {
									file.delete();
								}
								newSelList4.remove(position);
							}
							adapter4.setSelList(newSelList4);
						} else if (v instanceof ImageView) {
							if (position < adapter4.getSelList().size()) {
								if (!mActivity.isFinishing()) {
									Intent intent = new Intent(mActivity,
											ChangePictureActivity.class);
									intent.putExtra("check_file_path",newSelList4.get(position));
									intent.putExtra("change_typeId", "only");
									
									mActivity.startActivity(intent);
								}
							} else {
								showMenuDialog4();
							}
						}
					}

				});

	}
	public void showMenuDialog1() {

		// Set before the picker starts so the returning result is added to group 1.
		photoType = 1;
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					// Menu index 0 calls getPicture with true and index 1 with false. The count
					// allowed is the maximum minus what is already chosen: a maximum of 5 with 2
					// chosen allows 3. Any other index only closes the dialog.
					utils1.getPicture(true, utils1.getPhotoMax1Count()- newSelList1.size());
					break;

				case 1:
					utils1.getPicture(false, utils1.getPhotoMax1Count()- newSelList1.size());
					break;
				}
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	public void showMenuDialog2() {
		// Group 2 stays locked until group 1 has at least one photo; the toast asks for the
		// dead-animal photo first.
		if (newSelList1.size() == 0) {
			Toast.makeText(mActivity, "请先选择动物死亡图片", Toast.LENGTH_LONG).show();
		} else {
			photoType = 2;
			final MenuDialog dialog = new MenuDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					switch (index) {
					case 0:
						utils2.getPicture(true, utils2.getPhotoMax1Count()- newSelList2.size());
						break;

					case 1:
						utils2.getPicture(false, utils2.getPhotoMax1Count() - newSelList2.size());
						break;
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}
	public void showMenuDialog3() {
		// Group 3 stays locked until group 2 has a photo.
		if (newSelList2.size() == 0) {
			Toast.makeText(mActivity, "请先选择处置场所选址图片", Toast.LENGTH_LONG).show();
		}
		else
		{
			photoType = 3;
			final MenuDialog dialog = new MenuDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					switch (index) {
					case 0:
						utils3.getPicture(true, utils3.getPhotoMax1Count()- newSelList3.size());
						break;

					case 1:
						utils3.getPicture(false, utils3.getPhotoMax1Count() - newSelList3.size());
						break;
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}
	public void showMenuDialog4() {
		// Group 4 stays locked until group 3 has a photo.
		if (newSelList3.size() == 0) {
			Toast.makeText(mActivity, "请先选择处理中图片", Toast.LENGTH_LONG).show();
		}
		else
		{
			photoType = 4;
			final MenuDialog dialog = new MenuDialog(this);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					switch (index) {
					case 0:
						utils4.getPicture(true, utils4.getPhotoMax1Count()- newSelList4.size());
						break;

					case 1:
						utils4.getPicture(false, utils4.getPhotoMax1Count() - newSelList4.size());
						break;
					}
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	@Override
	public void init() {
		tv_title.setText("死亡动物无害化处理");
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("上报");
		btn_right.setOnClickListener(this);
		
		// Each group gets its own cache directory and temp file path, so the four picker helpers
		// do not share files.
		cache_dir1 = Common.PHOTO_AUDIO_PATH;
		file_tmp1 = cache_dir1 + "/tmp.jpg";
		utils1 = new TakePhotoUtils(mActivity);
		cache_dir2 = Common.PHOTO_AUDIO_PATH2;
		file_tmp2 = cache_dir2 + "/tmp.jpg";
		utils2 = new TakePhotoUtils(mActivity);
		cache_dir3 = Common.PHOTO_AUDIO_PATH3;
		file_tmp3 = cache_dir3 + "/tmp.jpg";
		utils3 = new TakePhotoUtils(mActivity);
		cache_dir4 = Common.PHOTO_AUDIO_PATH4;
		file_tmp4 = cache_dir4 + "/tmp.jpg";
		utils4 = new TakePhotoUtils(mActivity);

		Intent intent = getIntent();

		// Reads the is_albums extra only for the group photoType names. 101 calls getPicture with
		// true and 102 with false, each for one photo. Any other value, including the default 0,
		// starts nothing, and a photoType of 0 skips every branch.
		if (photoType == 1){
			isAlbums1 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums1) {
			case 101:
				utils1.getPicture(true, 1);
				break;
			case 102:
				utils1.getPicture(false, 1);
				break;

			}
		}
		else if (photoType == 2){
			isAlbums2 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums2) {
			case 101:
				utils2.getPicture(true, 1);
				break;
			case 102:
				utils2.getPicture(false, 1);
				break;

			}
		}
		else if (photoType == 3){
			isAlbums3 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums3) {
			case 101:
				utils3.getPicture(true, 1);
				break;
			case 102:
				utils3.getPicture(false, 1);
				break;

			}
		}
		else if (photoType == 4){
			isAlbums4 = intent.getIntExtra("is_albums", 0);
			switch (isAlbums4) {
			case 101:
				utils4.getPicture(true, 1);
				break;
			case 102:
				utils4.getPicture(false, 1);
				break;

			}
		}
		// The confirm dialog shows only when the stored count reads 0. The count is then raised on
		// every entry, so later visits skip it.
		int enterCount = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("xumu_siwang_enter_count");
		if(enterCount == 0){
			showComfirmDialog();
		}

		StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("xumu_siwang_enter_count",enterCount+1);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_address_content:
			// dialogType is set before the dialog opens because the shared item listener reads it
			// to decide which field to fill.
			dialogType = 2;
			showSinChosDialog("请选择地区", sAddress);
			break;
		case R.id.tv_death_animal_content:
			dialogType = 3;
			showSinChosDialog("请选择地区", sDeathAnimals);
			break;
		case R.id.tv_whh_handler_method_content:
			dialogType = 4;
			showSinChosDialog("请选择地区", sHandleMethod);
			break;
		case R.id.tv_whh_handler_time_content:
			showSelectHandleTime();
			break;
		case R.id.id_bt_right:
			// Submitting needs all four pickers moved off the placeholder text and four text
			// fields non-empty. The host name and ear-tag fields are not checked.
			if(!"请选择".equals(tv_address_content.getText().toString())&&
					!"请选择".equals(tv_death_animal_content.getText().toString()) &&
					!"请选择".equals(tv_whh_handler_method_content.getText().toString())&&
					!"请选择".equals(tv_whh_handler_time_content.getText().toString())&&
					!StringUtils.isEmpty(et_address.getText().toString())&&
					!StringUtils.isEmpty(et_death_count.getText().toString())&&
					!StringUtils.isEmpty(et_manager_name.getText().toString())&&
					!StringUtils.isEmpty(et_yangzhichang_name.getText().toString())) {
				// The count is summed across all groups. For example, 2+1+0+0 = 3 passes, while
				// 2+0+0+0 = 2 shows the toast.
				if (newSelList1.size() + newSelList2.size() + newSelList3.size()+ newSelList4.size() < 3) {
					Toast.makeText(mActivity, "至少选择3张图片", Toast.LENGTH_LONG).show();
				} else {
					showAlertDialog(mActivity);
				}
			}else {

				Toast.makeText(mActivity, "您未完成上报信息所需信息，标红*信息必须填写或选择", Toast.LENGTH_LONG).show();
			}
			
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:// 照相
			// A camera result is compressed off the UI thread by the task bound to the current
			// group; a cancelled capture adds nothing.
			if (RESULT_OK == resultCode) {
				switch (photoType) {
				case 1:
					new CompressTask1().execute();
					break;
				case 2:	new CompressTask2().execute();
					break;
				case 3:	new CompressTask3().execute();
					break;
				case 4:	new CompressTask4().execute();
					break;
				}
					
			}

			break;
		case 102:// 读取相册
			if (RESULT_OK == resultCode) {
			switch(photoType){
			case 1:
			// Album picks drop any path already in the group before appending. Existing [a,b] with
			// returned [b,c] appends only c, giving [a,b,c].
			List<String> photolList = (ArrayList<String>) utils1.getSelectPhoto(data);
			if (photolList.size() > 0) {
				for (int i = 0; i < newSelList1.size(); i++) {
					photolList.remove(newSelList1.get(i));
				}
				newSelList1.addAll(photolList);
				adapter1.setSelList(newSelList1);
			}
			break;
			case 2: List<String> photolList2 = (ArrayList<String>) utils2.getSelectPhoto(data);
			if (photolList2.size() > 0) {
				for (int i = 0; i < newSelList2.size(); i++) {
					photolList2.remove(newSelList2.get(i));
				}
				newSelList2.addAll(photolList2);
				adapter2.setSelList(newSelList2);
			}
			break;
			case 3: List<String> photolList3 = (ArrayList<String>) utils3.getSelectPhoto(data);
			if (photolList3.size() > 0) {
				for (int i = 0; i < newSelList3.size(); i++) {
					photolList3.remove(newSelList3.get(i));
				}
				newSelList3.addAll(photolList3);
				adapter3.setSelList(newSelList3);
			}
			break;
			case 4: List<String> photolList4 = (ArrayList<String>) utils4.getSelectPhoto(data);
			if (photolList4.size() > 0) {
				for (int i = 0; i < newSelList4.size(); i++) {
					photolList4.remove(newSelList4.get(i));
				}
				newSelList4.addAll(photolList4);
				adapter4.setSelList(newSelList4);
			}
			break;
			}
			}
			break;
		case 103:
			// A crop result arrives as the "crop_pic" extra. The group list is rebuilt from the
			// adapter's current list and the cropped path is appended. A missing bundle or extra
			// leaves the group unchanged.
			if (RESULT_OK == resultCode && data != null) {
				switch (photoType) {
				case 1:
					Bundle b1 = data.getExtras();
					if (b1 != null) {
						file_pic1 = b1.getString("crop_pic");
						if (file_pic1 != null) {
							newSelList1.clear();
							newSelList1.addAll(adapter1.getSelList());
							selList1.add(file_pic1);
							newSelList1.add(file_pic1);
							adapter1.setSelList(newSelList1);
						}

					}
					break;
				case 2:
					Bundle b2 = data.getExtras();
					if (b2 != null) {
						file_pic2 = b2.getString("crop_pic");
						if (file_pic2 != null) {
							newSelList2.clear();
							newSelList2.addAll(adapter2.getSelList());
							selList2.add(file_pic2);
							newSelList2.add(file_pic2);
							adapter2.setSelList(newSelList2);
						}
					}
					break;
				case 3:
					Bundle b3 = data.getExtras();
					if (b3 != null) {
						file_pic3 = b3.getString("crop_pic");
						if (file_pic3 != null) {
							newSelList3.clear();
							newSelList3.addAll(adapter3.getSelList());
							selList3.add(file_pic3);
							newSelList3.add(file_pic3);
							adapter3.setSelList(newSelList3);
						}
					}
					break;
				case 4:
					Bundle b4 = data.getExtras();
					if (b4 != null) {
						file_pic4 = b4.getString("crop_pic");
						if (file_pic4 != null) {
							newSelList4.clear();
							newSelList4.addAll(adapter4.getSelList());
							selList4.add(file_pic4);
							newSelList4.add(file_pic4);
							adapter4.setSelList(newSelList4);
						}
					}
					break;
				}

			}
			break;

		}
	}
	/**
	 * Compresses the captured photo for group 1; the other three tasks differ only in their
	 * helper, list and adapter.
	 */
	class CompressTask1 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			// The progress dialog covers the background compression and is closed in
			// onPostExecute.
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils1.compressPhoto();

			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty or null path means compression produced nothing, so only the refresh and
			// dialog close happen.
			if (!StringUtils.isEmpty(result)) {

				newSelList1.add(result);
			}

			adapter1.setSelList(newSelList1);

			dismissProgressDialog();
		}

	}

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
	class CompressTask4 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils4.compressPhoto();

			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!StringUtils.isEmpty(result)) {

				newSelList4.add(result);
			}

			adapter4.setSelList(newSelList4);

			dismissProgressDialog();
		}

	}

	
	/**
	 * 弹出确认上传对话框
	 */

	public void showAlertDialog(Activity activity) {
		// A new confirm dialog is built only when none is on screen, so repeated taps on submit do
		// not stack dialogs.
		if (d_alert == null || !d_alert.isShowing()) {
			d_alert = new Dialog(activity);
			FinishAlertView alert_view = new FinishAlertView(this);
			alert_view.setDialog(d_alert);
			// The prompt embeds the screen title, so changing the title changes this text too.
			alert_view.setContentText("您确定上报" + tv_title.getText().toString() + "吗？");
			d_alert.setContentView(alert_view);
			d_alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_alert.show();
		}

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each helper clears its own files. The null checks cover a destroy that happens before
		// init created the helpers.
		if (utils1 != null) {
			utils1.clearFiles();
		}
		if (utils2 != null) {
			utils2.clearFiles();
		}
		if (utils3 != null) {
			utils3.clearFiles();
		}
		if (utils4 != null) {
			utils4.clearFiles();
		}
	}
	
	
	//显示单选项的Dialog
		private void showSinChosDialog(String title,final String[] list){
			final String[] mList = list;
			// show() comes before replacing the window content, so the custom list layout is not
			// overwritten when the dialog builds its default content on creation.
			final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
			sinChosDia.show();
			Window window = sinChosDia.getWindow();
			window.setContentView(R.layout.dialog_listview);
			TextView tv_dialogName = (TextView)window.findViewById(R.id.tv_dialogName);
			ListView listview = (ListView)window.findViewById(R.id.listview);
			tv_dialogName.setText(title);
			// curPosition is passed in as the adapter's starting position; it holds the last
			// position tapped in any of the three lists.
			DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, curPosition);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The tapped index is stored in the field for the active dialogType. Type 1
					// stores nothing, and the dialog closes in every case.
					curPosition = position;
					switch (dialogType) {
					case 1:
						
						break;
					case 2:
						curAddress = curPosition;
						tv_address_content.setText(mList[position]);
						break;
					case 3:
						curDeathAnimal = curPosition;
						tv_death_animal_content.setText(mList[position]);
						break;
					case 4:
						curHandleMethod = curPosition;
						tv_whh_handler_method_content.setText(mList[position]);
						break;
					
					}
					sinChosDia.dismiss();
					
				}
			});
		}
		
		//选择处理时间的弹窗
		public void showSelectHandleTime() {
			
			DateSelecterView dateSelectView = new DateSelecterView(mActivity);
			dateSelectView.setOnSetClickListener(onSetClickListener);
			 // The current text is parsed back with the same pattern the picker writes, so a
			 // chosen date reopens preset. If parsing or setting the calendar throws, for example
			 // on the placeholder text, the picker opens without a preset.
			 String  birthday = tv_whh_handler_time_content.getText().toString();
			try{
			Date date = DateUtils.convertStringToDate("yyyy-MM-dd",birthday);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			dateSelectView.setCalendar(cal);
			}catch (Exception e) {
				e.printStackTrace();
			}
			dateSelectView.show();

		}
		private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {

			@Override
			public void comfirm(int year, int month, int day) {

				// Writes a four-digit year and two-digit month and day, matching the yyyy-MM-dd
				// pattern showSelectHandleTime parses. The text no longer equals the placeholder,
				// which satisfies the submit check.
				tv_whh_handler_time_content.setText(String.format("%04d-%02d-%02d", year, month, day));
			}
		};
		private void showComfirmDialog() {
			// Like showAlertDialog, this builds a new dialog only when none is showing.
			if (d_comfirm == null || !d_comfirm.isShowing()) {
				d_comfirm = new Dialog(mActivity);
				SiWangDongWuComfirmView alert_view = new SiWangDongWuComfirmView(this);
				d_comfirm.setContentView(alert_view);
				d_comfirm.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				d_comfirm.show();
			}

		}
		
}
