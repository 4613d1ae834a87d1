/*
 * Shows the details of one market passed in by the launching intent. Its name, phone, address,
 * location and contact person fill text views, and its priceVos fill a list view with no dividers
 * through PriceVoAdapter. All of this happens in initViews, reached through the findViews hook, so
 * the market must already be in the intent when the screen is built. Tapping the back icon or the
 * title closes the screen.
 */
package com.mellerex.njb.activity.price;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.PriceMarketDeteil;

public class PriceMarketDetailActivity extends BaseTBFragmentAct implements
		View.OnClickListener {
	/**
	 * Holds this activity itself; it is set at the start of initViews and given to the adapter as
	 * its context.
	 */
	PriceMarketDetailActivity self;

	TextView nameView;
	TextView telView;
	TextView addressView;
	TextView locationView;
	TextView personView;
	public ListView priceListView = null;
	PriceMarketDeteil market;
	PriceVoAdapter adapter;

	@Override
	public void onClick(View v) {
		// The back icon and the title both use this listener, so either one ends the activity; any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.title_bar_left_icon:
		case R.id.title_bar_title_name:
			this.finish();
			break;
		default:
			break;
		}

	}

	public final void initViews() {
		this.self = this;

		// set the titlebar.
		TextView titleNameView = (TextView) this.findViewById(R.id.title_bar_title_name);
		titleNameView.setText(R.string.price_market_detail);
		titleNameView.setOnClickListener(this);

		ImageView backIcon = (ImageView) this.findViewById(R.id.title_bar_left_icon);
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setOnClickListener(this);

		Button actionButton = (Button) this.findViewById(R.id.rightbtn);
		actionButton.setVisibility(View.GONE);

		this.nameView = (TextView) this.findViewById(R.id.granary_form);
		this.telView = (TextView) this.findViewById(R.id.granary_tel);
		this.addressView = (TextView) this.findViewById(R.id.granary_address);
		this.locationView = (TextView) this.findViewById(R.id.granary_location);
		this.personView = (TextView) this.findViewById(R.id.granary_person);
		this.priceListView = (ListView) this.findViewById(R.id.price_listview);

		// The market is read as a Serializable under "item" inside the bundle stored as "data".
		// Without that bundle, market keeps whatever value it had before.
		Bundle bundle = this.getIntent().getBundleExtra("data");

		if (null != bundle) {
			this.market = (PriceMarketDeteil) bundle.getSerializable("item");
		}

		this.nameView.setText(this.market.name);
		this.telView.setText(this.market.telNum);
		this.addressView.setText(this.market.address);
		this.personView.setText(this.market.communicatePerson);
		this.locationView.setText(this.market.locationName);

		this.priceListView.setDivider(null);

		// The adapter is built from the market's priceVos, so the list shows exactly the prices
		// carried with the market.
		this.adapter = new PriceVoAdapter(self, this.market.priceVos);
		this.priceListView.setAdapter(this.adapter);

	}

	public final void initListeners() {

	}

	public final void initData() {

	}

	public final int getLayoutId() {

		return R.layout.rice_price_market_detail;
	}

	// 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子
	@Override
	public int getContentView() {
		return getLayoutId();
	}

	@Override
	public void findViews() {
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
