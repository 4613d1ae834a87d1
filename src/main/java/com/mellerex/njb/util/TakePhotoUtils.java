/*
 * Gets photos for an Activity and turns them into compressed files under Common.PHOTO_AUDIO_PATH.
 * getPicture starts either a camera capture with request code 101 that writes to a fixed tmp.jpg,
 * or the AlbumsSelAct picker with request code 102. compressPhoto then converts the captured file,
 * and getSelectPhoto converts the picker's result Intent. Both compress to the screen width
 * recorded by getPicture times a maker-based ratio, and file_tmp is static, so every instance
 * shares one temp path. clearFiles empties that directory.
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TakePhotoUtils {
	/**
	 * Picker selection; getSelectPhoto replaces it with the list from the result Intent.
	 */
	ArrayList<String> selList = new ArrayList<String>();
	// 新的选择列表
	ArrayList<String> newSelList = new ArrayList<String>();

	String cache_dir;
	String file_pic;
	static String file_tmp = null;
	/**
	 * These stay 0 until getPicture runs on this instance, and only the width feeds the
	 * compression size.
	 */
	int screenWidth = 0, screenHeight = 0;
	private Activity mActivity;

	public TakePhotoUtils(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * @param content 传给相册选择页的selectContent
	 */
	public void getPicture(boolean isCamera, int content) {
		screenWidth = PhoneUtils.getResolution(mActivity)[0];// 获取分辨率宽
		screenHeight = PhoneUtils.getResolution(mActivity)[1];// 获取分辨率高
		File file = new File(Common.STORAGE_PATH);// 初始化
		if (!file.exists()) {
			file.mkdir();// 创建目录
		}
		File cacheDir = new File(Common.PHOTO_AUDIO_PATH);
		if (!cacheDir.exists()) {
			cacheDir.mkdir();// 创建目录
		}
		cache_dir = Common.PHOTO_AUDIO_PATH;
		// Every capture targets the same tmp.jpg, so a new shot overwrites one not yet compressed.
		file_tmp = cache_dir + "/" + "tmp.jpg";
		ImageScanner.reScan();
		// Without an SD card neither branch runs, so no activity starts and no result arrives.
		if (!Utils.sdCardIsAvailable()) {
			AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.check_sd_card));
		} else {
			final Intent intent = new Intent();
			if (isCamera) {
				
				PackageManager packageManager = mActivity.getPackageManager();
				boolean hasSystemFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
				// A device without a camera gets a toast, and no capture is started.
				if (!hasSystemFeature) {
					AlertUtils.showToast(mActivity, "检查不到手机摄像机，请确认功能是否正常！");
				} else {
					
					boolean isMiCamera = PhoneUtils.hasAction(mActivity, "com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE);
					File fileTmp = new File(file_tmp);
					// The camera package is targeted only when it is installed and able to handle
					// the capture action; otherwise the system picks the app.
					if (Utils.isInstalled(mActivity, "com.android.camera") && isMiCamera) {
						intent.setPackage("com.android.camera");
					}
					intent.setAction("android.media.action.IMAGE_CAPTURE");
					// The full image is written to the temp file, which compressPhoto later reads.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTmp));// 相机拍照
					mActivity.startActivityForResult(intent, 101);
				}
			} else {// 从图库中选择
				// Clearing gives the picker an empty preselection.
				selList.clear();
				Intent intent_goto = new Intent();
				intent_goto.setClass(mActivity, AlbumsSelAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sel_list", selList);
				bundle.putInt("selectContent", content);
				intent_goto.putExtras(bundle);
				mActivity.startActivityForResult(intent_goto, 102);
			}
		}
	}

	/**
	 * @param nowSelList 已选照片列表
	 * @param thumbSelList 已选照片缩略图列表
	 */
	public void getPicture(boolean isCamera, int content, ArrayList<String> nowSelList, ArrayList<String> thumbSelList) {
		screenWidth = PhoneUtils.getResolution(mActivity)[0];// 获取分辨率宽
		screenHeight = PhoneUtils.getResolution(mActivity)[1];// 获取分辨率高
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdir();// 创建目录
		}
		File cacheDir = new File(Common.PHOTO_AUDIO_PATH);
		if (!cacheDir.exists()) {
			cacheDir.mkdir();// 创建目录
		}
		cache_dir = Common.PHOTO_AUDIO_PATH;
		file_tmp = cache_dir + "/" + "tmp.jpg";
		ImageScanner.reScan();
		if (!Utils.sdCardIsAvailable()) {
			AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.check_sd_card));
		} else {
			final Intent intent = new Intent();
			if (isCamera) {
				File fileTmp = new File(file_tmp);
				// Unlike the other overload, this one does not check for a camera feature; the
				// package is targeted only when it handles the capture action.
				if (Utils.isInstalled(mActivity, "com.android.camera")
						&& PhoneUtils.hasAction(mActivity, "com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE)) {
					intent.setPackage("com.android.camera");
				}
				intent.setAction("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileTmp));// 相机拍照
				mActivity.startActivityForResult(intent, 101);
			} else {// 从图库中选择
				// selList is cleared, but the bundle carries the caller's nowSelList and
				// thumbnails instead.
				selList.clear();
				Intent intent_goto = new Intent();
				intent_goto.setClass(mActivity, AlbumsSelAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sel_list", nowSelList);
				bundle.putSerializable("thumb_sel_list", thumbSelList);
				bundle.putInt("selectContent", content);
				intent_goto.putExtras(bundle);
				mActivity.startActivityForResult(intent_goto, 102);
			}
		}
	}

	/**
	 * @return List<String> 照片路劲集合
	 */
	public List<String> getSelectPhoto(Intent data) {
		List<String> photo = new ArrayList<String>();
		// Falls back to the default directory when this instance never ran getPicture.
		if (StringUtils.isEmpty2(cache_dir)) {
			cache_dir = Common.PHOTO_AUDIO_PATH;
		}
		selList = (ArrayList<String>) data.getSerializableExtra("sel_list");
		if (null != selList && selList.size() > 0) {
			for (int i = 0; i < selList.size(); i++) {
				String photoPath = selList.get(i);
				int index = photoPath.lastIndexOf("/");
				// A path without a slash is skipped.
				if (-1 != index) {
					// Each picked photo maps to a file in the cache directory named after a hash of
					// its full path and its file name; for example, /sdcard/DCIM/a.jpg becomes
					// cache_dir/<hash>_a.jpg.
					photoPath = cache_dir + "/" + Integer.toHexString(photoPath.hashCode()) + "_" + photoPath.substring(index + 1);// 缓存目录下的对应文件
					File fileTemp = new File(photoPath);
					if (null != fileTemp) {
						// An existing cache file is reused without recompressing, so picking a
						// photo that is already cached returns the same path.
						if (!fileTemp.exists()) {
							try {
								fileTemp.createNewFile();
								try {
									// The target width is screenWidth times the ratio, for example
									// 1080 times 2.0 gives 2160.
									ImageUtils.compressUploadPic(selList.get(i), photoPath, (int) (screenWidth * getCompressRatio()));
								} catch (Exception ex) {
									ex.printStackTrace();
									fileTemp.delete();
									continue;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// A photo whose compression failed is skipped.
					photo.add(photoPath);
				}
			}
		}
		return photo;
	}

	/**
	 * 获取拍的相片
	 */
	public String compressPhoto() {
		if (StringUtils.isEmpty2(cache_dir)) {
			cache_dir = Common.PHOTO_AUDIO_PATH;
		}
		if (StringUtils.isEmpty2(file_tmp)) {
			file_tmp = cache_dir + "/" + "tmp.jpg";
		}
		File fileTmp = new File(file_tmp);
		// With no temp file, as when nothing was captured, there is nothing to compress and null
		// is returned.
		if (fileTmp.exists()) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			// The name has second precision, so two captures in the same second map to one file.
			File fileDes = new File(cache_dir, format.format(new Date()) + ".jpg");
			file_pic = fileDes.getAbsolutePath();
			try {
				ImageUtils.compressUploadPic(fileTmp.getAbsolutePath(), file_pic, (int) (screenWidth* getCompressRatio()));
			} catch (Exception e) {
				e.printStackTrace();
				// The temp file is deleted on failure and on success alike, so a later call
				// without a new capture returns null.
				fileTmp.delete();
				return null;
			}
			fileTmp.delete();
			return file_pic;
		}
		return null;
	}

	/**
	 * 清除文件夹中文件
	 */
	public void clearFiles() {
		String fileDir = Common.PHOTO_AUDIO_PATH;
		File file = new File(fileDir);
		// Does nothing unless the path is an existing directory; then every listed entry, such as
		// tmp.jpg and cached copies, goes to FileUtils.deleteFile.
		if (file.isDirectory()) {
			File[] fileList = file.listFiles();
			if (null != fileList && fileList.length > 0) {
				for (int i = 0; i < fileList.length; i++) {
					File eachFile = fileList[i];
					FileUtils.deleteFile(eachFile);
				}
			}
		}
	}

	/**
	 * 兼容不同机型压缩比 不同手机系统压缩的图片不一样，
	 * 
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	private float getCompressRatio() {
		// Samsung is tested before the "mi" substring, which matches any maker name containing
		// those letters; with a 1080 width this gives 1728 for Samsung, 1080 for a "mi" match and
		// 2160 otherwise.
		float ratio = 2.0f;
		String manufacturer = PhoneUtils.getManufacturer();
		if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) {
			ratio = 1.6f;
		} else if (manufacturer != null && manufacturer.toLowerCase().contains("mi")) {
			ratio = 1f;
		}
		return ratio;
	}

	/**
	 * 返回照片可选最大数量
	 */
	public int getPhotoMaxCount(int type) {
		int count = 0;
		// Type 0 allows 4 photos and any other type 2.
		count = (type == 0 ? 4 : 2);
		return count;
	}
	
	public int getPhotoMax1Count(){
		int count = 0;
		count = 1;
		return count;
	}
}
