/*
 * Works directly on the activity's fields. photoPath and storageDir are read on the worker thread,
 * and pictureAdapter and selectedPaths are written back on the UI thread in onPostExecute. A
 * progress dialog covers the work and is dismissed whether or not a file was produced. A null
 * result from doInBackground, caused by a missing source or a compression error, adds nothing.
 */
package com.mellerex.njb.activity.agricmsg;

/** Missing from the first commit; written from its caller: AgricMsgReleaseAct.onActivityResult (camera result, new CompressPictureTask(this).execute()). */

import android.os.AsyncTask;

import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.PhoneUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Compresses the camera photo at the activity's photoPath into a new file of its storageDir, then
 * adds that file to the activity's picture list.
 */
class CompressPictureTask extends AsyncTask<Void, Void, String> {

	private final AgricMsgReleaseAct activity;

	CompressPictureTask(AgricMsgReleaseAct activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgressDialog("", "");
	}

	@Override
	protected String doInBackground(Void... params) {
		File src = new File(activity.photoPath);
		if (!src.exists()) {
			return null;
		}
		// Naming the file by the current time in milliseconds keeps repeated captures from reusing
		// a name.
		String dest = activity.storageDir + "/" + System.currentTimeMillis() + ".jpg";
		try {
			ImageUtils.compressUploadPic(src.getAbsolutePath(), dest, PhoneUtils.getResolution(activity)[0]);
			return dest;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String path) {
		activity.dismissProgressDialog();
		if (path != null) {
			ArrayList<String> paths = activity.pictureAdapter.getPathList();
			paths.add(path);
			// selectedPaths and the adapter both receive the list that was just extended, which
			// keeps them in step.
			activity.selectedPaths = paths;
			activity.pictureAdapter.setPathList(paths);
		}
	}
}
