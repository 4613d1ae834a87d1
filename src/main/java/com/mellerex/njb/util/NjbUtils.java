/*
 * Groups list-row helpers that cache child-view lookups by id, plus a fixed list of selectable
 * server addresses.
 */
package com.mellerex.njb.util;

import android.util.SparseArray;
import android.view.View;

import com.mellerex.njb.model.ConfigModel;

import java.util.ArrayList;
import java.util.List;

public class NjbUtils {
	
	/**
	 * Wraps one row view; getView searches each id with findViewById once and later serves it from
	 * the SparseArray, though a miss is stored as null and searched again.
	 */
	public static class ViewHolder {
		private SparseArray<View> views;
		private View convertView;
		public int position = 0;

		public ViewHolder(View convertView) {
			views = new SparseArray<View>();
			this.convertView = convertView;
		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return (T) view;
		}

		public SparseArray<View> getAllViews() {
			return views;
		}
	}
	
	/**
	 * 获取可选的服务器地址列表
	 * @return
	 */
	public static List<ConfigModel> getConfigUrl(){
		// Each entry pairs a display label with a base URL; the list keeps the order added, so
		// index 0 is the production entry.
		List<ConfigModel> lists = new ArrayList<ConfigModel>();
		 //外网环境
		ConfigModel webModel = new ConfigModel("生产","http://203.0.113.10:7890/njb-mobile/");
		lists.add(webModel);
		webModel = new ConfigModel("外网测试","http://203.0.113.20:7080/njb-mobile");
		lists.add(webModel);
		
		webModel = new ConfigModel("生产环境(域名)","http://production.example:80/njb-mobile/");
		lists.add(webModel);
		
		webModel = new ConfigModel("备份的生产环境","http://203.0.113.30:7081/njb-mobile/");
		lists.add(webModel);
		
        //内网环境
		webModel = new ConfigModel("内网测试","http://10.18.96.190:7080/njb-mobile/");
		lists.add(webModel);
		webModel = new ConfigModel("本地开发","http://192.168.189.190:8080/njb-mobile/");
		lists.add(webModel);
		return lists;
	}
	
	
	/**
	 * 针对ListView, GridView的通用ViewHolder
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T getView(View view, int viewId) {
		// The row's tag must hold a SparseArray or be null, as any other tag type throws
		// ClassCastException; caching across calls relies on the caller having stored the array as
		// the tag.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
		}
		View childView = viewHolder.get(viewId);
		if (childView == null) {
			childView = view.findViewById(viewId);
			viewHolder.put(viewId, childView);
		}
		return (T) childView;
	}
	
}
