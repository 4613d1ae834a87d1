/*
 * Shows six user-role tiles in a grid and records the user's choice. Tapping one of the first five
 * sends a role number to the server through UpdateUserTagsTask. Every tap, including the last
 * tile, then opens ChooseFocusTagsAct and finishes this screen. The user id comes from the stored
 * "userinfo" record. Because the class extends a plain Activity, it creates, shows and dismisses
 * its own loading dialog around the upload.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.UpdateUserTagsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UpdateUserTagsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyCarLoadingAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择用户标签 包括：合作社、种植大户、农户、农业公司、经销商、以上都不是
 * */
public class ChooseUserTagsAct extends Activity {

    private GridView           gv_choose_usertags;
    private GvAdapter          adapter;
    private UserInfoModel      userInfo;
    private int                userTagPosition;
    private int                userTagNum;
    /**
     * Set only for Farmer and FreeFarmer users. For anyone else it stays 0, and 0 is what the
     * upload sends.
     */
    private int                userId;
    private List<Map<String, Object>> list              = new ArrayList<Map<String, Object>>();
    /**
     * names and pics are parallel arrays of six entries each, so index i pairs a label with its
     * icon. The last entry means "none of the above".
     */
    private String[]           names             = { "合作社", "种植大户/家庭农场", "农户", "农业公司", "经销商/采购商家", "以上都不是" };
    private int[]              pics              = { R.drawable.usertag1, R.drawable.usertag2, R.drawable.usertag3, R.drawable.usertag4, R.drawable.usertag5, R.drawable.usertag6 };
    protected MyCarLoadingAlert progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.choose_user_tags);
        super.onCreate(savedInstanceState);

        userInfo = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
        if (userInfo != null && (userInfo.getUserType().equals("Farmer") || userInfo.getUserType().equals("FreeFarmer"))) {
            // parseInt throws NumberFormatException if the stored id is not numeric.
            userId = Integer.parseInt(userInfo.getUserId());

        }
        gv_choose_usertags = (GridView) findViewById(R.id.gv_choose_usertags);

        // Each tile becomes a map with the keys "name" and "pic". GvAdapter.getView casts these
        // keys back to String and Integer.
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", names[i]);
            map.put("pic", pics[i]);
            list.add(map);
        }

        adapter = new GvAdapter(list);
        gv_choose_usertags.setAdapter(adapter);

        gv_choose_usertags.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 5) {// 前5项，"以上都不是"不上传
                    userTagPosition = position + 4;// 服务器需要传的参数： 0->4 1->5 2->6 3->7 4->8
                                                   
                    updateTags(userTagPosition);
                }
                // goTo runs right after the upload starts and does not wait for the reply. It also
                // runs when the network check stops the upload, and for the last tile, which
                // uploads nothing.
                goTo();
            }

        });
    }
    private void goTo() {
        startActivity(new Intent(ChooseUserTagsAct.this, ChooseFocusTagsAct.class));
        // The slide animation must be set right after startActivity so it applies to this
        // transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        finish();
    }
    private OnTaskStatusListener<BaseResult> updateUserTagsListener = new OnTaskStatusListener<BaseResult>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(BaseResult result) {
            dismissProgressDialog();
            // On success the toast appends the server's responseDesc to a fixed prefix. A failure
            // is only logged and the user sees nothing.
            if (Utils.isOK(result)) {
                
                Log.e("ChooseUserTagsAct", "result====" + result);
                Toast.makeText(ChooseUserTagsAct.this, "用户标签"+result.responseDesc, Toast.LENGTH_SHORT).show();
            } else {
                Log.e("ChooseUserTagsAct", "选择用户标签上传失败====");
            }
        }
    };

    private void updateTags(int pos) {

        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
            return;
        } else {
            UpdateUserTagsReq req = new UpdateUserTagsReq();
            req.initBaseParams(this);

            req.userId = userId;
            // pos already includes the offset of 4. For example, tapping the third tile (position
            // 2) sends 6.
            req.userTagNum = pos;

            UpdateUserTagsTask task = new UpdateUserTagsTask(this);
            task.setListener(updateUserTagsListener);
            task.execute(req.toString());
            Log.e("ChooseUserTagsAct", "更新用户标签请求参数====" + req.toString());
        }

    }
    private void initProgressDialog() {
        // The dialog is created on demand because dismissProgressDialog clears the field, so each
        // show after a dismiss builds a new one.
        if (progressDialog == null) {
            progressDialog = new MyCarLoadingAlert(this);
        }

    }

    public void showProgressDialog(String title, String msg) {
        initProgressDialog();

        if (title == null || "".equals(title)) {
        }
        // An empty message is replaced by the standard waiting text.
        if (msg == null || "".equals(msg)) {
            msg = getString(R.string.alert_dialog_waiting_msg);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);

        // A dialog that is already showing is dismissed and shown again, so repeated calls leave a
        // single dialog on screen. Nothing is shown once the activity is finishing.
        if (!isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.i("", "----show");
        if (!isFinishing())
            progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The dialog is dismissed and released only while the activity is not finishing.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public class GvAdapter extends BaseAdapter {

        private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        public GvAdapter(List<Map<String, Object>> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return (Object) list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.choose_user_tags_item, null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_choose_usertags);
                convertView.setTag(holder);
            } else {
                holder = ( ViewHolder) convertView.getTag();
            }
            holder.tv.setText(( String) list.get(position).get("name"));
            // The icon comes from the resource id stored under "pic". setCompoundDrawables uses
            // the drawable's own bounds, so the bounds are set to its minimum size first. Passing
            // the drawable as the second argument puts it above the text.
            Drawable img = getResources().getDrawable((( Integer) list.get(position).get("pic")).intValue());
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.tv.setCompoundDrawables(null, img, null, null);
            return convertView;
        }

        class ViewHolder {
            TextView tv;
        }
    }

}
