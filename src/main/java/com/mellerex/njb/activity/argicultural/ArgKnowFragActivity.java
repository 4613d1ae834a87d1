/*
 * Hosts two knowledge-list fragments in a swipeable pager, with two tab buttons and a search box
 * above them. The tabs, the pager and the title are kept in step by routing every tab change
 * through selectTab, while currentTab records the visible tab for the search and clear buttons.
 * The two fragments talk to each other only through this activity's listeners: a favorite change
 * in the first is copied into the second, and a change in the second updates the matching item in
 * the first. The static pendingReload flag, raised in onCreate, makes the next onResume rebuild
 * both fragments and the adapter once.
 */
package com.mellerex.njb.activity.argicultural;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.R;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.EditTextLimitHelper;

import java.util.ArrayList;
import java.util.List;

public class ArgKnowFragActivity extends BaseFragmentActivity implements View.OnClickListener
{
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	private ImageView backButton = null;;

	private TextView titleView = null;;

	private Button actionButton = null;;

	private EditText searchInput = null;

	ImageView clearSearchButton = null;

	public View placeholderView = null;;

	private Button searchButton = null;;

	/**
	 * One-based number of the visible tab (1 or 2), while the pager and selectTab use zero-based
	 * indexes, so each write is followed by selectTab(currentTab - 1).
	 */
	int currentTab = 1;

	private Button firstTabButton = null;
	private Button secondTabButton = null;

	private ViewPager viewPager = null;

	/**
	 * Two instances of the same fragment class; the constructor argument 1 or 2 picks which list
	 * each one serves.
	 */
	LunarCalendar firstFragment = null;
	LunarCalendar secondFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Raised before the base onCreate so the first onResume after creation replaces the
		// fragments built in init.
		pendingReload = true;
		// The layout is set before the base onCreate runs, so the views exist before anything
		// tries to find them.
		setContentView(R.layout.act_knowledge);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void findViews()
	{
		backButton = (ImageView) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_text);
		actionButton = (Button) findViewById(R.id.action_button);
		titleView.setText(R.string.know_select);

