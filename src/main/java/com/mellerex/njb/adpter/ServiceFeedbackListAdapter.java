/*
 * Feeds a list view of service feedback entries, grouped by the day part of each entry's submit
 * date. parseData walks the list once: list_day gets the day keys in the order the groups open,
 * and map_day_data gets each day's entries. Every row is built by version2, which reads both
 * structures to shade alternate day groups, to draw the date header only on a group's first entry,
 * and to draw a month line only where the month changes. setData and clear run parseData before
 * notifyDataSetChanged, so the groups always match the list being drawn.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.calendar.Calendar;
import com.mellerex.njb.activity.servicefeedback.ServiceFeedbackDetailActivity;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.RemoteImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 服务反馈列表，按天分组显示
 *
 */
public class ServiceFeedbackListAdapter extends BaseAdapter {

    /**
     * getCount counts every entry here, including entries without a submit date that parseData
     * leaves out of the groups.
     */
    private List<ServiceFeedbackList.ServiceFeedback> list = new ArrayList<ServiceFeedbackList.ServiceFeedback>();
    private Context                                   ctx;
    /**
     * Day keys in list order, one per run of adjacent entries that share a day; a row's index here
     * picks its background shade and its previous group for the month check.
     */
    private List<String>                              list_day = new ArrayList<String>();
    /**
     * Maps each day key to that day's entries in list order; version2 only reads element 0, the
     * entry that carries the group's date header.
     */
    private HashMap<String, ArrayList>                map_day_data = new HashMap<String, ArrayList>();

    public ServiceFeedbackListAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The given list is stored by reference and grouped at once, so the first getView finds
     * list_day filled.
     */
    public ServiceFeedbackListAdapter(Context ctx, List<ServiceFeedbackList.ServiceFeedback> list) {
        this.ctx = ctx;
        this.list = list;
        parseData();
    }

    public void setData(List<ServiceFeedbackList.ServiceFeedback> list) {
        // A different list object causes the old one to be emptied before it is dropped. Passing
        // the same list skips the clear, which would otherwise wipe the new data, and only
        // regroups it.
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        parseData(); // 先生成数据
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        parseData();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return version2(position, convertView, parent);
    }

    class ViewHodler {

        TextView  tv_date;

        TextView  tv_title;

        TextView  tv_talk;

        TextView  tv_zan;
    }

    /**
     * 第二个版本
     */
    private View version2(int position, View convertView, ViewGroup parent) {
        // A new row inflates service_feedback_item3 and caches its child views in a ViewHodler2
        // kept as the row's tag; a recycled row reads the tag back. Because rows are reused, each
        // view state below is set on every branch, or a row would keep what the previous entry
        // left on it.
        final ViewHodler2 viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.service_feedback_item3, null);
            viewHodler = new ViewHodler2();

