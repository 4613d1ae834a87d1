/*
 * Shows one production record passed in through the intent: init fills location, product name,
 * type, dates and areas from the "productionModel" extra, then loadProductionDetail requests the
 * full detail and the task listener overwrites selected fields from the response's
 * cropPlantDetail. The edit button is hidden until a successful load when the "isUpdate" extra
 * allowed editing. Editing opens ProductionUploadActivity with request code 1001, and a RESULT_OK
 * from it is passed back to this screen's caller before it closes.
 */
package com.mellerex.njb.activity.sell;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.model.ProductionDetailReq;
import com.mellerex.njb.model.ProductionDetailRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ProductionDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

public class ProductionDetailActivity extends BaseTBFragmentAct implements View.OnClickListener {
	private Button ivClearUnread;//修改按钮
	private TextView tv_area;// 地区
	private TextView tv_name; // 名称
	private TextView tv_type; // 类型
	private TextView tv_plantarea;// 种植区域
	private TextView tv_size; // 总面积(亩)
	private TextView tv_time;// 预收获期
	private TextView tv_plenty; // 预计收获量
	private TextView tv_finish; // 已收获面积
	private TextView tv_not_finish; // 未收货面积
	private TextView tv_add_size;// 新增加面积
	private TextView tv_publisher; // 发布人
	private TextView tv_publishtime;// 发布时间
	private TextView tv_planteddate;// 种植日期
	private View nodataView;//无数据视图

	/**
	 * Read from the "productionModel" extra in init and dereferenced there without a null check,
	 * so callers must supply that extra.
	 */
	private LogProductionRecordRes.Production productionModel = null;// 对象
	private boolean isUpdate;// 是否允许修改

