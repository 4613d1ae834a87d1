/*
 * List adapter for supply and demand posts. Each row shows a title, a price, a time, a location, a
 * thumbnail and a type badge. Rows whose type is "supply" get supply artwork and label; any other
 * type, including null, gets the demand versions. A missing image URL swaps the remote image view
 * for a local default picture chosen the same way.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.AllSupplyDemandRes.ResultList;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.apache.http.util.TextUtils;

public class AllSupplyDemandAdapter extends BaseAdapter {

    private Activity ctx;
    /**
     * Backing rows. With the Activity-only constructor this stays null, so getCount returns 0 and
     * both addAll and clearAllData do nothing.
     */
    private List<ResultList> list;

    public AllSupplyDemandAdapter(Activity context, List<ResultList> resultList) {
        ctx = context;
        list = resultList;
    }

    public AllSupplyDemandAdapter(Activity context) {
        ctx = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ResultList getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(List<ResultList> data) {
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

    public List<ResultList> getAllData() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler view = null;
        if (convertView == null) {
            // 加载布局
            convertView = LayoutInflater.from(ctx).inflate(R.layout.jiangxi_all_supply_demand_item_1, null);
            // 布局封装
            view = new ViewHodler();
            // 绑定UI
            view.iv_image = (SoftReferenceImageView) convertView.findViewById(R.id.iv_image);
            view.iv_image_def = (ImageView) convertView.findViewById(R.id.iv_image_def);
            view.tv_supply_demand_title = (TextView) convertView.findViewById(R.id.tv_supply_demand_title);
            view.tv_supply_demand_price = (TextView) convertView.findViewById(R.id.tv_supply_demand_price);
            view.tv_supply_demand_time = (TextView) convertView.findViewById(R.id.tv_supply_demand_time);
            view.tv_supply_demand_address = (TextView) convertView.findViewById(R.id.tv_supply_demand_address);
            view.iv_supply_demand_type = (Button) convertView.findViewById(R.id.iv_supply_demand_type);
            // 贴tag
            convertView.setTag(view);
        } else {
            view = (ViewHodler) convertView.getTag();
        }
        // 标题
        view.tv_supply_demand_title.setText(list.get(position).title);
        // An exact zero price shows the no-price text instead of an amount.
        if (0.0 == list.get(position).price) {
            view.tv_supply_demand_price.setText(R.string.supply_demand_detail_no_price);
        } else {
            // Rounds to two decimals with a US symbol set, so the decimal point is always "." and
            // BigDecimal can parse the text.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足2位,会以0补足.
            // Example: a price of 12.5 formats to "12.50", which shows as ￥12.50. BigDecimal keeps
            // both digits of the scale.
            BigDecimal showPrice = new BigDecimal(decimalFormat.format(list.get(position).price));
            view.tv_supply_demand_price.setText("￥" + showPrice);
        }
        // 时间
        view.tv_supply_demand_time.setText(list.get(position).timeText);
        // 地址
        view.tv_supply_demand_address.setText(list.get(position).locationName);
        // 缩略图
        String picUrlPath = list.get(position).productImgurl1;
        // Empty or null URLs show the bundled default picture in a separate ImageView. Both views
        // have their visibility set in each branch so a recycled row cannot keep the other state.
        if (TextUtils.isEmpty(picUrlPath)) {
            // 没有值,展示本地图片
            view.iv_image.setVisibility(View.GONE);
            view.iv_image_def.setVisibility(View.VISIBLE);
            if ("supply".equals(list.get(position).type)) {
                view.iv_image_def.setImageResource(R.drawable.supply_demand_default_supply_pic);
            } else {
                view.iv_image_def.setImageResource(R.drawable.supply_demand_default_demand_pic);
            }
            view.iv_image_def.setScaleType(ScaleType.CENTER);
        } else {
            // Tags the remote view with its URL before starting the load.
            view.iv_image.setTag(picUrlPath);
            view.iv_image_def.setVisibility(View.GONE);
            view.iv_image.setVisibility(View.VISIBLE);

            if ("supply".equals(list.get(position).type)) {
                // The placeholder matches the row type, so supply and demand rows fall back to
                // different pictures while loading.
                view.iv_image.setDefaultImage(R.drawable.supply_demand_default_supply_pic);
            } else {
                view.iv_image.setDefaultImage(R.drawable.supply_demand_default_demand_pic);
            }

            // Starts the remote load. The true flag is passed for the local save that the method
            // name describes.
            view.iv_image.setImageUrlAndSaveLocal(picUrlPath, true, ScaleType.CENTER);
        }
        // 需求类型
        if ("supply".equals(list.get(position).type)) {
            view.iv_supply_demand_type.setBackgroundResource(R.drawable.supply_demand_item_supply);
            view.iv_supply_demand_type.setText(R.string.supply_demand_item_supply);
        } else {
            view.iv_supply_demand_type.setBackgroundResource(R.drawable.supply_demand_item_demand);
            view.iv_supply_demand_type.setText(R.string.supply_demand_item_demand);
        }
        return convertView;
    }

    class ViewHodler {
        TextView tv_supply_demand_title;
        TextView tv_supply_demand_price;
        TextView tv_supply_demand_time;
        TextView tv_supply_demand_address;
        SoftReferenceImageView iv_image;
        ImageView iv_image_def;
        Button iv_supply_demand_type;
    }
}
