/*
 * Shows one expert question and its answers. init reads the question object passed in the starting
 * Intent and fills in its description, time and first picture. requestData then loads the answers
 * from the server into dataList, which backs the list adapter. Tapping an answer or the ask button
 * opens ExpertsAskQuestionAct with request code 101, passing the question id and whether the
 * current user wrote the first answer. The answers reload when the no-data view is tapped and
 * whenever the activity restarts, and a RESULT_OK return marks the question status as "1".
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AskListDetailsAdapter;
import com.mellerex.njb.adpter.AskListDetailsAdapter.OnClickImageListener;
import com.mellerex.njb.model.AnswersDetailsModel;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AskListDetailsReq;
import com.mellerex.njb.model.requestmodel.AskListDetailsResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AskListDetailsTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class AskListDetailsAct extends BaseTBFragmentAct implements
		OnClickListener {
	private TextView tv_content, tv_number, tv_time;
	private SoftReferenceImageView iv_contentpic;
	private LinearLayout ll_contentpic;
	private ListView lView;
	private Button bt_ask;
	/**
	 * Copied from the passed question in init; every request and every ExpertsAskQuestionAct
	 * launch uses this id.
	 */
	private int qusetionId;
	private AskListDetailsAdapter adapter;
	/**
	 * The adapter receives this same list object in init, so it is only cleared and refilled in
	 * place, never reassigned, or the adapter would keep showing the old list.
	 */
	private List<AnswersDetailsModel> dataList = new ArrayList<AnswersDetailsModel>();
	private UserInfoModel userInfoModel;
	private View nodata;
	/**
	 * Question passed in the Intent under "ExpertsAskAnswerMole"; init, the click handlers and
	 * onActivityResult read it directly, so the activity expects this extra to be present.
	 */
	private ExpertsAskAnswerMole mole;

	@Override
	public int getContentView() {
		return R.layout.ask_list_view2;
	}

	@Override
	public void findViews() {
		// init and setListener both use these views, so findViews has to run before either of
		// them.
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_time = (TextView) findViewById(R.id.tv_time);
		lView = (ListView) findViewById(R.id.listView1);
		bt_ask = (Button) findViewById(R.id.bt_asker);
		nodata = findViewById(R.id.view_nodata);
		ll_contentpic = (LinearLayout) findViewById(R.id.ll_contentpic);
		iv_contentpic = (SoftReferenceImageView) findViewById(R.id.iv_contentpic);
	}

	@Override
	public void setListener() {
		bt_ask.setOnClickListener(this);
		nodata.setOnClickListener(this);
		lView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(AskListDetailsAct.this,
						ExpertsAskQuestionAct.class);
				// The tapped answer's id goes in as userId, whereas the ask button sends the
				// logged-in user's id.
				intent.putExtra("userId", dataList.get(position).id);
				intent.putExtra("questionId", qusetionId);
				intent.putExtra("isaccept", Integer.valueOf(mole.status));
				intent.putExtra(
						"invitation",
						isNo1(dataList,
								userInfoModel.getUserId()));
				// An answer whose content is empty and whose images and audios are both null gives
				// first=true; any one of text, images or audio being present gives first=false.
				if ((StringUtils.isEmpty(dataList.get(position).content))
						&& (dataList.get(position).images == null)
						&& (dataList.get(position).audios == null)) {
					intent.putExtra("first", true);
				} else {
					intent.putExtra("first", false);
				}
				startActivityForResult(intent, 101);
			}
		});

		iv_contentpic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header shows only the first picture, but the viewer receives all of the
				// question's pictures, starting at index 0.
				if (mole != null) {
					if (mole.fileNames != null && mole.fileNames.size() > 0) {
						gotoAlbumsDetail(mole.fileNames, 0);
					}
				}

			}
		});
	}

	@Override
	public void init() {
		userInfoModel = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		if (getIntent().getSerializableExtra("ExpertsAskAnswerMole") != null) {
			mole = (ExpertsAskAnswerMole) getIntent().getSerializableExtra(
					"ExpertsAskAnswerMole");
			qusetionId = mole.questionId;
		}
		id_bt_right.setVisibility(View.GONE);
		tv_content.setText(mole.desc);
		if (!StringUtils.isEmpty(mole.createTime))
			tv_time.setText(DateUtils.formatDateChinaDate(mole.createTime));
		if (mole.fileNames.size() > 0) {
			ll_contentpic.setVisibility(View.VISIBLE);
			iv_contentpic.setImageUrlAndSaveLocal(
					mole.fileNames.get(0).picName, true,
					ImageView.ScaleType.CENTER_CROP);
		} else {
			ll_contentpic.setVisibility(View.GONE);
		}
		setTitile("问题详情");
		adapter = new AskListDetailsAdapter(mActivity, dataList);
		adapter.setClickImageListener(onclickImageListener);
		lView.setAdapter(adapter);
		requestData(qusetionId);

	}

	OnClickImageListener onclickImageListener = new OnClickImageListener() {

		@Override
		public void OnClickImage(int position) {
			// Opens the tapped answer's images only when it has at least one; otherwise the tap
			// does nothing.
			if (dataList.get(position).images != null && dataList.get(position).images.size()>0)
				gotoAlbumsDetail2(dataList.get(position).images, 0);
		}
	};

	/**
	 * Collects picName from each item into a new ArrayList, which is why the later cast to
	 * ArrayList holds, then opens ChangePictureActivity at the given index; a null or empty input
	 * shows a toast instead.
	 */
	private void gotoAlbumsDetail(List<MyAskUpReq.AskContent> imageUrl, int index) {
		List<String> pictureUrlLists = new ArrayList<String>();
		if (imageUrl != null && imageUrl.size() > 0) {
			for (int i = 0; i < imageUrl.size(); i++) {
				pictureUrlLists.add(imageUrl.get(i).picName);
			}
		}
		if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
			Intent intent = new Intent(mActivity, ChangePictureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path",
					(ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo", index);
			intent.putExtra("change_typeId", "more");
			mActivity.startActivity(intent);
		} else {
			Toast.show(mActivity, "图片地址获取失败！",
					0);
		}

	}

	/**
	 * Works like gotoAlbumsDetail but takes plain URL strings, copied into a new ArrayList; the
	 * caller must pass a non-null list because addAll reads it.
	 */
	private void gotoAlbumsDetail2(List<String> imageUrl, int index) {
		List<String> pictureUrlLists = new ArrayList<String>();
		pictureUrlLists.addAll(imageUrl);
		if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
			Intent intent = new Intent(mActivity, ChangePictureActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path",
					(ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo", index);
			intent.putExtra("change_typeId", "more");
			mActivity.startActivity(intent);
		} else {
			Toast.show(mActivity, "图片地址获取失败！",
					0);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_nodata:
			requestData(qusetionId);
			break;
		case R.id.bt_asker:
			Intent intent = new Intent();
			intent.setClass(this, ExpertsAskQuestionAct.class);
			intent.putExtra("questionId", qusetionId);
			// The logged-in user's id is parsed to an Integer here, so getUserId must hold a
			// numeric string.
			intent.putExtra("userId", Integer.valueOf(userInfoModel.getUserId()));
			intent.putExtra("isaccept", mole.status);
			intent.putExtra("invitation",
					isNo1(dataList,
							userInfoModel.getUserId()));
			this.startActivityForResult(intent,
					101);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the request for one question and runs AskListDetailsTask with the request's string
	 * form as its only parameter; the progress dialog opened in onPreExecute is closed in
	 * onPostExecute whatever the reply.
	 */
	public void requestData(int questionId) {
		AskListDetailsReq req = new AskListDetailsReq();
		req.questionId = questionId;
		req.initBaseParams(mActivity);
		AskListDetailsTask task = new AskListDetailsTask();
		task.setsetListener(new OnTaskStatusListener<AskListDetailsResult>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onPostExecute(AskListDetailsResult t) {
				dismissProgressDialog();
				// A reply that fails Utils.isOK leaves the list, the count and the visibility as
				// they were.
				if (Utils.isOK(t)) {
					// Only a non-empty answer list replaces the shown answers and count; for
					// example, 3 loaded answers followed by a reply with 0 keeps showing 3.
					if (t.answers.size() > 0) {
						dataList.clear();
						dataList.addAll(t.answers);
						tv_number.setText("" + dataList.size());
						adapter.notifyDataSetChanged();
					}
					// Visibility follows dataList rather than the reply, so the no-data view shows
					// only while no answers have been loaded.
					if (dataList.size() > 0) {
						lView.setVisibility(View.VISIBLE);
						nodata.setVisibility(View.GONE);
					} else {
						lView.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
					}
				}

			}
		});
		task.execute(new String[] { req.toString() });
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return from another activity, such as ExpertsAskQuestionAct, so that answers
		// added there appear.
		requestData(qusetionId);
	}

	/**
	 * True only when the list is non-empty and userId equals the first answer's id as text; for
	 * example, userId "42" with a first id of 42 compares "42" with "42" and gives true, while an
	 * empty list gives false.
	 */
	public boolean isNo1(List<AnswersDetailsModel> list, String userId) {
		boolean is = false;
		if (list.size() > 0) {
			if (userId.equals(""
					+ list.get(0).id)) {
				is = true;
			} else {
				is = false;
			}
		}
		return is;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a started activity sets the status to "1", which later launches pass
		// on as isaccept.
		if (resultCode == RESULT_OK) {
			mole.status = "1";
		}
	}

}
