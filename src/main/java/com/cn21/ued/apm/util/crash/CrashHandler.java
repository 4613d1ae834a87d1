/*
 * Installs a process-wide handler for uncaught exceptions that turns the throwable into a
 * MetricsProto report, stores it through ExceptionTableDao, and then hands the crash to the
 * handler that was installed before it or ends the process. getInstance gives one shared object,
 * and init must run before any crash is caught, since init installs the handler and supplies the
 * context used for report filling and the database insert. On a crash, handleException trims and
 * cleans the message and stack trace. fillReportInfo then adds CPU, memory, device and app fields
 * read from UedApplicaionData and AppInfo, and the buffered operation path is attached before the
 * record is written.
 */
package com.cn21.ued.apm.util.crash;

import android.content.Context;
import android.util.Log;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.EventBuffer;
import com.cn21.ued.apm.event.MetricsProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.db.exception.ExceptionTableDao;
import com.cn21.ued.apm.util.device.CpuMonitor;
import com.cn21.ued.apm.util.device.SystemInfo;
import com.cn21.ued.apm.util.log.Logger2;

/**
 * UncaughtException处理器,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static String TAG = "CrashHandler";
	private static CrashHandler instance = null;
	/**
	 * Default handler captured by the first init. A non-null value stops later init calls from
	 * capturing again. It stays null when no default existed, so a second init would then capture
	 * this object itself.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	/**
	 * Set by init and read by fillReportInfo, CpuMonitor and the database insert. Because it is
	 * static, each init call replaces it.
	 */
	private static Context appContext;

	private CrashHandler() {
	}

	/**
	 * 获取UncaughtExceptionHandler实例 ,懒加载
	 * 
	 * @return CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		// The second null check, made under the class lock, stops two threads that both passed the
		// first check from creating two objects.
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            Context
	 */
	public void init(Context context) {
		// This object is installed as the default handler only while no previous handler has been
		// captured. Later calls only refresh the context.
		if (null == defaultHandler) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		appContext = context.getApplicationContext();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang
	 * .Thread, java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 处理异常、视情况保存异常
		try {
			// Any failure while building or saving the report is swallowed, so the crash is still
			// delegated or the process still ends below.
			handleException(ex);
		} catch (Throwable e1) {
		}
		// 退出程序、将异常交给默认处理器处理
		if (defaultHandler != null && defaultHandler != this) {
			// The check against this avoids calling back into this method when a repeated init
			// captured this object as the earlier handler.
			defaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 保存错误报告等操作均在此完成.
	 * 
	 * @param ex
	 *            Throwable
	 */
	private void handleException(final Throwable ex) {
		if (ex == null) {
			return;
		}

		// 获得堆栈信息
		String statckTrace = CommonUtils.stackTraceToString(ex);

		Log.e(TAG, "This statckTrace：" + statckTrace.replace("\n", ""));

		if (statckTrace != null && statckTrace.length() > 10000) {
			// Traces longer than 10000 characters keep only their first 10000.
			statckTrace = statckTrace.substring(0, 10000);
		}
		String exceptionType = "";
		// Takes the text before the first colon, then its first line. For
		// "java.lang.NullPointerException\n\tat a.B.c(B.java:10)" the first split gives
		// "java.lang.NullPointerException\n\tat a.B.c(B.java" and the second gives
		// "java.lang.NullPointerException". For "java.lang.IllegalStateException: bad" the result
		// is "java.lang.IllegalStateException".
		try {
			// 获得发生异常信息,也就是制造异常的原因信息
			exceptionType = statckTrace.split(":")[0].split("\\n")[0];
		} catch (Throwable e) {
			Logger2.logDebug(TAG, "解析异常信息出错" + "\n" + e.toString());
		}
		// Nothing is stored when the message, trace and type are all blank.
		if (CommonUtils.isBlank(ex.getLocalizedMessage())
				&& CommonUtils.isBlank(statckTrace)
				&& CommonUtils.isBlank(exceptionType)) {
			return;
		}
		MetricsProto.Report.Builder report = MetricsProto.Report.newBuilder();
		String msg = ex.getLocalizedMessage();
		if (!CommonUtils.isBlank(msg)) {
			// The message is cut to 120 characters before control characters are removed, so the
			// stored text can be shorter than 120.
			if (msg.length() > 120) {
				msg = msg.substring(0, 120);
			}
			msg = CommonUtils.removeControlChars(msg, "");
		}
		if (!CommonUtils.isBlank(msg)) {
			report.setExceptionMsg(msg);
		}
		// 用"[apmdnt]"标记所有的换行符,并去掉所有的控制字符
		if (!CommonUtils.isBlank(statckTrace)) {
			// A newline followed by a tab becomes the marker and any other newline is dropped, so
			// "X: m\n\tat a.B.c(B.java:1)\n" becomes "X: m[apmdnt]at a.B.c(B.java:1)".
			statckTrace = statckTrace.replaceAll("\\n\\t", "[apmdnt]")
					.replaceAll("\\n", "");
			statckTrace = CommonUtils.removeControlChars(statckTrace, "");
		}
		if (!CommonUtils.isBlank(statckTrace)) {
			report.setStackTrace(statckTrace);
		}
		// 去掉所有的控制字符
		if (!CommonUtils.isBlank(exceptionType)) {
			report.setExceptionType(CommonUtils.removeControlChars(exceptionType, ""));
		}

		// 添加其他关键信息到异常信息中
		report = fillReportInfo(report);

		// 刷新buffer
		EventBuffer.flush();
		// Buffered events are flushed first. The path is then copied from the shared log buffer
		// under its lock, and EventBuffer is cleared only when a non-blank path was attached.
		synchronized (UedApplicaionData.logBuffer) {
			if (UedApplicaionData.logBuffer != null
					&& !CommonUtils.isBlank(UedApplicaionData.logBuffer
							.toString())) {
				report.setOperatPath(UedApplicaionData.logBuffer.toString());
				EventBuffer.clear();
			}

		}

		Logger2.logWarn(TAG, "------> " + report.getExceptionMsg());
		Logger2.logDebug(TAG, "------> Operator:" + (report.getOperator()));
		ExceptionTableDao.insertRecord(appContext, report.build());

	}

	/**
	 * 补充异常信息中的设备相关信息
	 * 
	 * @param report
	 *            MetricsProto.Report.Builder
	 * @return MetricsProto.Report.Builder
	 */
	private MetricsProto.Report.Builder fillReportInfo(MetricsProto.Report.Builder report) {
		// Only positive network types are recorded.
		if (UedApplicaionData.networkType > 0) {
			report.setNetType(String.valueOf(UedApplicaionData.networkType));
		}

		report.setOperaTime(CommonUtils.currentServerTimeMillis());
		int pid = android.os.Process.myPid();
		long rams = SystemInfo.getTotalRam(appContext);
		// Memory and CPU fields are set only when positive, so reads that fail and return 0 or -1
		// leave them unset.
		if (rams > 0) {
			report.setTotalMemory(rams);
		}
		long resUse = SystemInfo.getProcessMemory(pid, appContext);
		if (resUse > 0) {
			report.setProcessMemory(resUse);
		}

		// cpu
		CpuMonitor cpuMonitor = new CpuMonitor(appContext, pid);
		// A fresh monitor starts with zero baselines, so this single update gives usage averaged
		// over the whole counter history rather than a recent interval. Values stay -1 if reading
		// failed.
		cpuMonitor.update();
		double sysUse = Double.valueOf(cpuMonitor.getSystemCpuUsage());
		double proUse = Double.valueOf(cpuMonitor.getAppCpuUsage());
		if (proUse > 0) {
			report.setProcessCPU(proUse);
		}
		if (sysUse > 0) {
			report.setTotalCPU(sysUse);
		}

		if (UedApplicaionData.deviceToken != null) {
			report.setDeviceToken(UedApplicaionData.deviceToken);
		}
		if (UedApplicaionData.imei != null) {
			report.setImei(UedApplicaionData.imei);
		}
		if (UedApplicaionData.sessionId != null) {
			report.setSessionId(UedApplicaionData.sessionId);
		}
		if (UedApplicaionData.currentPage != null) {
			report.setPageName(UedApplicaionData.currentPage);
		}
		if (UedApplicaionData.channelId != null) {
			report.setUserID(UedApplicaionData.channelId);
		}

		// AppInfo
		report.setAccuracy(AppInfo.getAccuracy());
		// -1.0 marks an unknown latitude or longitude, while accuracy and altitude are always set.
		if (-1.0 != AppInfo.getLatitude()) {
			report.setLatitude(AppInfo.getLatitude());
		}
		if (-1.0 != AppInfo.getLongitude()) {
			report.setLongitude(AppInfo.getLongitude());
		}
		report.setAltitude(AppInfo.getAltitude());
		if (AppInfo.getAppKey() != null) {
			report.setAppKey(AppInfo.getAppKey());
		}
		if (AppInfo.getAppVersion() != null) {
			report.setAppVersion(AppInfo.getAppVersion());
		}
		if (AppInfo.getPackageName() != null) {
			report.setPackageName(AppInfo.getPackageName());
		}
		if (AppInfo.getSdkVersion() != null) {
			report.setSDKVersion(AppInfo.getSdkVersion());
		}
		if (AppInfo.getTimestamp() > 0) {
			report.setCreateTime(AppInfo.getTimestamp());
		}
		if (AppInfo.getApmId() != null) {
			report.setApmid(AppInfo.getApmId());
		}
		if (AppInfo.getMacAddr() != null) {
			report.setMac(AppInfo.getMacAddr());
		}
		if (AppInfo.getOsVersion() != null) {
			report.setOSVersion(AppInfo.getOsVersion());
		}
		if (AppInfo.getNetworkOperator() != null) {
			report.setOperator(AppInfo.getNetworkOperator());
		}
		if (AppInfo.getManufacturer() != null) {
			report.setBrand(AppInfo.getManufacturer());
		}
		if (AppInfo.getModel() != null) {
			report.setModel(AppInfo.getModel());
		}
		if (AppInfo.getDeviceName() != null) {
			report.setDeviceName(AppInfo.getDeviceName());
		}
		if (AppInfo.getResolution() != null) {
			report.setScreenResolution(AppInfo.getResolution());
		}
		if (AppInfo.getCpuAbi() != null) {
			report.setCpuAbi(AppInfo.getCpuAbi());
		}
		if (AppInfo.getLanguage() != null) {
			report.setLanguage(AppInfo.getLanguage());
		}

		// Extras are appended in the order SSID, BSSID, IP address, DNS. A missing value is
		// skipped, so later entries move up and positions are not fixed.
		if (AppInfo.getSsid() != null) {
			report.addExtra(AppInfo.getSsid());
		}
		if (AppInfo.getBssid() != null) {
			report.addExtra(AppInfo.getBssid());
		}
		if (AppInfo.getIpAddr() != null) {
			report.addExtra(AppInfo.getIpAddr());
		}
		if (AppInfo.getDns() != null) {
			report.addExtra(AppInfo.getDns());
		}

		return report;
	}
}
