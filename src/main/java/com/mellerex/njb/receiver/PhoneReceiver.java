/*
 * Shows a draggable floating card with the caller's name, role and number while an incoming call
 * rings, and keeps a call-center heartbeat in step with the call state. Ringing and off-hook stop
 * the heartbeat and, if a call-center session id is saved, set telephony_busy. Idle restarts the
 * heartbeat and clears the flag when a session exists, then removes the card. On ringing, the card
 * is built and the caller is looked up locally; if unknown and online, the server is asked, the
 * reply is stored, and the card is shown for callers with uploadedType 2. The window, view and
 * viewAdded flag live in MyApplication, so they outlive a single receiver instance, and
 * executiveNumber acts as a gate that lookup paths set back to 1.
 */
package com.mellerex.njb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.model.CallList;
import com.mellerex.njb.model.requestmodel.TelephoneMessageRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.CallUploaded;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TelephoneMessageTask;
import com.mellerex.njb.util.CallUploadedUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StateSocketUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneReceiver extends BroadcastReceiver {
	//监听来电
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Holds the application context, not the broadcast's context, because the window and views
	 * built from it outlive the broadcast.
	 */
	private static Context mContext;
	private String incomingNumber = null;
	private boolean isFindUser = false;
	private String userType = "";
	private String userMobile = "";
	private String userName = "";
	private String picURL = "";

	private static WindowManager.LayoutParams layoutParams;
	private CallUploadedUtils cuu = null;
	private static TextView tv_name;
	private static TextView tv_userType;
	private static TextView tv_phone;
	private static ImageView iv_userPic;
	private float mTouchStartX;
	private float mTouchStartY;
	
	/**
	 * A value of 2 marks a caller whose details may be shown, and offline recordings are stored
	 * with 1; a new instance starts at 0.
	 */
	private int uploadedType;


    @Override
	public void onReceive(Context context, Intent intent) {
            mContext = MyApplication.getInstance();
		// Outgoing-call broadcasts are ignored, and every other action is handled by reading the
		// current call state.
		if (!intent.getAction()
				.equals("android.intent.action.NEW_OUTGOING_CALL")) {

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			// The state comes from TelephonyManager at receive time, not from the intent's extras.
			switch (tm.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:
				// 电话响铃
				StateSocketUtil.stopHeartBeatService(mContext);
				String sessionID1 = StorageFactory.getInstance()
						.getSharedPreference(mContext)
						.getString("call_center_session_id");
				// The busy flag is only touched when a call-center session id has been saved.
				if (sessionID1 != null){
					StorageFactory.getInstance().getSharedPreference(mContext)
							.saveBoolean("telephony_busy", true);
				}

				// If this extra is absent, getMatchTechnicianOrFarmer only reopens the gate and
				// shows nothing.
				incomingNumber = intent.getStringExtra("incoming_number");
				System.out.println("响铃:来电号码" + incomingNumber);
				Log.d(TAG, "电话响起");
				// Gate example: a first RINGING with executiveNumber 1 raises it to 2, so a
				// repeated RINGING for the same call skips setup until a lookup path sets it back
				// to 1.
				if(!MyApplication.getInstance().viewAdded && MyApplication.getInstance().executiveNumber == 1){
					MyApplication.getInstance().executiveNumber++;
					initIncomingPhoneParam();
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// 电话接听
				StateSocketUtil.stopHeartBeatService(mContext);
				String sessionID2 = StorageFactory.getInstance()
						.getSharedPreference(mContext)
						.getString("call_center_session_id");
				if (sessionID2 != null){
					StorageFactory.getInstance().getSharedPreference(mContext)
							.saveBoolean("telephony_busy", true);
				}

				System.out.println("接听电话");
				Log.d(TAG, "接听电话");
				break;
			case TelephonyManager.CALL_STATE_IDLE:
			    //挂了
				String sessionID = StorageFactory.getInstance()
				.getSharedPreference(mContext)
				.getString("call_center_session_id");
				// The heartbeat is restarted only when a call-center session exists.
				if (sessionID != null){
					StateSocketUtil.startHeartBeatService(mContext);//启动心跳服务
					StorageFactory.getInstance().getSharedPreference(mContext)
							.saveBoolean("telephony_busy", false);
				}
				
				System.out.println("挂断电话");
				Log.d(TAG, "挂断电话");
				// Does nothing when no card was added, so hang-ups of unmatched calls are
				// harmless.
				removeView();
				break;
			default:
				break;
			}
		}

	}
    /**
     * Creates a non-focusable, transparent TYPE_PHONE window anchored top-left, inflates the card
     * into MyApplication.mView, caches its views in static fields, then starts the lookup. This
     * must run before showPhone, which uses all of these.
     */
    private void initIncomingPhoneParam() {
        MyApplication.getInstance().windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE, //windows系统级别悬浮窗口
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        // 调整悬浮窗口至左上角
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // 布局
        MyApplication.getInstance().mView = LayoutInflater.from(mContext).inflate(
                R.layout.incoming_phone_dialog, null);
        tv_name = (TextView) MyApplication.getInstance().mView.findViewById(R.id.tv_name);
        tv_userType = (TextView) MyApplication.getInstance().mView.findViewById(R.id.tv_userType);
        tv_phone = (TextView) MyApplication.getInstance().mView.findViewById(R.id.tv_phone);
        iv_userPic = (ImageView) MyApplication.getInstance().mView.findViewById(R.id.iv_userPic);

        //处理响铃中显示联系人及电话
        getMatchTechnicianOrFarmer();//获取匹配的技术员或农户
    }

    //设置窗口显示属性
	public void refreshView(int x, int y) {
		// Subtracts where the finger touched inside the card, so the card keeps that offset under
		// the finger; grabbed at (40,10) with the finger at (300,500), the card moves to
		// (260,490).
		layoutParams.x = (int) (x - mTouchStartX);
		layoutParams.y = (int) (y - mTouchStartY);
		refresh();
	}

	private void refresh() {
		// The card must already be attached, because updateViewLayout acts only on a view added to
		// the window manager.
		if (MyApplication.getInstance().viewAdded) {
			MyApplication.getInstance().windowManager.updateViewLayout(MyApplication.getInstance().mView,layoutParams);
		}
	}
	
	public void removeView() {
		System.out.println("viewAdded:"+(MyApplication.getInstance().viewAdded ? "true" : "false"));
		System.out.println("windowManager:"+(MyApplication.getInstance().windowManager == null ? "null" : "not null"));
		System.out.println("mView:"+(MyApplication.getInstance().mView == null ? "null" : "not null"));
		// Clears all three shared fields, so the next ringing call inflates a new card and passes
		// the viewAdded check.
		if (MyApplication.getInstance().viewAdded && MyApplication.getInstance().windowManager != null) {
			MyApplication.getInstance().windowManager.removeView(MyApplication.getInstance().mView);
			MyApplication.getInstance().viewAdded = false;
			MyApplication.getInstance().windowManager = null;
			MyApplication.getInstance().mView = null;
		}
	}
	
	//根据手机号获取对应人员
	private void getMatchTechnicianOrFarmer() {
		cuu = new CallUploadedUtils(mContext);

		if (incomingNumber != null) {
			Cursor cursor = cuu.querySQL(incomingNumber, "callPhone");
			// A count of 0 means the number is unknown locally. Offline, it is stored with type 1
			// for ConnectionChangeReceiver to resend later; online, the server is asked, and the
			// count passed is 0, so the reply is inserted.
			if (cursor != null && cursor.getCount() == 0) {
			    //网络不可用
			    if(!NetIOUtils.isNetworkAvailable(mContext)){
			    	//未上传电话
			    	if(uploadedType==0){
			    		cuu.insertSQL(incomingNumber, null, null, 1);//未上传
			    	    MyApplication.getInstance().executiveNumber = 1;
			    	}
			    }else{
				    getTelephoneMessage(cursor.getCount());//查询上传电话表，并更新数据库
			    }
			} else if (cursor != null && cursor.moveToFirst()) {
				uploadedType = cursor.getInt(cursor
						.getColumnIndex(CallUploaded.UPLOADEDTYPE));
				if (uploadedType == 2 ) {
					userMobile = cursor.getString(cursor
							.getColumnIndex(CallUploaded.CALLPHONE));
					userName = cursor.getString(cursor
							.getColumnIndex(CallUploaded.USERNAME));
					// The USERROLE column holds the display label written by insertSQL or
					// updateSQL, not the raw role.
					userType = cursor.getString(cursor
							.getColumnIndex(CallUploaded.USERROLE));
					isFindUser = true;
					showPhone();
				}
				MyApplication.getInstance().executiveNumber = 1;
			}
		} else {
			MyApplication.getInstance().executiveNumber = 1;
		}
	}

	//获取电话信息
	private void getTelephoneMessage(final int number) {
		TelephoneMessageRequestModel tmRequestModel = new TelephoneMessageRequestModel();
		tmRequestModel.initBaseParams(mContext);
		List<String> uploadedList = new ArrayList<String>();
		// Asks about the single incoming number only.
		uploadedList.add(incomingNumber);
		tmRequestModel.uploadedPhone = uploadedList;

		TelephoneMessageTask tmTask = new TelephoneMessageTask(mContext);
		tmTask.setListener(new OnTaskStatusListener<CallList>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute(CallList t) {
                // The gate reopens first, so it is reset even when the reply is empty or failed.
                MyApplication.getInstance().executiveNumber = 1;
				if (Utils.isOK(t) && t.callUserList != null
						&& t.callUserList.size() > 0) {
					userMobile = t.callUserList.get(0).callPhone;
					userName = t.callUserList.get(0).userName;

					String userRole = t.callUserList.get(0).userRole;
					// Example: "TechAdmin" gets the agri-tech admin label and any other unlisted
					// role gets the farmer label, while a null role keeps the previous userType.
					if (userRole != null) {
						if (userRole.equals("SysAdmin"))
						{
							userType = "系统管理员";
						} else if (userRole.equals("TechAdmin"))
						{
							userType = "农技管理员";
						} else if (userRole.equals("Technician"))
						{
							userType = "农技员";
						} else
						{
							userType = "农户";
						}
					}
					//根据number(本地记录数)是否为0决定插入或更新
					uploadedType = t.callUserList.get(0).uploadedType;
					// A local count of 0 inserts a new row; any other count updates the existing
					// row.
					if (number == 0) {
						cuu.insertSQL(userMobile, userName, userType,
								uploadedType);
					} else {
						cuu.updateSQL(userMobile, userName, userType,
								uploadedType);
					}
					
				    TelephonyManager tm = (TelephonyManager) mContext
						    .getSystemService(Context.TELEPHONY_SERVICE);
				    // The call state is checked again because the reply arrives asynchronously,
				    // which keeps the card from appearing after the caller has hung up.
				    if (uploadedType == 2 && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
					    isFindUser = true;
					    showPhone();
				    }
				}
			}
		});
		tmTask.execute(tmRequestModel.toString());
	}

	private void showPhone() {
		// Only a matched caller is shown and marks viewAdded, which refresh and removeView rely
		// on.
		if (isFindUser) {
			Log.d(TAG,"找到联系人："+userName+"  电话："+userMobile);
			tv_name.setText(userName);
			tv_userType.setText(userType);
			tv_phone.setText(userMobile);

			// The image load runs only when picURL is non-empty, so the card otherwise keeps its
			// layout's default image.
			if (!StringUtils.isEmpty2(picURL)) {
				ImageLoader.getInstance().cancelDisplayTask(iv_userPic);
				ImageLoader.getInstance().displayImage(picURL, iv_userPic,
						imgLoadingListener);
			}

			MyApplication.getInstance().windowManager.addView(MyApplication.getInstance().mView, layoutParams);
			MyApplication.getInstance().viewAdded = true;
		}
		// The drag listener is attached whether or not the card was added, and relies on mView
		// inflated in initIncomingPhoneParam.
		MyApplication.getInstance().mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction();
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				float x = event.getRawX();
				float y = event.getRawY() - 25; // 25是系统状态栏的高度,getRawX是获取相对手机屏幕左上角的坐标,
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					// Remembers the touch point inside the card, which refreshView subtracts while
					// dragging.
					mTouchStartX = event.getX();
					mTouchStartY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					refreshView((int) x, (int) y);
					break;
				case MotionEvent.ACTION_UP:
					refreshView((int) x, (int) y);
					// Clears the grab offset once the drag ends.
					mTouchStartX = mTouchStartY = 0;
					break;
				}
				// Consumes every event, so the MOVE and UP events of the drag keep coming to this
				// listener.
				return true;
			}
		});
	}

	 /**
	  * Rounds the loaded bitmap using the image view's current width and adds avatar padding; the
	  * other callbacks do nothing.
	  */
	 private ImageLoadingListener imgLoadingListener = new
	 ImageLoadingListener() {
	
	 @Override
	 public void onLoadingStarted(String imageUri, View view) {}
	
	 @SuppressWarnings("deprecation")
	@Override
	 public void onLoadingComplete(String imageUri, View view, Bitmap
	 loadedImage) {
		 Bitmap picBitmap = ImageUtils.toRoundCorner(loadedImage,
		 iv_userPic.getWidth());
		 // A null result leaves whatever image the view already shows.
		 if (picBitmap != null) {
				int padValue = (int) mContext.getResources().getDimension(R.dimen.avatar_pading);
				iv_userPic.setPadding(padValue, padValue, padValue, padValue);
				iv_userPic.setImageBitmap(picBitmap);
		 }
	 }
	
	 @Override
	 public void onLoadingCancelled(String imageUri, View view) {}
	
	 @Override
	 public void onLoadingFailed(String imageUri, View view, FailReason
	 failReason) {}
	 };
}
