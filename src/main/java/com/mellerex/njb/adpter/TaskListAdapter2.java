/*
 * Binds task records to rows whose layout depends on the mode string passed in as address: "待办",
 * "已办" or "发布". For each row it formats publish and finish times, looks up the level name in the
 * cached level list and the scene name in the cached type list, both read from shared preferences
 * on every bind, and colours the row red when the level is "紧急" and green otherwise. The mode then
 * decides which time line, status icon and people label show; any other mode string keeps the
 * common layout.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TaskListAdapter2 extends BaseAdapter {

    private List<TaskList.Task> list = new ArrayList<TaskList.Task>();

    private Context ctx;
    private LevelList levels;
    /**
     * Mode string, fixed per adapter; null or unmatched values skip every mode-specific branch.
     */
    String address;

    /**
     * Leaves address null, so rows use only the common layout.
     */
    public TaskListAdapter2(Context context) {
        this.ctx = context;
    }

    /**
     * list must be non-null; its items are copied into the adapter's own list.
     */
    public TaskListAdapter2(Context context, List<TaskList.Task> list, String address) {
        this.ctx = context;
        this.list.addAll(list);
        this.address = address;
    }

    public void setData(List<TaskList.Task> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.task_main_item2, null);
            viewHodler = new ViewHodler();
            viewHodler.iv_emergency = (ImageView) convertView.findViewById(R.id.iv_emergency);
            viewHodler.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
            viewHodler.tv_emergency = (TextView) convertView.findViewById(R.id.tv_emergency);
            viewHodler.tv_publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
            viewHodler.tv_scance_type = (TextView) convertView.findViewById(R.id.tv_scance_type);
            viewHodler.tv_title2 = (TextView) convertView.findViewById(R.id.tv_title2);
            viewHodler.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHodler.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        String publishTime = "";
        String finishTime = "";
        TaskList.Task item = list.get(position);

        if (!TextUtils.isEmpty(item.publishTime)) {
            publishTime = DateUtils.formatDate2(item.publishTime);
        }
        if (!TextUtils.isEmpty(item.finishDate)) {
            finishTime = DateUtils.formatDate2(item.finishDate);
        }

        boolean isEmergent = false;
        // Cleared first so a recycled row does not keep the level text of an earlier task when no
        // level matches.
        viewHodler.tv_emergency.setText("");
        levels = StorageFactory.getInstance().getSharedPreference(ctx).getDao("level_list", LevelList.class);
        if (item.levelId != null && levels != null && levels.typeLists.size() > 0) {
            int size = levels.typeLists.size();
            for (int i = 0; i < size; i++) {
                LevelList.Type levelItem = levels.typeLists.get(i);
                // Each match sets the label; the loop stops at the first urgent match, otherwise
                // the last matching level name is kept.
                if (levelItem.typeId.equals(item.levelId)) {
                    viewHodler.tv_emergency.setText(levelItem.typeName);
                    if ("紧急".equals(levelItem.typeName)) {
                        isEmergent = true;
                        break;
                    }
                }
            }
        }

        // Both branches set icon and colours because rows are recycled between urgent and normal
        // tasks.
        if (isEmergent) {
            viewHodler.iv_emergency.setBackgroundResource(R.drawable.task_emer_on);
            viewHodler.tv_emergency.setTextColor(ctx.getResources().getColor(R.color.light_red));
            viewHodler.tv_scance_type.setTextColor(ctx.getResources().getColor(R.color.light_red));
        } else {
            viewHodler.iv_emergency.setBackgroundResource(R.drawable.task_normal_on);
            viewHodler.tv_emergency.setTextColor(ctx.getResources().getColor(R.color.top_bar_green));
            viewHodler.tv_scance_type.setTextColor(ctx.getResources().getColor(R.color.top_bar_green));
        }

        // Hyphens in the formatted dates are shown as slashes; an empty date leaves just the
        // label.
        viewHodler.tv_start_time.setText("发布时间  " + publishTime.replace("-", "/"));
        viewHodler.tv_end_time.setText("结束时间  " + finishTime.replace("-", "/"));

        // The scene list is also read from storage on every bind; its name lands in the label
        // coloured above.
        TypeList scenes = StorageFactory.getInstance().getSharedPreference(ctx).getDao("type_list", TypeList.class);
        viewHodler.tv_scance_type.setText("");
        if (scenes != null && scenes.typeLists.size() > 0) {
            for (int i = 0; i < scenes.typeLists.size(); i++) {
                // When no scene matches, the label stays empty.
                if (!StringUtils.isEmpty(item.typeId) && item.typeId.equals(scenes.typeLists.get(i).typeId)) {
                    viewHodler.tv_scance_type.setText(scenes.typeLists.get(i).typeName);
                    break;
                }
            }
        }

        viewHodler.tv_title2.setText(item.title);

        viewHodler.tv_publisher.setText("下发者：" + item.publisher);
        // All rows take the same branch, and each branch sets both tv_end_time and iv_status
        // visibility so a recycled row never keeps stale state.
        if ("待办".equals(address)) {
            viewHodler.tv_end_time.setVisibility(View.VISIBLE);
            viewHodler.iv_status.setVisibility(View.GONE);
        } else if ("已办".equals(address)) {
            viewHodler.tv_end_time.setVisibility(View.GONE);
            viewHodler.iv_status.setVisibility(View.GONE);
            // The handling time replaces the publish line only when doneTime is present and
            // formats to a non-empty string; otherwise the publish line stays.
            if (!TextUtils.isEmpty(item.doneTime)
                    && !StringUtils.isEmpty(DateUtils.formatDate2(item.doneTime))) {
                viewHodler.tv_start_time.setText("处理时间  "
                        + DateUtils.formatDate2(item.doneTime).replace("-", "/"));
            }
        } else if ("发布".equals(address)) {
            // In this mode the people label lists executors instead of the publisher, and it stays
            // just "执行人" when the map is empty.
            viewHodler.tv_publisher.setText("执行人");
            viewHodler.tv_end_time.setVisibility(View.GONE);
            viewHodler.iv_status.setVisibility(View.VISIBLE);

            // Map entries print as key=value, and only the part after "=" is shown: an entry
            // 12=abc splits into two parts and appends "  abc", while a value containing "=" gives
            // more parts and appends only the two spaces.
            Set responsiblers = item.responsiblerMap.entrySet();
            if (responsiblers.size() > 0) {
                Iterator iter = responsiblers.iterator();
                StringBuffer sb = new StringBuffer("");
                while (iter.hasNext()) {
                    String s = iter.next().toString();
                    sb.append("  " + (s.split("=").length == 2 ? s.split("=")[1].toString() : ""));
                }
                viewHodler.tv_publisher.setText("执行人 " + sb.toString());
            }

            // Order status "2" shows the off icon; any other value, including null, shows the on
            // icon.
            if ("2".equals(item.orderStatus)) {
                viewHodler.iv_status.setBackgroundResource(R.drawable.task_orderstatus_off);
            } else {
                viewHodler.iv_status.setBackgroundResource(R.drawable.task_orderstatus_on);
            }
        }
        return convertView;
    }

    class ViewHodler {
        ImageView iv_emergency; // 场景前的标记，区分急与不急
        ImageView iv_status; // 命令的完成与否的状态显示，仅在发布界面使用
        TextView tv_emergency; // 缓急程度
        TextView tv_publisher; // 下发者/执行人(发布界面显示为执行人,其他地方显示为下发者)
        TextView tv_scance_type; // 场景类型
        TextView tv_title2; // 任务的标题
        TextView tv_start_time; // 发布时间/处理时间
        TextView tv_end_time; // 任务结束时间
    }
}
