/*
 * Lets the user choose a product name, by typing it or by tapping one of the recently used names
 * in a grid, and fetches its prices before opening PriceSearchResult. Both paths go through
 * requestSelectProduct, which starts a Price2SearchPriceTask for the first page of 20 rows, and
 * the shared listener handles the reply. On success the name joins a recent-names list in shared
 * preferences that keeps at most two entries, and the result page is opened for a result. When
 * that page returns, this screen closes itself.
 */
package com.mellerex.njb.activity.price2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.Price2SearchPriceRes;
import com.mellerex.njb.model.requestmodel.Price2SearchPricesReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2SearchPriceTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

public class PriceSearch extends BaseTBFragmentAct implements OnClickListener {

	TextView b_select;

	ImageView id_img_title_back;

	EditText et_select;

	GridView gv_words;

	/**
	 * Recent product names stored under "price2_save_selected_products"; it backs the grid adapter
	 * and is rewritten after each successful search.
	 */
	ArrayList<String> productList;

	LinearLayout mainView;

	ImageView img_del;

	@Override
	public int getContentView() {
		return R.layout.price_2_click_name_select;
	}

	@Override
	public void findViews() {
		// The right title button is hidden, and the title text reads as a back label because a tap
		// on it closes the screen.
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		tv_title.setText("返回");
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);
		b_select = (TextView) findViewById(R.id.b_select);
		et_select = (EditText) findViewById(R.id.et_select);
		gv_words = (GridView) findViewById(R.id.gv_words);
		img_del = (ImageView) findViewById(R.id.id_img_del);
	}

	@Override
	public void setListener() {
		this.b_select.setOnClickListener(this);
		this.id_img_title_back.setOnClickListener(this);
		this.tv_title.setOnClickListener(this);
		this.img_del.setOnClickListener(this);
	}

	@Override
	public void init() {
		initWordsListView();
	}

	/**
	 * 
	 * 初始化上次选过的品种
	 */
	void initWordsListView() {
		// 所有品种列表
		productList = (ArrayList<String>) StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("price2_save_selected_products",
						ArrayList.class);
		// A missing stored list becomes an empty one, so getCount and the contains check in the
		// listener never meet null.
		if (productList == null) {
			productList = new ArrayList<String>();
		}

		gv_words.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The name is read from the tag, which getView sets to the matching entry on every
				// call, recycled views included.
				String name = (String) arg1.getTag();

				// Putting the name into the field matters: the listener later reads the field, not
				// this name, when saving it as a recent entry.
				et_select.setText(name);

				if (StringUtils.isEmpty(et_select.getText().toString())) {
					Toast.makeText(mActivity, "请输入", Toast.LENGTH_SHORT).show();
				} else {
					requestSelectProduct(name);
				}
			}
		});
		gv_words.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				TextView tv = (TextView) arg1;
				if (tv == null) {
					tv = new TextView(mActivity);
					tv.setText(productList.get(arg0));
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(mActivity.getResources().getColor(
							R.color.log_green_font));
					tv.setBackgroundColor(mActivity.getResources().getColor(
							R.color.tab_background_gray));
				}
				// The tag is refreshed outside the null check so a reused cell reports the entry
				// for its current position.
				tv.setTag(productList.get(arg0));
				return tv;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public Object getItem(int arg0) {
				return productList.get(arg0);
			}

			@Override
			public int getCount() {
				return productList.size();
			}
		});

		et_select.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The delete icon shows only while the trimmed text is non-empty, so whitespace
				// alone hides it.
				String str = et_select.getText().toString().trim();
				if (StringUtils.isEmpty(str)) {
					img_del.setVisibility(View.GONE);
				} else {
					img_del.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			finish();
			break;
		case R.id.id_img_del:
			// Clearing the field also hides the delete icon through the text watcher.
			et_select.setText("");
			break;
		case R.id.b_select:
			if (StringUtils.isEmpty(et_select.getText().toString())) {
				Toast.makeText(mActivity, "请输入", Toast.LENGTH_SHORT).show();
			} else {
				String name = et_select.getText().toString();
				requestSelectProduct(name);
			}
			break;
		default:
			break;
		}
	}

	// ======================选择品种==========================
	final int PAGESIZE = 20;

	/**
	 * When offline it only shows a toast. Otherwise it asks for page 0 of 20 rows filtered by
	 * product name alone, with marketName left null.
	 */
	private void requestSelectProduct(String name) {

		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {

			Price2SearchPricesReq req = new Price2SearchPricesReq();
			req.initBaseParams(mActivity);
			req.pageNo = 0;
			req.pageSize = PAGESIZE;
			req.productName = name;
			req.marketName = null;
			Price2SearchPriceTask task = new Price2SearchPriceTask(mActivity);
			task.setListener(listener);
			task.execute(new String[] { req.toString() });
		}

	}

	/**
	 * The progress dialog shown before the request is always dismissed first in onPostExecute,
	 * whatever the result.
	 */
	OnTaskStatusListener<Price2SearchPriceRes> listener = new OnTaskStatusListener<Price2SearchPriceRes>() {
		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Price2SearchPriceRes result) {
			mActivity.dismissProgressDialog();
			String mgs = null;
			// The message is chosen before the status check but used only on failure: the server's
			// description when present, else a generic load-failed string.
			if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {// 获取服务端的提示信息
				mgs = result.responseDesc;
			} else {// 赋默认提示
				mgs = mActivity.getString(R.string.load_info_failed);
			}
			if (Utils.isOK(result)) {
				// 选过之后的品种  和排列
				if (!productList.contains(et_select.getText().toString())) {
					productList.add(et_select.getText().toString());
					// Only the newest two survive, oldest first: ["A","B"] plus "C" becomes
					// ["A","B","C"], then ["B","C"].
					if (productList.size() > 2) {// 只保留最近的两个
					
						String str1 = productList.get(productList.size()-1);
						String str2 = productList.get(productList.size()-2);
						productList.clear();
						productList.add(str2);
						productList.add(str1);
					}
					StorageFactory
							.getInstance()
							.getSharedPreference(mActivity)
							.saveDao(
									"price2_save_selected_products",
									productList);
					// Re-reading the saved list and installing a new adapter makes the grid show
					// the updated names.
					initWordsListView();
				}

				// The searched name and the full response travel to the result page; request code
				// 101 is matched in onActivityResult.
				Intent intent = new Intent(mActivity, PriceSearchResult.class);
				intent.putExtra("searchName", et_select.getText().toString());
				// 跳转到相应的listview页面
				intent.putExtra("searchResult", result);
				mActivity.startActivityForResult(intent,
						101);
			} else {
				// 弹提示
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the result page, whatever its result code, closes this screen unless it
		// is already finishing.
		if (requestCode == 101 && isFinishing() == false) {
			finish();// 关闭，压入下个界面
		}
	}
}
