/*
 * Registers the device for Tencent XG push under the logged-in user's id, forwards the returned
 * token to the server, and can open a screen chosen by a numeric notification code. registerXinGe
 * stores the Activity in a static field used for that navigation. Registration runs only when
 * userInfo has a non-empty id, and the jump runs independently whenever tendId is non-empty. A
 * successful registration keeps the token in static xgToken, and upXgToken sends it through
 * XgTokenTask.
 */
package com.mellerex.njb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct2;
import com.mellerex.njb.activity.remind.RemindListAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.XgTokenRequst;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.XgTokenTask;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽工具类
 * 
 */
public class XinGeUtil {
	/**
	 * 信鸽推送的token
	 */
	private static String xgToken = "";
	/**
	 * Overwritten on every registerXinGe call and used only to start the target screen.
	 */
	private static Activity mActivity = null;

	public static void registerXinGe(Activity activity, UserInfoModel userInfo, String tendId) {
		mActivity = activity;
		if (null != userInfo && !StringUtils.isEmpty(userInfo.getUserId())) {
			// Registration uses the application context, not the passed Activity.
			Context context = MyApplication.getInstance();
			// 注册信鸽推送
			// 打印设备token到Logcat
			XGPushManager.registerPush(context, userInfo.getUserId(), new XGIOperateCallback() {
				@Override
				public void onSuccess(Object data, int flag) {
					Log.w("WebAccessor", "WebAccessorWebAccessor:" + data);
					// The callback data is cast to String, and an empty token is not uploaded.
					xgToken = (String) data;
					if (!StringUtils.isEmpty(xgToken)) {
						upXgToken();
					}
				}

				@Override
				public void onFail(Object data, int errCode, String msg) {
					// Failure is only logged; xgToken keeps its previous value.
					Log.w("WebAccessor", "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
				}
			});
		}

		// 跳转到信鸽详情
		if (!StringUtils.isEmpty(tendId)) {
			Intent intent = new Intent();
			// tendId must be numeric or parseInt throws. Unknown codes leave the intent without a
			// target, and then nothing is started.
			switch (Integer.parseInt(tendId)) {
			// 专家问答
			case 1001:
			// Codes 1001 to 1004 all open the expert Q&A screen; 1005 matches no case and opens
			// nothing.
			case 1002:
			case 1003:
			case 1004:
				intent.setClass(mActivity, ExpertsAskAnswerMainActivity.class);
				break;
            case 1006:
                intent.setClass(mActivity, RemindListAct.class);
                break;
            case 1007:
            case 1008:
                intent.setClass(mActivity, FarmWorkingGuidanceListActivity.class);
                break;
            // 公告和通知
            case 2001:
            case 2002:
            case 2003:
				intent.setClass(mActivity, NewsAndNoticeAct2.class);
				// Codes 2001 to 2003 open the news screen with "jump_to_news_and_notice" set to
				// "notice".
				intent.putExtra("jump_to_news_and_notice", "notice");
				break;
            case 3001:
            	intent.setClass(mActivity, TrainMainActivity.class);
            	break;        
			default:
				break;
			}

			// A component exists only when one of the cases called setClass.
			if (intent.getComponent() != null) {
				mActivity.startActivity(intent);
			}
		}
	}

	/**
	 * Builds the request from the current xgToken plus base parameters taken from the application
	 * context; a reply is only logged, and only when Utils.isOK accepts it.
	 */
	private static void upXgToken() {
		XgTokenRequst requst = new XgTokenRequst();
		requst.xingeToken = xgToken;
		Context context = MyApplication.getInstance();
		requst.initBaseParams(context);

		XgTokenTask task = new XgTokenTask();
		task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(BaseResult t) {
				if (Utils.isOK(t)) {
					Log.d("token", "token上传成功");
				}
			}
		});

		// The request's string form is the task's single argument.
		task.execute(requst.toString());
	}
}
