/*
 * Returns the path of the app's pictures folder and creates the folder when it is missing.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (agricmsg/AgricMsgReleaseAct, which keeps its camera photo there): the app's own picture folder. */

import java.io.File;

import android.content.Context;
import android.os.Environment;

public class FileUtil {

	/** 应用的图片目录（外部存储，没有时用内部目录），不存在时创建 */
	public static String getStorageDir(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when external storage is unavailable, so a pictures
		// folder under internal files is used instead.
		if (dir == null) {
			dir = new File(context.getFilesDir(), "pictures");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
