/*
 * Shows a grid of menu entries: init fills the GridView found in findViews with a
 * MenuSettingAdapter over the list MenuConstant returns for "f".
 */
package com.mellerex.njb.activity.setting;

import android.os.Bundle;
import android.widget.GridView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.MenuSettingAdapter;
import com.mellerex.njb.constants.MenuConstant;

public class MenuSettingActivity extends BaseActivity {
	private GridView gridView = null;
	private MenuSettingAdapter menuSettingAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.menu_setting_activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		gridView = (GridView) findViewById(R.id.id_gridview);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void init() {
		// The list key "f" is passed unchanged; setListener adds no handlers here, so any tap
		// behaviour has to come from the adapter.
		menuSettingAdapter = new MenuSettingAdapter(mActivity,
				MenuConstant.getMenuList("f"));
		gridView.setAdapter(menuSettingAdapter);
	}
}
