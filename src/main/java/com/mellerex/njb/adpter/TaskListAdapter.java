/*
 * Binds task records to rows showing a time span, title, responsible person and an urgency badge.
 * Urgency is worked out on every bind by loading the cached level list from shared preferences and
 * checking whether the task's level id maps to the level named "紧急". setData replaces the rows and
 * refreshes, and a null list is ignored.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {

	/**
	 * Owned list; both constructors and setData copy into it.
	 */
	private List<TaskList.Task> list = new ArrayList<TaskList.Task>();

	private Context ctx;
	private LevelList levels;

	public TaskListAdapter(Context context) {
		this.ctx = context;
	}

	/**
	 * list must be non-null, as addAll is called on it directly.
	 */
	public TaskListAdapter(Context context, List<TaskList.Task> list) {
		this.ctx = context;
		this.list.addAll(list);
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
			convertView = LayoutInflater.from(ctx).inflate(R.layout.task_main_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHodler.tv_emergency = (TextView) convertView.findViewById(R.id.tv_emergency);
			viewHodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}

		String publishTime = "";
		String finishTime = "";
		String levelId = list.get(position).levelId;
		if (!TextUtils.isEmpty(list.get(position).publishTime)) {
			publishTime = DateUtils.formatDate2(list.get(position).publishTime);
		}
		if (!TextUtils.isEmpty(list.get(position).finishDate)) {
			finishTime = DateUtils.formatDate2(list.get(position).finishDate);
		}
		
		boolean isEmergent = false;
        // The level list is read from storage for every row bound; the field only holds the latest
        // read.
        levels = StorageFactory.getInstance().getSharedPreference(ctx).getDao("level_list", LevelList.class);
        // Any missing piece (no level id, nothing stored, an empty level list) leaves the badge
        // hidden.
        if (list.get(position).levelId != null && levels != null && levels.typeLists.size() > 0) {
            int size = levels.typeLists.size();
            for (int i = 0; i < size; i++) {
                LevelList.Type levelItem = levels.typeLists.get(i);
                // A match needs both the task's level id and that level's name; a level with the
                // right id but another name lets the loop keep looking.
                if (levelItem.typeId.equals(levelId) && "紧急".equals(levelItem.typeName)) {
                    isEmergent = true;
                    break;
                }
            }
        }

		// Visibility is set both ways because a recycled row may still show the badge from an
		// earlier task.
		if (isEmergent) {
			viewHodler.tv_emergency.setVisibility(View.VISIBLE);
		} else {
			viewHodler.tv_emergency.setVisibility(View.GONE);
		}
		// Either side may be empty; with no finish date the text ends right after the ">".
		viewHodler.tv_time.setText(publishTime + ">" + finishTime);
		viewHodler.tv_title.setText(list.get(position).content);

		viewHodler.tv_name.setText(list.get(position).responsibler);
		return convertView;
	}

	class ViewHodler {
		TextView tv_time;
		TextView tv_emergency;
		TextView tv_title;
		TextView tv_name;
	}
}
