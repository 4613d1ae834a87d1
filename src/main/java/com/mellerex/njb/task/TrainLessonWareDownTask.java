/*
 * Downloads the URL in params[0] and writes the bytes to the path given at construction, then
 * tells the listener that path, or null if nothing was saved. The listener works with the path and
 * never sees the bytes. A null path means the URL is fetched and the response is dropped.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.net.HttpRequest;
import com.mellerex.njb.util.FileUtils;

import java.io.IOException;

public class TrainLessonWareDownTask extends
		AsyncTaskEx<String, String[], byte[]> {
	/**
	 * The full target path, directory plus name, split at the last "/" before writing.
	 */
	private String saveToLocalFilePath = "";

	/**
	 * Typed on String rather than byte[] because onPostExecute passes the save path, not the
	 * downloaded data.
	 */
	private OnTaskStatusListener<String> listener = null;

	public TrainLessonWareDownTask(String saveToLocalFilePath) {
		this.saveToLocalFilePath = saveToLocalFilePath;
	}

	public void setListener(OnTaskStatusListener<String> taskListener) {
		listener = taskListener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(byte[] result) {
		if (listener != null) {
			// The listener receives the saved file path on success, or null when nothing was saved.
			listener.onPostExecute(result != null ? saveToLocalFilePath : null);
		}
		super.onPostExecute(result);
	}

	@Override
	protected byte[] doInBackground(String... params) {
		HttpRequest request = new HttpRequest();
		try {
			// With a null path the else branch still requests the URL, but the task returns null,
			// so the listener gets null.
			if (saveToLocalFilePath != null) {
				byte[] result = request.doGet(params[0], 0);
				if (result != null) {
					// For "/sdcard/a/b.pdf", lastIndexOf("/") is 9, so filePath is "/sdcard/a" and
					// fileName is "/b.pdf", keeping the slash.
					String filePath = saveToLocalFilePath.substring(0,
							saveToLocalFilePath.lastIndexOf("/"));
					String fileName = saveToLocalFilePath.substring(
							saveToLocalFilePath.lastIndexOf("/"),
							saveToLocalFilePath.length());
					// The file is created before the bytes are written to the full path.
					FileUtils.createFile(filePath, fileName);
					// The bytes are returned only when the write reports success; a failed write
					// falls through to null.
					if (FileUtils.saveBinaryCodeToFile(result, saveToLocalFilePath)) {
						return result;
					}
				}
			} else {
				request.doGet(params[0]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the download or the file write fails, or when nothing is saved.
		return null;
	}
}
