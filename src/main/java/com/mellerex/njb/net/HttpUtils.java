/*
 * Sends HTTP requests and returns the reply body as a string instead of throwing for network
 * failures. A GET and a form POST go through AndroidHttpClient, and a JSON POST goes through
 * HttpURLConnection. Each public method starts from the fallback JSON with responseCode -2, swaps
 * in the body read as UTF-8 by convertStreamToString or getConnectionResponse on success, or the
 * -1 body on an IO failure. The close helpers run in finally blocks to release streams and
 * clients. The lazily built URL list is read by callers to keep request parameters out of their
 * logs.
 */
package com.mellerex.njb.net;

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * http请求工具类 ， get方法 、 post方法
 */
public class HttpUtils {
	
	/**
	 * Passed to AndroidHttpClient.newInstance as the User-Agent by both client-based methods.
	 */
	private static final String userAgent = "HttpRequestUtils" ;// 发送的用户代理，指定发送的客户端名称

	/**
	 * Built on the first call to getUrlDonotLog and shared afterwards; holds Config URLs whose
	 * request parameters callers leave out of their logs.
	 */
	private static List<String> urlDonotLog;
	// 异常情况下的缺省返回值
	private static final String ioExceptionResult = "{\"responseCode\":\"-1\",\"responseDesc\":\"网络繁忙，请重试!\"}";
	/**
	 * Returned when a call fails for a reason other than IO, or when a client-based call gets a
	 * status other than 200, since those methods start from this value.
	 */
	private static final String otherExceptionResult = "{\"responseCode\":\"-2\",\"responseDesc\":\"数据传输异常，请重试!\"}";

	/**
	 * Synchronized so concurrent first callers build the list only once; every later call returns
	 * that same list.
	 */
	public static synchronized List<String> getUrlDonotLog() {
		if (urlDonotLog == null) {
			urlDonotLog = new ArrayList<String>();
			urlDonotLog.add(Config.URL_ALBUMS_UPLOADALBUMITEM);
			urlDonotLog.add(Config.URL_LOG_UPLOAD);
			urlDonotLog.add(Config.URL_AGROSPREADCOMMENT);
			urlDonotLog.add(Config.URL_LOGIN);
			urlDonotLog.add(Config.URL_LOGIN_2);
			urlDonotLog.add(Config.URL_LOGIN_THIRD_APP);
		}
		return urlDonotLog;
	}

	/**
	 * GET方式获取操作结果
	 * 
	 * @param mContext
	 * @param url
	 *            请求地址
	 * @return
	 */
	public static String doGet(Context mContext, String url) {
		String result = otherExceptionResult;
		AndroidHttpClient client = AndroidHttpClient.newInstance(mContext,
				userAgent);
		HttpGet request = null;
		InputStream is = null;
		try {
			request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			// Only status 200 replaces the default; a 404, for example, returns the -2 body
			// without reading the entity.
			if (response.getStatusLine().getStatusCode() == 200) {
				is = response.getEntity().getContent();
				String strResponse = convertStreamToString(is);
				result = strResponse;
			}
		} catch (Exception e) {
			// Aborting stops the request so its connection is not left in use when the client
			// closes.
			if (request != null) {
				request.abort();
			}
			e.printStackTrace();
			if (e instanceof IOException) {// 由于服务端异常等情况造成的网络异常
				result = ioExceptionResult;
			} else {// 由于本地客户端异常导致的sdk内部异常，不一定是网络异常
				result = otherExceptionResult;
			}
		} finally {
			// convertStreamToString already closed this stream on success; closeStream swallows
			// any IOException from closing it again.
			closeStream(is);
			closeClient(client);
		}
		return result;
	}

