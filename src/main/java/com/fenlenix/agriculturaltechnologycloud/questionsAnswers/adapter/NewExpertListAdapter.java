/*
 * Binds expert records to list rows, filling in the avatar, name and service area. Data arrives
 * through setListBeen, which redraws at once. getView reuses row views through a holder kept in
 * the view tag. The service area string is stripped of brackets and parsed as a JSON object to
 * build the address line.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ExpertListBean;
import com.fenlenix.agriculturaltechnologycloud.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版专家列表界面的ListViewAdapter
 */

public class NewExpertListAdapter extends BaseAdapter {
    private static final String TAG = "ExpertListAdapter";
    private Context context;
    /**
     * A null list yields no rows through getCount; getItem and getView assume a non-null list once
     * rows are reported.
     */
    private List<ExpertListBean> listBeen;

    public List<ExpertListBean> getListBeen() {
        return listBeen;
    }

    public void setListBeen(List<ExpertListBean> listBeen) {
        this.listBeen = listBeen;
        notifyDataSetChanged();
    }

    public NewExpertListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_expert_list, parent, false);
            holder = new MyViewHolder();
            holder.circleImageView = convertView.findViewById(R.id.civ_question_photo);
            holder.txtName = convertView.findViewById(R.id.txt_new_expert_name);
            holder.txttype = convertView.findViewById(R.id.txt_new_expert_type);
            holder.txtfollow = convertView.findViewById(R.id.txt_new_expert_follow);
            holder.txtonLine = convertView.findViewById(R.id.txt_new_expert_online);
            holder.txtAdress = convertView.findViewById(R.id.txt_new_expert_adress);
            holder.txtgoodType = convertView.findViewById(R.id.txt_new_expert_goodtype);
            holder.askButton = convertView.findViewById(R.id.bt_new_expert_ask);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        ExpertListBean listBean = listBeen.get(position);

        //加载图片
        ImageUtil.loadAccountPic(context, holder.circleImageView, System.getProperty("njtg.base.url", "http://203.0.113.10/atemanage") + listBean.getPhoto());

        holder.txtName.setText(listBean.getName());
        // A null or empty service area hides the address line; otherwise the line is shown and
        // filled from the parsed JSON.
        if (listBean.getServiceArea() == null || listBean.getServiceArea().equals("")) {
            holder.txtAdress.setVisibility(View.GONE);
        } else {
            holder.txtAdress.setVisibility(View.VISIBLE);
            String address=listBean.getServiceArea();
            // Removing every bracket turns a one-element JSON array into its object. For example
            // [{"Province":"A","City":"B","County":"C"}] becomes an object that yields "ABC"; with
            // two or more elements the joined text no longer parses as one object.
            if (address.contains("[")) {
                Log.e("ExpertListAdapter", "setData: before" + address);
                address = address.replace("[", "").replace("]", "");
                Log.e("ExpertListAdapter", "setData after: " + address);
            }
            //解析JSON数据
            try {
                JSONObject jsonObject = new JSONObject(address);
                // optString gives an empty string for a missing key, so an absent county adds
                // nothing to the line.
                holder.txtAdress.setText(jsonObject.optString("Province") + jsonObject.optString("City") + jsonObject.optString("County"));
            } catch (JSONException e) {
                // A parse failure only prints the stack trace, and the view keeps whatever text it
                // already held.
                e.printStackTrace();
            }
        }

        return convertView;
    }

    /**
     * Holds one inflated row's child views, found once at inflation and reused for recycled rows.
     */
    class MyViewHolder {
        CircleImageView circleImageView;
        TextView txtName;
        TextView txttype;

        TextView txtfollow;
        TextView txtonLine;
        TextView txtAdress;
        TextView txtgoodType;
        TextView askButton;
    }
}
