/*
 * Shows a market's address, contact person, phone number and location, read from the
 * Price2MarketContectRes passed in the intent extra "marketContect". When the extra is missing,
 * the activity closes right away. The phone button checks the shown number, asks for confirmation
 * in a CommonAlertDialog, and dials only when menu index 1 is picked.
 */
package com.mellerex.njb.activity.price2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.Price2MarketContectRes;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.CommonAlertDialog;

public class PriceMarketContectAct extends BaseTBFragmentAct implements View.OnClickListener{
	
	Price2MarketContectRes marketContect;
	
	TextView tv_address;
	
	TextView tv_contect_person;
	
	TextView tv_phone_number;
	
	Button b_phone_number;
	
	TextView tv_market_name;
	
	TextView tv_locationName;
	
	String marketName;

	@Override
	public int getContentView() {
		return R.layout.price_2_market_contect;
	}

	@Override
	public void findViews() {
		// The title text works as the back control; onClick finishes the activity when it is
		// tapped.
		tv_title.setText("返回");
		
		tv_address = (TextView)findViewById(R.id.tv_address);
		
		tv_contect_person = (TextView)findViewById(R.id.tv_contect_person);
		
		tv_phone_number = (TextView)findViewById(R.id.tv_phone_number);
		
		tv_market_name = (TextView)findViewById(R.id.tv_market_name);

		tv_locationName = (TextView)findViewById(R.id.tv_locationName);
		
		b_phone_number = (Button)findViewById(R.id.b_phone_number);
	}

	@Override
	public void init() {
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		marketContect = (Price2MarketContectRes) getIntent()
				.getSerializableExtra("marketContect");
		marketName	  = getIntent().getStringExtra("marketName");
		// With no extra there is nothing to bind, so the activity finishes before any field is
		// read.
		if (marketContect == null) { // 防空
			finish();
			return;
		}
		tv_address.setText(marketContect.address);
		// An empty contact person leaves the layout's own text in place.
		if(!StringUtils.isEmpty(marketContect.communicatePerson)){
			tv_contect_person.setText(marketContect.communicatePerson);
		}
		if(!StringUtils.isEmpty(marketContect.telNum)){
			tv_phone_number.setText(marketContect.telNum);
		}else{
			// With no number the call button is hidden but keeps its space in the layout.
			b_phone_number.setVisibility(View.INVISIBLE);
		}
		tv_market_name.setText(marketContect.name);
		tv_locationName.setText(marketContect.locationName);
	}

	@Override
	public void setListener() {
		b_phone_number.setOnClickListener(this);
		
		tv_title.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			finish();
			break;
		case R.id.b_phone_number:
			String phone = tv_phone_number.getText().toString();
			// The number is read from the TextView, not from the model, and must pass both the
			// empty check and PhoneUtils.isPhoneNum before the dialog opens.
			if(!StringUtils.isEmpty(phone) && PhoneUtils.isPhoneNum(phone)){
				showCallDialog(mActivity);
			}else{
				AlertUtils.showToast(MyApplication.getInstance(),"联系电话有误！");
			}
			break;
		}
	}
	
	private void showCallDialog(final Activity activity) {
        final CommonAlertDialog alertDialog = new CommonAlertDialog(activity);
        alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
            public void onMenuClick(int index) {
                // Only menu index 1 dials; any other index does nothing in this listener.
                if (index == 1) {
                	PhoneUtils.dialPhone(activity, tv_phone_number.getText().toString());
                }
            }
        });
        alertDialog.show();
        alertDialog.setMenuTitle(activity.getString(R.string.alert_tips_title));
        // The question repeats the number that will be dialled, taken from the same TextView.
        alertDialog.setContent("您确定拨打"+ tv_phone_number.getText().toString() + "?");
    }
	
}