	/**
	 * 模拟表单的POST方式传输数据
	 * 
	 * @param mContext
	 * @param url
	 *            请求地址
	 * @param paramsMap
	 *            请求参数
	 * @return
	 */
	public static String doPost(Context mContext, String url,
			HashMap<String, String> paramsMap) {
		String result = otherExceptionResult;
		AndroidHttpClient client = AndroidHttpClient.newInstance(mContext,
				userAgent);
		HttpPost request = null;
		InputStream is = null;
		try {
			request = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null paramsMap throws NullPointerException here, which is not an IOException, so
			// the caller gets the -2 body.
			for (Map.Entry<String, String> m : paramsMap.entrySet()) {
				params.add(new BasicNameValuePair(m.getKey(), m.getValue()));
			}

			// The body is form-encoded as UTF-8, and the header below declares it so.
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			request.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				is = response.getEntity().getContent();
				String mResultString = convertStreamToString(is);
				result = mResultString;
				// The reply is logged at debug level for every URL, including those in the no-log
				// list.
				Log.d("result", result);
			}
		} catch (Exception e) {
			if (request != null) {
				request.abort();
			}
			e.printStackTrace();
			if (e instanceof IOException) {// 由于服务端异常等情况造成的网络异常
				result = ioExceptionResult;
			} else {// 由于本地客户端异常导致的sdk内部异常，不一定是网络异常
				result = otherExceptionResult;
			}
		} finally {
			closeStream(is);
			closeClient(client);
		}
		return result;
	}
	

	/**
	 * 模拟接口的，发送POST请求
	 * @param strURL
	 * @param params
	 * @return
	 */
	public static String doPost(final String strURL, final String params) {
		String result = otherExceptionResult;
	        URL url;
	        try {
	            url = new URL(strURL);
	            try {  
	            	// A null params throws NullPointerException, which neither catch handles, so
	            	// it reaches the caller.
	            	byte[] data = params.getBytes("utf-8");  
		               //建立连接  
		               HttpURLConnection conn =(HttpURLConnection) url.openConnection();
		  
		               conn.setRequestMethod("POST");
		               conn.setDoOutput(true);  
		               conn.setDoInput(true);  
		               conn.setUseCaches(false);  
		               // Config.TIMEOUT bounds both the connect and each read, in milliseconds as
		               // HttpURLConnection expects.
		               conn.setConnectTimeout(Config.TIMEOUT);  
		               conn.setReadTimeout(Config.TIMEOUT);  
		               //设置请求属性  
		               conn.setRequestProperty("Content-type", "application/json");  
		               conn.setRequestProperty("Connection", "Keep-Alive");
		               //建立输出流，向指向的URL传入参数  
		               conn.connect(); 
		               // Writing after connect is allowed because doOutput was set; the bytes
		               // written are the UTF-8 encoding of params.
		               DataOutputStream dos=new DataOutputStream(conn.getOutputStream());
		               dos.write(data);
		               dos.flush();
		               dos.close();	               
		               //获得响应内容  
		               result = getConnectionResponse(conn);
		               conn.disconnect();  
		          } catch (IOException e) {
		        	  result = ioExceptionResult;
		        	  e.printStackTrace();  
		         } 	      
	        } catch (MalformedURLException e) {
	        	// A URL string that cannot be parsed ends here, before any connection is opened,
	        	// and maps to the same -1 body as an IO failure.
	        	result = ioExceptionResult;
	        	e.printStackTrace();  
	        }
		return result;
	}
	
	/**
	 * 获取HttpConnection的返回数据
	 * @return 
	 */
	private static String getConnectionResponse(HttpURLConnection conn) {
		StringBuffer sBuffer = new StringBuffer();
		int responseCode;
		InputStream is = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream out = null;
		try {
			// Only two statuses produce content: 400 gives the error stream text followed by the
			// -1 JSON, and 200 gives the body decoded as UTF-8. For example, a 400 whose body is
			// {"e":1} returns that text immediately followed by the -1 JSON.
			responseCode = conn.getResponseCode();
			// 如果请求错误，则返回错误流内容及异常结果
			if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
				InputStream erris = conn.getErrorStream();
				byte[] buff = new byte[1024];
				int n = -1;
				// erris is null when the server sent no error body, so the loop then reads
				// nothing.
				while (erris != null && (n = erris.read(buff)) != -1) {
					sBuffer.append(new String(buff, 0, n, "UTF-8"));
				}
				closeStream(erris);
				sBuffer.append(ioExceptionResult);
			} else if (responseCode == HttpURLConnection.HTTP_OK) {
				int len = conn.getContentLength();
				// Content-Length sizes the buffer when known; -1 or 0 falls back to 100 KB. For
				// example, a length of 2048 gives a 2048-byte buffer, which still grows if more
				// bytes arrive.
				if (len > 0) {
					out = new ByteArrayOutputStream(len);
				} else {
					out = new ByteArrayOutputStream(100 * 1024);
				}
				is = conn.getInputStream();
				bis = new BufferedInputStream(is, 16384);
				byte[] content = new byte[8192];
				int i = -1;
				while ((i = bis.read(content)) != -1) {
					out.write(content, 0, i);
				}
				out.flush();
				// The whole body is decoded at once, so a multi-byte UTF-8 character split across
				// two 8 KB reads stays intact.
				sBuffer.append(new String(out.toByteArray(), "utf-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			sBuffer.append(otherExceptionResult);
		} catch (IOException e) {
			// On the 400 path, any error text already read stays in front of the appended -2 JSON.
			e.printStackTrace();
			sBuffer.append(otherExceptionResult);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sBuffer.toString();
	}

	/**
	 * Reads the stream line by line as UTF-8 and adds \n after each line, so "a\r\nb" becomes
	 * "a\nb\n". The stream is closed here whether or not the read succeeds.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8 * 1024);
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// On a read error, partial data is thrown away and the -1 error body is returned.
			sb.delete(0, sb.length());
			sb.append(ioExceptionResult);
		} finally {
			closeStream(is);
		}
		return sb.toString();
	}
	
	/**
	 * Accepts null and swallows IOException, so cleanup in a finally block cannot replace the
	 * result a method already set.
	 */
	private static void closeStream(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			// IGNORE
		}
	}

	private static void closeClient(AndroidHttpClient client) {
		if (client != null) {
			client.close();
		}
	}
}
