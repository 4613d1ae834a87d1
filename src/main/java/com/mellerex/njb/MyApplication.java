/*
 * Holds app-wide state. A static instance is set in onCreate and returned by getInstance. Static
 * flags and counters are read and written directly by other code, and each instance also holds
 * counters, IM tokens, floating-window fields and a list of open activities. onCreate also sets up
 * the image loader with its defaults and starts the monitoring agent.
 */
package com.mellerex.njb;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;

import com.cn21.ued.apm.util.UEDAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Missing from the first commit; written from its callers: the app's Application (shared counters, tokens, the activity stack). */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs; none of these fields are synchronized.
	 */
	private static MyApplication instance;

	/** 农技通(问答云)是否开通，JXCustomMenuUtils 打开 zgnjwd 时置为 true */
	public static boolean hasNjtg = false;
	/** 农技通登录状态：0 未查询，1 未开通，2 已开通 */
	public static int njtg_status = 0;

	/** 未读数（UnreadNoticeTask 写入） */
	public static int noticeUnReadCount = 0;
	public static int remindNotReadingCount = 0;
	public static int unReadAttentionCount = 0;
	public static int guidanceNotRealingCount = 0;
	public static int guidanceNotReadingCount = 0;
	public static int noticeNumber = 0;

	/** 窗口尺寸 */
	public static int winWidth = 0;
	public static int winHeight = 0;

	/** 主界面及其后打开的 Activity，用于退出时统一关闭 */
	public List<Activity> homeActivity = new ArrayList<Activity>();

	public int unReadCommentCount = 0;
	public int toDoInfoNum = 0;
	public int todoNumber = 0;
	public int commentNumber = 0;
	public int homeMenuNumber = 0;

	/** 易信 */
	public String yxRequestId;
	public String chengdeYiXinGroupId;
	public String yiXinToken;
	public String imToken;
	public String yixinTeamInfo;

	/** 来电悬浮窗 */
	public WindowManager windowManager;
	public View mView;
	public boolean viewAdded = false;
	public int executiveNumber = 1;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the image loader and agent start, so code they run can already call
		// getInstance.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 启动ua监控系统（UxSdk：onCreate中启动）
		UEDAgent.startUXAgent(this);
	}

	/** 从栈中移除顶部 Activity */
	public void popTopActivity() {
		// Only removes the last entry from the list; the activity itself is not finished, and an
		// empty list is left as it is.
		if (homeActivity.size() > 0) {
			homeActivity.remove(homeActivity.size() - 1);
		}
	}
}
