/*
 * Lists expert answerers, each row showing an avatar, a name, a checked or unchecked box taken
 * from the item's isSelect flag, and a letter header on the first row of each section. Rows are
 * added with setDateList and removed with clearList; this adapter only reads isSelect, so whatever
 * changes that flag must also refresh the list view. The section methods match each item's
 * firstWorld against a 27-label array that starts with "#".
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * @description:专家解答列表适配器
 */
public class MyAskSelectAdapter extends BaseAdapter {

	private Context mContext;
	private List<AnswerModle> dateList = new ArrayList<AnswerModle>();
	/**
	 * Here "#" is section 0 and "A" to "Z" are 1 to 26, so 27 labels, the bound
	 * getPositionForSection checks.
	 */
	private String[] mAlphabetArray = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	int pos = -1;
	
	public MyAskSelectAdapter(Context context) {
		super();
		mContext = context;
	}

	/***
	 * 
	 * <p>
	 * Description:设置数据
	 * </p>
	 * 
	 * @param modles
	 */
	public void setDateList(List<AnswerModle> modles) {
		// Appends to the current rows without notifying; the list view picks them up on its next
		// notifyDataSetChanged, such as the one clearList sends.
		this.dateList.addAll(modles);
	}
	
	/***
     * 
     * <p>
     * Description: 清空dataList
     * </p>
     * 
     */
    public void clearList() {
        this.dateList.clear();
        notifyDataSetChanged();
    }

	public int getPos(){
		return pos;
	}
	public int getCount() {
		return dateList.size();
	}

	public Object getItem(int position) {
		return dateList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler vHodler;
		if (convertView == null) {
			vHodler = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_ask_select_item, null);
			vHodler.img_headView = (SoftReferenceImageView) convertView
					.findViewById(R.id.imageView1);
			vHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vHodler.iv_check=(ImageView) convertView.findViewById(R.id.iv_image);
			vHodler.tv_indexer=(TextView) convertView.findViewById(R.id.id_tv_indexer);
			convertView.setTag(vHodler);
		} else {
			vHodler = (ViewHodler) convertView.getTag();
		}
		// Null and empty headIcon both count as no picture; in that case no load starts and only
		// the default image is set.
		if(dateList.get(position).headIcon!=null&&!dateList.get(position).headIcon.equals("")){
			vHodler.img_headView.setDefaultImage(R.drawable.default_user_photo);
			vHodler.img_headView.setImageUrlAndSaveLocal(dateList.get(position).headIcon,
					true,ImageView.ScaleType.CENTER_CROP);
		}else{
			vHodler.img_headView.setDefaultImage(R.drawable.default_user_photo);
		}
		//选择
		if(dateList.get(position).isSelect){
			vHodler.iv_check.setImageResource(R.drawable.check_down);
		}else{
			vHodler.iv_check.setImageResource(R.drawable.check_up);
		}
		
		// A null name leaves the text the view had from its last bind.
		if(dateList.get(position).name!=null){
			vHodler.tv_name.setText(dateList.get(position).name);
		}
		
		// E.g. a first row with firstWorld "#" is section 0 and shows "#"; a row with "★" matches
		// no label in this array, gets -1 and shows no header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			String strSection = mAlphabetArray[-1 == section ? 0 : section];
			vHodler.tv_indexer.setText(strSection);
			vHodler.tv_indexer.setVisibility(View.VISIBLE);
		} else {
			vHodler.tv_indexer.setVisibility(View.GONE);
		}
		return convertView;
	}

	public Object[] getSections() {
		return mAlphabetArray;
	}

	public int getPositionForSection(int section) {
		// Only sections 0 to 26 with a non-empty list are searched; the first row whose firstWorld
		// equals the label, ignoring case, is returned, else -1.
		if (-1 < section && 27 > section && dateList.size() > 0) {
			String world = mAlphabetArray[section];
			for (int index = 0, size = dateList.size(); index < size; ++index) {
				if (world.equalsIgnoreCase(dateList.get(index).firstWorld)) {
					return index;
				}
			}
			return -1;
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		// The match ignores case, so "z" gives 26; a value not in the array gives -1.
		String world = dateList.get(position).firstWorld;
		for (int index = 0, len = mAlphabetArray.length; index < len; ++index) {
			if (world.equalsIgnoreCase(mAlphabetArray[index])) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Child views of one answerer row, looked up once and reused on recycling.
	 */
	class ViewHodler {
		SoftReferenceImageView img_headView;
		TextView tv_name;
		ImageView iv_check;
		TextView tv_indexer;
	}
}
