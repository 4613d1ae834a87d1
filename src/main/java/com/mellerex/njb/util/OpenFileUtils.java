package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: builds the VIEW intents that open a downloaded file with a matching app. */

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenFileUtils {

	private static Intent viewIntent(String path, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
		return intent;
	}

	public static Intent getHtmlFileIntent(String path) {
		Uri uri = Uri.parse(Uri.fromFile(new File(path)).toString()).buildUpon().encodedAuthority("com.android.htmlfileprovider")
				.scheme("content").encodedPath(path).build();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "text/html");
		return intent;
	}

	public static Intent getImageFileIntent(String path) {
		return viewIntent(path, "image/*");
	}

	public static Intent getPdfFileIntent(String path) {
		return viewIntent(path, "application/pdf");
	}

	/**
	 * @param isUrl true 时 path 是网址，false 时是本地文件
	 */
	public static Intent getTextFileIntent(String path, boolean isUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = isUrl ? Uri.parse(path) : Uri.fromFile(new File(path));
		intent.setDataAndType(uri, "text/plain");
		return intent;
	}

	public static Intent getAudioFileIntent(String path) {
		Intent intent = viewIntent(path, "audio/*");
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		return intent;
	}

	public static Intent getVideoFileIntent(String path) {
		Intent intent = viewIntent(path, "video/*");
		intent.putExtra("oneshot", 0);
		intent.putExtra("configchange", 0);
		return intent;
	}

	public static Intent getChmFileIntent(String path) {
		return viewIntent(path, "application/x-chm");
	}

	public static Intent getWordFileIntent(String path) {
		return viewIntent(path, "application/msword");
	}

	public static Intent getExcelFileIntent(String path) {
		return viewIntent(path, "application/vnd.ms-excel");
	}

	public static Intent getPptFileIntent(String path) {
		return viewIntent(path, "application/vnd.ms-powerpoint");
	}

	public static Intent getOtherFileIntent(String path) {
		return viewIntent(path, "*/*");
	}

	/**
	 * 按文件类型（扩展名）打开文件，没有能打开的应用时提示
	 */
	public static void openFile(Activity activity, String path, String type) {
		String t = type == null ? "" : type.toLowerCase();
		Intent intent;
		if ("txt".equals(t)) {
			intent = getTextFileIntent(path, false);
		} else if ("pdf".equals(t)) {
			intent = getPdfFileIntent(path);
		} else if ("doc".equals(t) || "docx".equals(t)) {
			intent = getWordFileIntent(path);
		} else if ("xls".equals(t) || "xlsx".equals(t)) {
			intent = getExcelFileIntent(path);
		} else if ("ppt".equals(t) || "pptx".equals(t)) {
			intent = getPptFileIntent(path);
		} else if ("chm".equals(t)) {
			intent = getChmFileIntent(path);
		} else if ("html".equals(t) || "htm".equals(t)) {
			intent = getHtmlFileIntent(path);
		} else if ("mp3".equals(t) || "amr".equals(t) || "wav".equals(t)) {
			intent = getAudioFileIntent(path);
		} else if ("mp4".equals(t) || "3gp".equals(t) || "avi".equals(t)) {
			intent = getVideoFileIntent(path);
		} else if ("jpg".equals(t) || "jpeg".equals(t) || "png".equals(t) || "gif".equals(t)) {
			intent = getImageFileIntent(path);
		} else {
			intent = getOtherFileIntent(path);
		}
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			AlertUtils.showToast(activity, "没有可以打开该文件的应用");
		}
	}
}
