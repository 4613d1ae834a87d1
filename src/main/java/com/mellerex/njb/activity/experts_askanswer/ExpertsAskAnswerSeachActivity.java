/*
 * Search screen that shows two grids of fixed terms, history and popular, through
 * SearchGridViewAdapter, plus a clear button for the text field. The button is visible only while
 * the field holds text, as judged by StringUtils.isEmpty2. Tapping it empties the field, and the
 * text watcher then hides the button again.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SearchGridViewAdapter;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertsAskAnswerSeachActivity extends BaseTBFragmentAct {

	private TextView et_search_text;
	private Button btn_clear_search;
	private GridView gv_historical_search;// 历史搜索
	private GridView gv_popular_search;// 热门搜索
	private List<String> historicalList = new ArrayList<String>();
	private List<String> popularList = new ArrayList<String>();
	private SearchGridViewAdapter historicalAdapter;
	private SearchGridViewAdapter popularAdapter;

	@Override
	public int getContentView() {
		return R.layout.experts_ask_answer_seach_act;
	}

	@Override
	public void findViews() {
		et_search_text = (TextView) findViewById(R.id.et_search_text);
		// The id btn_clear_search2 must match the case handled in clickListener1.
		btn_clear_search = (Button) findViewById(R.id.btn_clear_search2);
		gv_historical_search = (GridView) findViewById(R.id.gv_historical_search);
		gv_popular_search = (GridView) findViewById(R.id.gv_popular_search);

	}

	@Override
	public void setListener() {
		btn_clear_search.setOnClickListener(clickListener1);
		et_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				String str = arg0.toString();
				// Non-empty text shows the button; otherwise it becomes INVISIBLE, so it keeps its
				// space in the layout.
				if (!StringUtils.isEmpty2(str)) {
					btn_clear_search.setVisibility(View.VISIBLE);
				} else {
					btn_clear_search.setVisibility(View.INVISIBLE);
				}
			}
		});

	}

	@Override
	public void init() {
		setTitile("搜索");
		// Both lists get fixed entries here, before the adapters are built over them.
		historicalList.add("辣椒");
		historicalList.add("黄瓜");
		historicalList.add("玉米");
		historicalList.add("葡萄");
		historicalList.add("西瓜");
		historicalList.add("大豆");

		popularList.add("辣椒");
		popularList.add("黄瓜");
		popularList.add("玉米");
		popularList.add("葡萄");
		popularList.add("西瓜");
		popularList.add("小麦除草");

		historicalAdapter = new SearchGridViewAdapter(historicalList, mActivity);
		gv_historical_search.setAdapter(historicalAdapter);
		popularAdapter = new SearchGridViewAdapter(popularList, mActivity);
		gv_popular_search.setAdapter(popularAdapter);
	}

	private View.OnClickListener clickListener1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_clear_search2:
				// Setting empty text fires afterTextChanged, which hides the button.
				et_search_text.setText("");
				break;

			default:
				break;
			}

		}
	};
}
