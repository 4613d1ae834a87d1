/*
 * Posts params[1] to the URL given in params[0], with the files from setFiles attached, and
 * reports the BaseResult through CallbackTask's callback.
 */
package com.mellerex.njb.task;

import android.content.Context;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

import java.util.ArrayList;

/**
 * Missing from the first commit; written from its callers (setting/UserInfoActivity,
 * argicultural/KnowLedgeDetailAct2): posts params[1] to the URL params[0], with the files given by
 * setFiles attached.
 */
public class FileUploadTask extends CallbackTask<BaseResult> {

	private ArrayList<String> files = new ArrayList<String>();

	public FileUploadTask(Context context) {
	}

	public void setFiles(ArrayList<String> files) {
		this.files = files;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		// This needs at least two params; with only one, params[1] throws on the worker thread and
		// the callback sees null.
		return CommonAccessor.getResult(params[0], params[1], files, BaseResult.class);
	}
}