	private OnTaskStatusListener<ProductionDetailRes> onProdetailTaskStatusListener = new OnTaskStatusListener<ProductionDetailRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ProductionDetailRes result) {
			dismissProgressDialog();
			// Stored on the model even when the request failed; the edit button passes this model
			// on to ProductionUploadActivity.
			productionModel.productDetail = result;
			if (result != null && Utils.isOK(result) && result.cropPlantDetail != null) {
				// Each detail field replaces the summary or layout text only when present; absent
				// values leave the earlier text in place.
				if(result.cropPlantDetail.newlyPlantedArea != null){
					tv_add_size.setText(StringUtils.DoubleToString(result.cropPlantDetail.newlyPlantedArea) + "亩");
				}
				if(result.cropPlantDetail.expectHarvestAmount !=null){
					tv_plenty.setText(StringUtils.DoubleToString(result.cropPlantDetail.expectHarvestAmount) + "公斤");
				}
				if(result.cropPlantDetail.unharvestedArea!=null){
					tv_not_finish.setText(StringUtils.DoubleToString(result.cropPlantDetail.unharvestedArea) + "亩");
				}
				if(!StringUtils.isEmpty(result.cropPlantDetail.creatorName)){
					tv_publisher.setText(result.cropPlantDetail.creatorName);
				}
				// The expected harvest date is parsed as year and month only ("yyyy-M", for
				// example "2020-3") and then reformatted for display; a detail without one keeps the
				// summary's date.
				if(result.cropPlantDetail.expectHarvestDate != null){
					tv_time.setText(DateUtils.formatDateToChineseDate2(DateUtils.getDate(result.cropPlantDetail.expectHarvestDate,"yyyy-M")));
				}
				if(!StringUtils.isEmpty(result.cropPlantDetail.address)){
					tv_plantarea.setText(result.cropPlantDetail.address);
				}
				
				// The edit button appears only after a successful load and only when the caller
				// allowed editing.
				if (isUpdate) {
					ivClearUnread.setVisibility(View.VISIBLE);
				}
				// The no-data view is hidden only on success; a failure keeps it visible and shows
				// a toast instead.
				nodataView.setVisibility(View.GONE);
			} else {
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}

		}
	};

	@Override
	public int getContentView() {
		return R.layout.activity_production_detail;
	}

	@Override
	public void findViews() {
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_plantarea = (TextView) findViewById(R.id.tv_plantarea);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_plenty = (TextView) findViewById(R.id.tv_plenty);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_not_finish = (TextView) findViewById(R.id.tv_not_finish);
		tv_add_size = (TextView) findViewById(R.id.tv_add_size);
		tv_publisher = (TextView) findViewById(R.id.tv_publisher);
		tv_publishtime = (TextView) findViewById(R.id.tv_publishtime);
		tv_planteddate = (TextView) findViewById(R.id.tv_planteddate);
		nodataView = findViewById(R.id.id_nodataview);
	}

	@Override
	public void setListener() {
		ivClearUnread.setOnClickListener(this);
	}

	@Override
	public void init() {
		productionModel = (LogProductionRecordRes.Production) getIntent().getSerializableExtra("productionModel");
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		ivClearUnread.setText("修改");
		tv_title.setText("产销信息详情");

		// Unlike the detail path, the summary's harvest date is parsed with "yyyy-M" without a
		// null check.
		tv_time.setText(DateUtils.formatDateToChineseDate2(DateUtils.getDate(productionModel.expectHarvestDate,"yyyy-M")));
		if (productionModel.harvestedArea != null) {
			tv_finish.setText(StringUtils.DoubleToString(productionModel.harvestedArea) + "亩");
		}

		if (productionModel.plantedArea != null) {
			tv_size.setText(StringUtils.DoubleToString(productionModel.plantedArea) + "亩");
		}
		// Planting date and report date go through different DateUtils formatters, so they can
		// display in different styles.
		tv_planteddate.setText(DateUtils.formatDateToChineseDate2(productionModel.plantedDate));
		tv_publishtime.setText(DateUtils.formatDateToChineseDate4(productionModel.reportDate));
		if (productionModel.locationList != null && productionModel.locationList.size() > 0) {
			// 地区列表
			for (int i = 0; i < productionModel.locationList.size(); i++) {
				Location t = productionModel.locationList.get(i);
				if (t != null && t.levelType >= 4) {
					// Removing the "请选择" prompt from the current text before appending means the
					// first match replaces the prompt, and later matches append to the name, for
					// example "请选择" then "A" gives "A" and then "B" gives "AB".
					tv_area.setText(tv_area.getText().toString().replace("请选择", "") + t.name);
				}
			}
			// 拼上具体地区
			if (productionModel.village != null) {
				// The village name is appended after the location names, with no separator and
				// without the prompt removal.
				tv_area.setText(tv_area.getText().toString() + productionModel.village.name);
			}

		}

		// 给以下辅助菜单的控件赋值
		if (productionModel.speciesList != null) {

			for (int i = 0; i < productionModel.speciesList.size(); i++) {
				Type t = productionModel.speciesList.get(i);
				// Levels up to 2 make up the product name and level 3 gives the type. Both loops
				// skip null entries.
				if (t != null && t.level <= 2) {
					tv_name.setText(tv_name.getText().toString().replace("请选择", "") + t.name);
				}

			}
			// Second pass over the same list collects the level-3 entries into the type field,
			// using the same prompt removal.
			for(Type type:productionModel.speciesList){
				if(type != null && type.level == 3){
					tv_type.setText(tv_type.getText().toString().replace("请选择", "") + type.name);
				}
			}

	

		}
		// Hidden until the detail loads; onPostExecute decides whether to show it.
		ivClearUnread.setVisibility(View.GONE);
		// Concatenating with an empty string turns the id into the string the request model
		// expects.
		loadProductionDetail(productionModel.id + "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			Intent intent = new Intent(this, ProductionUploadActivity.class);
			intent.putExtra("isEdit", true);// 修改模式
			intent.putExtra("productionModel", productionModel);
			// Request code 1001 is the one onActivityResult checks.
			startActivityForResult(intent, 1001);
			break;
		}
	}

	/**
	 * 请求产销信息明细数据
	 * 
	 * @param cropPlantId
	 */
	private void loadProductionDetail(String cropPlantId) {
		// Without a network no task is started, so the screen keeps the summary values filled in
		// by init.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		} else {
			ProductionDetailReq requestModel = new ProductionDetailReq();
			requestModel.initBaseParams(this);
			requestModel.cropPlantId = cropPlantId;
			ProductionDetailTask prodetailTask = new ProductionDetailTask(this);
			prodetailTask.setListener(onProdetailTaskStatusListener);
			// The request model is sent to the task as the string from its toString().
			prodetailTask.execute(requestModel.toString());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful edit this screen reports RESULT_OK to its own caller and closes; any
		// other result leaves it open.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
