/*
 * Backs a ListView of location names held in one string list, where a constructor or putAllData
 * can put a parent name first as row 0 ahead of the child names. getView binds each string to a
 * recycled TextView row. When the top flag is on, rows whose text equals row 0 are painted with
 * inverted colours. The put methods only append, so a caller refilling the list must call clear
 * first.
 */
package com.mellerex.njb.activity.price2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter2 extends BaseAdapter {
	
	Context context;
	
	List<String> nameList;

	public String pName;
	
	/**
	 * Starts true; when false every row is painted alike with grey text on white.
	 */
	boolean setTopViewDeffrent = true;
	
	/**
	 * Copies the names into a new list with no header row; a null list leaves the adapter empty.
	 */
	LocationAdapter2(Context context, ArrayList<String> pcData ){
		this.context = context;
		nameList = new ArrayList<String>();
		if(pcData != null){
			for(int i = 0; i < pcData.size(); i++){
				nameList.add(pcData.get(i));
			}
		}
	}
	
	/**
	 * Puts parentName at row 0 before the copied names, so a parent with two children gives a
	 * count of three.
	 */
	LocationAdapter2(Context context, ArrayList<String> pcData,String parentName){
		this.context = context;
		this.pName = parentName;
		nameList = new ArrayList<String>();
		nameList.add(parentName);
		if(pcData != null){
			for(int i = 0; i < pcData.size(); i++){
				nameList.add(pcData.get(i));
			}
		}
	}
	
	LocationAdapter2(Context context, String[] pcData, String parentName){
		this.context = context;
		this.pName = parentName;
		nameList = new ArrayList<String>();
		nameList.add(parentName);
		if(pcData != null){
			for(int i = 0; i < pcData.length; i++){
				nameList.add(pcData[i]);
			}
		}
	}
	

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so id 0 is the header row whenever a parent name was
		// added.
		return position;
	}
	
	class ViewHodler{
		TextView tv_text;
	}
	
	public void setSetTopDeffrent(boolean b){
		setTopViewDeffrent = b;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHodler viewHodler;
		// A row is inflated once and then reused, and its holder is kept in the tag to skip
		// findViewById.
		if(view == null ){
			view = LayoutInflater.from(context).inflate(R.layout.price2_list_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_text = (TextView)view.findViewById(R.id.tv_text);
			view.setTag(viewHodler);
		}else{
			viewHodler = (ViewHodler)view.getTag();
		}
		viewHodler.tv_text.setText(nameList.get(position));
		// Both colours are set on every branch because a recycled row may still carry the
		// highlight of an earlier row.
		if(!setTopViewDeffrent){
			viewHodler.tv_text.setTextColor(Color.parseColor("#666666"));
			viewHodler.tv_text.setBackgroundColor(Color.WHITE);
		}else{
			// The match is by text, not position, so a child whose name equals the parent's is
			// highlighted too.
			if(viewHodler.tv_text.getText().toString().equals(nameList.get(0))){
				viewHodler.tv_text.setBackgroundColor(Color.parseColor("#666666"));
				viewHodler.tv_text.setTextColor(Color.BLACK);
			}else{
				viewHodler.tv_text.setTextColor(Color.parseColor("#666666"));
				viewHodler.tv_text.setBackgroundColor(Color.WHITE);
			}
		}
		return view;
	}
	
	public void clear(){
		// pName is reset only when the list held rows.
		if(nameList != null && nameList.size() > 0){
			nameList.clear();
			pName = "";
		}
	}

	/**
	 * Appends to the current rows instead of replacing them; a null array throws.
	 */
	public void putAllData(String[] data, String parentName) {
		this.pName = parentName;
		nameList.add(parentName);
		for(int i = 0; i < data.length; i++){
			nameList.add(data[i]);
		}
	}

	public void putAllData(List<String> list,String parentName) {
		this.pName = parentName;
		nameList.add(parentName);
		for(int i = 0; i < list.size(); i++){
			nameList.add(list.get(i));
		}
	}

	public void putAllData(List<String> list) {
		for(int i = 0; i < list.size(); i++){
			nameList.add(list.get(i));
		}
	}
	
	public void putData(List<String> list){
		for(int i = 0; i < list.size(); i++){
			nameList.add(list.get(i));
		}
	}
}
