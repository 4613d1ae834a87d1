/*
 * Sends a report body to a URL as a gzipped POST and keeps a monthly byte budget in YunDatabase.
 * postReport Base64-encodes the body and measures its gzipped size. It then checks that size
 * against NetStat.appRecord.maxSendFlow for the current month, applies the preferred APN proxy
 * when on 2G/3G, and sends the body. The size is added to the month's total only after a reply has
 * been read. All of this runs while holding the database object's monitor, and any failure returns
 * null.
 */
package com.mellerex.yun.net;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.FlowLimitRecord;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.stat.NetStat;
import com.mellerex.yun.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

/**
 * post上传
 * 
 */
public final class ReportSender {

	private static Uri PREFER_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * Measures the compressed size by gzipping into memory. It returns 0 on error, and that 0 then
	 * counts nothing against the budget.
	 */
	private static int gzipLength(final byte[] payload) {
		try {
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			final GZIPOutputStream os = new GZIPOutputStream(bos);
			os.write(payload);
			os.flush();
			os.close();
			return bos.toByteArray().length;
		} catch (Exception ex) {
		}
		return 0;
	}

	public static String postReport(final Context context, final String url,
                                    final String postData) {
		String response = null;
		try {

			// Locking on the object from getInstance makes the read, check and update of the flow
			// record one step for all threads that share that object.
			final YunDatabase db = YunDatabase.getInstance(context);
			synchronized (db) {
				final byte[] payload = (Base64Encoder
						.encodeBase64(postData.getBytes("UTF-8")) + "&v=1.0")
						.getBytes("UTF-8");
				// The size counted is the gzipped payload, which matches the stream written below,
				// not the length of the raw string.
				final int contentLength = gzipLength(payload);
				// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. The stored record keeps
				// this number without a year.
				final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
				FlowLimitRecord record = db.queryFlowLimit();
				// On first use, a record for this month with zero flow is inserted, and the send
				// goes ahead without a budget check.
				if (record == null) {
					record = new FlowLimitRecord();
					record.month = month;
					db.insertFlowLimit(record);
				} else if (record.month == month) {
					// Within the same month, a send that would push the total past maxSendFlow is
					// skipped and null is returned. For example, with 9,000 bytes sent, a
					// 10,000-byte limit and a 1,500-byte payload, nothing is sent.
					if (record.flow + contentLength > NetStat.appRecord.maxSendFlow) {
						return null;
					}
				} else {
					// A new month resets the count only in memory. updateFlowLimit stores it after
					// a successful send.
					record.month = month;
					record.flow = 0;
				}
				final HttpURLConnection http = (HttpURLConnection) new URL(url)
						.openConnection();
				http.setConnectTimeout(15000);
				http.setReadTimeout(15000);

				// On mobile data, the preferred APN's proxy is applied through JVM-wide system
				// properties, so the proxy also affects other connections in the process.
				if ("2G/3G".equals(NetworkUtil.getNetworkType(context))) {
					try {
						final Cursor c = context.getContentResolver().query(
								PREFER_APN_URI, null, null, null, null);
						if (c != null) {
							c.moveToFirst();
							if (!TextUtils.isEmpty(c.getString(c
									.getColumnIndex("proxy")))) {
								final Properties prop = System.getProperties();
								System.getProperties().put("proxySet", "true");
								prop.setProperty("http.proxyHost", c
										.getString(c.getColumnIndex("proxy")));
								prop.setProperty("http.proxyPort", c
										.getString(c.getColumnIndex("port")));
								final String auth = c.getString(c
										.getColumnIndex("user"))
										+ ":"
										+ c.getString(c
												.getColumnIndex("password"));
								// The credentials "user:password" go through
								// ReportFormatter.encodeBase64, whose trim keeps the header value
								// on one line.
								http.setRequestProperty(
										"Proxy-Authorization",
										" Basic "
												+ ReportFormatter
														.encodeBase64(auth));
							}
							c.close();
						}
					} catch (final Exception ex) {
					}
				}

				http.setRequestProperty("User-Agent",
						"Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.16) Gecko/20110319 Firefox/3.6.16");

				http.setRequestProperty("Connection", "Keep-Alive");

				http.setDoInput(true);
				http.setDoOutput(true);
				http.setRequestMethod("POST");
				// The request body is gzipped on the wire, so the server must accept a gzip
				// request body.
				final GZIPOutputStream os = new GZIPOutputStream(
						http.getOutputStream());
				os.write(payload);
				os.flush();
				os.close();
				// The reply is read before the flow is counted. A failed or timed-out exchange
				// throws to the outer catch and leaves the month's total unchanged.
				response = readStream(http.getInputStream(),
						"UTF-8");
				record.flow += contentLength;
				db.updateFlowLimit(record);
			}
		} catch (final Exception ex) {
		}
		return response;
	}

	/**
	 * Reads the stream to its end into memory and decodes it with the given charset. The stream is
	 * closed only when reading succeeds.
	 */
	private static String readStream(final InputStream is, final String CharSet)
			throws IOException {
		if (is == null) {
			return null;
		}
		final ByteArrayOutputStream bout = new ByteArrayOutputStream();
		final byte[] buf = new byte[1024];
		int r = 0;
		while ((r = is.read(buf)) != -1) {
			bout.write(buf, 0, r);
		}
		final String res = new String(bout.toByteArray(), CharSet);
		is.close();
		bout.close();
		return res;
	}
}
