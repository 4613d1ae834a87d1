/*
 * Lists farmers in a picker hosted by an activity that also implements Host. Each row shows a
 * name, an avatar, and a select icon whose state comes from the host's hasContain. Tapping a row's
 * info text or arrow reads the farmer stored in that view's tag. When the id and member type are
 * non-empty, it checks the network and runs a task to fetch the farmer's details. The task
 * callback shows and dismisses the host's progress dialog. On success it opens
 * ShowAndEditFarmerInfoAct in edit mode; otherwise it shows the response description as a toast.
 */
package com.mellerex.njb.adpter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import android.app.Activity;
import com.mellerex.njb.activity.mylog.LogUploadActivity2;
import com.mellerex.njb.activity.mylog.ShowAndEditFarmerInfoAct;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.requestmodel.GetFarmerDetailReq;
import com.mellerex.njb.task.GetFarmerDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonImageViewLoading;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DialogListviewButtonAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Activity activity;

    /** What the rows need of the log upload screen that hosts them (LogUploadActivity2, mylog2.LogUploadActivity). */
    public interface Host {
        /**
         * Decides whether a row shows the selected or unselected icon; it is queried on every
         * bind.
         */
        boolean hasContain(FarmerList.Farmer farmer);
        void showProgressDialog(String title, String msg);
        void dismissProgressDialog();
    }
    private ArrayList<FarmerList.Farmer> list;
    /**
     * The farmer from the latest info tap, read again in onPostExecute to go into the detail
     * screen's intent. A later tap before the response arrives replaces it.
     */
    FarmerList.Farmer farmer;
    /**
     * One shared instance passed to every displayImage call of this adapter.
     */
    CommonImageViewLoading vl;

    /**
     * The bound requires the argument to be both an Activity and a Host, which is why the later
     * casts of activity to Host hold.
     */
    public <A extends Activity & Host> DialogListviewButtonAdapter2(A activity, ArrayList<FarmerList.Farmer> list) {
        this.activity = activity;
        this.list = list;

        vl = new CommonImageViewLoading(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the farmer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.textview_button_item, null);
            viewHodler = new ViewHodler();
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHodler.tv_see_info = (TextView) convertView.findViewById(R.id.tv_see_info);
            viewHodler.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            viewHodler.iv_goto_info = (ImageView) convertView.findViewById(R.id.iv_goto_info);
            viewHodler.iv_img = (SoftReferenceImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        FarmerList.Farmer farmerItem = list.get(position);
        viewHodler.tv_name.setText(farmerItem.farmerName);
        // The select icon is recomputed on each bind, so the host's selection changes show after
        // notifyDataSetChanged.
        if (((Host) activity).hasContain(farmerItem)) {
            viewHodler.iv_select.setImageResource(R.drawable.select_on);
        } else {
            viewHodler.iv_select.setImageResource(R.drawable.select_off);
        }
        if (!StringUtils.isEmpty(farmerItem.userIcon)) {
            ImageLoader.getInstance().displayImage(farmerItem.userIcon, viewHodler.iv_img, vl);
        } else {
            // With no icon URL, an empty URI still goes to the loader for this view, and the
            // default photo is set as the background.
            ImageLoader.getInstance().displayImage("", viewHodler.iv_img, vl);
            viewHodler.iv_img.setBackgroundResource(R.drawable.default_user_photo);
        }
        // The row's farmer travels on the tag of both tappable views, so onClick needs no position
        // lookup.
        viewHodler.tv_see_info.setTag(farmerItem);
        viewHodler.iv_goto_info.setTag(farmerItem);
        // The adapter itself is the click handler, and onClick tells the two views apart by id.
        viewHodler.tv_see_info.setOnClickListener(this);
        viewHodler.iv_goto_info.setOnClickListener(this);
        return convertView;
    }

    class ViewHodler {
        TextView tv_name;
        ImageView iv_select;
        TextView tv_see_info;
        ImageView iv_goto_info;
        SoftReferenceImageView iv_img;
    }

    public void changeData(ArrayList<FarmerList.Farmer> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // This case has no break, so a tap on the info text is handled exactly like a tap on
            // the arrow.
            case R.id.tv_see_info:

            case R.id.iv_goto_info:
                farmer = (FarmerList.Farmer) view.getTag();
                // Both fields are parsed as integers only when non-empty; otherwise the tap does
                // nothing.
                if (!StringUtils.isEmpty(farmer.farmerId) && !StringUtils.isEmpty(farmer.memberType)) {
                    requestFarmerInfo(Integer.parseInt(farmer.farmerId), Integer.parseInt(farmer.memberType));
                }
                break;

            default:
                break;
        }
    }

    private void requestFarmerInfo(int farmerId, int farmerType) {
        // Without a network connection the user gets a toast and no task starts.
        if (!NetIOUtils.isNetworkAvailable(activity)) {
            AlertUtils.showToast(activity, R.string.alert_dialog_net_fail);
            return;
        }
        GetFarmerDetailReq req = new GetFarmerDetailReq();
        req.initBaseParams(activity);
        req.farmerId = farmerId;
        req.farmerType = farmerType;
        GetFarmerDetailTask task = new GetFarmerDetailTask(activity);
        task.setListener(seeInfoListener);
        // The request is sent in its string form as the task's single argument.
        task.execute(req.toString());
    }

    OnTaskStatusListener<FarmerDetailRes> seeInfoListener = new OnTaskStatusListener<FarmerDetailRes>() {

        @Override
        public void onPreExecute() {
            // Skips the dialog when the activity is gone or finishing; onPostExecute applies the
            // same guard before touching the UI.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ((Host) activity).showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(FarmerDetailRes t) {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            ((Host) activity).dismissProgressDialog();

            // Utils.isOK decides success; the detail screen gets the problem, guide and detail
            // from the response, the tapped farmer, and canEdit set to true.
            if (Utils.isOK(t)) {
                Intent intent = new Intent(activity, ShowAndEditFarmerInfoAct.class);
                intent.putExtra("farmerProblem", t.farmerProblem);
                intent.putExtra("farmerGuide", t.farmerGuide);
                intent.putExtra("farmerInfo", t.farmerDetail);
                intent.putExtra("farmer", farmer);
                intent.putExtra("canEdit", true);
                activity.startActivity(intent);
            } else {
                AlertUtils.showToast(activity, t.responseDesc);
            }
        }
    };
}
