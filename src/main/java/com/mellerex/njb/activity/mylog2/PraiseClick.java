/*
 * A clickable span that draws one name in a fixed colour without an underline. A tap requests that
 * farmer's details by id and type with GetFarmerDetailTask. On success it opens
 * ShowAndEditFarmerInfoAct2 with the problem, guide and detail from the reply, plus the name and
 * phone taken from the farmer given to the constructor. A failed reply toasts its responseDesc.
 */
package com.mellerex.njb.activity.mylog2;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mellerex.njb.activity.mylog.ShowAndEditFarmerInfoAct2;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.requestmodel.GetFarmerDetailReq;
import com.mellerex.njb.task.GetFarmerDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;

/**
 * Missing from the first commit; written from its caller PraiseWidget: the name of one person who
 * praised a log, in the given colour; tapping it opens that farmer's information (read only), loaded
 * the way the log screens' farmer picker loads it.
 */
public class PraiseClick extends ClickableSpan {

	/**
	 * Serves as the context for the request, the task and the activity that is started.
	 */
	private final LogDetailActivity2016_4 mContext;
	private final int color;
	private final FarmerList.Farmer farmer;

	public PraiseClick(LogDetailActivity2016_4 context, String userNick, int userId, int color, FarmerList.Farmer farmer) {
		this.mContext = context;
		this.color = color;
		this.farmer = farmer;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		GetFarmerDetailReq req = new GetFarmerDetailReq();
		req.initBaseParams(mContext);
		// farmerId and memberType go through Integer.parseInt, so both must be numeric strings, or
		// the tap throws before any request is sent.
		req.farmerId = Integer.parseInt(farmer.farmerId);
		// The type sent is the farmer's memberType, not its farmerType.
		req.farmerType = Integer.parseInt(farmer.memberType);
		GetFarmerDetailTask task = new GetFarmerDetailTask(mContext);
		task.setListener(new OnTaskStatusListener<FarmerDetailRes>() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(FarmerDetailRes t) {
				if (Utils.isOK(t)) {
					Intent intent = new Intent(mContext, ShowAndEditFarmerInfoAct2.class);
					intent.putExtra("farmerProblem", t.farmerProblem);
					intent.putExtra("farmerGuide", t.farmerGuide);
					intent.putExtra("farmerInfo", t.farmerDetail);
					intent.putExtra("userName", farmer.farmerName);
					intent.putExtra("userPhone", farmer.mobileNo);
					mContext.startActivity(intent);
				} else if (t != null) {
					AlertUtils.showToast(mContext, t.responseDesc);
				}
			}
		});
		task.execute(req.toString());
	}
}
