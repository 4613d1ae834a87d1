/*
 * Queries the parameters of the golden-bean mall and rules pages from
 * Config.URL_GOLDENBEABINTERFACE. doInBackground logs the request string and the returned
 * GoldenBeanInterfaceModel at error level around the CommonAccessor.getResult call. The optional
 * listener is notified before the request and receives the model afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GoldenBeanInterfaceModel;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 用于查询接口参数(商城和规则)
 */
public class GoldenBeanInterfaceTask extends AsyncTaskEx<String, Void, GoldenBeanInterfaceModel> {
	private OnTaskStatusListener<GoldenBeanInterfaceModel> listener = null;

	public GoldenBeanInterfaceTask(Activity act) {

	}

	/**
	 * Set before execute so that onPreExecute reaches the listener.
	 */
	public void setListener(OnTaskStatusListener<GoldenBeanInterfaceModel> l) {
		this.listener = l;
	}

	@Override
	protected GoldenBeanInterfaceModel doInBackground(String... params) {
		// The concatenation with "" turns a null parameter into the text "null" instead of failing
		// in Log.e.
		Log.e("金豆商城或者规则Url请求参数:",""+params[0]);
		GoldenBeanInterfaceModel model = CommonAccessor.getResult(Config.URL_GOLDENBEABINTERFACE, params[0],GoldenBeanInterfaceModel.class);
		Log.e("金豆商城或者规则Url接口返回数据:",""+model);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(GoldenBeanInterfaceModel result) {
		super.onPostExecute(result);
		// The model is forwarded unchanged, whether or not the request succeeded.
		if (listener != null) {
			listener.onPostExecute(result);
		}

	}
}
