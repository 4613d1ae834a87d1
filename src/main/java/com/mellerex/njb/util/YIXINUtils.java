/*
 * Drives the Yixin messaging app from an Activity. One method starts its launcher screen by
 * explicit component, and three send broadcasts restricted to the Yixin package that carry a fixed
 * app id, the caller's account, a target id and a token. One method builds a text share request
 * and sends it through a caller-supplied IYXAPI, and one maps team records to their names. The
 * methods share only the log tag and may be called in any order.
 */
package com.mellerex.njb.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.mellerex.njb.model.TeamInfo;
import com.mellerex.utils.Log;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXTextMessageData;

import java.util.List;

public class YIXINUtils {
	private static String TAG="YIXINUtils";
	/**
	 * 打开易信
	 * 
	 * @param activity
	 */
	public static void openYixin(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Required because the intent names an external app's component; startActivity throws
		// ActivityNotFoundException if that component is not installed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName cn = new ComponentName("im.yixin", "im.yixin.activity.WelcomeActivity");
		intent.setComponent(cn);
		activity.startActivity(intent);
	}
	/***
	 * 打开易信群聊
	 * @param activity
	 * @param my_wx_id  账号
	 * @param other_wx_id  群聊id
	 * @param request_id 唯一凭证
	 */
	public static void openYixinGroup(Activity activity, String my_wx_id, String other_wx_id, String request_id) {
		  Intent intent = new Intent();
		  intent.setAction("im.yixin.intent.action.launcher.SESSION_TEAM");
		  // Setting the package limits delivery to receivers inside the Yixin app.
		  intent.setPackage("im.yixin");
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "122");
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", my_wx_id);
		  // Team variant: the target id goes in the team-id extra, whereas the P2P method puts it
		  // in the mobile-session extra.
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_TEAM_ID", other_wx_id);
		  intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", request_id);
		  activity.sendBroadcast(intent);
		  // The token is logged as asterisks so the credential is not written to the log.
		  String msg="openYixinGroup--->my_wx_id="+my_wx_id+";other_wx_id="+other_wx_id+";request_id=***";
		  Log.i(TAG, msg);
		}
	/***
	 * 打开易信聊天
	 * @param activity
	 * @param my_wx_id  账号
	 * @param other_wx_id  对方账号
	 * @param request_id 唯一凭证
	 */
		public static void openYixinP2P(Activity activity, String my_wx_id, String other_wx_id, String request_id) {
		  Intent intent = new Intent();
		  intent.setAction("im.yixin.intent.action.launcher.SESSION_P2P");
		  intent.setPackage("im.yixin");
		  intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "122");
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", my_wx_id);
		  // The other party's account is passed as a session mobile, so callers must supply an
		  // account in that form.
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_MOBILE", other_wx_id);
		  intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", request_id);
		  activity.sendBroadcast(intent);
		  String msg="openYixinP2P--->my_wx_id="+my_wx_id+";other_wx_id="+other_wx_id+";request_id=***";
		  Log.i(TAG, msg);
		}
		/***
		 * 易信拨打免费电话
		 * @param activity
		 * @param my_wx_id  账号
		 * @param other_wx_id  群聊id
		 * @param request_id 唯一凭证
		 */
		public static void openYixinFreePhone(Activity activity, String my_wx_id, String other_wx_id, String request_id) {
		Intent intent = new Intent();
		intent.setAction("im.yixin.intent.action.launcher.MAIN_PHONE");
		intent.setPackage("im.yixin");
		intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "122");
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", my_wx_id);
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", request_id);
		// The phone action reuses the team-id extra for its target id.
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_TEAM_ID", other_wx_id);
		activity.sendBroadcast(intent);
		String msg="openYixinFreePhone--->my_wx_id="+my_wx_id+";other_wx_id="+other_wx_id+";request_id=***";
		Log.d("mytest", "==="+"msg"+"===="+msg);
	}
	/** * 分享到易信好友或朋友圈 * @param api * @param activity * @param text 分享的文本 * @param flag 为true时scene取1，否则取0 */
	public static void shareFrientGrounp(IYXAPI api,Activity activity,String text,boolean flag) { 
		YXTextMessageData textObj = new YXTextMessageData(); 
		textObj.text = text; 
		// The same text is used as both the message body and its description.
		YXMessage msg = new YXMessage(); msg.messageData = textObj; 
		msg.description = text; 
		SendMessageToYX.Req req = new SendMessageToYX.Req(); 
		// Tags the request with a timestamped id such as "text1700000000000" so each share can be
		// distinguished.
		req.transaction = buildTransaction("text"); 
		req.message = msg; 
		// For example, flag true sends scene 1 and false sends scene 0.
		req.scene = flag ? 1 : 0; 
		api.sendRequest(req); 
	} 
	private static String buildTransaction(String type) { 
		// A null type yields only the millisecond count. Two calls in the same millisecond with
		// the same type produce equal ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis(); 
	}
	
	/**
	 * The returned array keeps list order and has the same size as the list, so an empty list
	 * gives an empty array. A null list throws NullPointerException at size().
	 */
	public static String[] yiXinTeam2Str(List<TeamInfo> listTeam) {
		String[] arrTeam = new String[listTeam.size()];
		for (int i = 0, size = listTeam.size(); i < size; i++) {
			arrTeam[i] = listTeam.get(i).getTeamName();
		}
		return arrTeam;
	}

}
