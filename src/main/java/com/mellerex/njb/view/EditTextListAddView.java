/*
 * A view that edits a delimited string as a stack of text rows followed by one fixed last field,
 * and can write the joined result back. getView stores the title, source string, separator and
 * optional target TextView, then runs findView, init and setListener in that order. init splits
 * the string into added rows plus the fixed field. list_ll mirrors the rows inside ll_add_ed_lines
 * and must stay in step with it, because both reading and deleting go through that list. Tapping
 * the back icon or the title dismisses the dialog given by setDialog, first copying the joined
 * text into the target if one is set.
 */
package com.mellerex.njb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EditTextListAddView extends LinearLayout implements View.OnClickListener{

	LinearLayout mainView;
	ImageView id_img_title_back;	
	TextView tv_title;
	LinearLayout ll_add_ed_lines;
	TextView tv_add;
	EditText et_orangenal;
	/**
	 * Holds one entry per added row, in display order. getAllText reads the rows through this list
	 * rather than through the container.
	 */
	List<LinearLayout> list_ll=new ArrayList<LinearLayout>();
	BaseTBFragmentAct mActivity;
	String content="";
	String split="";
	String title="";
	TextView tv_text;
	/**
	 * The dialog hosting this view; onDetachedFromWindow dismisses it when it is set and showing.
	 */
	Dialog d;
	
	public EditTextListAddView(Context context) {
		super(context);
		getView(context,"","","",null);
	}
	public EditTextListAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context, "", "", "", null);
	}
	public EditTextListAddView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context, "", "", "", null);
	}
	public EditTextListAddView(Context context,String title,String content,String split,TextView tv_text) {
		super(context);
		getView(context,title,content,split,tv_text);
	}
	
	private void getView(Context context,String title,String content,String split,TextView tv_text) {
		// The context must be a BaseTBFragmentAct or the cast throws; later rows are inflated with
		// it.
		mActivity=(BaseTBFragmentAct)context;
		mainView=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_erbiaohao, this);
		this.content=content;
		this.split=split;
		this.title=title;
		this.tv_text=tv_text;
		findView();
		init();
		setListener();
	}
	
	
	private void findView() {
		id_img_title_back=(ImageView) mainView.findViewById(R.id.id_img_title_back);
		tv_title=(TextView) mainView.findViewById(R.id.tv_title);
		ll_add_ed_lines=(LinearLayout) mainView.findViewById(R.id.ll_add_ed_lines);
		tv_add=(TextView) mainView.findViewById(R.id.tv_add);
		et_orangenal=(EditText) mainView.findViewById(R.id.et_orangenal);
	}
	private void init() {
		
		tv_title.setText(title);
		if (!StringUtils.isEmpty(content)&&!StringUtils.isEmpty(split)) {
			// String.split treats the separator as a regex and drops trailing empty pieces. For
			// example, content "a,b,c" with "," makes two rows holding "a" and "b" and puts "c" in
			// the fixed field.
			String[] ss = content.split(split);
			if (ss.length>0) {
				// One row is added per piece except the last, which goes into et_orangenal.
				for (int i = 0; i < ss.length-1; i++) {
					addSubLinearLayout();
				}
				for (int j = 0; j < list_ll.size(); j++) {
					EditText et = (EditText) list_ll.get(j).findViewById(R.id.et_text);
					et.setText(ss[j]);
				}
				et_orangenal.setText(ss[ss.length - 1]);
			}
		}		
	}
	private void setListener() {
		tv_title.setOnClickListener(this);
		id_img_title_back.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		
		
		// Any focus change on the fixed field, whether gained or lost, hides every row's delete
		// button.
		et_orangenal.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean v) {
				for (int i = 0; i < list_ll.size(); i++) {
					list_ll.get(i).findViewById(R.id.tv_delete).setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			// With a target TextView, the joined text is written there and getAllTextThanExit
			// closes the dialog. Without one, the dialog just closes.
			if (tv_text!=null) {
				tv_text.setText(getAllTextThanExit(split));
			}else {
				onDetachedFromWindow();
			}
			break;
		case R.id.tv_add:
			addSubLinearLayout();
			break;
		}
	}
	public void setDialog(Dialog d) {
		this.d = d;
	}
	private void addSubLinearLayout() {
		
		LinearLayout ll = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_item_erbiaohao, null);
		EditText et_text = (EditText) ll.findViewById(R.id.et_text);
		TextView tv_delete = (TextView) ll.findViewById(R.id.tv_delete);
		// The delete button stays hidden until this row's edit text gets focus.
		tv_delete.setVisibility(View.INVISIBLE);
		tv_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				//获取被点击"x"的父控件
				TextView tv=(TextView) view;
				LinearLayout ll_tv = (LinearLayout) tv.getParent();
				// Removing the row from both list_ll and the container keeps the two in step.
				list_ll.remove(ll_tv);
				ll_add_ed_lines.removeView(ll_tv);
			}
		});
		et_text.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean v) {
				// Shows the delete button only on the row whose edit text fired the event and
				// hides it on all the others.
				for (int i = 0; i < list_ll.size(); i++) {
					if (list_ll.get(i).findViewById(R.id.et_text)==view) {
						list_ll.get(i).findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
					}else {
						list_ll.get(i).findViewById(R.id.tv_delete).setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		
		list_ll.add(ll);
		ll_add_ed_lines.addView(ll);
	}
	
	public String getAllText(String split) {
		StringBuffer sb=new StringBuffer("");
		
		// Empty rows are skipped, and each kept row is followed by the separator.
		for (int i = 0; i < list_ll.size(); i++) {
			EditText et = (EditText) list_ll.get(i).findViewById(R.id.et_text);
			if (!StringUtils.isEmpty(et.getText().toString())) {
				sb.append(et.getText().toString()+split);
			}
		}
		if (!StringUtils.isEmpty(et_orangenal.getText().toString())) {
			sb.append(et_orangenal.getText().toString());
		}else {
			String str=sb.toString();
			if (str.endsWith(split)) {
				sb.deleteCharAt(sb.length()-1);
			}
		}
		return sb.toString();
	}
	public String getAllTextThanExit(String split) {
		StringBuffer sb=new StringBuffer("");
		
		for (int i = 0; i < list_ll.size(); i++) {
			EditText et = (EditText) list_ll.get(i).findViewById(R.id.et_text);
			if (!StringUtils.isEmpty(et.getText().toString())) {
				sb.append(et.getText().toString()+split);
			}
		}
		if (!StringUtils.isEmpty(et_orangenal.getText().toString())) {
			sb.append(et_orangenal.getText().toString());
		}else {
			String str=sb.toString();
			if (str.endsWith(split)) {
				sb.deleteCharAt(sb.length()-1);
			}
		}
		// Closes the hosting dialog before returning the text that has already been built.
		onDetachedFromWindow();
		return sb.toString();
	}
	
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only a dialog that is set and still showing is dismissed, so repeated calls do nothing
		// further.
		if (d!=null&&d.isShowing()) {
			d.dismiss();
		}
	}
	
	

	
}
