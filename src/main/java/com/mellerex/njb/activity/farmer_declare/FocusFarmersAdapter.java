/*
 * Adapter that renders FocusFarmersResult.Farmer entries as rows showing a name, a mobile number,
 * a hidden user id and a checkbox image that follows each farmer's isSelcted flag. Inflated rows
 * are reused through the ViewHodler tag. The two-argument constructor keeps the caller's list, so
 * later putAllData or putData calls add into that same list. The three-argument constructor copies
 * the entries into a new list and records a parent name. The add methods only append and never
 * call notifyDataSetChanged, so callers must refresh the view themselves.
 */
package com.mellerex.njb.activity.farmer_declare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.requestmodel.FocusFarmersResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表Adapter
 *
 */
public class  FocusFarmersAdapter extends BaseAdapter {
  FarmerDeclareUploadActivity mActivity;
  List<FocusFarmersResult.Farmer> farmers;
  public String pName;
  public FocusFarmersAdapter(FarmerDeclareUploadActivity mActivity,List<FocusFarmersResult.Farmer> farmers) {
    this.mActivity = mActivity;
    this.farmers = farmers;
  }
  
  public FocusFarmersAdapter(FarmerDeclareUploadActivity mActivity,List<FocusFarmersResult.Farmer> farmers,String parentName) {
	  this.mActivity = mActivity;
	  this.pName = parentName;
	  // A null source list gives an empty adapter instead of failing.
	  this.farmers = new ArrayList<FocusFarmersResult.Farmer>();  
	  if(farmers !=null){
	   	for(int i=0;i<farmers.size();i++){
	    	this.farmers.add(farmers.get(i));
	    }
	  }
  }
  
  @Override
  public int getCount() {
    return farmers.size();
  }

  @Override
  public Object getItem(int i) {
    return farmers.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row position doubles as the item id.
    return i;
  }

  boolean setTopDeffrent = true;
  int times = 0;
  public void setSetTopDeffrent(boolean bool){
	  setTopDeffrent = bool;
  }
  
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHodler hodler;
    // The row is inflated without a parent and its child views are cached in the tag, so recycled
    // rows skip the lookups.
    if (convertView==null) {
      convertView = LayoutInflater.from(mActivity).inflate(R.layout.focus_list_item, null);
      hodler = new ViewHodler();
      hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
      hodler.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
      hodler.tv_farmerId = (TextView) convertView.findViewById(R.id.tv_farmerId);
      hodler.iv_select_focus = (ImageView) convertView.findViewById(R.id.iv_select_focus);
      convertView.setTag(hodler);
    } else {
      hodler = (ViewHodler) convertView.getTag();
    }
   
    hodler.tv_name.setText(farmers.get(i).userName);
    hodler.tv_farmerId.setText(farmers.get(i).userId + "");
    // The user id is written into the row but kept invisible.
    hodler.tv_farmerId.setVisibility(View.INVISIBLE);
    hodler.tv_phone.setText(farmers.get(i).mobileNo + "");
    
    
    // Both branches set a background because recycled rows may still show the previous item's
    // state.
    if(farmers.get(i).isSelcted)
    	hodler.iv_select_focus.setBackgroundResource(R.drawable.checkbox_backgroup2);
    else
    	hodler.iv_select_focus.setBackgroundResource(R.drawable.checkbox_backgroup1);
    
    return convertView;
  }
  
  class ViewHodler {
    TextView tv_name;
    TextView tv_phone;
    TextView tv_farmerId;
    ImageView iv_select_focus;
  }
  
  public void clear(){
	  // Clears only when there are items, so pName is reset only in that case.
	  if(farmers != null && farmers.size() > 0){
		  farmers.clear();
		  pName = "";
	  }
  }
  
  /**
   * Replaces pName and appends the entries; a null list throws a NullPointerException at size().
   */
  public void putAllData(List<FocusFarmersResult.Farmer> farmers,String parentName) {
    this.pName = parentName;
    for(int i=0;i<farmers.size();i++){
    	this.farmers.add(farmers.get(i));
    }
  }
  
  public void putAllData(List<FocusFarmersResult.Farmer> farmers) {
	    for(int i=0;i<farmers.size();i++){
	    	this.farmers.add(farmers.get(i));
	    }
	}
  
  public void putData(List<FocusFarmersResult.Farmer> farmers) {
	    for(int i=0;i<farmers.size();i++){
	    	this.farmers.add(farmers.get(i));
	    }
  }
  
}
