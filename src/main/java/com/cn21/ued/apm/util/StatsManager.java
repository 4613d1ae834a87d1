/*
 * Drives periodic traffic statistics on one lazily created singleton using two java.util.Timer
 * instances. The main timer calls onTimerTick, which acts only when CommonUtils.isKnownNetState
 * accepts the current page. On the first such tick it initialises SpeedManager and saves a first
 * report at most once per calendar day. On later ticks it refreshes, saves and reinitialises the
 * counters. Each acting tick then restarts a network timer that samples speed every 2 s and stops
 * itself after 20 samples. The main period grows as UedApplicaionData.queueSize reaches 6, 11 and
 * 16, by rescheduling with a new delay and period.
 */
package com.cn21.ued.apm.util;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class StatsManager {
	public static StatsManager instance;
	long lastDelay = 0;
	/**
	 * Main timer interval in ms, two minutes until the queue-size back-off changes it; lastDelay
	 * is the first delay used when scheduling.
	 */
	long period = 120000;
	/**
	 * Speed samples counted since the network timer last started.
	 */
	int sampleCount = 1;
	/**
	 * A tick sets this false to ask for rescheduling with the new lastDelay and period.
	 */
	boolean timerEnabled = true;
	
	private TimerTask timerTask = null;
	private TimerTask networkTask = null;
	private Timer timer = null;
	private Timer networkTimer = null;

	long networkDelay = 0; // 启动网络状态定时器的延迟时间, 单位: 毫秒
	long networkPeriod = 2000; // 网络状态定时器周期, 单位:毫秒
	/**
	 * Eight-digit year-month-day stamp, used to compare the saved send day with today.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Creates the shared instance on first use under the class lock.
	 */
	public static StatsManager getInstance(){
		if(instance==null){
        	synchronized (StatsManager.class){
        		if(instance==null)
        			instance =new StatsManager();
        	}
        }
		return instance;
	}


	/**
	 * 重启定时器
	 */
	public void restartTimer() {
		startTimer();
	}

	/**
	 * 启动定时器
	 */

	public void startTimer() {
		// The Timer and its task are both cancelled and replaced, so calling again leaves only one
		// schedule from this object.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				onTimerTick();
				if(UedApplicaionData.queueSize < 6){
					Logger2.logWarn("data", "------> 更新数据的时间间隔为2分钟");
				}else if (UedApplicaionData.queueSize == 6){
					timerEnabled=false;
					lastDelay = 1000 * 300;
					period = 1000 * 300;
					Logger2.logWarn("data", "------> 修改更新数据的时间间隔为5分钟");
				}else if(UedApplicaionData.queueSize ==11){
					timerEnabled=false;
					lastDelay = 1000 * 600;
					period = 1000 * 600;
					Logger2.logWarn("data", "------> 修改更新数据的时间间隔为10分钟");
				}else if(UedApplicaionData.queueSize ==16){
					timerEnabled=false;
					lastDelay = 1000 * 3600;
					period = 1000 * 3600;
					Logger2.logWarn("data", "------> 修改更新数据的时间间隔为60分钟");
				}
				
				// Rescheduling happens inside the running task: cancelTimer stops the current
				// Timer after this run, and startTimer builds a new one. The flag is reset first
				// so the new schedule is not cancelled again on its first tick.
				if(!timerEnabled){
					timerEnabled=true;
					cancelTimer();
					Logger2.logWarn("data", "------> 取消定时器，重新制定定时器,当前时间是："+System.currentTimeMillis());
					startTimer();
				}
				
			}
		};
		if (timer != null && timerTask != null)
			timer.schedule(timerTask, lastDelay, period);
	}

	/**
	 * 取消定时器
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	public void cancelNetworkTimer() {
		if (networkTimer != null) {
			networkTimer.cancel();
			networkTimer = null;
		}
		if (networkTask != null) {
			networkTask.cancel();
			networkTask = null;
		}
	}

	public void saveTrafficTime(String time) {
		// commit writes synchronously to the default preferences, and UedApplicaionData.appContext
		// must already be set.
		PreferenceManager.getDefaultSharedPreferences(UedApplicaionData.appContext).edit().putString("trafficTime", time).commit();
	}

	public String getTrafficTime() {
		return PreferenceManager.getDefaultSharedPreferences(UedApplicaionData.appContext).getString("trafficTime", "");
	}

	public void onTimerTick() {
		if (CommonUtils.isKnownNetState(UedApplicaionData.currentPage)) {
			//首次打开APP
			if(UedApplicaionData.networkMonitorEnabled){
				// Clearing the flag sends every later tick to the else branch.
				UedApplicaionData.networkMonitorEnabled=false;
				Logger2.logWarn("NetworkSpeedService", "------> 首次打开APP，统计所有APP的所有流量数据，当前时间是："+System.currentTimeMillis());
				SpeedManager.getInstance().init(0);
				//检测上次发送的时间是否是今天
				String sendTime = getTrafficTime();
				// The first-open save runs only when no day is stored or the stored day differs
				// from today. The day is then saved, so this happens at most once per calendar
				// day.
				if (TextUtils.isEmpty(sendTime) || !(dateFormat.format(new Date(System.currentTimeMillis())).equals(sendTime))) {
					Logger2.logWarn("NetworkSpeedService","------> 没有发送过，进行首次APP流量发送");
					SpeedManager.getInstance().saveData(0);
					Date sendDate = new Date(System.currentTimeMillis());
					String saveTime = dateFormat.format(sendDate);
					saveTrafficTime(saveTime);
				}
				startNetworkTimer();
			}else{
				Logger2.logWarn("NetworkSpeedService","------> 定时 "+period +" 毫秒 更新一次APP的流量数据");
				// Sampling is stopped before the counters are saved and reinitialised, then
				// restarted for a new round.
				cancelNetworkTimer();
				SpeedManager.getInstance().refreshReceiver();
				SpeedManager.getInstance().saveData(1);
				SpeedManager.getInstance().init(1);
				startNetworkTimer();
			}
		}
	}

	public void startNetworkTimer() {
		Logger2.logWarn("NetworkSpeedService","------> 开启流量网速定时器");
		// Resetting the count gives each round up to 20 samples, about 40 s at the 2000 ms period.
		sampleCount=0;
		if (networkTimer != null) {
			networkTimer.cancel();
			networkTimer = null;
		}
		networkTimer = new Timer();
		if (networkTask != null) {
			networkTask.cancel();
			networkTask = null;
		}
		networkTask = new TimerTask() {
			@Override
			public void run() {
				sampleNetworkSpeed();
			}
		};
		if (networkTimer != null && networkTask != null)
			networkTimer.schedule(networkTask, networkDelay, networkPeriod);
	}

	public void sampleNetworkSpeed() {
		if (CommonUtils.isKnownNetState(UedApplicaionData.currentPage)) {
			Logger2.logWarn("NetworkSpeedService", "------> 定时 "+period +" 毫秒更新一次APP的网速数据，当前时间是："+System.currentTimeMillis());
			SpeedManager.getInstance().updateSpeed();
			sampleCount++;
			// Only samples taken while isKnownNetState holds are counted, so the timer stops at
			// the 20th counted sample. Runs that fail the check keep the timer going.
			if (sampleCount == 20) {
				Logger2.logWarn("NetworkSpeedService", "------> 第"+sampleCount+"次统计APP的网速数据");
				cancelNetworkTimer();
			}
		}
	}
}
