/*
 * Turns push text messages into a floating overlay window and routes taps on that window to app
 * screens. onTextMessage parses the JSON payload, reads a numeric "id" that picks the category,
 * and passes a title, a prompt and the nested "content" text to initAddMessageView. The overlay's
 * window manager, view and added flag live on the application singleton, so only one overlay is
 * tracked at a time and removeView clears all three. The tap handler first checks that the app is
 * running and a user is stored (isLoding), then opens the matching screen; otherwise it falls back
 * to InitAct through gotoHome.
 */
package com.mellerex.njb.XGreceiver;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.InitAct;
import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskQuestionAct;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeDetailAct2;
import com.mellerex.njb.activity.remind.RemindListAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.activity.weather3.Future3DayWeatherAct3;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.parser.JsonMapperUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * XGPushBaseReceiver:使用信鸽SDK所提供的推送服务需要开发者在应用内自定义一个广播接收器，需要继承于XGPushBaseReceiver。
 */
public class MessageReceiver extends XGPushBaseReceiver {
	/**
	 * This is the application instance, not the context passed into the callbacks; it is used to
	 * get system services, inflate the layout and start activities, which is why each Intent
	 * carries FLAG_ACTIVITY_NEW_TASK.
	 */
	public Context context = MyApplication.getInstance();
	/**
	 * Filled only by isLoding. Case 1003 reads it only after isLoding returned true, so it is
	 * non-null at that point.
	 */
	private static UserInfoModel userInfoModel;
	private static TextView tv_content, tv_title;
	private static ImageView iv_delect;
	private static WindowManager.LayoutParams layoutParams;
	/**
	 * Static and overwritten by every message that has "content". The 1003 tap handler parses this
	 * field, so it sees the latest message's content, while the other cases use the value captured
	 * by initAddMessageView.
	 */
	private static String valueContent;
	/**
	 * Raw "id" text of the last message handled by this receiver instance, passed to gotoHome when
	 * the app is not running or no user is stored.
	 */
	private String tenId;

