/*
 * Shows the survey-conclusion step inside a host activity: an editable conclusion box, a
 * shortcut-text button and a next button. The layout is inflated into this view itself, and the
 * title is copied from the host's title bar. Shortcut picks are appended to whatever is already
 * typed. Next refuses an empty conclusion and otherwise asks the host to advance with
 * showNextView.
 */
package com.mellerex.njb.activity.xumu.activity3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.util.StringUtils;

/**
 * 流调结论
 */
@SuppressLint("NewApi")
public class XuMu3View3 extends LinearLayout implements View.OnClickListener{
	LinearLayout mainView;
	TextView tv_next,tv_kjwb,tv_title;
	EditText et_content;

	/**
	 * Set by casting the constructor's context, so this view can only be created with a
	 * Xumu3Act2_LiuXingBinXueDiaoCha; any other context makes the cast throw.
	 */
	Xumu3Act2_LiuXingBinXueDiaoCha mActivity;
	

	/**
	 * Ready-made conclusion sentences offered by the shortcut picker.
	 */
	String[] sText = {"疑似与养殖患布病牛、羊、猪接触有关。","疑似与屠宰、贩卖、加工患布病动物产品（肉、乳、内脏、皮毛等）有关。",
			"疑似与食用被布氏杆菌污染的食物有关。","感染原因不明。","在外地感染。"};
	/**
	 * Index of the last shortcut picked; it seeds curPosition each time the picker opens, so the
	 * last choice is remembered.
	 */
	int curText = 0;//快捷文本

	
	{
		curPosition = 0;
	}
	public XuMu3View3(Context context) {
		super(context);
		getView(context);
	}

	public XuMu3View3(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context);
	}

	public XuMu3View3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context);
	}
	
	/**
	 * Inflating must come first, since findView looks its views up in mainView; init and
	 * setListener then rely on the fields findView fills.
	 */
	private void getView(Context context){
		mActivity = (Xumu3Act2_LiuXingBinXueDiaoCha)context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_xumu_3_3view, this);
		findView();
		init();
		setListener();
	}
	
	private void findView(){
		tv_next = (TextView) mainView.findViewById(R.id.tv_next);
		tv_kjwb = (TextView) mainView.findViewById(R.id.tv_kjwb);
		et_content = (EditText) mainView.findViewById(R.id.et_content);
		tv_title = (TextView) mainView.findViewById(R.id.tv_title);
	}
	
	private void init(){
		// The host's tv_title must already be set up when this view is built, or this call fails.
		tv_title.setText(mActivity.tv_title.getText().toString());
	}
	
	private void setListener(){
		tv_next.setOnClickListener(this);
		tv_kjwb.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_next:
			// Blank input shows a long toast and stays on this step; only non-empty text lets the
			// host move on.
			if(StringUtils.isEmpty(et_content.getText().toString())){
				Toast.makeText(mActivity, "请填入流调结果", Toast.LENGTH_LONG).show();
				return;
			}
			mActivity.showNextView();
			break;
		case R.id.tv_kjwb:
			showSinChosDialog("请选择快捷文本", sText);
			break;
		}
	}
	
	
	int curPosition;
	/**
	 * 快捷文本单选框，选中项追加到输入框
	 * @param dialogName
	 * @param list
	 */
	private void showSinChosDialog(final String dialogName, final String[] list  ) {
		// Starting from curText hands the adapter the last shortcut picked, or 0 on the first
		// opening.
		curPosition = curText;
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(dialogName);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, list,curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				curPosition = position;
				curText = curPosition;
				// The pick is concatenated with no separator: existing text abc plus pick 3
				// becomes abc followed directly by sText[3].
				String curTextContent = et_content.getText().toString();
				curTextContent += list[position];
				et_content.setText(curTextContent);
				sinChosDia.dismiss();
			}
		});
	}
	
}
