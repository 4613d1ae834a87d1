/*
 * Fetches planting and breeding details from Config.URL_GET_FARMER_DETAILS through
 * CommonAccessor.getResult and forwards the PlantAnimalMsgRes to an optional listener. The
 * background step also logs the URL, the request string and the result. The hooks skip the
 * listener when none is set.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.PlantAnimalMsgRes;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 种养信息
 *
 */
public class PlantAnimalMsgTask extends AsyncTaskEx<String, Void, PlantAnimalMsgRes> {

	private OnTaskStatusListener<PlantAnimalMsgRes> listener = null;
	private Activity mActivity = null;

	public PlantAnimalMsgTask(Activity act){
		mActivity = act;
	}

	public void setListener(OnTaskStatusListener<PlantAnimalMsgRes> l){
		this.listener = l;
	}

	@Override
	protected PlantAnimalMsgRes doInBackground(String... params) {

		PlantAnimalMsgRes model = CommonAccessor.getResult(Config.URL_GET_FARMER_DETAILS, params[0], PlantAnimalMsgRes.class);
		// Logged at error level under the tag MineFarmerDetailAct on every run, including the full
		// request string; the model is logged through its toString.
		Log.e("MineFarmerDetailAct","种养URL===="+Config.URL_GET_FARMER_DETAILS);
		Log.e("MineFarmerDetailAct","种养params[0]===="+params[0]);
		Log.e("MineFarmerDetailAct","种养result===="+model);
		
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(listener != null){
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(PlantAnimalMsgRes result) {
		super.onPostExecute(result);
		if(listener != null){
			listener.onPostExecute(result);
		}
	}
}