            viewHodler.v_month_line = convertView.findViewById(R.id.v_month_line);
            viewHodler.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            viewHodler.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
            viewHodler.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            viewHodler.tv_scen = (TextView) convertView.findViewById(R.id.tv_scen);
            viewHodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHodler.tv_satisfy = (TextView) convertView.findViewById(R.id.tv_satisfy);
            viewHodler.tv_ping_count = (TextView) convertView.findViewById(R.id.tv_ping_count);
            viewHodler.iv_audio = (ImageView) convertView.findViewById(R.id.iv_audio);
            viewHodler.iv_ping = (ImageView) convertView.findViewById(R.id.iv_ping);
            viewHodler.fl_bg = (FrameLayout) convertView.findViewById(R.id.fl_data);
            viewHodler.iv_img = (RemoteImageView) convertView.findViewById(R.id.iv_img);
            viewHodler.iv_satisfy = (ImageView) convertView.findViewById(R.id.iv_satisfy);
            viewHodler.iv_ping_bottom = (ImageView) convertView.findViewById(R.id.iv_ping_bottom);
            viewHodler.tv_submit_person = (TextView) convertView.findViewById(R.id.tv_submit_person);
            convertView.setTag(viewHodler);
        } else {// 复用
            viewHodler = (ViewHodler2) convertView.getTag();
        }
        // 设置数据
        ServiceFeedbackList.ServiceFeedback model = list.get(position);
        // Index of this entry's day group; its parity alternates the shade, so groups 0, 1, 2 get
        // grey, white, grey. An undated entry has no group and gives -1, and since -1 % 2 is -1 in
        // Java, it gets white.
        int colorCol = list_day.indexOf(DateUtils.formatDate(model.submitDate).split(" ")[0]);
        if (colorCol % 2 == 0) {
            viewHodler.fl_bg.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            viewHodler.fl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        viewHodler.tv_content.setText(model.text); // 内容

        // 1 文字 2图片 3 语音
        if ("2".equals(model.mediaType)) { // 图片
            viewHodler.iv_audio.setVisibility(View.GONE);
            viewHodler.iv_img.setVisibility(View.VISIBLE);
            String urlStr = model.fileUrl;
            viewHodler.iv_img.setDefaultImage(R.drawable.car_running0);
            final ViewHodler2 hodler = viewHodler;
            // Of the four loader callbacks, only completion acts: it drops the view's drawing
            // cache and calls deleteMemoryCache; start, failure and cancel do nothing.
            viewHodler.iv_img.setImageUrl(urlStr, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    hodler.iv_img.destroyDrawingCache();
                    hodler.iv_img.deleteMemoryCache();

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
            viewHodler.iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if ("3".equals(model.mediaType)) {// 语音
            viewHodler.iv_audio.setVisibility(View.VISIBLE);
            viewHodler.iv_img.setVisibility(View.GONE);
        } else {// 文字
            // Any mediaType other than "2" or "3", null included, is shown as text with both media
            // views hidden.
            viewHodler.iv_audio.setVisibility(View.GONE);
            viewHodler.iv_img.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the comment icon's space when there are no comments.
        if (model.commentCount > 0) {
            viewHodler.iv_ping.setVisibility(View.VISIBLE);
        } else {
            viewHodler.iv_ping.setVisibility(View.INVISIBLE);
        }

        // The first entry of this entry's group. Only the row for that same entry, matched by
        // reportId, shows the date views: for entries A, B, C on one day, A shows day and weekday
        // while B and C hide them. With no group (-1) there is no header.
        ServiceFeedbackList.ServiceFeedback campareModel = colorCol < 0 ? null : (ServiceFeedbackList.ServiceFeedback) map_day_data
                .get(list_day.get(colorCol)).get(0);
        if (campareModel != null && campareModel.reportId.equals(model.reportId)) {
            viewHodler.tv_month.setVisibility(View.VISIBLE);
            viewHodler.tv_day.setVisibility(View.VISIBLE);
            viewHodler.tv_week.setVisibility(View.VISIBLE);
            /* 日期 */
            String date = DateUtils.formatDate(campareModel.submitDate).split(" ")[0];
            int year = Integer.parseInt(date.split("-")[0]);
            int month = Integer.parseInt(date.split("-")[1]);
            int day = Integer.parseInt(date.split("-")[2]);

            // Both keys are cut to their first seven characters, the year and month of a
            // yyyy-MM-dd key, and compared as strings against the previous group's first entry.
            if (colorCol != 0) {
                ServiceFeedbackList.ServiceFeedback monthCampareModel = (ServiceFeedbackList.ServiceFeedback) map_day_data
                        .get(list_day.get(colorCol - 1)).get(0);// 前一天的数据对比年月
                String lastDateKey = DateUtils.formatDate(monthCampareModel.submitDate).split(" ")[0]
                        .substring(0, 7);

                String currentDateKey = DateUtils.formatDate(campareModel.submitDate).split(" ")[0]
                        .substring(0, 7);
                if (currentDateKey.equals(lastDateKey)) {// 同一月，不显示月的分割线
                    viewHodler.tv_month.setVisibility(View.GONE);
                    viewHodler.v_month_line.setVisibility(View.GONE);
                } else {// 月不同，显示月的分割线
                    viewHodler.v_month_line.setVisibility(View.VISIBLE);
                    viewHodler.tv_month.setVisibility(View.VISIBLE);
                    viewHodler.tv_month.setText(year + "年" + month + "月");
                }
            } else {// 第一条
                // The first group has no previous group to compare with, so it always opens with
                // the month line and label.
                viewHodler.v_month_line.setVisibility(View.VISIBLE);
                viewHodler.tv_month.setVisibility(View.VISIBLE);
                viewHodler.tv_month.setText(year + "年" + month + "月");
            }

            // 以下逻辑是对今天日期作显示
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // 获取当前时间
            Date curDate = new java.util.Date();// 获取当前时间

            // Today's parts are compared as integers, so zero padding in either string does not
            // affect the match.
            String nowDay = formatter.format(curDate);
            String[] todays = nowDay.split("-");
            int[] today = { Integer.parseInt(todays[0]), Integer.parseInt(todays[1]),
                    Integer.parseInt(todays[2]) };
            // Reset to the normal size first, since a recycled row may still carry the smaller
            // size set for a today or yesterday label.
            viewHodler.tv_day.setTextSize(33.f);
            if ((today[0] == year) && (today[1] == month) && (today[2] == day)) {// 今天
                viewHodler.tv_day.setText("今天");
                viewHodler.tv_day.setTextSize(20);
            } else {// 是否是昨天
                int[] yes = Calendar.getYestodayDate(today[0], today[1], today[2]);
                if ((yes[0] == year) && (yes[1] == month) && (yes[2] == day)) {
                    viewHodler.tv_day.setText("昨天");
                    viewHodler.tv_day.setTextSize(20);
                } else {
                    viewHodler.tv_day.setText("" + day);
                }
            }
            viewHodler.tv_week.setText("周" + Calendar.getChineseWeekWork(Calendar.getWeek(year, month, day)));

        } else {
            // A later entry of the same day removes the month views with GONE, and hides the day
            // and weekday with INVISIBLE so they keep their space.
            viewHodler.tv_month.setVisibility(View.GONE);
            viewHodler.v_month_line.setVisibility(View.GONE);
            viewHodler.tv_day.setVisibility(View.INVISIBLE);
            viewHodler.tv_week.setVisibility(View.INVISIBLE);
        }
        // tv_satisfy,是否满意,iv_satisfy,满意图片
        viewHodler.tv_satisfy.setText(ServiceFeedbackDetailActivity.getStringSatisyByInt(model.isApplaud));

        viewHodler.tv_ping_count.setText("评论(" + model.commentCount + ")");

        // Cleared when there is no submitter, so a recycled row does not show the previous entry's
        // name.
        if (!StringUtils.isEmpty(model.ownerUsername)) {
            viewHodler.tv_submit_person.setText("发布人:"+model.ownerUsername);
        } else {
            viewHodler.tv_submit_person.setText("");
        }
        
        
        return convertView;
    }

    class ViewHodler2 {

        View       v_month_line;

        TextView   tv_month;
        TextView   tv_day;
        TextView   tv_week;
        TextView   tv_scen;

        FrameLayout fl_bg; // 背景

        ImageView  iv_audio;   // 音频图标
        RemoteImageView  iv_img;     // 图片展示

        TextView   tv_content;

        ImageView  iv_satisfy;
        TextView   tv_satisfy; // 是否满意

        ImageView  iv_ping;
        ImageView  iv_ping_bottom;
        TextView   tv_ping_count;
        TextView   tv_submit_person;
    }

    /*
     * 对数据按天分类
     */
    private void parseData() {
        // Rebuilds the groups from scratch, so it must run after every list change and before the
        // adapter asks for a redraw.
        list_day.clear();
        map_day_data.clear();
        for (int i = 0; i < list.size(); i++) {
            String submitDate = list.get(i).submitDate;
            // An entry without a submit date gets no group; version2 then finds index -1 for it.
            if (TextUtils.isEmpty(submitDate)) {
                continue;
            }
            // The first dated item opens the first group.
            if (list_day.isEmpty()) {
                list_day.add(DateUtils.formatDate(submitDate).split(" ")[0]);
                ArrayList<ServiceFeedbackList.ServiceFeedback> data = new ArrayList<ServiceFeedbackList.ServiceFeedback>();
                data.add(list.get(i));
                map_day_data.put(DateUtils.formatDate(submitDate).split(" ")[0], data);


            } else if (list_day.get(list_day.size() - 1).equals(
                    DateUtils.formatDate(submitDate).split(" ")[0])) {
                if (list_day.get(list_day.size() - 1).equals(
                        DateUtils.formatDate(submitDate).split(" ")[0])) {
                    // Same day as the last group, so the entry is appended: entries dated D1, D1,
                    // D2 give list_day [D1, D2] with two entries under D1.
                    map_day_data.get(DateUtils.formatDate(submitDate).split(" ")[0]).add(list.get(i));

                }
            } else {
                // Only the last group is compared, so a day that returns after another day opens a
                // new entry in list_day, and put replaces the map's earlier list for that key.
                list_day.add(DateUtils.formatDate(submitDate).split(" ")[0]);
                ArrayList<ServiceFeedbackList.ServiceFeedback> data = new ArrayList<ServiceFeedbackList.ServiceFeedback>();
                data.add(list.get(i));
                map_day_data.put(DateUtils.formatDate(submitDate).split(" ")[0], data);


            }
        }
    }
}
