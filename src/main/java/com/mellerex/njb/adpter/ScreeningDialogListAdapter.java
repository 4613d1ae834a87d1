/*
 * Backs a checklist dialog in which each row shows one string from the array with a checkbox
 * image, and tapping the image flips a parallel boolean for that row. getIdList turns the checked
 * indices into scope keys: index 0 gives "MyFarmer", index 1 gives "MyLocation", and later indices
 * add nothing. With nothing checked it returns the list unchanged, which holds both keys after the
 * array constructor got a non-null array.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*****************
 * 发农情提醒、问专家问题时对应的选择提交范围的dialog界面-对应的list的适配器
 * 
 * ****************/

public class ScreeningDialogListAdapter extends BaseAdapter{
	private Context ctx;
	private String[] Screeninglist;
	/**
	 * One flag per row index, all false at first and flipped only by taps on the image.
	 */
	private boolean[] booleanList;
	/**
	 * getIdList returns this same list object on every call, so a list a caller got earlier
	 * changes when it is rebuilt.
	 */
	private List<String> scopeStr = new ArrayList<String>();
	
	public ScreeningDialogListAdapter(Context ctx) {
		super();
		this.ctx = ctx;
	}
	public ScreeningDialogListAdapter(Context ctx,String[] list){
		super();
		this.ctx = ctx;
		this.Screeninglist = list;
		if(list != null){
			booleanList = new boolean[list.length];
			for(int i=0;i<booleanList.length;i++){
				booleanList[i] = false;
			}
			// Both keys are preset, so a caller that checks nothing gets both scopes.
			scopeStr.add("MyFarmer");
			scopeStr.add("MyLocation");
		}
			
	}
	@Override
	public int getCount() {
		return Screeninglist.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.correct_crm_address_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			viewHodler.iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		viewHodler.tv_name.setText(Screeninglist[position]);
		//设置图片的监听
		final ViewHodler hodler = viewHodler;
		viewHodler.iv_image.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Flips the stored state for this position and swaps the checkbox image to match.
				if(booleanList[position] == true){
					booleanList[position] = false;
					hodler.iv_image.setImageResource(R.drawable.checkbox_noselect);
				}else{
					booleanList[position] = true;
					hodler.iv_image.setImageResource(R.drawable.checkbox_select);
				}
			}
			
		});
		return convertView;
	}
	class ViewHodler {
		TextView tv_name;
		ImageView iv_image;
	}
	//改变数据集的数据
	public void changeData(String[] data){
		// The selection array keeps its old entries and grows when the new data has more entries.
		if(data != null && (booleanList == null || booleanList.length < data.length)){
			// Going from 2 to 3 entries, copyOf keeps both old flags and adds a false one; a
			// shorter array keeps its current flags.
			booleanList = booleanList == null ? new boolean[data.length] : Arrays.copyOf(booleanList, data.length);
		}
		this.Screeninglist = data;
		this.notifyDataSetChanged();
	}
	//获取被选的id
	public List<String> getIdList(){
			boolean isAllFalse = true;
			// For flags [false, true] this finds a checked entry, clears the list and leaves only
			// "MyLocation".
			for(int i =0;i<booleanList.length;i++){
				if(booleanList[i]){
					isAllFalse = false;
					break;
				}
			}
			if(!isAllFalse){//字符数组置空
				scopeStr.clear();
				for(int i=0;i<booleanList.length;i++){
					if(booleanList[i] == true && i == 0) scopeStr.add("MyFarmer");
					else if(booleanList[i] == true && 1 == i) scopeStr.add("MyLocation");
				}
			}
		
		return scopeStr;
	}
}
