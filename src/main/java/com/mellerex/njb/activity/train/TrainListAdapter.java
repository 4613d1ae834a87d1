/*
 * Renders a LessonListRes's lessonList rows with the title, a formatted start time, and a status
 * derived from the current time. Start and end times are read as digit strings laid out
 * yyyyMMddHHmm. clear and putAllData change the shared lessonList in place and do not notify the
 * view themselves.
 */
package com.mellerex.njb.activity.train;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.util.StringUtils;

import java.util.Calendar;
import java.util.Locale;

public class TrainListAdapter extends BaseAdapter {

	Context context;

	LessonListRes lessonRes;

	int times = 0;

	public TrainListAdapter(Context context, LessonListRes lessonRes) {
		this.context = context;
		this.lessonRes = lessonRes;
	}

	public int getCount() {
		return lessonRes.lessonList.size();
	}

	public Object getItem(int position) {
		return lessonRes.lessonList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHodler {
		TextView tv_text;
		TextView tv_statu;
		TextView tv_date;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		// Standard holder pattern: the three TextViews are looked up once per inflated row and
		// reused through the tag on recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.train_list_item2, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			viewHodler.tv_statu = (TextView) convertView.findViewById(R.id.tv_statu);
			viewHodler.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}

		LessonListRes.Lesson model = lessonRes.lessonList.get(position);
		viewHodler.tv_text.setText(model.title);

		viewHodler.tv_text.setTextColor(context.getResources().getColor(R.color.log_font_gray));
		viewHodler.tv_text.setBackgroundColor(Color.WHITE);
		String date = "";
		// The display date is built only for exactly 12 characters, inserting "-" after year and
		// month, a space before the hour, and ":" before the minutes; anything else shows blank.
		if (!StringUtils.isEmpty(model.startTime) && model.startTime.length() == 12) {
			date = model.startTime.substring(0, 4) + "-" + model.startTime.substring(4, 6) + "-" + model.startTime.substring(6, 8) + " " + model.startTime.substring(8, 10) + ":" + model.startTime.substring(10, 12);
		}
		viewHodler.tv_date.setText(date);
		// 根据开始、结束时间与当前时间判断培训状态
		if (!StringUtils.isEmpty(model.startTime) && !StringUtils.isEmpty(model.endTime) && model.startTime.length() >= 12 && model.endTime.length() >= 12) {
			// start holds "now"; end is first loaded with the lesson's start time. Months get
			// minus 1 because Calendar months are zero-based, and the five-field set keeps seconds
			// and milliseconds from the current time.
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance(Locale.getDefault());
			String startTime = model.startTime;
			int startYear = Integer.parseInt(startTime.substring(0, 4));
			int startMonth = Integer.parseInt(startTime.substring(4, 6)) - 1;
			int startDay = Integer.parseInt(startTime.substring(6, 8));
			int startHour = Integer.parseInt(startTime.substring(8, 10));
			int startMinute = Integer.parseInt(startTime.substring(10, 12));

			end.set(startYear, startMonth, startDay, startHour, startMinute);
			// Now before the start time means the lesson is still preparing (green).
			if (start.compareTo(end) == -1) {
				viewHodler.tv_statu.setText("准备中");
				viewHodler.tv_statu.setTextColor(context.getResources().getColor(R.color.green_bg_color));
			
			} else {
				String endTime = model.endTime;
				int endYear = Integer.parseInt(endTime.substring(0, 4));
				int endMonth = Integer.parseInt(endTime.substring(4, 6)) - 1;
				int endDay = Integer.parseInt(endTime.substring(6, 8));
				int endHour = Integer.parseInt(endTime.substring(8, 10));
				int endMinute = Integer.parseInt(endTime.substring(10, 12));

				end.set(endYear, endMonth, endDay, endHour, endMinute);

				// end is reused for the end time; an end before now is ended (gray), otherwise,
				// including equality, in progress (red).
				if(end.compareTo(start)==-1){
					viewHodler.tv_statu.setText("已结束");
					viewHodler.tv_statu.setTextColor(context.getResources().getColor(R.color.light_gray));
				}else{
					viewHodler.tv_statu.setText("进行中");
					viewHodler.tv_statu.setTextColor(context.getResources().getColor(R.color.red));
				}
			}

		} else {
			// Set explicitly so a recycled row does not keep the previous lesson's status.
			viewHodler.tv_statu.setText("");
		}

		return convertView;
	}

	public void clear() {
		if (null != lessonRes.lessonList && lessonRes.lessonList.size() > 0) {
			lessonRes.lessonList.clear();
		}

	}

	public void putAllData(LessonListRes req) {
		// Appends the next page of lessons to the shared list; a null req.lessonList would throw.
		lessonRes.lessonList.addAll(req.lessonList);
	}

}