		actionButton.setVisibility(View.INVISIBLE);
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_editText);

		new EditTextLimitHelper(this, searchInput);

		clearSearchButton = (ImageView) findViewById(R.id.clear_search_btn);

		searchButton = (Button) findViewById(R.id.search_btn);

		clearSearchButton.setOnClickListener(this);

		searchButton.setOnClickListener(this);

		searchInput.addTextChangedListener(textWatcher);

		clearSearchButton.setVisibility(View.INVISIBLE);

		firstTabButton = (Button) findViewById(R.id.know_first_tab);
		secondTabButton = (Button) findViewById(R.id.know_second_tab);

		viewPager = (ViewPager) findViewById(R.id.view_page);
	}

	@Override
	public final void setListener()
	{
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public final void init()
	{
		// Builds the pager with the first fragment at index 0 and the second at index 1, and wires
		// the cross-update listeners before the fragments are attached.
		List<Fragment> pagers = new ArrayList<Fragment>();

		firstFragment = new LunarCalendar(1);
		secondFragment = new LunarCalendar(2);
		firstFragment.setKnowledgeListener(firstListener);
		secondFragment.setKnowledgeListener(secondListener);

		pagers.add(firstFragment);
		pagers.add(secondFragment);

		NewsViewpageAdapter adapter = new NewsViewpageAdapter(getSupportFragmentManager(), pagers);
		viewPager.setAdapter(adapter);
		// currentTab starts at 1, so this opens page 0 and highlights the first tab.
		selectTab(currentTab - 1);

		// The dialog stays up until a fragment reports tab 0 through onTabChanged.
		showProgressDialog("", "");
	}

	/**
	 * Index 0 selects the first tab; any other index selects the second. The page-selected
	 * callback calls back into this method with the same index, which does not re-fire it, so the
	 * loop ends there.
	 */
	final void selectTab(int pageIndex)
	{
		if (pageIndex == 0)
		{
			titleView.setText(R.string.know_select);
			firstTabButton.setBackgroundResource(R.drawable.tab_area_bg1);
			secondTabButton.setBackgroundResource(R.drawable.tab_area_bg2);
		}
		else
		{
			titleView.setText(R.string.know_favorite);
			firstTabButton.setBackgroundResource(R.drawable.tab_area_bg2);
			secondTabButton.setBackgroundResource(R.drawable.tab_area_bg1);
		}
		viewPager.setCurrentItem(pageIndex);
	}

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener()// viewPager的监听
			{
				@Override
				public void onPageSelected(int index)
				{
					if (index == 0)
					{
						NetStatUtil.onEvent("0760020904", "点击农技知识-农业知识", null);
					}
					else if (index == 1)
					{
						NetStatUtil.onEvent("0760020901", "点击农技知识-我的收藏", null);
					}
					// Converts the pager's zero-based index back to the one-based tab number, e.g.
					// index 1 gives tab 2.
					currentTab = index + 1;
					selectTab(currentTab - 1);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2)
				{
				}

				@Override
				public void onPageScrollStateChanged(int index)
				{
				}
			};

	private TextWatcher textWatcher = new TextWatcher()// 输入框监听，内容变化调用
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void afterTextChanged(Editable s)
				{
					String text = s.toString();
					// Shows the clear button only while the box holds text.
					if (text != null && !"".equals(text))
					{
						clearSearchButton.setVisibility(View.VISIBLE);
					}
					else
					{
						clearSearchButton.setVisibility(View.INVISIBLE);
					}
				}
			};

	private KnowledgeListener firstListener = new KnowledgeListener()
	{
		@Override
		public void onFavoriteChanged(KnowledgeModel model)
		{

			// A flag of 0 means the item was unfavorited, so it leaves the favorites fragment; any
			// other value adds it.
			if (model.getIsFavorite() == 0)
			{
				secondFragment.removeItem(model.getItemId());
			}
			else
			{
				secondFragment.addItem(model);
			}
		}

		@Override
		public void onTabChanged(int currentTab)
		{
			// The parameter shadows the field of the same name: 0 hides the progress dialog, and
			// any other value shows it.
			if (currentTab == 0)
			{
				dismissProgressDialog();
			}
			else
			{
				showProgressDialog("", "");
			}
		}
	};

	private KnowledgeListener secondListener = new KnowledgeListener()
	{
		@Override
		public void onFavoriteChanged(final KnowledgeModel model)
		{
			// Changes made in the second fragment are pushed to the first, so both show the same
			// favorite state.
			firstFragment.updateItem(model);
		}

		@Override
		public void onTabChanged(int currentTab)
		{
			if (currentTab == 0)
			{
				dismissProgressDialog();
			}
			else
			{
				showProgressDialog("", "");
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.title_text:
			case R.id.back_button:
				onBackPressed();
				break;

			case R.id.clear_search_btn:
				searchInput.setText("");
				// Both fragments drop their search key, but only the visible one reloads.
				firstFragment.setSearchKey("");
				secondFragment.setSearchKey("");
				if (1 == currentTab)
				{
					firstFragment.refresh();
				}
				else
				{
					secondFragment.refresh();
				}
				break;

			case R.id.search_btn:// 输入查询内容，点击查询
			{
				if (1 == currentTab)
				{
					NetStatUtil.onEvent("0760020905", "点击农技知识-农业知识-搜索", null);
				}
				else
				{
					NetStatUtil.onEvent("0760020902", "点击农技知识-我的收藏-搜索", null);
				}

				String search = searchInput.getText().toString();

				// Empty input and input that fails the 30-character check are rejected with a
				// toast, and no search is run.
				if (StringUtils.isEmpty(search))
				{
					ToastUtil.show(context, R.string.search_content_isNull);
				}
				else if (!StringUtils.isBetweenTheSize(search, 30))
				{
					ToastUtil.show(context, "搜索内容请限定30字内");
				}
				else
				{
					if (1 == currentTab)
					{
						firstFragment.search(search);
					}
					else
					{
						secondFragment.search(search);
					}
				}
				break;
			}

			case R.id.know_first_tab:// viewpager的controller
				currentTab = 1;
				selectTab(currentTab - 1);
				break;

			case R.id.know_second_tab:// viewpager的controller
				currentTab = 2;
				selectTab(currentTab - 1);
				break;

			default:
				break;
		}
	}

	/**
	 * Static, so the flag is shared by every instance of this activity; it is cleared once the
	 * rebuild below has run.
	 */
	private static boolean pendingReload = false;

	@Override
	public void onResume()
	{
		super.onResume();
		if (pendingReload)
		{
			// The rebuild always returns to the first tab.
			currentTab = 1;
			List<Fragment> pagers = new ArrayList<Fragment>();

			firstFragment = new LunarCalendar(1);
			secondFragment = new LunarCalendar(2);
			firstFragment.setKnowledgeListener(firstListener);
			secondFragment.setKnowledgeListener(secondListener);

			pagers.add(firstFragment);
			pagers.add(secondFragment);

			NewsViewpageAdapter adapter = new NewsViewpageAdapter(getSupportFragmentManager(), pagers);
			viewPager.setAdapter(adapter);
			selectTab(currentTab - 1);
			pendingReload = false;
		}
	}

	@Override
	public void onBackPressed()
	{
		NetStatUtil.onEvent("0760020907", "点击农技知识-返回", null);// 退出农业知识
		super.onBackPressed();
	}

}
