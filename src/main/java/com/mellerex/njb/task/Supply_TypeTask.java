/*
 * Fetches data from Config.URL_SUPPLY_TYPE using params[0] and parses it as Supply_Type_Mole. An
 * optional listener hears the start and gets the result unchecked. The class has no constructor
 * argument.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.Supply_Type_Mole;
import com.mellerex.njb.net.CommonAccessor;

public class Supply_TypeTask extends AsyncTaskEx<String, Void, Supply_Type_Mole> {
	/**
	 * Both callbacks are skipped while this is null.
	 */
	private OnTaskStatusListener<Supply_Type_Mole> listener = null;

	public void setListener(OnTaskStatusListener<Supply_Type_Mole> taskListener) {
		listener = taskListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected Supply_Type_Mole doInBackground(String... params) {
		// Only the first argument is used; no arguments throws ArrayIndexOutOfBoundsException.
		Supply_Type_Mole model = CommonAccessor.getResult(Config.URL_SUPPLY_TYPE, params[0], Supply_Type_Mole.class);
		return model;
	}

	@Override
	protected void onPostExecute(Supply_Type_Mole result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
