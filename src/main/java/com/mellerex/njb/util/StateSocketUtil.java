package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: the presence long connection to Config.initaddress:initport (heartbeat, state reports, sign-out). */

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.state.model.StateType;

public class StateSocketUtil {

	private static final String TAG = "StateSocketUtil";
	/** 心跳间隔（毫秒） */
	private static final long HEART_BEAT_INTERVAL = 30 * 1000;
	private static final int CONNECT_TIMEOUT = 10 * 1000;

	private static Socket socket;
	private static Thread heartBeatThread;

	/** 长连接是否已建立 */
	public static synchronized boolean isConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	/** 长连接已建立且状态不是离线/注销 */
	public static boolean isOnline() {
		StateType state = StateManager.getState();
		return isConnected() && state != StateType.stateOffline && state != StateType.stateSignOut
				&& state != StateType.stateDisConnect;
	}

	/** 主机名：去掉地址前面的协议 */
	private static String host() {
		String address = Config.initaddress;
		int i = address.indexOf("://");
		return i >= 0 ? address.substring(i + 3) : address;
	}

	private static boolean connect() {
		if (isConnected()) {
			return true;
		}
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(host(), Integer.parseInt(Config.initport)), CONNECT_TIMEOUT);
			synchronized (StateSocketUtil.class) {
				if (isConnected()) {
					s.close();
				} else {
					socket = s;
				}
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "connect failed: " + e.getMessage());
			synchronized (StateSocketUtil.class) {
				if (!isConnected()) {
					socket = null;
				}
			}
			return false;
		}
	}

	/** 按应答同样的格式发一条消息：&lt;acp&gt;&lt;header/&gt;&lt;body type=..&gt;...&lt;/body&gt;&lt;/acp&gt; */
	private static synchronized boolean send(String type, String content) {
		if (!isConnected()) {
			return false;
		}
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		String msg = "<acp ver=\"1.0\" time=\"" + time + "\"><header/><body type=\"" + type + "\">"
				+ (content == null ? "" : content) + "</body></acp>\n";
		try {
			OutputStream out = socket.getOutputStream();
			out.write(msg.getBytes("UTF-8"));
			out.flush();
			return true;
		} catch (IOException e) {
			Log.e(TAG, "send failed: " + e.getMessage());
			closeSocket();
			StateManager.setState(null, StateType.stateDisConnect);
			return false;
		}
	}

	/** 报告状态 */
	static void sendState(StateType state) {
		send("state", "<state>" + state.name() + "</state>");
	}

	/** 通知服务器注销（关闭被顶号提醒） */
	public static void signOut2(Context context) {
		send("signOut", null);
		StateManager.setState(context, StateType.stateSignOut);
	}

	/** 启动心跳：连上长连接并定时发心跳 */
	public static synchronized void startHeartBeatService(Context context) {
		if (heartBeatThread != null && heartBeatThread.isAlive()) {
			return;
		}
		heartBeatThread = new Thread("state-heartbeat") {
			@Override
			public void run() {
				while (!isInterrupted()) {
					if (connect()) {
						send("heartBeat", null);
					}
					try {
						Thread.sleep(HEART_BEAT_INTERVAL);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		heartBeatThread.setDaemon(true);
		heartBeatThread.start();
	}

	/** 停止心跳，长连接保留 */
	public static synchronized void stopHeartBeatService(Context context) {
		if (heartBeatThread != null) {
			heartBeatThread.interrupt();
			heartBeatThread = null;
		}
	}

	/** 停止心跳并关闭长连接 */
	public static synchronized void destroy() {
		stopHeartBeatService(null);
		closeSocket();
	}

	private static synchronized void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// ignore
			}
			socket = null;
		}
	}
}
