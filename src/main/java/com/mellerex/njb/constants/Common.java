/*
 * Holds the fixed folder paths the app uses on external storage, all under STORAGE_PATH. Each is
 * computed once when the class loads, from the external storage directory at that moment.
 */
package com.mellerex.njb.constants;

import android.os.Environment;

/**
 * Missing from the first commit; written from its callers: the app's folders on external storage
 * (InitAct creates STORAGE_PATH, then PHOTO_AUDIO_PATH inside it, one level at a time).
 */
public class Common {

	/** 应用根目录 */
	public static final String STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/njb";

	/** 拍照、录音文件目录 */
	public static final String PHOTO_AUDIO_PATH = STORAGE_PATH + "/photo_audio";

	/** 畜牧上报第2、3、4组图片各自的目录 */
	public static final String PHOTO_AUDIO_PATH2 = STORAGE_PATH + "/photo_audio2";
	/**
	 * Like PHOTO_AUDIO_PATH2, these sit beside photo_audio under STORAGE_PATH, not inside it, so
	 * each is a separate folder to create.
	 */
	public static final String PHOTO_AUDIO_PATH3 = STORAGE_PATH + "/photo_audio3";
	public static final String PHOTO_AUDIO_PATH4 = STORAGE_PATH + "/photo_audio4";

	/** 农产品图片目录 */
	public static final String PHOTO_AUDIO_PATH_PRODUCT = PHOTO_AUDIO_PATH + "/product";

	/** 下载的报刊文件目录 */
	public static final String NEWS_PAPER_PATH = STORAGE_PATH + "/newspaper";

	/** 培训课件目录 */
	public static final String LESSONS_PATH = STORAGE_PATH + "/lessons";

	/** 培训课件临时图片目录 */
	public static final String LESSONS_TEM_PICS_PATH = STORAGE_PATH + "/lesson_pics";
}
