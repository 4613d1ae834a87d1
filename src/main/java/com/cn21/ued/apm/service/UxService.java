/*
 * Runs a background check at creation to decide whether this app collects traffic data or leaves
 * it to another app's copy of this service. SocketProbe reports what answered. If nothing
 * answered, something unrelated answered, this package's own service answered, or the probe
 * failed, the service stops its retry timer, serves its own name on a local socket so other apps
 * can find it, and starts the StatsManager timer. If another package's service answered, the first
 * such answer starts a timer that probes again until this service must collect itself.
 */
package com.cn21.ued.apm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cn21.ued.apm.callback.DataCallback;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.SocketProbe;
import com.cn21.ued.apm.util.StatsManager;
import com.cn21.ued.apm.util.log.Logger2;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class UxService extends Service {


    /**
     * Delay before the first re-probe, then the interval between re-probes, both in milliseconds.
     */
    private static long timerDelay = 60 * 1000;
    private static long period = 120 * 1000;
    private Timer timer = null;
    private TimerTask timerTask = null;
    //表示是否检测到其他的服务已经开启；多个服务同时存在时，只有一个服务进行数据的采集，其他服务采取定时器进行检测
    private boolean otherServiceDetected = false;

    @Override
    public void onCreate() {
        //检测其他服务是否启用
        new Thread(new Runnable() {

            @Override
            public void run() {
                fetchServiceData();
            }
        }).start();
    }

    /**
     * 1.如果检测到其他的SDK有服务执行了，由其他的服务统计数据，自己定时检测 2.如果没有其他的服务，由自己的服务统计数据
     */
    public void fetchServiceData() {
        try {
            SocketProbe.probeOtherApps(new DataCallback() {
                @Override
                public void onSuccess(String result) {
                    // A null result, or one without .UxService, means no collector answered; a
                    // result naming this package's own service means this instance is the one
                    // serving, so it keeps collecting.
                    if (result == null || !result.contains(".UxService")
                            || result.equals(getPackageName() + ".UxService")) {
                        //结束定时器
                        stopTimer();
                        startSocketServer();
                        //统计SDK的流量数据
                        StatsManager.getInstance().startTimer();
                    } else {
                        // The flag makes only the first detection start the timer; later
                        // detections from the timer's own runs leave the schedule alone.
                        if (!otherServiceDetected) {
                            otherServiceDetected = true;//表示检测到其他的服务已经开启
                            startTimer();
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    //结束定时器
                    stopTimer();
                    startSocketServer();
                    //统计SDK的流量数据
                    StatsManager.getInstance().startTimer();
                }
            });
        } catch (Throwable e) {
            Logger2.logDebug("UxService", "getServiceData出错");
        }

    }

    /**
     * Any existing timer and task are cancelled first, so repeated calls leave a single schedule;
     * Timer(true) uses a daemon thread that does not keep the process alive.
     */
    public void startTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer(true);
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    fetchServiceData();
                }
            };
            if (timer != null && timerTask != null) {
                timer.schedule(timerTask, timerDelay, period);
            }
        } catch (Throwable e) {
            Logger2.logDebug("UxService", "------> " + CommonUtils.stackTraceToString(e));
        }
    }

    /**
     * Each field is checked for null first, so this also works when no timer was started.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        } catch (Throwable e) {
            Logger2.logDebug("UxService", "流量采集 stop Timer出错" + CommonUtils.stackTraceToString(e));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null tells clients they cannot bind.
        return null;
    }

    private void startSocketServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerSocket ss = null;
                Socket socket = null;
                try {
                    // getByName(null) gives the loopback address, so port 8080 with a backlog of
                    // 50 is reachable only from the device itself; if the port is already taken,
                    // the constructor throws and the server thread ends after logging.
                    try {
                        // 1.建立服务器端的socket
                        ss = new ServerSocket(8080, 50, InetAddress.getByName(null));
                        // 2.监听客户端的请求，得到和客户端对应的socket
                        // accept()是线程阻塞方法，会在程序运行到此时阻塞等待，所以我这里开启了子线程
                        while (true) {
                            // Each client gets this package's service name as one line, which the
                            // probe in other apps compares against; each socket is closed once
                            // the line has been sent.
                            socket = ss.accept();
                            // 关闭Nagle算法
                            socket.setTcpNoDelay(true);
                            // 3.向客户端输出消息
                            PrintStream ps = new PrintStream(socket.getOutputStream());
                            ps.println(getPackageName() + ".UxService");
                            ps.close();
                        }
                    } catch (Throwable e) {
                        Logger2.logDebug("UxService", "Throwable:" + e.getStackTrace().toString());
                    }
                } finally {
                    // 4.建立连接耗费资源，应该进行关闭
                    try {
                        // The accept loop never exits normally, so this runs only after an
                        // exception; it closes the last accepted socket and the server socket.
                        if (socket != null)
                            socket.close();
                        if (ss != null)
                            ss.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
