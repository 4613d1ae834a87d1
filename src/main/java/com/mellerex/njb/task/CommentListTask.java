/*
 * Fetches a comment list as a CommentListModelList from the farm comment list URL, using params[0]
 * as the request. Both lifecycle hooks notify the listener before calling the superclass hook.
 * onPreExecute is public here rather than protected, so other code can invoke it directly.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CommentListModelList;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 
 *评论列表
 */
public class CommentListTask extends AsyncTaskEx<String , Void, CommentListModelList>{
	private OnTaskStatusListener<CommentListModelList> listener = null;
	
	public CommentListTask(Activity act) {
		
	}
	public void setListener(OnTaskStatusListener<CommentListModelList> l) {
		this.listener = l;
	}
	
	@Override
	public void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
		super.onPreExecute();
	}
	@Override
	protected CommentListModelList doInBackground(String... params) {
		CommentListModelList mold = CommonAccessor.getResult(Config.URL_FARM_COMMENT_LIST, params[0], CommentListModelList.class);
		return mold;
	}
	@Override
	protected void onPostExecute(CommentListModelList result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
		super.onPostExecute(result);
	}

}
