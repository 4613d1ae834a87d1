/*
 * Provides a view that LogUploadActivity2 shows as a dialog for searching its farmer list and
 * toggling which farmers are selected, up to 15. The view does not keep its own copy of the data;
 * it reads and changes the activity's farmerNames, farmerVos and searchText directly. At
 * construction it snapshots these values, so the back icon or the title can restore them, while
 * the confirm button closes the dialog and keeps the changes. Search filters activity.farmers by
 * name substring into farmerNames. When the view is detached it refreshes the activity's name
 * label from the current selection.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.DialogListviewButtonAdapter2;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LogUploadItem;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员日志 搜索、选择服务农户
 * 
 */
public class SearchAndSelectedFarmersDialog2 extends LinearLayout implements View.OnClickListener
{
	LinearLayout mainView;
	EditText et_search_text;
	ListView listview;
	DialogListviewButtonAdapter2 adapter;

	Button id_bt_right, b_search;
	ImageView id_img_title_back;
	TextView tv_title; // 标题

	/**
	 * Snapshots filled in the constructor; addAll copies only element references, so restoring
	 * brings back the same list membership and the same objects.
	 */
	ArrayList<FarmerList.Farmer> temFarmerNames = new ArrayList<FarmerList.Farmer>();// 临时数据存储
	List<LogUploadItem.FarmerVo> temFarmerVos = new ArrayList<LogUploadItem.FarmerVo>();
	String temSearchText;

	LogUploadActivity2 activity;

	public SearchAndSelectedFarmersDialog2(Context context)
	{
		super(context);
		// The context must be a LogUploadActivity2, or this cast throws ClassCastException.
		activity = (LogUploadActivity2) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_log_select_farmer_listview, this);

		temSearchText = activity.searchText;
		temFarmerNames.addAll(activity.farmerNames);
		temFarmerVos.addAll(activity.farmerVos);

		initView();
		setListener();
	}

	private void initView()
	{
		et_search_text = (EditText) mainView.findViewById(R.id.et_search_text);
		listview = (ListView) mainView.findViewById(R.id.listview);
		id_bt_right = (Button) mainView.findViewById(R.id.id_bt_right);
		b_search = (Button) mainView.findViewById(R.id.b_search);

		id_img_title_back = (ImageView) mainView.findViewById(R.id.id_img_title_back);
		id_bt_right.setText("确定");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("服务农户列表");
		et_search_text.setText("" + activity.searchText);

		new MatchTextWatcher(activity, et_search_text, R.string.please_input_right_word);
		et_search_text.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{

			}

			@Override
			public void afterTextChanged(Editable arg0)
			{

			}
		});

		// The adapter gets the activity's own farmerNames list, so filtering or restoring that
		// list shows up after notifyDataSetChanged.
		adapter = new DialogListviewButtonAdapter2(activity, activity.farmerNames);
		listview.setAdapter(adapter);
		listview.setDivider(null);// 去掉分割线
	}

	private void setListener()
	{
		id_bt_right.setOnClickListener(this);
		b_search.setOnClickListener(this);
		id_img_title_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position indexes activity.farmerNames, the same list the adapter shows, so
				// it stays correct after a filter.
				FarmerList.Farmer farmer = activity.farmerNames.get(position);

				if (activity.hasContain(farmer))
				{
					activity.removeSelectFarmer(farmer);
				}
				else
				{
					// 最多可选择15人
					if (activity.farmerVos.size() == 15)
					{
						AlertUtils.showToast(activity, "最多可选择15人，已经达到上限。");
						return;
					}
					
					activity.addSelectFarmer(farmer);
				}
				adapter.notifyDataSetChanged();
				activity.curNamePosition = position;
				// A non-empty search box is written back to the activity, so the filter text is
				// kept after the dialog closes.
				if (!StringUtils.isEmpty(et_search_text.getText().toString()))
				{
					activity.searchText = et_search_text.getText().toString();
				}

			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.b_search:
			changeListViewContent();
			// The adapter is handed the list again after changeListViewContent has refilled
			// activity.farmerNames.
			adapter.changeData(activity.farmerNames);
			if (activity.farmerNames.size() == 0)
			{
				AlertUtils.showToast(activity, "暂无数据");
			}
			break;
		case R.id.id_bt_right:
			// Changes are kept; onDetachedFromWindow then updates the name label.
			activity.d_select_farmer.dismiss();
			break;

		case R.id.id_img_title_back:
		case R.id.tv_title:
			// 将本地暂存的数据还原给activity
			activity.searchText = temSearchText;
			// The lists are cleared and refilled rather than reassigned, because the adapter and
			// the activity hold these same list objects.
			activity.farmerNames.clear();
			activity.farmerNames.addAll(temFarmerNames);
			activity.farmerVos.clear();
			activity.farmerVos.addAll(temFarmerVos);

			activity.d_select_farmer.dismiss();
			break;

		default:
			break;
		}
	}

	public void changeListViewContent()
	{
		// Empty input hands the list back to activity.setFarmerList and clears the saved search
		// text.
		if (StringUtils.isEmpty(et_search_text.getText().toString()))
		{
			activity.setFarmerList();
			activity.searchText = "";
			if (activity.farmerNames != null)
			{
				activity.tv_name.setText("请选择");
			}
		}
		else
		{
			FarmerList temFarmersL = new FarmerList();
			String inputContent = et_search_text.getText().toString();
			// The match is a case-sensitive substring test, and farmers with a null name are
			// skipped. For example, input "张" matches both "张三" and "小张".
			for (int i = 0; i < activity.farmers.farmerList.size(); i++)
			{
				if (activity.farmers.farmerList.get(i).farmerName != null
						&& activity.farmers.farmerList.get(i).farmerName.contains(inputContent))
				{
					temFarmersL.farmerList.add(activity.farmers.farmerList.get(i));
				}
			}
			activity.farmerNames.clear();
			if (temFarmersL.farmerList.size() > 0)
			{
				for (int i = 0; i < temFarmersL.farmerList.size(); i++)
				{
					activity.farmerNames.add(temFarmersL.farmerList.get(i));
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Runs however the dialog closes; with no saved search text the activity's list is rebuilt
		// through setFarmerList.
		if (StringUtils.isEmpty(activity.searchText))
		{
			activity.setFarmerList();
		}
		// The label shows the selected names joined by getFarmersNames, or "请选择" when that text is
		// empty.
		if (StringUtils.isEmpty(activity.getFarmersNames(activity.farmerVos)))
		{
			activity.tv_name.setText("请选择");
		}
		else
		{
			activity.tv_name.setText(activity.getFarmersNames(activity.farmerVos));
		}
	}
}
