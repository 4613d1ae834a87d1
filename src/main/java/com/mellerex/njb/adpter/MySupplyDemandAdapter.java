/*
 * Lists supply and demand posts. Each row shows a sell or buy badge, a title, a publish time given
 * as a relative day count or the raw date, a view count and a dial button. The two-argument
 * constructor stores the caller's list by reference, so addAll and clearAllData change that same
 * list object. The one-argument constructor leaves it null, in which case no rows show and both
 * methods do nothing. Tapping the dial button passes the row's telephone to PhoneUtils.dialPhone,
 * and setIsMe(true) hides that button.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.MySupplyDemandRes;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;

import java.util.List;

public class MySupplyDemandAdapter extends BaseAdapter {

    private Activity ctx;
    private List<MySupplyDemandRes.SupplyDemand> list;
    /**
     * When true, getView hides the dial button on each row it binds.
     */
    private boolean isMe = false;

    public MySupplyDemandAdapter(Activity context) {
        this.ctx = context;
    }

    public MySupplyDemandAdapter(Activity context, List<MySupplyDemandRes.SupplyDemand> list) {
        this.ctx = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getView.
        return list == null ? 0 : list.size();
    }

    public void setIsMe(boolean telPhone) {
        isMe = telPhone;
    }

    @Override
    public MySupplyDemandRes.SupplyDemand getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends into the list given at construction. With a null list, the data is dropped and no
     * refresh happens.
     */
    public void addAll(List<MySupplyDemandRes.SupplyDemand> data) {
        if (list != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearAllData() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public List<MySupplyDemandRes.SupplyDemand> getAllData() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler view = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.jiangxi_all_supply_demand_item_1, null);
            view = new ViewHodler();
            view.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            view.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            view.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
            view.tv_publishTime = (TextView) convertView.findViewById(R.id.tv_publishTime);
            view.tv_preview = (TextView) convertView.findViewById(R.id.tv_preview);
            view.iv_phone = (ImageView) convertView.findViewById(R.id.iv_phone);
            convertView.setTag(view);
        } else {
            view = (ViewHodler) convertView.getTag();
        }

        // Held in a final local so the dial listener below can capture this row's item.
        final MySupplyDemandRes.SupplyDemand item = list.get(position);
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty2(item.publisher)) {
            sb.append("联系人：" + item.publisher);
        }
        if (!StringUtils.isEmpty2(item.telephone)) {
            sb.append("   电话：" + item.telephone);
        }

        // Only type "supply" (case-insensitive) gets the sell badge and green text; any other
        // value, including null, is treated as demand with red text.
        if ("supply".equalsIgnoreCase(item.type)) {
            view.iv_image.setBackgroundResource(R.drawable.nongchanpin_supply);
            view.tv_buy.setText("卖");
            view.tv_buy.setTextColor(ctx.getResources().getColor(R.color.green));
        } else {
            view.iv_image.setBackgroundResource(R.drawable.nongchanpin_demand);
            view.tv_buy.setText("买");
            view.tv_buy.setTextColor(ctx.getResources().getColor(R.color.red));
        }

        // Older than three days shows the date, otherwise a relative day count
        String today = DateUtils.getDate();
        // Example: a margin of 5 shows pubTime as given, 0 shows "今天" (today), and 2 shows "2天前"
        // (2 days ago). getMargin is called again in each branch with the same arguments.
        if (DateUtils.getMargin(today, item.pubTime) > 3) {
            view.tv_publishTime.setText(item.pubTime);
        } else {
            if (DateUtils.getMargin(today, item.pubTime) == 0) {
                view.tv_publishTime.setText("今天");
            } else {
                view.tv_publishTime.setText(DateUtils.getMargin(today, item.pubTime) + "天前");
            }

        }

        view.tv_name.setText(item.title);

        // viewCount is inserted into the sentence, so 12 shows "已有12人浏览" (viewed by 12 people).
        view.tv_preview.setText("已有" + item.viewCount + "人浏览");

        if (this.isMe) {
            view.iv_phone.setVisibility(View.GONE);
        }

        // Replaced on every bind so a recycled row dials the number of the item it now shows.
        view.iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dialPhone(ctx, item.telephone);
            }
        });

        return convertView;
    }

    class ViewHodler {
        ImageView iv_image;
        TextView tv_name;
        TextView tv_buy;
        TextView tv_publishTime;
        TextView tv_preview;
        ImageView iv_phone;
    }
}
