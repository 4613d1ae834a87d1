/*
 * Holds the supply-and-demand list fragment, of which only the create factory and an empty click
 * handler have code here. Most view, adapter, task and paging fields are static, so they are
 * shared by every instance rather than owned by one.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.AllSupplyDemandAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.task.AllSupplyDemandTask;
import com.mellerex.njb.view.XListView.XListView;

/**
 * 供需主页
 */
public class Supply_DemandListFrag extends BaseFrament implements View.OnClickListener {
	private Activity mActivity;
	/**
	 * Static, so a second instance sees and overwrites the same adapter, like the other static
	 * fields below.
	 */
	private static AllSupplyDemandAdapter mAdapter;
	private static LinearLayout ll_noContent, ll_list;
	private static AllSupplyDemandRes supplyDemandRes;
	private static XListView listView;
	private static ProgressBar mProgressBar;
	private static boolean isRefresh = false;
	private boolean flag = true;
	private static int page;
	private int cageId = 0;
	private static AllSupplyDemandTask mTask;
	private String sech_title = "";

	private EditText et_content = null;
	private ImageView img_del = null;
	public View noDataView = null;
	private Button bt_search = null;
	private TextView tv_select = null;

	/**
	 * Keeps the activity in a field of the newly created instance.
	 */
	public static Supply_DemandListFrag create(Activity act) {
		// The activity is set directly on the new instance instead of through fragment arguments.
		Supply_DemandListFrag f = new Supply_DemandListFrag();
		f.mActivity = act;
		return f;
	}

	@Override
	public void onClick(View v) {
		
	}

	
}
