/*
 * Feeds a report list in one of two modes, chosen by whether productionList is null: price records
 * or production and sales records. Each row shows a creation date, a summary text built from the
 * report date and species names, and an area string built from locations plus the village name.
 * The row's title block is shown or hidden by comparing its createTime with the row above, by day
 * for prices and by month for production. Edit and delete buttons appear only while DateUtils
 * considers the record editable, and clicks are passed, with the row position, to listeners
 * registered through setOnEditListener and setOnDeleteListener.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;

import java.util.Date;
import java.util.List;

public class LogSellAdapter extends BaseAdapter {

    private Context ctx;

    /**
     * A null productionList selects price mode, in which case priceList must be non-null; the mode
     * cannot change after construction.
     */
    private List<LogProductionRecordRes.Production> productionList;

    private List<LogPriceRecordRes.Price> priceList;

    public LogSellAdapter(Context ctx,
                          List<LogProductionRecordRes.Production> productionList,
                          List<LogPriceRecordRes.Price> priceList) {
        super();
        this.ctx = ctx;
        this.productionList = productionList;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        // Every list-facing method checks productionList first, so count, item and row binding all
        // use the same source list.
        return (productionList == null) ? priceList.size() : productionList.size();
    }

    @Override
    public Object getItem(int position) {
        return (productionList == null) ? priceList.get(position) : productionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.content_item_report_sell, null);
            holder = new ViewHolder();

            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_food = (TextView) convertView.findViewById(R.id.tv_food);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.view_line = convertView.findViewById(R.id.view_line);
            holder.line_bottom = convertView.findViewById(R.id.line_bottom);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 判断是否是17:00之前
        if (productionList == null) {
            // For a price record, createTime and the fixed cutoff "17:00" are passed to
            // DateUtils.isBeforeCurrentTime, which decides whether edit and delete are offered.
            if (DateUtils.isBeforeCurrentTime(priceList.get(position).createTime, "17:00")) {
                holder.btn_delete.setVisibility(View.VISIBLE);
                holder.btn_edit.setVisibility(View.VISIBLE);
            } else {
                holder.btn_delete.setVisibility(View.GONE);
                holder.btn_edit.setVisibility(View.GONE);
            }

        } else {
            // Production records use a different rule: the buttons show only when
            // DateUtils.isInnerDate accepts the record's createTime.
            if (DateUtils.isInnerDate(productionList.get(position).createTime)) {
                holder.btn_delete.setVisibility(View.VISIBLE);
                holder.btn_edit.setVisibility(View.VISIBLE);
            } else {
                holder.btn_delete.setVisibility(View.GONE);
                holder.btn_edit.setVisibility(View.GONE);
            }
        }
        // New listeners are attached on every bind, so a recycled button always reports the
        // position it is currently showing, and the null check at click time lets a listener
        // registered after binding still receive clicks.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });

        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editListener != null) {
                    editListener.onEdit(position);
                }
            }
        });

        if (productionList == null) {
            // tv_food is cleared first, so when speciesList is null or empty a recycled row keeps no
            // old text before the price suffixes below are appended.
            holder.tv_food.setText("");
            // The date and species summary is written only when speciesList has entries; otherwise
            // tv_food stays empty until the price suffixes are added.
            if (priceList.get(position).speciesList != null && priceList.get(position).speciesList.size() > 0) {
                String sort = "";

                if (priceList.get(position).speciesList != null && priceList.get(position).speciesList.size() > 0) {
                    // Names are appended for non-null entries until the first level-3 entry has
                    // been seen; a second level-3 entry adds "等" and stops. For example, [A level
                    // 2, B level 3, C level 3] gives "AB等", and [A level 3] gives "A".
                    int index = 0;
                    for (int i = 0; i < priceList.get(position).speciesList.size(); i++) {
                        Type t = priceList.get(position).speciesList.get(i);
                        if (t != null) {
                            if (index < 1) {
                                sort = sort + t.name;
                            }
                            if (t.level == 3) {
                                index++;
                                if (index > 1) {
                                    sort = sort + "等";
                                    break;
                                }
                            }
                        }
                    }
                }

                // The summary is the report date formatted by formatDateToChineseDate3, followed
                // by the species text with no separator.
                holder.tv_food.setText(DateUtils.formatDateToChineseDate3(priceList.get(position).reportDate) + sort);
            }

            // 日期
            Date createTime = priceList.get(position).createTime;
            if (createTime != null) {
                // Price rows show the full date of creation, year-month-day, without zero padding.
                holder.tv_date.setText(DateUtils.getDate(createTime, "yyyy-M-d"));
            }
            // The lowest price is appended after two spaces and the highest after "-" with the
            // unit "元/公斤"; each part is added only when that price is non-null, so a row with only
            // a highest price ends in "-high元/公斤".
            if (priceList.get(position).lowestPrice != null) {
                holder.tv_food.setText(holder.tv_food.getText().toString() + "  "
                        + StringUtils.FloatToString(priceList.get(position).lowestPrice));
            }
            if (priceList.get(position).highestPrice != null) {
                holder.tv_food.setText(holder.tv_food.getText().toString() + "-"
                        + StringUtils.FloatToString(priceList.get(position).highestPrice) + "元/公斤");
            }

            // 设置区域地址
            String villagename = "";
            String str = "";
            StringBuilder sb = new StringBuilder();
            // Only locations whose levelType is 4 or higher are joined, in list order and with no
            // separator, and the village name follows at the end.
            if (priceList.get(position).locationList != null && priceList.get(position).locationList.size() > 0) {
                for (int i = 0; i < priceList.get(position).locationList.size(); i++) {
                    Location location = priceList.get(position).locationList.get(i);
                    if (location.levelType >= 4) {
                        sb.append(location.name);
                    }
                }
            }
            if (priceList.get(position).village != null && !StringUtils.isEmpty(priceList.get(position).village.name)) {
                villagename = priceList.get(position).village.name;
            }
            str = sb.toString() + villagename;
            // An empty area string clears tv_area, so a recycled row does not show the
            // previous item's area.
            if (!StringUtils.isEmpty(str)) {
                holder.tv_area.setText(str);
            } else {
                holder.tv_area.setText("");
            }

            // The first row always shows the title block. A later row shows it only when its
            // createTime falls on a different day ("yyyy-MM-dd") from the row above, and otherwise
            // shows the thin divider instead. The titles therefore act as group headers only if
            // records from the same day are adjacent.
            if (position > 0) {
                if (!DateUtils.isTheSameDay(priceList.get(position).createTime, priceList.get(position - 1).createTime,
                        "yyyy-MM-dd")) {
                    holder.ll_title.setVisibility(View.VISIBLE);
                    holder.line_bottom.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.GONE);
                } else {
                    holder.ll_title.setVisibility(View.GONE);
                    holder.line_bottom.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_title.setVisibility(View.VISIBLE);
                holder.line_bottom.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.GONE);
            }
        } else {

            // Production rows build the species text with the same rule as price rows, but without
            // the surrounding non-empty check, so the date text is always written.
            String sort = "";
            int index = 0;
            if (productionList.get(position).speciesList != null && productionList.get(position).speciesList.size() > 0) {
                for (int i = 0; i < productionList.get(position).speciesList.size(); i++) {
                    Type t = productionList.get(position).speciesList.get(i);
                    if (t != null) {
                        if (index < 1) {
                            sort = sort + t.name;
                        }
                        if (t.level == 3) {
                            index++;
                            if (index > 1) {
                                sort = sort + "等";
                                break;
                            }
                        }
                    }
                }
            }
            // The summary ends with "产销信息" and uses formatDateToChineseDate4 for the report date.
            holder.tv_food.setText(DateUtils.formatDateToChineseDate4(productionList.get(position).reportDate) + sort
                    + "产销信息");

            // 日期
            Date createTime = productionList.get(position).createTime;
            if (createTime != null) {
                // Production rows show only year and month, matching the month-level grouping
                // below.
                holder.tv_date.setText(DateUtils.getDate(createTime, "yyyy-M"));
            }

            // 设置区域地址
            String villagename = "";
            String str = "";
            StringBuilder sb = new StringBuilder();
            // The area is built the same way as for price rows: locations of level 4 or higher,
            // then the village name.
            if (productionList.get(position).locationList != null && productionList.get(position).locationList.size() > 0) {
                for (int i = 0; i < productionList.get(position).locationList.size(); i++) {
                    Location location = productionList.get(position).locationList.get(i);
                    if (location.levelType >= 4) {
                        sb.append(location.name);
                    }
                }
            }
            if (productionList.get(position).village != null && !StringUtils.isEmpty(productionList.get(position).village.name)) {
                villagename = productionList.get(position).village.name;
            }
            str = sb.toString() + villagename;
            if (!StringUtils.isEmpty(str)) {
                holder.tv_area.setText(str);
            } else {
                holder.tv_area.setText("");
            }

            // Grouping here compares createTime with pattern "yyyy-MM", so a new title appears
            // only when the month changes from the row above.
            if (position > 0) {
                if (!DateUtils.isTheSameDay(productionList.get(position).createTime, productionList.get(position - 1).createTime,
                        "yyyy-MM")) {
                    holder.ll_title.setVisibility(View.VISIBLE);
                    holder.line_bottom.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.GONE);
                } else {
                    holder.ll_title.setVisibility(View.GONE);
                    holder.line_bottom.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_title.setVisibility(View.VISIBLE);
                holder.line_bottom.setVisibility(View.VISIBLE);
                holder.view_line.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Stays null until setOnEditListener is called; edit clicks are then ignored.
     */
    private onEditListener editListener;

    public void setOnEditListener(onEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Receives the adapter position; the caller must look the item up in whichever list this
     * adapter's mode uses.
     */
    public interface onEditListener {
        void onEdit(int position);
    }

    /**
     * Stays null until setOnDeleteListener is called; delete clicks are then ignored.
     */
    private onDeleteListener deleteListener;

    public void setOnDeleteListener(onDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }

    public class ViewHolder {
        TextView tv_date;
        TextView tv_food;
        TextView tv_area;
        TextView tv_name;
        LinearLayout ll_title;
        View view_line;
        View line_bottom;
        Button btn_delete, btn_edit;
    }

}
