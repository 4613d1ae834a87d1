/*
 * Lets the user pick a technician or expert for a question, then either returns the choice to the
 * calling screen or submits it to the server as an invitation. The boolean "type" extra chooses
 * the mode, and the stored user info decides whether one page or two are shown in the pager.
 * Search text typed here is passed to the fragment of the page now showing, and the confirm button
 * reads the chosen person's id from that same fragment. The page flag isSeclcet is set only by the
 * pager's page-change listener, so tab clicks reach it through that listener. init depends on
 * views already found in findViews.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddAnswerReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AddAnswerTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 搜索技术员
 */
public class AskSelectPeopleAct extends BaseTBFragmentAct implements View.OnClickListener  {

	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private EditText et_content = null;
	private ImageView img_del = null;
	private Button bt_search = null;
	private ViewPager viewPager = null;// viewpager
	private LinearLayout layout_change = null;
	private TextView tv_Technician = null;
	private TextView tv_Expert = null;
	// viewpager_content
	private List<Fragment> listFragment = null;
	public NewsViewpageAdapter viewPagerAdapter = null;
	private TechAskFrag techAskFrag = null; 
	private ExpertAskFrag expertAskFrag = null; 
	/**
	 * From the "type" intent extra, defaulting to false: true means invitation mode, sent to the
	 * server through addAnswers; false means selection mode, returned to the caller through
	 * backFresh.
	 */
	private boolean type = false ;
	private UserInfoModel mUserInfoModel ;
	/**
	 * True while page 1 (experts) is showing. Decides which fragment receives searches and
	 * supplies the chosen id.
	 */
	private boolean isSeclcet = false ;
	private String sechString = "" ;
	/**
	 * From the "questionId" extra, defaulting to 0. It is handed to each fragment and sent in the
	 * invitation request.
	 */
	private int questionId ;
	/**
	 * Id of the chosen person, copied from the current fragment on confirm. A value of 0 is
	 * treated as nothing chosen.
	 */
	public int askId ;
	/**
	 * The answer model from the current fragment. It is returned to the caller only in selection
	 * mode.
	 */
	private AnswerModle modle ;

	@Override
	public int getContentView() {
		return R.layout.ask_select_people_view;
	}

	@Override
	public void findViews() {
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		layout_change = (LinearLayout) findViewById(R.id.change_layout);
		tv_Technician = (TextView) findViewById(R.id.tv_technician);
		tv_Expert = (TextView) findViewById(R.id.tv_expert);
		tv_Technician.setOnClickListener(this);
		tv_Expert.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		initSearchView();
	}
	
