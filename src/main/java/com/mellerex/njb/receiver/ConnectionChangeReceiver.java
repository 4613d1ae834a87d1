/*
 * Runs on every broadcast this receiver gets and resends the phone numbers held through
 * CallUploadedUtils to the server in one TelephoneMessageTask request. When the reply arrives
 * asynchronously, each returned caller's name, role label and upload state are written back into
 * the local call table with updateSQL. Numbers that PhoneReceiver stored while offline are picked
 * up here and completed once a request can go out.
 */
package com.mellerex.njb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.mellerex.njb.model.CallList;
import com.mellerex.njb.model.requestmodel.TelephoneMessageRequestModel;
import com.mellerex.njb.repositories.database.table.CallUploaded;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TelephoneMessageTask;
import com.mellerex.njb.util.CallUploadedUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 监视网络状态，将本地记录的来电号码提交至服务器并更新本地数据
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final CallUploadedUtils cuu = new CallUploadedUtils(context);
        Cursor cursor = cuu.querySQL("", "");
        // Nothing is sent when the cursor is null or has no rows, so the server never gets an
        // empty list.
        if (cursor != null && cursor.getCount() > 0) {
            List<String> uploadedList = new ArrayList<String>();
            // Collects the CALLPHONE column of every row the cursor returned, in cursor order.
            while (cursor.moveToNext()) {
                String userMobile = cursor.getString(cursor
                        .getColumnIndex(CallUploaded.CALLPHONE));

                uploadedList.add(userMobile);
            }

            TelephoneMessageRequestModel tmRequestModel = new TelephoneMessageRequestModel();
            tmRequestModel.initBaseParams(context);
            // Every number is sent in one request, not one request per number.
            tmRequestModel.uploadedPhone = uploadedList;

            TelephoneMessageTask tmTask = new TelephoneMessageTask(context);
            tmTask.setListener(new OnTaskStatusListener<CallList>() {

                @Override
                public void onProgressUpdate(Void... values) {
                }

                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute(CallList t) {
                    // A failed or empty reply changes nothing, so the local rows stay as they were
                    // and can be resent on a later broadcast.
                    if (Utils.isOK(t) && t.callUserList != null
                            && t.callUserList.size() > 0) {
                        for (int i = 0; i < t.callUserList.size(); i++) {

                            String callPhone = t.callUserList.get(i).callPhone;
                            String userName = t.callUserList.get(i).userName;
                            int uploadedType = t.callUserList.get(i).uploadedType;
                            String userRole = t.callUserList.get(i).userRole;

                            // A null role leaves the label empty, and any non-null role not listed
                            // below gets the farmer label.
                            String userType = "";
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
                            // Updates rather than inserts, since each number already came from the
                            // local table.
                            cuu.updateSQL(callPhone, userName, userType, uploadedType);
                        }
                    }
                }
            });
            // Runs asynchronously, so onReceive returns before the reply is handled in
            // onPostExecute.
            tmTask.execute(tmRequestModel.toString());
        }
    }

}
