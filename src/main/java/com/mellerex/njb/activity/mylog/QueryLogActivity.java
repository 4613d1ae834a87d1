/*
 * Lets the user pick a scene type and a start and end date, and returns them to the caller as a
 * RESULT_OK intent. init starts both dates at midnight today and builds the scene names from the
 * cached "type_list", with a "不限" entry inserted first whose typeId is null. The date pickers
 * update both the Date fields, which are used for the order check, and the text fields, whose
 * strings are what gets returned. Completing checks that the start is not after the end, puts the
 * chosen Type and both dates with hyphens removed into the result, and leaves through
 * onBackPressed.
 */
package com.mellerex.njb.activity.mylog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.SelectListAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.BirthdayPickerDialog;
import com.mellerex.njb.view.OnDateSetListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 日志查询 Activity
 */
public class QueryLogActivity extends BaseTBFragmentAct implements OnClickListener {

	// the older base class named mActivity "context"
	final android.app.Activity context = this;

	TextView sceneText;// 场景类型
	TextView startDateText;// 开始日期
	TextView endDateText;// 结束日期

	/**
	 * Kept only to compare the order of the dates; the strings returned to the caller come from
	 * the two text views.
	 */
	Date startDate, endDate;// 日期

	private TypeList typeList;// 场景类型列表

	private String[] sceneNames;

	/**
	 * Indexes both sceneNames and typeList.typeLists, which share one order, so row 0 is the "不限"
	 * entry.
	 */
	int selectedSceneIndex = 0;

	@Override
	public final void findViews() {
		tv_title.setText(R.string.queryBtn);

		id_bt_right.setBackgroundResource(R.drawable.bg_btn_complete);
		id_bt_right.setText(R.string.complete);
		id_bt_right.setVisibility(View.VISIBLE);
		id_bt_right.setOnClickListener(this);

		sceneText = (TextView) findViewById(R.id.scene_select);
		startDateText = (TextView) findViewById(R.id.start_date);
		endDateText = (TextView) findViewById(R.id.end_date);
	}

	@Override
	public final void setListener() {
		sceneText.setOnClickListener(this);
		startDateText.setOnClickListener(this);
		endDateText.setOnClickListener(this);
	}

	@Override
	public final void init() {
		// Both dates start at midnight today, matching picked dates, so completing without picking
		// any dates passes the order check.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		startDate = calendar.getTime();
		endDate = calendar.getTime();
		// 设置初始日期
		startDateText.setText(DateUtils.getCurrentDate());
		endDateText.setText(DateUtils.getCurrentDate());

		// 加载场景列表
		typeList = CacheManager.getInstance()
				.getStore(context)
				.getObject("type_list", TypeList.class);
		// A missing cache or a null list is replaced by a new TypeList before the first entry is
		// inserted.
		if (typeList == null
				|| typeList.typeLists == null) {
			typeList = new TypeList();
		}
		TypeList.Type type0 = new TypeList.Type();
		type0.typeId = null;
		type0.typeName = "不限";
		// Inserted at index 0 so that sceneNames[i] names typeLists.get(i).
		typeList.typeLists.add(0, type0);

		// After the insert the list has at least one entry, so sceneNames is always built.
		if (typeList != null && typeList.typeLists.size() > 0) {
			int l = typeList.typeLists.size();
			sceneNames = new String[l];
			for (int i = 0; i < l; i++) {
				sceneNames[i] = typeList.typeLists.get(i).typeName;
			}
		}
	}

	@Override
	public final int getContentView() {
		return R.layout.activity_querylog;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
		case R.id.common_back:
			onBackPressed();
			break;
		case R.id.id_bt_right:
			// after() is strict, so equal start and end dates, such as both left at today, pass.
			if (startDate.after(endDate)) {
				ToastUtil.show(context, "开始日期不能晚于结束日期");
			} else {
				Intent i = new Intent();
				// Sends the whole Type at the selected index; with no scene picked this is the
				// "不限" entry.
				i.putExtra("sceneType", typeList.typeLists.get(selectedSceneIndex));
				i.putExtra("beginDate", startDateText.getText().toString().replace("-", ""));
				i.putExtra("endDate", endDateText.getText().toString().replace("-", ""));
				setResult(RESULT_OK, i);
				// setResult comes first, so the caller receives RESULT_OK with these extras when
				// the screen closes.
				onBackPressed();
			}
			break;
		case R.id.scene_select:// 选择场景
			if (sceneNames != null) {
				final String[] names1 = sceneNames;
				final AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.select_dialog);
				TextView title = (TextView) window.findViewById(R.id.dialog_title);
				ListView list = (ListView) window.findViewById(R.id.dialog_listview);

				title.setText("请选择场景");
				// The last picked row is highlighted when the dialog reopens.
				list.setAdapter(new SelectListAdapter(context, names1, selectedSceneIndex));
				list.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						selectedSceneIndex = position;
						sceneText.setText(names1[position]);
						dialog.dismiss();
					}
				});
			}
			break;
		case R.id.start_date:
			showDatePicker(1);
			break;
		case R.id.end_date:
			showDatePicker(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 日期选择框
	 */
	private void showDatePicker(final int pickerType) {
		// pickerType 1 sets the start date and 2 sets the end date; any other value changes
		// nothing.
		BirthdayPickerDialog mDatePickerDialog = new BirthdayPickerDialog(context);
		mDatePickerDialog.setOnDateSetListener(new OnDateSetListener() {
			@Override
			public void onDateSet(int year, int month, int day) {
				if (1 == pickerType) {
					// year - 1900 and month - 1 fit the Date constructor's year offset and
					// zero-based month, and the result is at midnight, like the dates set in init.
					startDate = new Date(year - 1900, month - 1, day);
					startDateText.setText(DateUtils.formatDate(startDate));
				} else if (2 == pickerType) {
					endDate = new Date(year - 1900, month - 1, day);
					endDateText.setText(DateUtils.formatDate(endDate));
				}
			}
		});

		mDatePickerDialog.showPicker();
	}
}