	private void initSearchView() {
		et_content = (EditText) findViewById(R.id.id_et_content);
		new MatchTextWatcher(this, et_content,R.string.please_input_right_word);
		img_del = (ImageView) findViewById(R.id.id_img_del);
		bt_search = (Button) findViewById(R.id.id_bt_search);
		img_del.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		et_content.addTextChangedListener(textWatcher);
		// Starts hidden because the field is empty; textWatcher toggles it from then on.
		img_del.setVisibility(View.INVISIBLE);
	}
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			String text = arg0.toString();
			if (text != null && !"".equals(text)) {
				img_del.setVisibility(View.VISIBLE);
			} else {
				img_del.setVisibility(View.INVISIBLE);
			}
		}
	};
	@Override
	public void setListener() {
		viewPager.setOnPageChangeListener(onPageChangeListener); //viewpager改变监听器
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		bt_right.setOnClickListener(this);
	}

	@Override
	public void init() {
		type = getIntent().getBooleanExtra("type", false) ;
		questionId = getIntent().getIntExtra("questionId", 0) ;
		// Loaded from shared preferences under "userinfo". When it is null, the two-page layout is
		// used.
		mUserInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		setTitile("选择人员");
		if (type) {
			setTitile("邀请");
			id_bt_right.setText("提交");
		}else {
			setTitile("选择回答人");
			id_bt_right.setText("确定");
		}
		
		/*******************viewpager初始化begin******************/
		listFragment = new ArrayList<Fragment>();
		techAskFrag = new TechAskFrag(mActivity);
		techAskFrag.setQusetionId(questionId);
		// Only a farmer in selection mode gets the single technician page with the tab strip
		// hidden, and expertAskFrag then stays null. For example, Farmer with type=false gives 1
		// page, and Farmer with type=true gives 2.
		if (mUserInfoModel != null && "Farmer".equalsIgnoreCase(mUserInfoModel.getUserType()) && !type ) {
			layout_change.setVisibility(View.GONE); 
			listFragment.add(techAskFrag);
		}else {
			layout_change.setVisibility(View.VISIBLE);
			expertAskFrag = new ExpertAskFrag(mActivity);
			expertAskFrag.setQusetionId(questionId);
			listFragment.add(techAskFrag);
			listFragment.add(expertAskFrag);
			
		}
		
		viewPagerAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), listFragment);
		viewPager.setAdapter(viewPagerAdapter);
		// Page 0 is the technician page in both layouts.
		viewPager.setCurrentItem(0);
		/*******************viewpager初始化end************************/
	}
	
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {

			if (arg0 == 0) {
				et_content.setText("");
				et_content.setHint(R.string.str_newcontact_local_hint);
				tv_Technician.setBackgroundColor(getResources().getColor(
						R.color.tab_background_green));
				tv_Technician.setTextColor(getResources().getColor(
						R.color.log_green_font));
				tv_Expert.setBackgroundColor(getResources().getColor(
						R.color.tab_background_gray));
				tv_Expert.setTextColor(getResources().getColor(
						R.color.log_list_farmer_gray));
				viewPager.setCurrentItem(0);
				isSeclcet = false ; 
			} else  {
				et_content.setText("");
				et_content.setHint(R.string.str_newcontact_local_hint);
				tv_Expert.setBackgroundColor(getResources().getColor(
						R.color.tab_background_green));
				tv_Expert.setTextColor(getResources().getColor(
						R.color.log_green_font));
				tv_Technician.setBackgroundColor(getResources().getColor(
						R.color.tab_background_gray));
				tv_Technician.setTextColor(getResources().getColor(
						R.color.log_list_farmer_gray));
				viewPager.setCurrentItem(1);
				isSeclcet = true ;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.id_img_del:
			// Besides clearing the field, resets the stored search name on each fragment that
			// exists.
			img_del.setVisibility(View.INVISIBLE);
			et_content.setText("");
			// the expert page only exists when both tabs are shown
			if (expertAskFrag != null) {
				expertAskFrag.sechName = "";
			}
			techAskFrag.sechName = "";
			break;
		case R.id.id_bt_search:
			// The trimmed text is what gets searched, but the 30-character check below runs on the
			// untrimmed text. When that check fails, only a toast is shown.
			sechString = et_content.getText().toString().trim();
			Utils.closeKeyboard(mActivity);
			if (!StringUtils.isBetweenTheSize(et_content.getText().toString(),30)) {
				AlertUtils.showToast(mActivity, "搜索内容请限定30字内");
			}else {
				// Sends the search to the fragment of the visible page, picked by isSeclcet.
				if (isSeclcet) {
					expertAskFrag.setUserData(true, sechString);
				}else {
					techAskFrag.setUserData(true, sechString);
				}
			}
			break;
		// Tab clicks only restyle the tabs and move the pager. isSeclcet changes through
		// onPageSelected when the page actually changes.
		case R.id.tv_technician:
			et_content.setText("");
			et_content.setHint(R.string.str_newcontact_local_hint);
			tv_Technician.setBackgroundColor(getResources().getColor(
					R.color.tab_background_green));
			tv_Technician.setTextColor(getResources().getColor(
					R.color.log_green_font));
			tv_Expert.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			tv_Expert.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			viewPager.setCurrentItem(0);
			break;

		case R.id.tv_expert:
			et_content.setText("");
			et_content.setHint(R.string.str_newcontact_local_hint);
			tv_Expert.setBackgroundColor(getResources().getColor(
					R.color.tab_background_green));
			tv_Expert.setTextColor(getResources().getColor(
					R.color.log_green_font));
			tv_Technician.setBackgroundColor(getResources().getColor(
					R.color.tab_background_gray));
			tv_Technician.setTextColor(getResources().getColor(
					R.color.log_list_farmer_gray));
			viewPager.setCurrentItem(1);
			break;
		// In selection mode, takes the id and answer model from the visible fragment and returns
		// them. In invitation mode, takes only the id and sends the request. Either way, an id of
		// 0 shows a "choose a person" toast and stays on the screen.
		case R.id.id_bt_right:
			if (!type) {
				if (isSeclcet) {
					askId = expertAskFrag.getAskId() ; 
					modle = expertAskFrag.getAnswerModle();
				}else {
					askId = techAskFrag.getAskId() ; 
					modle = techAskFrag.getAnswerModle();
				}
				
				if (askId != 0) {
					backFresh();
				}else {
					AlertUtils.showToast(mActivity, "请选择人员");
				}
			}else {
				if (isSeclcet) {
					askId = expertAskFrag.getAskId() ; 
				}else {
					askId = techAskFrag.getAskId() ; 
				}
				if (askId != 0) {
					addAnswers(questionId, askId );
				}else {
					AlertUtils.showToast(mActivity, "请选择人员");
				}
			}
			
			break;
		default:
			break;
		}
	}
	// 添加回答者和邀请
 	public void addAnswers(int quesId , int userId ) {
		AddAnswerReq req = new AddAnswerReq();
		req.questionId = quesId ;
		req.userId = userId ;
		req.initBaseParams(mActivity);
		AddAnswerTask task = new AddAnswerTask();
		task.setListener(new OnTaskStatusListener<BaseResult>() {
			
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}
			
			@Override
			public void onProgressUpdate(Void... values) {
				
			}
			
			@Override
			public void onPostExecute(BaseResult t) {
				if (Utils.isOK(t) ) {
					AlertUtils.showToast(mActivity, "邀请成功");
					onBackPressed();
				}else {
					AlertUtils.showToast(mActivity, "邀请失败");
				}
				dismissProgressDialog();
			}
		});
		task.execute(req.toString());
	}
 	//返回界面刷新 回答人状态
 	private void backFresh() {
 		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("modle", modle);
		bundle.putInt("askerId", askId );
		intent.putExtra("backItem", bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	
}
