/*
 * Runs the same camera-or-album flow against a configurable folder, PHOTO_AUDIO_PATH by default,
 * and adds an "original" flag. getPicture copies fileDir into cache_dir, names each capture by the
 * current millisecond, and starts the camera with request 101. Otherwise it starts AlbumsSelAct
 * with request 102, passing the thumbnail list and the flag. compressPhoto and getSelectPhoto
 * compress into that folder and pass 400 when setOriginUpload(true) was called, 200 otherwise.
 * file_tmp is static, shared by all instances, and readable through getPhotoName.
 */
package com.mellerex.njb.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.constants.Common;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择或拍照
 */
public class TakePhotoUtils3 {
	private Activity mActivity;
	/**
	 * cache_dir stays null until getPicture or compressPhoto copies fileDir into it.
	 */
	String file_pic, cache_dir;
	ArrayList<String> selList = new ArrayList<String>();
	ArrayList<String> newSelList = new ArrayList<String>();
	public TakePhotoUtils3(Activity mActivity) {
		this.mActivity = mActivity;
	}
	public TakePhotoUtils3(Activity mActivity,String fileDir) {
		this.mActivity = mActivity;
		this.fileDir=fileDir;
	}
	static String file_tmp = null;
	int screenWidth = 0, screenHeight = 0;
	/**
	 * Field initializers run before either constructor body, so the two-argument constructor's
	 * value replaces this default.
	 */
	private String fileDir=Common.PHOTO_AUDIO_PATH;
	/**
	 * False unless setOriginUpload changes it; it is sent as "album_yuantu" and chooses 400 or 200
	 * when compressing.
	 */
	private boolean original;

	/**
	 * 拍照或相册选择照片功能
	 * @param isCamera 是否用相机拍照
	 */
	public void getPicture(boolean isCamera, int content, ArrayList<String> thumbList) {
		screenWidth = PhoneUtils.getResolution(mActivity)[0];
		screenHeight = PhoneUtils.getResolution(mActivity)[1];
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists())
			file.mkdir();
		File dir=new File(fileDir);
		if(!dir.exists())
			dir.mkdir();
		cache_dir=fileDir;
		// A millisecond name such as fileDir/<millis>.jpg keeps successive captures from
		// overwriting one another.
		file_tmp = cache_dir + "/" + System.currentTimeMillis() + ".jpg";
		ImageScanner.reScan();
		if (!Utils.sdCardIsAvailable()) {
			AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.check_sd_card));
		} else {
			Intent intent = new Intent();
			if (isCamera) {
				if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
					AlertUtils.showToast(mActivity, "检查不到手机摄像机，请确认功能是否正常！");
				} else {
					// 用相机拍照
					boolean hasCameraAction = PhoneUtils.hasAction(mActivity, "com.android.camera", "android.media.action.IMAGE_CAPTURE");
					File tmp = new File(file_tmp);
					if (Utils.isInstalled(mActivity, "com.android.camera") && hasCameraAction) {
						intent.setPackage("com.android.camera");
					}
					intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmp));
					mActivity.startActivityForResult(intent, 101);
				}
			} else {
				// 从相册选择
				selList.clear();
				Intent intent_goto = new Intent();
				intent_goto.setClass(mActivity, AlbumsSelAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sel_list", selList);
				bundle.putInt("selectContent", content);
				bundle.putBoolean("album_yuantu", original);
				// The caller's thumbnails go in as a string array list under "thumb_sel_list".
				bundle.putStringArrayList("thumb_sel_list", thumbList);
				intent_goto.putExtras(bundle);
				mActivity.startActivityForResult(intent_goto, 102);
			}
		}
	}

	/**
	 * Takes the picked paths directly and keeps each source's extension under a millisecond name,
	 * e.g. /x/a.png becomes fileDir/<millis>.png. Paths without a dot are skipped. A failed
	 * compression is only printed, and its path is still returned.
	 */
	public List<String> getSelectPhoto(List<String> selList) {
		List<String> photo = new ArrayList<String>();
		if (selList != null && selList.size() > 0) {
			for (int i = 0; i < selList.size(); i++) {
				String photoPath = selList.get(i);

				int index = photoPath.lastIndexOf(".");
				if (-1 != index) {
					photoPath = fileDir + "/" + System.currentTimeMillis() + photoPath.substring(index);
					File fileTemp = new File(photoPath);
					if (fileTemp != null && !fileTemp.exists()) {
						try {
							fileTemp.createNewFile();
							try {
								ImageUtils.compressUploadPic(selList.get(i), photoPath, (int) (screenWidth * getCompressRatio()), original ? 400
										: 200);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					photo.add(photoPath);
				}
			}
		}
		return photo;
	}

	public String compressPhoto() {
		// Covers a call before getPicture on this instance, when cache_dir is still null.
		if(StringUtils.isEmpty2(cache_dir))
			cache_dir=fileDir;
		if (StringUtils.isEmpty2(file_tmp))
			file_tmp = cache_dir + "/tmp.jpg";
		File filePath = new File(file_tmp);
		if (!filePath.exists()) {
			return null;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		File fileDes = new File(cache_dir, dateFormat.format(new java.util.Date()) + ".jpg");
		file_pic = fileDes.getAbsolutePath();
		try {
			// The capture file is left in place here on success and on failure; only a failed
			// output is deleted.
			ImageUtils.compressUploadPic(filePath.getAbsolutePath(), file_pic, (int) (screenWidth * getCompressRatio()), original ? 400 : 200);
		} catch (Exception e) {
			e.printStackTrace();
			fileDes.delete();
			return null;
		}
		return file_pic;
	}

	/**
	 * 清除内存卡里的照片和音频文件
	 */
	public void clearFiles() {
		// Clears both fileDir and its sibling with "_ZIP" appended, e.g. /a/photos and
		// /a/photos_ZIP, removing only their direct entries.
		String[] fileDirs = new String[] { fileDir, fileDir + "_ZIP" };
		for (int k = 0; k < fileDirs.length; k++) {
			// This local shadows the fileDir field inside the loop.
			String fileDir=fileDirs[k];
			File dir = new File(fileDir);
			if (dir.isDirectory()) {
				File[] fileList = dir.listFiles();
				if (fileList != null && fileList.length > 0) {
					for (int i = 0; i < fileList.length; i++) {
						File eachFile = fileList[i];
						FileUtils.deleteFile(eachFile);
					}
				}
			}
		}
	}

	/**
	 * 判断手机型号进而设置压缩比例
	 */
	@SuppressLint("DefaultLocale")
	private float getCompressRatio() {
		// Same manufacturer rule: samsung 1.6, a name containing "mi" 1, anything else or null 2.
		float ret = 2;
		String manufacturer = PhoneUtils.getManufacturer();
		if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) {
			ret = 1.6f;
		} else if (manufacturer != null && manufacturer.toLowerCase().contains("mi")) {
			ret = 1;
		}
		return ret;
	}

	/*
	 * 获得照片的上传最大数目
	 */
	public int getPhotoMaxCount(int position) {
		if (position == 0)
			return 4;
		else
			return 2;
	}

	public int getPhotoMax1Count() {
		return 1;
	}
	
	public void setOriginUpload(boolean origin) {
		this.original=origin;
	}

	/**
	 * Returns the shared capture path, which is null until getPicture or compressPhoto has set it.
	 */
	public String getPhotoName() {
		return file_tmp;
	}
}
