/*
 * Static helpers for cache housekeeping and whole-file byte transfer: sizing a folder tree,
 * printing a byte count, deleting files older than a cut-off, and reading or writing a file in one
 * call. IO failures come back as 0, false or null with a printed stack trace instead of being
 * thrown.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: cache folder size/clearing and small file read/write helpers. */

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import android.content.Context;

public class FileUtils {

	/** 外部缓存目录，没有时用内部缓存目录 */
	public static String getExternalCacheDir(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/** 目录下所有文件的大小（字节） */
	public static long getCacheSize(File file) {
		// A missing path counts as 0 and a plain file as its length, which ends the recursion; an
		// unreadable folder gives null from listFiles and adds nothing.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getCacheSize(f);
			}
		}
		return size;
	}

	/** 字节数显示为 B/KB/MB/GB */
	public static String FormetFileSize(long size) {
		// The thresholds are powers of 1024 and values keep two decimals, e.g. 1536 bytes gives
		// 1.50KB.
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}

	/**
	 * 删除目录下修改时间早于 curTime 的文件
	 * @return 删除的文件数
	 */
	public static int clearCacheFolder(File dir, long curTime) {
		int deletedFiles = 0;
		if (dir == null || !dir.isDirectory()) {
			return 0;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (File child : files) {
			// Children are cleared first because File.delete fails on a directory that still has
			// entries; a deleted directory also counts toward the total.
			if (child.isDirectory()) {
				deletedFiles += clearCacheFolder(child, curTime);
			}
			if (child.lastModified() < curTime && child.delete()) {
				deletedFiles++;
			}
		}
		return deletedFiles;
	}

	/** 建好目录和空文件 */
	public static File createFile(String dirPath, String fileName) {
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		// An IOException is only logged; the File object is returned either way.
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static boolean deleteFile(String path) {
		return path != null && deleteFile(new File(path));
	}

	public static boolean deleteFile(File file) {
		return file != null && file.exists() && file.delete();
	}

	/** 读出文件内容 */
	public static byte[] getBytes(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads in 4 KB chunks until the end of the stream; a missing file or a read error
			// gives null.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** 把数据写入 dirPath 下的 fileName */
	public static File getFile(byte[] data, String dirPath, String fileName) {
		File file = createFile(dirPath, fileName);
		// Returns null when data is null or the write fails; the empty file created first stays in
		// place.
		return saveBinaryCodeToFile(data, file.getAbsolutePath()) ? file : null;
	}

	/** 把数据写入文件 */
	public static boolean saveBinaryCodeToFile(byte[] data, String path) {
		if (data == null) {
			return false;
		}
		OutputStream out = null;
		try {
			// Opening the stream truncates an existing file, so the data replaces its contents.
			out = new FileOutputStream(path);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * Close errors are swallowed so they do not replace a result already computed.
	 */
	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
