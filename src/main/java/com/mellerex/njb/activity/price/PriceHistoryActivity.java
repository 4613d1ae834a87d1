package com.mellerex.njb.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.PriceHistoryDetail;
import com.mellerex.njb.model.PriceHistoryDetail.PriceHistoryData;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粮食价格最近一月走势折线图
 */
public class PriceHistoryActivity extends BaseTBFragmentAct implements
		View.OnClickListener {
	PriceHistoryDetail historyData;

	TextView productNameView; // 产品名称
	TextView marketNameView; // 市场名称
	TextView locationView; // 商家位置
	TextView unitView; // 销售单位
	Button actionButton;
	MyChartView chartView;
	/**
	 * Chart x values; a date such as "...0305" becomes 3.5. A date whose value is already taken
	 * ("...0310" after "...0301", both 3.1) is moved just past it, e.g. to 3.101.
	 */
	ArrayList<Double> dateValues = new ArrayList<Double>();
	ArrayList<String> dateLabels = new ArrayList<String>();
	/**
	 * Price per x value; every date has its own x value, so no price is overwritten.
	 */
	HashMap<Double, Double> priceByDate = new HashMap<Double, Double>();
	

	/**
	 * 重组数据
	 */
	private HashMap<Double, Double> parseHistory(
			List<PriceHistoryData> list) {
		// Appends to the fields without clearing them, so calling it twice duplicates labels.
		for (int i = 0; i < list.size(); i++) {
			String timeStr = list.get(i).createTime;
			// Takes the last four characters as month and day; "20230912" gives "9.12" and
			// "20231001" gives "10.1". Both must be numeric and the string at least four long, or
			// parsing throws.
			String showTimeStr = Integer.parseInt(timeStr.substring(timeStr
					.length() - 4, timeStr.length() - 2))
					+ "."
					+ Integer.parseInt(timeStr.substring(
							timeStr.length() - 2, timeStr.length()));
			double dateValue = Double.parseDouble(showTimeStr);
			// Day 1 and day 10 of a month ("10.1" and "10.10") parse to the same number; a
			// value already taken is moved by 0.001 steps, which no real date uses.
			while (priceByDate.containsKey(dateValue)) {
				dateValue += 0.001;
			}
			dateLabels.add(showTimeStr);// 标签
			dateValues.add(dateValue);
			priceByDate.put(dateValue,
					list.get(i).price);
		}
		return priceByDate;
	}

	@Override
	public void onClick(View v) {

	}

	public final void initViews() {
		// set the title view name.
		this.titleText.setText(R.string.rice_price_trend_title);

		this.actionButton = (Button) this.findViewById(R.id.rightbtn);
		this.actionButton.setVisibility(View.INVISIBLE);

		this.productNameView = (TextView) this.findViewById(R.id.test_report_name);
		this.marketNameView = (TextView) this.findViewById(R.id.test_report_code);
		this.locationView = (TextView) this.findViewById(R.id.location);
		this.unitView = (TextView) this.findViewById(R.id.test_report_testDateID);
		this.chartView = (MyChartView) this.findViewById(R.id.my_chartview);

	}

	public final void initListeners() {
	}

	public final int getLayoutId() {

		return R.layout.rice_price_history;
	}

	public final void initData() {

		// Assumes the caller always passes "historyData"; a missing extra causes a null
		// dereference below.
		this.historyData = (PriceHistoryDetail) this.getIntent()
				.getSerializableExtra("historyData");

		if (!StringUtils.isEmpty(this.historyData.productName)) {
			this.productNameView.setText("产品:" + this.historyData.productName);
		} else {
			this.productNameView.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(this.historyData.marketName)) {
			this.marketNameView.setText("市场名称:" + this.historyData.marketName);
		} else {
			this.marketNameView.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(this.historyData.unit)) {
			this.unitView.setText("单位:" + this.historyData.unit);
		} else {
			this.unitView.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(this.historyData.locationName)) {
			this.locationView.setText("地址:" + this.historyData.locationName);
		} else {
			this.locationView.setVisibility(View.GONE);
		}

		// The y step is a fifth of the maximum, with integer division, and at least 1; a maximum
		// of 23 gives a step of 4, one of 3 a step of 1.
		this.chartView.setData(this.priceByDate, (int)this.historyData.maxPriceLimit,
				Math.max(1, (int)this.historyData.maxPriceLimit / 5), "日", "", false, dateValues,
				dateLabels);
		this.chartView.setMaxValue((int)this.historyData.maxPriceLimit);
		this.chartView.setStep(Math.max(1, (int)this.historyData.maxPriceLimit / 5));
		// Parsing happens here, after setData has already received priceByDate and the x lists, so
		// those objects are filled in place.
		this.chartView.setValueMap(parseHistory(this.historyData.latestMonthPriceList));
		this.chartView.setTopPadding();
		this.chartView.setBottomPadding();
		
		this.chartView.setChartType(ChartType.Line);

	}
	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
	TextView titleText;

	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
		titleText = tv_title;
		initViews();
	}

	@Override
	public void setListener() {
		initListeners();
	}

	@Override
	public void init() {
		initData();
	}
}
