/*
 * Stand-in for okhttputils 2.6.x FileCallBack, which no registry serves: saves the answer's body
 * to destFileDir/destFileName, reporting progress on the main thread, and hands back the file.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

	private final String destFileDir;
	private final String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, final int id) throws IOException {
		File dir = new File(destFileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, destFileName);
		// With no known length (contentLength gives -1), progress stays 0 in this stub, whereas
		// the library divides by the length as given.
		final long total = response.body().contentLength();
		InputStream in = response.body().byteStream();
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[2048];
			long sum = 0;
			for (int len; (len = in.read(buf)) != -1;) {
				out.write(buf, 0, len);
				sum += len;
				final float progress = total > 0 ? sum * 1.0f / total : 0f;
				OkHttpUtils.runOnMain(new Runnable() {
					public void run() {
						inProgress(progress, total, id);
					}
				});
			}
			out.flush();
		} finally {
			in.close();
			out.close();
		}
		return file;
	}
}
