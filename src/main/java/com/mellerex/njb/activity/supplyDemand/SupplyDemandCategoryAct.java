/*
 * Lets the user pick a supply/demand type filter and a product category, then hands both back to
 * the calling screen as result extras. findViews restores the last chosen type from shared
 * preferences, and changeTypeBg highlights it and writes it back. init starts a Supply_TypeTask,
 * and typeListener appends the categories it returns to the list given to the grid adapter. Every
 * type button press and every grid tap ends the screen through onBackPressed, which puts strType
 * and productTypeId on the launching intent.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SupplyDemandCategoryAdapter;
import com.mellerex.njb.model.Supply_TypeReq;
import com.mellerex.njb.model.Supply_Type_Mole;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Supply_TypeTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 * 供求模块 分类
 */
public class SupplyDemandCategoryAct extends BaseTBFragmentAct implements View.OnClickListener{
	
	private SupplyDemandCategoryAdapter adapter=null;
	/**
	 * typeListener appends fetched categories here and then tells the adapter built with this list
	 * to redraw; grid positions index straight into it.
	 */
	private ArrayList<Supply_Type_Mole.Type_Mole> classificationList=new ArrayList<Supply_Type_Mole.Type_Mole>();
	private TextView btnSupplyDemand;
	/**供应 */
	private TextView btnSupply;
	/**求购 */
	private TextView btnDemand;
	/**
	 * Empty means all types, "supply" (any case) means supply, and any other non-empty value is
	 * shown as demand by changeTypeBg.
	 */
	private String strType=null;
	private GridView gvClassification;
	
	/**
	 * Stays 0 unless a grid item is tapped in this visit, so pressing a type button returns
	 * category 0.
	 */
	private int productTypeId;
	
	@Override
	public int getContentView() {
		return R.layout.supply_demand_category_act;
	}

	@Override
	public void findViews() {
		btnSupplyDemand = (TextView) findViewById(R.id.btn_supply_demand);
		btnSupply = (TextView) findViewById(R.id.btn_supply);
		btnDemand = (TextView) findViewById(R.id.btn_demand);
		gvClassification=(GridView) findViewById(R.id.grid_pics);
		adapter=new SupplyDemandCategoryAdapter(this, classificationList);
		gvClassification.setAdapter(adapter);
		// Restoring the saved type lets the highlight match the previous choice; changeTypeBg then
		// saves the same value again.
		strType = StorageFactory.getInstance().getSharedPreference(mActivity).getString("supply_demand_save_category");
		changeTypeBg();
	}

	@Override
	public void setListener() {
		btnSupplyDemand.setOnClickListener(this);
		btnSupply.setOnClickListener(this);
		btnDemand.setOnClickListener(this);
		gvClassification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Supply_Type_Mole.Type_Mole typeMole=classificationList.get(position);
				productTypeId=typeMole.typeId;
				// The selection is marked just before the screen closes, because a tap returns at
				// once.
				adapter.setSeclection(position);
				adapter.notifyDataSetChanged();
				onBackPressed();
			}
		});
	}

	@Override
	public void init() {
		tv_title.setText(R.string.supply_remind_left_top);
		id_bt_right.setVisibility(View.GONE);
		loadClassification();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_supply_demand://供求信息
			// An empty string, not null, is what selects the all-types button in changeTypeBg.
			strType = "";
			changeTypeBg();
			onBackPressed();
			break;
		case R.id.btn_supply://供应
			strType = "supply";
			changeTypeBg();
			onBackPressed();
			break;
		case R.id.btn_demand://求购
			strType = "demand";
			changeTypeBg();
			onBackPressed();
			break;
		}
	}
	
	
	/**
	 * 改变类型按钮背景
	 */
	@SuppressLint("ResourceAsColor")
	private void changeTypeBg() {
		// All three buttons are reset first, so only the one chosen below appears pressed.
		btnSupplyDemand.setBackgroundResource(R.drawable.supply_demand_type_green_normal);
		btnSupplyDemand.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
		btnSupply.setBackgroundResource(R.drawable.supply_demand_type_green_normal);
		btnSupply.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
		btnDemand.setBackgroundResource(R.drawable.supply_demand_type_green_normal);
		btnDemand.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
		// For example, strType "Supply" matches the second branch through equalsIgnoreCase, while
		// "demand" or "xyz" both fall to the last branch.
		if(StringUtils.isEmpty(strType)){//全部
			btnSupplyDemand.setBackgroundResource(R.drawable.supply_demand_type_green_press);
			btnSupplyDemand.setTextColor(getResources().getColor(R.color.jx_supply_demand_detail_bg));
		}else if("supply".equalsIgnoreCase(strType)){//供应
			btnSupply.setBackgroundResource(R.drawable.supply_demand_type_green_press);
			btnSupply.setTextColor(getResources().getColor(R.color.jx_supply_demand_detail_bg));
		}else{//求购
			btnDemand.setBackgroundResource(R.drawable.supply_demand_type_green_press);
			btnDemand.setTextColor(getResources().getColor(R.color.jx_supply_demand_detail_bg));
		}
		
		// Every call persists the type, including the one from findViews, so the next visit starts
		// from it.
		StorageFactory.getInstance().getSharedPreference(mActivity).saveString("supply_demand_save_category", strType);
	}
	
	/**
	 * 提交网络加载产品分类
	 */
	private void loadClassification() {
		// With no network no request is sent, and the grid stays empty for this visit.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {// 判断网络
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		Supply_TypeReq model = new Supply_TypeReq();
		model.initBaseParams(mActivity);
		model.parentId="";
		Supply_TypeTask mTask = new Supply_TypeTask();
		mTask.setListener(typeListener);
		mTask.execute(model.toString());
	}
	
	private OnTaskStatusListener<Supply_Type_Mole> typeListener = new OnTaskStatusListener<Supply_Type_Mole>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("","");
		}

		@Override
		public void onPostExecute(Supply_Type_Mole result) {
			// An OK result with an empty or null typeVos list still gets the no-data toast.
			if (Utils.isOK(result)) {
				if(result.typeVos!=null && result.typeVos.size()>0){
					// New categories are appended to whatever the list already holds.
					classificationList.addAll(result.typeVos);
					adapter.notifyDataSetChanged();
				}else {
					AlertUtils.showToast(mActivity, "暂无数据");
				}
			} else {
				// The result may be null here, so it is checked before its description is shown;
				// otherwise the generic no-data toast is used.
				if(result!=null && !StringUtils.isEmpty2(result.responseDesc)){
					AlertUtils.showToast(mActivity, result.responseDesc);
				}else{
					AlertUtils.showToast(mActivity, "暂无数据");
				}
			}
			// The dialog is closed after the toast on every branch.
			dismissProgressDialog();
		}

		@Override
		public void onProgressUpdate(Void... values) {
			
		}
	};

	/**
	 * 返回title前一个页面
	 */
	@Override
	public void onBackPressed() {
		// The launching intent is reused as the result data; for example, pressing the supply
		// button with no category tapped returns type "supply" and category 0.
		Intent intent = getIntent();
		intent.putExtra("supply_demand_search_type", strType);
		intent.putExtra("supply_demand_search_category", productTypeId);
		setResult(RESULT_OK, intent);
		finish();
		
	}
	
}
