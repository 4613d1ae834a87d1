/*
 * Launches the camera or the in-app album picker for a host Activity, then turns the result into
 * compressed JPEG copies inside the cache directory given at construction. getPicture reads the
 * screen size and makes the storage folders. It then starts either the camera with request code
 * 101, writing to cache_dir/tmp.jpg, or AlbumsSelAct with request code 102. When the host receives
 * the result, compressPhoto handles a capture and getSelectPhoto handles an album pick. Both scale
 * to screenWidth times a manufacturer ratio, and screenWidth stays 0 until getPicture has run on
 * this instance.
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

public class TakePhotoUtils2 {
	private Activity mActivity;
	/**
	 * file_pic holds the last path produced by compressPhoto; cache_dir receives tmp.jpg and every
	 * compressed copy.
	 */
	String file_pic, cache_dir;
	/**
	 * Cleared and sent as "sel_list" by the first getPicture, then replaced by the list read back
	 * in getSelectPhoto.
	 */
	ArrayList<String> selList=new ArrayList<String>();
	ArrayList<String> newSelList=new ArrayList<String>();
	public TakePhotoUtils2(Activity mActivity,String dirPath) {
		this.mActivity = mActivity;
		this.cache_dir=dirPath;
	}
	/**
	 * Static, so every instance shares the last capture path and compressPhoto on one instance
	 * finds a capture started by another.
	 */
	static String file_tmp = null;
	int screenWidth=0,screenHeight=0;
	/**
	 * 拍照或相册选择照片功能
	 * @param isCamera 是否用相机拍照
	 */
	public void getPicture(boolean isCamera, int content) {
		// Index 0 is the width that later sets the compression target; index 1 is the height.
		screenWidth=PhoneUtils.getResolution(mActivity)[0];
		screenHeight=PhoneUtils.getResolution(mActivity)[1];
		// mkdir creates only the final directory level, and its result is not checked.
		File file=new File(Common.STORAGE_PATH);
		if(!file.exists())
			file.mkdir();
		File fileDir=new File(Common.PHOTO_AUDIO_PATH);
		if(!fileDir.exists())
			fileDir.mkdir();
		// A fixed name, so each capture overwrites the previous one until compressPhoto consumes
		// and deletes it.
		file_tmp = cache_dir + "/tmp.jpg";
		ImageScanner.reScan();
		if (!Utils.sdCardIsAvailable()) {
            AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.check_sd_card));
        } else {
            Intent intent = new Intent();
            if (isCamera) {
            	// Without a camera feature only a toast is shown and no activity is started.
            	if(!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            		AlertUtils.showToast(mActivity, "检查不到手机摄像机，请确认功能是否正常！");
	            }else{
					// 用相机拍照
	            	boolean hasCameraAction=PhoneUtils.hasAction(mActivity,"com.android.camera","android.media.action.IMAGE_CAPTURE");
	            	
					File tmp = new File(file_tmp);
					// The stock camera package is pinned only when it is installed and answers
					// IMAGE_CAPTURE; otherwise the system picks any capture app.
					if (Utils.isInstalled(mActivity, "com.android.camera")&&hasCameraAction) {
						intent.setPackage("com.android.camera");
					}
					intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					// EXTRA_OUTPUT makes the camera write the full image to tmp.jpg instead of
					// returning a small bitmap in the result.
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
            	intent_goto.putExtras(bundle);
            	mActivity.startActivityForResult(intent_goto, 102);
            }
        }
	}
	
	/**
	 * Variant with no camera-feature check that sends the caller's nowSelList and thumbSelList to
	 * the picker. selList is still cleared here but is not sent.
	 */
	public void getPicture(boolean isCamera, int content,ArrayList<String> nowSelList,ArrayList<String> thumbSelList) {
		screenWidth=PhoneUtils.getResolution(mActivity)[0];
		screenHeight=PhoneUtils.getResolution(mActivity)[1];
		File file=new File(Common.STORAGE_PATH);
		if(!file.exists())
			file.mkdir();
		File fileDir=new File(Common.PHOTO_AUDIO_PATH);
		if(!fileDir.exists())
			fileDir.mkdir();
		file_tmp = cache_dir + "/tmp.jpg";
		ImageScanner.reScan();
		if (!Utils.sdCardIsAvailable()) {
            AlertUtils.showToast(mActivity, mActivity.getResources().getString(R.string.check_sd_card));
        } else {
            Intent intent = new Intent();
            if (isCamera) {
				// 用相机拍照
				File tmp = new File(file_tmp);
				if (Utils.isInstalled(mActivity, "com.android.camera")
						&& PhoneUtils.hasAction(mActivity,"com.android.camera","android.media.action.IMAGE_CAPTURE")) {
					intent.setPackage("com.android.camera");
				}
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmp));
				mActivity.startActivityForResult(intent, 101);
            } else {
            	// 从相册选择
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
	 * Copies each picked image into cache_dir under a hash of its full path and its file name,
	 * compressing it there. A file already present is reused without recompressing, so the same
	 * source picked again maps to one copy. Paths without a slash are dropped.
	 */
	public List<String> getSelectPhoto(Intent data) {
		List<String> photo = new ArrayList<String>();
		selList = (ArrayList<String>) data.getSerializableExtra("sel_list");
 		if(selList!=null&&selList.size()>0){
 			for(int i=0;i<selList.size();i++){
 				String photoPath=selList.get(i);
 				 
 				int index=photoPath.lastIndexOf("/");
 				if(-1!=index){
 					// For a source such as /x/DCIM/a.jpg, the copy is cache_dir/<hex of the full
 					// path's hashCode>_a.jpg. Sources with the same file name in different folders
 					// therefore get different copies unless their hashes collide.
 					photoPath=cache_dir+"/"+Integer.toHexString(photoPath.hashCode())+"_"+photoPath.substring(index+1);
 					File fileTemp=new File(photoPath);
 					if (fileTemp != null && !fileTemp.exists()) {
						try {
							// The empty file is created before compressing; if compression then
							// fails, it is deleted and the path is skipped.
							fileTemp.createNewFile();
							try {
								// Target width is screenWidth times the ratio, e.g. 1080 * 1.6 =
								// 1728 when the manufacturer contains "samsung".
								ImageUtils.compressUploadPic(selList.get(i), photoPath, (int)(screenWidth*getCompressRatio()));
							} catch (Exception e) {
								e.printStackTrace();
								fileTemp.delete();
								continue;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
 					// Reused files are returned as well, so picking the same source again yields
 					// the same path.
 					photo.add(photoPath);
 				}
 			}
 		}
		return photo;
	}

	/**
	 * Compresses the last camera capture into a timestamped file, e.g. 20240101120000.jpg, and
	 * returns its path, or null if nothing was captured or compression failed. Two calls within
	 * one second share a name.
	 */
	public String compressPhoto() {
		// Falls back to the default capture path when the static field is still null or empty.
		if(StringUtils.isEmpty2(file_tmp))
			file_tmp = cache_dir + "/tmp.jpg";
		File filePath = new File(file_tmp);
		// No file means no capture was written, so nothing is returned.
		if (!filePath.exists()) {
			return null;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss", Locale.getDefault());
		File fileDes = new File(cache_dir,dateFormat.format(new java.util.Date()) + ".jpg");
		file_pic=fileDes.getAbsolutePath();
		try {
			ImageUtils.compressUploadPic(filePath.getAbsolutePath(), file_pic, (int)(screenWidth*getCompressRatio()));
		} catch (Exception e) {
			e.printStackTrace();
			fileDes.delete();
			// On failure the partial output and the capture are both removed, so a retry needs a
			// new photo.
			filePath.delete();
			return null;
		}
		// After success the capture is deleted, so a second call returns null until the next
		// capture.
		filePath.delete();
		return file_pic;
	}
	
	/**
	 * 清除内存卡里的照片和音频文件
	 */
	public void clearFiles(){
		// Only the direct entries of PHOTO_AUDIO_PATH are handed to FileUtils.deleteFile; the
		// folder itself and cache_dir are left unless they coincide.
		String fileDir=Common.PHOTO_AUDIO_PATH;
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
	
	/**
	 * 判断手机型号进而设置压缩比例
	 */
	@SuppressLint("DefaultLocale")
	private float getCompressRatio() {
		// Default ratio 2. "samsung" is tested first and gives 1.6, and any name containing "mi"
		// gives 1, e.g. "Xiaomi" lowercased to "xiaomi". A null manufacturer keeps 2.
		float ret = 2;
		String manufacturer = PhoneUtils.getManufacturer();
		if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) {
			ret = 1.6f;
		} else if (manufacturer != null && manufacturer.toLowerCase().contains("mi")) {
			ret = 1;
		}
		return ret;
	}
	
	/**
	 * Position 0 allows 4 photos, any other position 2.
	 */
	public int getPhotoMaxCount(int position){
		if(position==0)
			return 4;
		else
			return 2;
	}
	
	public int getPhotoMax1Count(){
		return 1;
	}
}
