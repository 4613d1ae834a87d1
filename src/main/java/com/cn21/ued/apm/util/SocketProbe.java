/*
 * Checks on a new background thread whether something on this device answers on local TCP port
 * 8080 by reading one line from it. It reports that line, or the failure, through the callback.
 */
package com.cn21.ued.apm.util;

import com.cn21.ued.apm.callback.ProbeCallback;
import com.cn21.ued.apm.util.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;

public class SocketProbe {
	
	
	/**
	 * 是否有其他应用
	 * 
	 * @param callback   回调函数
	 */
	public static void probeOtherApps(final ProbeCallback callback) {
		
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Socket s = null;

				try {
					InetAddress serverAddr = InetAddress.getByName("127.0.0.1");
					s = new Socket(serverAddr, 8080);
					// Reads wait at most 100 ms, so a silent peer makes readLine throw a timeout,
					// which is passed to onError.
					s.setSoTimeout(100);
					BufferedReader input = new BufferedReader(new InputStreamReader(s.getInputStream()));
					String str = input.readLine();
					// If the peer closes without sending a line, readLine returns null and neither
					// callback method is called.
					if (callback != null && str != null) {
						Logger2.logWarn("SocketUtil", "------> 流量采集，读取到了其他应用已经开启 ！" + str.toString());
						callback.onResult(str.toString());
						
					}

				} catch (Exception e) {
					if (callback != null) {
						Logger2.logWarn("SocketUtil", "------> 流量采集，读取其他应用是否开启时失败 ！");
						callback.onError(e);
					}

				} finally {
					if (s != null) {
						try {
							s.close();
						} catch (IOException e) {
							Logger2.logDebug("SocketUtil", "------> 出错了！\n" + e);
						}
					}
				}
			}
		};

		Thread target = new Thread(r);
		target.start();
	}
	

}
