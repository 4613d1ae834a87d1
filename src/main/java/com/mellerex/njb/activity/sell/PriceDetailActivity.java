/*
 * Shows one price report passed in through the intent, first filling the screen from that summary
 * with a single blank picture page, then requesting the full detail and rebuilding the picture
 * pager, its dot indicators and the price fields from the response. init() reads the "priceModel"
 * and "isUpdate" extras, fills the summary text, installs a one-page adapter and calls
 * loadDetailData; the task listener's onPostExecute refills the shared arrayList and imageViews
 * lists and sets a new MyPagerAdapter over them. The page-change listener keeps nowPicNumber and
 * the highlighted dot in step. A RESULT_OK from the edit screen is passed back to this screen's
 * caller before it closes.
 */
package com.mellerex.njb.activity.sell;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.PriceDetailReq;
import com.mellerex.njb.model.PriceDetailRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.PriceDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity extends BaseTBFragmentAct implements View.OnClickListener{
	
	private ViewPager childViewPager;// 图片轮播
	private LinearLayout llPoint;// 轮播图片原点
	/**
	 * Index of the selected page, kept by onPageSelected; when the dots are built after a load,
	 * the dot at this index is the highlighted one.
	 */
	private int nowPicNumber = 0;// 当前轮播图片位置
	/**
	 * Created in init and filled with one dot per picture in onPageSelected's index order, so
	 * onPageSelected can look up both the old and the new position.
	 */
	private ArrayList<ImageView> pointImageView;// 原点
	private Button ivClearUnread;//修改按钮
	
	/**
	 * imageViews and arrayList hold the same views in the same order: arrayList is the adapter's
	 * page list and sets the page count, while instantiateItem reads imageViews, so the two must
	 * always change together.
	 */
	private ArrayList<SoftReferenceImageView> imageViews = new ArrayList<SoftReferenceImageView>();
	private MyPagerAdapter mPagerAdapter = null;
	private ArrayList<View> arrayList = new ArrayList<View>();
	private TextView tv_allname; // 农产品名称
	private TextView tv_date; // 报价日期
	private TextView tv_high_low_price; // 高低价
	private TextView tv_area; // 所属地
	private TextView tv_top_price;// 最高
	private TextView tv_bottom_price; // 最低
	private TextView tv_averg_price;// 平均
	private View nodataView;//无数据视图
	
	/**
	 * Read from the "priceModel" extra in init and dereferenced there without a null check, so
	 * callers must supply that extra.
	 */
	private LogPriceRecordRes.Price priceModel = null;// 实体对象
	private boolean isUpdate;// 是否允许修改
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		
		// Starts at 0 to match the first dot, which is the one highlighted when nowPicNumber is 0.
		private int oldPosition = 0;
		
		@Override
		public void onPageSelected(int position) {
			nowPicNumber = position;
			// 设置图片滚动指示器背景
			pointImageView.get(oldPosition).setBackgroundResource(
					R.drawable.supply_demand_detail_point);
			pointImageView.get(position).setBackgroundResource(
					R.drawable.supply_demand_detail_point2);
			oldPosition = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	private OnTaskStatusListener<PriceDetailRes> onTaskStatusListener = new OnTaskStatusListener<PriceDetailRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(final PriceDetailRes result) {
			dismissProgressDialog();
			// The response is stored on priceModel even when it failed, and priceModel is what the
			// edit button hands to PriceUploadActivity.
			priceModel.priceDetail = result;
			if (Utils.isOK(result) && result.priceDetail != null) {
				// The cast assumes the response's picture list is an ArrayList, which
				// goToPictureActivity needs for the intent extra.
				final ArrayList<String> newPicList = (ArrayList<String>) result.priceDetail.pictureList;
				if(newPicList!=null && newPicList.size() >0){
					// Clearing the shared lists drops the placeholder page from init; with three
					// URLs the pager then holds exactly three pages.
					arrayList.clear();
					imageViews.clear();
					// 图片集合
					for (int i = 0; i < newPicList.size(); i++) {
						final SoftReferenceImageView softReferenceIV = new SoftReferenceImageView(
								mActivity);
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						softReferenceIV.setLayoutParams(params);
						softReferenceIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
						softReferenceIV
								.setDefaultImage(R.drawable.bg_price_detail_blank);
						softReferenceIV.setImageUrlAndSaveLocal(newPicList.get(i),
								true, null);
						// The page index travels on the view's tag so the click handler can open
						// the viewer at this picture.
						softReferenceIV.setTag(i);
						softReferenceIV.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								goToPictureActivity((Integer) v.getTag(), newPicList);
							}
						});
						arrayList.add(softReferenceIV);
						imageViews.add(softReferenceIV);
					}
	
					//原点
					for (int i = 0; i < imageViews.size(); i++) {
						ImageView textView = new ImageView(mActivity);
						if (i == nowPicNumber) {// 添加图片索引原点
							textView.setBackgroundResource(R.drawable.supply_demand_detail_point2);
						} else {
							textView.setBackgroundResource(R.drawable.supply_demand_detail_point);
						}
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
						layoutParams.leftMargin = 10;
						layoutParams.rightMargin = 10;
						llPoint.addView(textView, layoutParams);
						pointImageView.add(textView);
					}
					// A new adapter instance is set so the ViewPager reloads its pages from the
					// refilled lists.
					mPagerAdapter = new MyPagerAdapter(arrayList);
					childViewPager.setAdapter(mPagerAdapter);
				}
				
				// 给以下辅助菜单的控件赋值
				if(result.priceDetail.highestPrice!=null){
					tv_top_price.setText(StringUtils.FloatToString(result.priceDetail.highestPrice)+ "元/公斤");
				}
				if(result.priceDetail.lowestPrice!=null){
					tv_bottom_price.setText(StringUtils.FloatToString(result.priceDetail.lowestPrice)+ "元/公斤");
				}
				if(result.priceDetail.avgPrice!=null){
					tv_averg_price.setText(StringUtils.DoubleToString(result.priceDetail.avgPrice) + "元/公斤");
				}
				if(result.priceDetail.changeRate!=null){
					// The sign of the change picks the text and color: a positive change gets a
					// "+" prefix and red text, a negative one keeps its own minus sign and is
					// shown green, and zero is shown grey.
					if(result.priceDetail.changeRate > 0){//大于0
						tv_high_low_price.setText("+"+StringUtils.DoubleToString(result.priceDetail.changeRate)+ "元/公斤");
						tv_high_low_price.setTextColor(Color.parseColor("#ff0000"));
					}else if(result.priceDetail.changeRate < 0){//小于0
						tv_high_low_price.setText(StringUtils.DoubleToString(result.priceDetail.changeRate)+ "元/公斤");
						tv_high_low_price.setTextColor(Color.parseColor("#22c064"));
					}else{//等于0
						tv_high_low_price.setText(StringUtils.DoubleToString(result.priceDetail.changeRate)+ "元/公斤");
						tv_high_low_price.setTextColor(Color.parseColor("#6d6d6d"));
					}
				}
				
				// The edit button stays hidden unless the detail loaded and the caller allowed
				// editing.
				if(isUpdate){
					ivClearUnread.setVisibility(View.VISIBLE);
				}
				// The no-data view is hidden only on success; a failed load leaves it showing and
				// adds a toast.
				nodataView.setVisibility(View.GONE);
			}else{
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}
	
		}
	};
	
	@Override
	public int getContentView() {
		return R.layout.activity_price_detail;
	}

	@Override
	public void findViews() {
		childViewPager = (ViewPager) findViewById(R.id.childViewPager);
		llPoint = (LinearLayout) findViewById(R.id.ll_point);
		ivClearUnread = (Button) findViewById(R.id.id_bt_right);
		tv_allname = (TextView)findViewById(R.id.tv_allname);
		tv_date = (TextView)findViewById(R.id.tv_date);
		tv_high_low_price = (TextView)findViewById(R.id.tv_high_low_price);
		tv_area = (TextView)findViewById(R.id.tv_area);
		tv_top_price = (TextView)findViewById(R.id.tv_top_price);
		tv_bottom_price = (TextView)findViewById(R.id.tv_bottom_price);
		tv_averg_price = (TextView)findViewById(R.id.tv_averg_price);
		nodataView = findViewById(R.id.id_nodataview);
	}

	@Override
	public void setListener() {
		childViewPager.setOnPageChangeListener(mPageChangeListener);
		ivClearUnread.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Created here, before loadDetailData starts the request, because onPostExecute adds dots
		// to this list.
		pointImageView = new ArrayList<ImageView>();
		ivClearUnread.setText("修改");
		tv_title.setText("价格信息详情");
		priceModel = (LogPriceRecordRes.Price) getIntent().getSerializableExtra("priceModel");
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		// Hidden until a successful load; onPostExecute decides whether to show it.
		ivClearUnread.setVisibility(View.GONE);
		
		// The area text is built by appending, without separators, the names of locations with
		// levelType 4 or more, then the village name, onto whatever text the layout already holds.
		if (priceModel.locationList != null && priceModel.locationList.size() > 0) {
			// 地区列表
			for (Location t : priceModel.locationList) {
				if (t != null && !StringUtils.isEmpty(t.name) && t.levelType >= 4) {
					tv_area.setText(tv_area.getText().toString() + t.name);
				}
			}
			// 拼上具体地区
			if (priceModel.village != null  && !StringUtils.isEmpty(priceModel.village.name)) {
				tv_area.setText(tv_area.getText().toString() + priceModel.village.name);
			}
		}
		tv_date.setText(DateUtils.formatDateToChineseDate(priceModel.reportDate));
		
		// 给以下辅助菜单的控件赋值
		if (priceModel.speciesList != null && priceModel.speciesList.size() > 0) {
			for(int i = 0;i<priceModel.speciesList.size();i++) {
				Type type = priceModel.speciesList.get(i);	
				if (type != null && !StringUtils.isEmpty(type.name)) {
					tv_allname.setText(tv_allname.getText().toString()+type.name);
				}
			}
		}
		if(priceModel.highestPrice!=null){
			tv_top_price.setText(StringUtils.FloatToString(priceModel.highestPrice) + "元/公斤");
		}
		if(priceModel.lowestPrice!=null){
			tv_bottom_price.setText(StringUtils.FloatToString(priceModel.lowestPrice) + "元/公斤");
		}
		if(priceModel.avgPrice!=null){
			tv_averg_price.setText(StringUtils.DoubleToString(priceModel.avgPrice) + "元/公斤");
		}
		
		// Placeholder page showing only the default image, so the pager has one page before the
		// detail arrives.
		SoftReferenceImageView softReferenceIV = new SoftReferenceImageView(mActivity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		softReferenceIV.setLayoutParams(params);
		softReferenceIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		softReferenceIV.setDefaultImage(R.drawable.bg_price_detail_blank);
		arrayList.add(softReferenceIV);
		imageViews.add(softReferenceIV);
		mPagerAdapter = new MyPagerAdapter(arrayList);
		childViewPager.setAdapter(mPagerAdapter);
		loadDetailData(priceModel.id);
	}
	
	/**
	 * 加载详情
	 * @param priceId
	 */
	private void loadDetailData(String priceId) {
		// Without a network no task is started, so the placeholder page and the summary values
		// stay on screen.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity,getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
		}else{
			PriceDetailReq model = new PriceDetailReq();
			model.initBaseParams(this);
			model.priceId = priceId;
			PriceDetailTask priceDetailTask = new PriceDetailTask(this);
			priceDetailTask.setListener(onTaskStatusListener);
			// The request model is sent to the task as the string from its toString().
			priceDetailTask.execute(model.toString());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			Intent intent = new Intent(mActivity, PriceUploadActivity.class);
			intent.putExtra("isEdit", true);// 修改模式
			intent.putExtra("priceModel", priceModel);
			// Request code 1000 is the one onActivityResult checks.
			startActivityForResult(intent, 1000);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful edit this screen reports RESULT_OK to its own caller and closes; any
		// other result leaves it open.
		if(requestCode == 1000 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
	
	/**
	 * 跳转到图片详情
	 * @param selectPostion 默认选择的图片位置
	 * @param originalPictureList 原始图片
	 */
	public void goToPictureActivity(int selectPostion, ArrayList<String> originalPictureList) {
		// The viewer gets the starting index, the full URL list and the fixed "more" value under
		// the extra keys it reads.
		Intent intent = new Intent();
		intent.setClass(mActivity, ChangePictureActivity.class);
		intent.putExtra("weibo", selectPostion);
		intent.putExtra("check_file_path", originalPictureList);
		intent.putExtra("change_typeId", "more");
		startActivity(intent);
	}
	
	// 自定义一个ViewPager适配器（PagerAdapter）
	private class MyPagerAdapter extends PagerAdapter {
		/**
		 * Holds the same list object passed in, not a copy, so later changes to arrayList change
		 * this adapter's count.
		 */
		private List<View> views;

		public MyPagerAdapter(ArrayList<View> arrayList) {
			views = arrayList;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return (views != null) ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reads from imageViews rather than views; this works only while both lists hold the
			// same views in the same order.
			SoftReferenceImageView iv = imageViews.get(position);
			((ViewPager) container).addView(iv);
			return iv;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is the view itself, so identity comparison is enough.
			return arg0 == arg1;
		}
	}



}
