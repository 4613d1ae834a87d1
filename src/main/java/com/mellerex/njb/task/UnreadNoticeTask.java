/*
 * Fetches unread counts from Config.URL_UNREAD_NOTICE_COUNT and totals the entries of unreadlist
 * by objType into five counters. These are stored in static fields of MyApplication, and three of
 * them are capped at 99. The listener is called only after a good reply has been stored, and there
 * is no start callback.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UnreadNoticeRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.util.Utils;

public class UnreadNoticeTask extends AsyncTaskEx<String, Void, UnreadNoticeRes> {
	/**
	 * Set through setOnTaskStatusListener; its onPreExecute is never called here.
	 */
	private OnTaskStatusListener<UnreadNoticeRes> listener = null;

	public void setOnTaskStatusListener(OnTaskStatusListener<UnreadNoticeRes> taskListener) {
		listener = taskListener;
	}

	@Override
	protected UnreadNoticeRes doInBackground(String... params) {
		UnreadNoticeRes model = CommonAccessor.getResult(Config.URL_UNREAD_NOTICE_COUNT, params[0], UnreadNoticeRes.class);
		return model;
	}

	@Override
	protected void onPostExecute(UnreadNoticeRes result) {
		super.onPostExecute(result);
		// A null or failed reply changes none of the static counts and calls no listener.
		if (result != null && Utils.isOK(result)) {
			// The counters start at zero, so a null or empty unreadlist resets all five stored
			// counts to 0.
			int unReadNoticeCount = 0;
			int unReadAttentionCount = 0;
			int unReadRemindCount = 0;
			int unReadGuidancePTCount = 0;
			int unReadGuidanceFTCount = 0;
			try {
				if (result.unreadlist != null && result.unreadlist.size() > 0) {
					// Each entry is checked against all five types and an entry whose objType
					// matches none is ignored. Matching ignores case, and repeated types add up:
					// entries Notice 3, notice 120 and Message 5 give a notice total of 123 and a
					// remind total of 5.
					for (int i = 0; i < result.unreadlist.size(); i++) {
						if("Notice".equalsIgnoreCase(result.unreadlist.get(i).objType))//通知
							unReadNoticeCount+=result.unreadlist.get(i).unreadNumber;
						if("AppUserAttention".equalsIgnoreCase(result.unreadlist.get(i).objType))//关注
							unReadAttentionCount+=result.unreadlist.get(i).unreadNumber;
						if("Message".equalsIgnoreCase(result.unreadlist.get(i).objType))//提醒
							unReadRemindCount+=result.unreadlist.get(i).unreadNumber;
						if("FarmWorkAdviseAudit".equalsIgnoreCase(result.unreadlist.get(i).objType))//指导 - 平台
							unReadGuidancePTCount+=result.unreadlist.get(i).unreadNumber;
						if("FarmWorkAdvise".equalsIgnoreCase(result.unreadlist.get(i).objType))//指导-服推
							unReadGuidanceFTCount+=result.unreadlist.get(i).unreadNumber;
						
					}
				}
				
				// The two guidance totals are stored without the 99 cap applied to the other
				// three.
				MyApplication.guidanceNotRealingCount = unReadGuidancePTCount;
				MyApplication.guidanceNotReadingCount = unReadGuidanceFTCount;
				MyApplication.noticeUnReadCount = unReadNoticeCount;
				MyApplication.remindNotReadingCount = unReadRemindCount;
				MyApplication.unReadAttentionCount = unReadAttentionCount;
				// Continuing the example, the notice total of 123 becomes 99, while the remind
				// total of 5 is kept.
				if (MyApplication.noticeUnReadCount > 99) {
					MyApplication.noticeUnReadCount = 99;
				}
				if (MyApplication.unReadAttentionCount > 99) {
					MyApplication.unReadAttentionCount = 99;
				}
				if (MyApplication.remindNotReadingCount > 99) {
					MyApplication.remindNotReadingCount = 99;
				}
				
				if (listener != null) {
					listener.onPostExecute(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
