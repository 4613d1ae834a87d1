/*
 * Builds the contact list, sorted by the first pinyin letter of each user name. doInBackground
 * first reads the contact_list entry from the temporary cache. It goes to the network only when
 * that entry is missing, not OK, or has no users, then fills in each user's first letter and
 * sorts. onPostExecute notifies the listener and afterwards caches an OK result under the same
 * key, so later runs can skip the request.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ContactModel;
import com.mellerex.njb.model.ListContactModel;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.Utils;

import java.util.Collections;
import java.util.Comparator;

/**
 * 获取通信录列表
 * 
 * 
 */
public class ContactTask extends
		AsyncTaskEx<String, Void, ListContactModel> {

	private OnTaskStatusListener<ListContactModel> listener = null;

	/**
	 * 设置监听器
	 * 
	 * @param l
	 */
	public void setOnTaskStatusListener(
			OnTaskStatusListener<ListContactModel> l) {
		this.listener = l;
	}

	@Override
	protected ListContactModel doInBackground(String... params) {

		ListContactModel model = StorageFactory
				.getInstance()
				.getTempCache()
				.getObject("contact_list",
						ListContactModel.class);
		// Any one of these four conditions forces a fresh request; a cached model with at least
		// one user is reused as is.
		if (model == null || !Utils.isOK(model)
				|| model.getUserLists() == null
				|| model.getUserLists().size() <= 0) {
			model = CommonAccessor.getResult(Config.URL_CONCATCT, params[0],
					ListContactModel.class);
		}
		if(model!= null && model.getUserLists() != null){
			int size =model.getUserLists().size();
			for(int i=0;i<size ; i++){
				String firstPinYin = PinYinUtils.getInstance().getFirstPinYin(model.getUserLists().get(i).getUserName());
				model.getUserLists().get(i).setFirstWorld(firstPinYin);
			}
			Collections.sort(model.getUserLists(), new ComparatorUser());
		}
			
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
	protected void onPostExecute(ListContactModel result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}

		if (result != null && Utils.isOK(result)) {
			StorageFactory
					.getInstance()
					.getTempCache()
					.putObject("contact_list", result);
		}
	}
	//按用户名拼音首字母升序排序
	public class ComparatorUser implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			ContactModel a = (ContactModel) lhs;
			ContactModel b = (ContactModel) rhs;
			// Relies on doInBackground having set the first letter on every entry before sorting.
			// The comparison ignores case, so "a" sorts before "B", while "b" and "B" compare
			// equal.
			return a.getFirstWorld().compareToIgnoreCase(b.getFirstWorld());
		}
	}
}
