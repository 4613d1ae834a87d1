/*
 * Builds a product-list screen by setting its layout directly in onCreate and looking up the
 * title-bar, share, list, empty-data and type-name views. The right title button is hidden and the
 * search image is swapped for a market icon. onClick, doTest and the findViews, init and
 * setListener hooks all have empty bodies, so no listener is attached and the found views are
 * never filled.
 */
package com.mellerex.njb.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.view.XListView.XListView;

public class TestActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 重新定义的Activity
	 */
	private TestActivity mActivity;
	private ImageView iv_contect;
	private TextView tv_share;
	private LinearLayout ll_share;
	private ImageView iv_share;
	private XListView lv_list;
	private View nodataview;
	private LinearLayout ll_typeName;
	private TextView tv_typeName;
	private ImageView iv_typeName_down;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.price_2_market_product_list_main);
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		
		iv_contect = (ImageView)findViewById(R.id.iv_search);
		iv_contect.setVisibility(View.VISIBLE);
		// Clears the background so only the decoded bitmap is drawn.
		iv_contect.setBackgroundDrawable(null);
		// Decodes the market_right drawable into a bitmap and shows it in the search image.
		iv_contect.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.market_right));
		
		tv_share = (TextView)findViewById(R.id.tv_share);
		ll_share = (LinearLayout)findViewById(R.id.ll_share);
		iv_share = (ImageView)findViewById(R.id.iv_share);
		
		lv_list = (XListView)findViewById(R.id.lv_list);
		
		nodataview = findViewById(R.id.nodataview);
		
		ll_typeName = (LinearLayout) findViewById(R.id.ll_typeName);
		tv_typeName = (TextView) findViewById(R.id.tv_typeName);
		iv_typeName_down = (ImageView) findViewById(R.id.iv_typeName_down);
		
	}
	
	

	@Override
	public void onClick(View v) {
		
	}
	
	private void doTest(){
		
	}


	@Override
	public void findViews() {
		
	}


	@Override
	public void init() {
		
	}



	@Override
	public void setListener() {
		
	}
	
	
}