	@Override
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
		} else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
			// 通知被清除啦。
		}
		Log.d("WebAccessor", "广播接收到通知被点击:" + message.toString());

	}

	// 各种IDKey
	// key 信鸽对应key isAccept:已采纳   questionId:提问ID   content:回复内容    commentId:新评论ID     dialogOwner:对话所属人     dialogMember:对话相关人
	// questionId:提问ID   questionDesc:内容   commentId:评论ID   accept:是否采纳
	// id:ID  noticeType:类型   title:标题  content:内容  groupId:分组ID
	// id:ID title:标题   content:内容

	@Override
	public void onNotifactionShowedResult(Context arg0,
			XGPushShowedResult arg1) {
	}

	@Override
	public void onRegisterResult(Context arg0, int arg1,
			XGPushRegisterResult arg2) {
	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (context == null || message == null) {
			return;
		}

		// The expected payload is a JSON object with a "content" field and an "id" field, for
		// example {"id":"1003","content":"{...}"}. For most categories "content" is itself JSON
		// text.
		String customContent = message.getContent();
		if (customContent == null || customContent.length() == 0) {
			return;
		}

		JSONObject obj;
		try {
			obj = new JSONObject(customContent);
			// A payload without "content", or with a null "content", is dropped without showing
			// anything.
			if (!obj.isNull("content")) {
				valueContent = obj.getString("content");
				// A missing "id" makes getString throw a JSONException, which the catch at the end
				// handles, so no window appears.
				int key = Integer.valueOf(obj.getString("id"));// 信鸽键根据那个返回选择

				Log.d("TPush", "信鸽推送 Receiver" + valueContent);
				if (!StringUtils.isEmpty(obj.getString("id"))) {

					tenId = obj.getString("id");
				}
				// 根据信鸽键类型弹出对应的提示窗口

				switch (key) {

				// 通知公告
				case 2001:
				case 2002:
				case 2003:
					// getJsonString reads fields from the nested content. For example, content
					// {"noticeType":"A","title":"B"} gives the title suffix "A" and the prompt
					// suffix "B". A missing field yields "", so the window still opens.
					initAddMessageView("通知公告-"
							+ getJsonString(valueContent, "noticeType"), "您有新的通知公告"
							+ getJsonString(valueContent, "title"), key,
							valueContent);
					break;
				// 专家问答
				case 1001:
					initAddMessageView("专家问答-发起提问", "您收到一个新问题 :"
							+ getJsonString(valueContent, "question"), key,
							valueContent);
					break;
				case 1002:
					initAddMessageView("专家问答-收到邀请", "您收到问题回答邀请:", key,
							valueContent);
					break;
				case 1003:

					initAddMessageView("专家问答-问题回复", "您的问题有新回复 :"
							+ getJsonString(valueContent, "content"), key,
							valueContent);
					break;
				case 1004:

					initAddMessageView("专家问答-回答采纳", "您的回答被采纳 :"
							+ getJsonString(valueContent, "questionDesc"), key,
							valueContent);
					break;
				case 3010:
					initAddMessageView("天气预警", "您收到新的天气预警信息 :"
							+ getJsonString(valueContent, "weather"), key,
							valueContent);
					break;
				// 农事指导
				case 1007:
					// The farm-guidance and training cases append the whole raw content text to
					// the prompt rather than a single field.
					initAddMessageView("农事指导", "您有新的农事指导审核" + valueContent,
							key, valueContent);
					break;
				case 1008:
					initAddMessageView("农事指导", "有新的农事指导发布" + valueContent,
							key, valueContent);
					break;
				case 1006:
					initAddMessageView("农事提醒", "您有新的农事提醒", key, valueContent);
					break;
				// 农业培训
				case 3001:
					initAddMessageView("农业培训", "有新的农业培训课程发布" + valueContent,
							key, valueContent);
					break;
				case 3201:
					String content="";
					String all_content="";
						// Example: content {"name":"X"} splits on ':' into two parts, and the
						// second part "X"} loses its quotes and brace to become X. Content with no
						// colon, or with more than one colon, gives the plain prompt.
						if (valueContent.contains(":") && valueContent.split(":").length==2) {
							content=valueContent.split(":")[1];
						}
					if(!StringUtils.isEmpty(content)){
						all_content="您有新的活动通知:"+content.replace("\"", "").replace("}", "");
					}else{
						all_content="您有新的活动通知";
					}
					
					initAddMessageView("活动通知",all_content, key,
							valueContent);
					break;

				default:
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnregisterResult(Context arg0, int arg1) {
	}

	/**
	 * id and value are final so the click listener can capture them. Any overlay that is still
	 * shown is removed first, because the application-level view and manager fields are about to
	 * be overwritten and the old view would otherwise stay attached with no reference to it.
	 */
	public void initAddMessageView(String title, String content, final int id,
			final String value) {
		if (MyApplication.getInstance().viewAdded) {
			removeView();
		}
		// Fetched again on every call because removeView sets this field to null.
		MyApplication.getInstance().windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// A system-level window type shown over other apps. The flags let it appear over the lock
		// screen and wake the display, and FLAG_NOT_FOCUSABLE leaves key input to the window
		// beneath it.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSPARENT);
		// Replaces the TRANSPARENT format passed to the constructor.
		layoutParams.format = PixelFormat.TRANSLUCENT;// 支持透明
		layoutParams.gravity = Gravity.CENTER;
		MyApplication.getInstance().mView = LayoutInflater.from(context)
				.inflate(R.layout.ask_answer_dialog_view, null);
		tv_title = (TextView) MyApplication.getInstance().mView
				.findViewById(R.id.tv_title);
		tv_content = (TextView) MyApplication.getInstance().mView
				.findViewById(R.id.tv_message);
		iv_delect = (ImageView) MyApplication.getInstance().mView
				.findViewById(R.id.iv_delec);
		tv_title.setText(title);
		tv_content.setText(content);
		iv_delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeView();
			}
		});
		MyApplication.getInstance().mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because && short-circuits, isLoding, and with it the refresh of userInfoModel,
				// runs only when the app is reported as running.
				switch (id) {

				case 1001:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								ExpertsAskAnswerMainActivity.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;
				case 1002:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								ExpertsAskAnswerMainActivity.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;
				case 1003:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								ExpertsAskQuestionAct.class);
						try {
							// All four fields are required. Any missing field throws, which skips
							// the remaining extras, including "first", but the activity is still
							// started.
							JSONObject obj = new JSONObject(valueContent);
							session.putExtra("userId", obj.getInt("dialogOwner"));
							session.putExtra("questionId", obj.getInt("questionId"));
							session.putExtra("isaccept", obj.getInt("accept"));
							// invitation is true when the dialog owner is the stored user. For
							// example, dialogOwner 15 and user id "15" compare equal as text.
							session.putExtra("invitation", isNo1(
									"" + obj.getInt("dialogOwner"),
									userInfoModel.getUserId()));
							// 缺少 content 时会抛出异常，不设置 first
							if (StringUtils.isEmpty(obj.getString("content"))) {
							}
							session.putExtra("first", true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;
				case 1004:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								ExpertsAskAnswerMainActivity.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						gotoHome(tenId);
					}
					break;
				case 1006:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								RemindListAct.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;
				case 3001:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								TrainMainActivity.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;

				case 1008:
				case 1007:
					if (Utils.isRunning(context,"com.mellerex.njb")&&isLoding()) {
						openLock();
						Intent session = new Intent(
								MyApplication.getInstance(),
								FarmWorkingGuidanceListActivity.class);
						session.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(session);
						removeView();
					} else {
						removeView();
						openLock();
						gotoHome(tenId);
					}
					break;
				case 2001:
				case 2002:
				case 2003:
					// The notice and weather cases open their screens directly, without the
					// running or login check, by mapping the content JSON into a model object.
					NewsNoticeModel noticeModel = JsonMapperUtils.toObject(
							value, NewsNoticeModel.class);
					Intent notice = new Intent();
					Bundle bundel = new Bundle();
					bundel.putString("jumpType", "notice");// 通知公告
					bundel.putString("jumpTitle", "通知公告");
					bundel.putSerializable("news_detail", noticeModel);
					notice.setClass(context, NewsAndNoticeDetailAct2.class);
					notice.putExtras(bundel);
					notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(notice);
					break;
				// Activity notices open no screen; a tap only dismisses the overlay and unlocks
				// the device.
				case 3201:
					removeView();
					openLock();
					break;
				case 3010:
					WeatherModel2 weatherModel = JsonMapperUtils.toObject(
							value, WeatherModel2.class);
					Intent weather = new Intent();
					weather.putExtra("isPush", "true");
					// Hour precision: a date followed by the hour of day.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH");
					String saveTime = dateFormat.format(new Date());
					weather.putExtra("saveTime", saveTime);
					weather.putExtra("weather", weatherModel);
					weather.setClass(context, Future3DayWeatherAct3.class);
					weather.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(weather);
					break;
				}

				// Runs after every case. When a case has already removed the view, the added flag
				// is false, so this call only prints the state.
				removeView();
			}
		});
		// The flag is set only after addView returns, so a failed add leaves it false and the next
		// removeView does nothing.
		MyApplication.getInstance().windowManager.addView(MyApplication
				.getInstance().mView, layoutParams);
		MyApplication.getInstance().viewAdded = true;
	}

	/**
	 * Removes the view only when it is marked as added and a manager exists, then clears the flag,
	 * manager and view. This makes repeated calls harmless.
	 */
	public void removeView() {
		System.out.println("viewAdded:"
				+ (MyApplication.getInstance().viewAdded ? "true" : "false"));
		System.out
				.println("windowManager:"
						+ (MyApplication.getInstance().windowManager == null ? "null"
								: "not null"));
		System.out.println("mView:"
				+ (MyApplication.getInstance().mView == null ? "null"
						: "not null"));

		// 删除窗口 mView
		if (MyApplication.getInstance().viewAdded
				&& MyApplication.getInstance().windowManager != null) {
			MyApplication.getInstance().windowManager
					.removeView(MyApplication.getInstance().mView);
			MyApplication.getInstance().viewAdded = false;

			MyApplication.getInstance().windowManager = null;
			MyApplication.getInstance().mView = null;
		}

	}

	/**
	 * Returns "" when the text is not valid JSON or the key is absent. The exception is printed
	 * and not thrown.
	 */
	public String getJsonString(String josnString, String keyString) {
		JSONObject jsonObj;
		String value = "";
		try {
			jsonObj = new JSONObject(josnString);
			value = jsonObj.getString(keyString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Loads the stored "userinfo" record through StorageFactory and keeps it in the static
	 * userInfoModel as a side effect. The result is true when a record exists.
	 */
	public boolean isLoding() {

		userInfoModel = StorageFactory.getInstance()
				.getSharedPreference(MyApplication.getInstance())
				.getDao("userinfo", UserInfoModel.class);

		return userInfoModel != null;
	}

	/**
	 * Returns without doing anything when the keyguard is secure, such as with a PIN or pattern,
	 * so only a non-secure lock screen is dismissed.
	 */
	public void openLock() {
		KeyguardManager km = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (km == null || km.isKeyguardSecure()) {
			return;
		}
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("");
		kl.disableKeyguard();
	}

	
	/**
	 * True only when the intent resolves to an activity that is the base activity of one of up to
	 * 10 running tasks returned by getRunningTasks.
	 */
	public boolean isOpenView(Intent session) {
	    ComponentName cmpName = session.resolveActivity(context.getPackageManager());
	    boolean isExist = false;
	    if (cmpName != null) { // 说明系统中存在这个activity
	        ActivityManager am = (ActivityManager)  context.getSystemService(Context.ACTIVITY_SERVICE);
	        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 取得最近运行的10个任务栈 
	        for (ActivityManager.RunningTaskInfo taskInfo: taskInfoList) {
	            if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
	                isExist = true; 
	                break;                       
	            }
	        }
	    }
	    return isExist;  
	}
	/**
	 * Starts InitAct in a new task and passes the message id under the extra "tendId" only when
	 * the id is non-empty.
	 */
	private void gotoHome(String tenId) {

		Intent home = new Intent(MyApplication.getInstance(), InitAct.class);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!StringUtils.isEmpty(tenId)) {
			home.putExtra("tendId", tenId);
		}
		context.startActivity(home);
	}
	/**
	 * Plain text equality of the two ids, so "15" and "015" do not match.
	 */
	public boolean  isNo1(String answerId,String userId){
		return userId.equals(answerId);
	}
	

}
