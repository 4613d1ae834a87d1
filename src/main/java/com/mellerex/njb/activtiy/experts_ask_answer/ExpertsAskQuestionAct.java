/*
 * Shows one question's conversation thread and lets the user reply, attach one picture, adopt an
 * answer or invite another expert. init reads userId, questionId, isaccept, invitation and first
 * from the intent, then loadDetails fetches the thread through ExpertsAskDetailsTask.
 * DetailsCallback refills the answers list shared with the adapter and sets isAsk from the first
 * entry's isMe flag. isAsk then decides whether a submit is sent as "ask" or "answer", and whether
 * the right title button adopts or invites. A successful submit clears the input and pictures and
 * reloads the thread; a successful adopt makes back navigation return RESULT_OK.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.ExpertsAskQuestionTalkAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.AskAnswerAdopt;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ExpertsAskDetails;
import com.mellerex.njb.model.ExpertsAskDetailsReq;
import com.mellerex.njb.model.ExpertsAskDetailsResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AnswerReq;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.task.AdoptAnswerTask;
import com.mellerex.njb.task.AnswerSubmitTask;
import com.mellerex.njb.task.ExpertsAskDetailsTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.LoadingDialog;
import com.mellerex.njb.view.OnCheckListener;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情
 */
public class ExpertsAskQuestionAct extends BaseTBFragmentAct implements
		OnClickListener {
	// the older base class named mActivity "context"
	final android.app.Activity context = this;
	ListView listView;
	ExpertsAskQuestionTalkAdapter adapter;
	View emptyView;
	/** 选取图片 **/
	private ImageView pickImageButton;
	private UserInfoModel userInfo;
	EditText contentInput;
	Button submitButton;
	LinearLayout imageContainer;
	LinearLayout ownerLayout;
	/**
	 * Compared with the logged-in user's id to decide whether ownerLayout is shown.
	 */
	int userId;
	int questionId;
	/**
	 * 0 means no answer has been adopted yet; AdoptCallback sets it to 1.
	 */
	int isAccept;
	/**
	 * Same list instance the adapter holds, so it is refilled in place instead of being replaced.
	 */
	List<ExpertsAskDetails> answers = new ArrayList<ExpertsAskDetails>();
	/**
	 * Picked picture paths; index i matches child i of imageContainer.
	 */
	ArrayList<String> imagePaths= new ArrayList<String>();
	/** 当前用户是否为提问者 */
	boolean isAsk = false;
	private boolean isInvitation = false;
	/**
	 * When true, DetailsCallback never shows the adopt button.
	 */
	boolean isFirst = false;
	TakePhotoUtils3 imagePicker;

	@Override
	public final void findViews() {
		listView = (ListView) findViewById(R.id.lv_ask_answer);
		emptyView = findViewById(R.id.empty_view);
		pickImageButton = (ImageView) findViewById(R.id.pick_pic_iv);
		contentInput = (EditText) findViewById(R.id.content_et);
		submitButton = (Button) findViewById(R.id.submit_button);// 提交按钮
		imageContainer = (LinearLayout) findViewById(R.id.image_linearlayout);
		ownerLayout = (LinearLayout) findViewById(R.id.owner_layout);
		
		setTitile("我的问答");

		// The cached user is needed in init for the owner check against userId.
		CacheManager.init();
		userInfo = CacheManager.of(context).readObject(
				"userinfo", UserInfoModel.class);
	}

	@Override
	public final void setListener() {
		pickImageButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		// One button with two actions, chosen in onClick by isAsk.
		id_bt_right.setOnClickListener(this);
	}

	@Override
	public final void init() {

		// Keeps the keyboard from opening over the thread when the screen starts.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Absent extras give 0 or false.
		userId = getIntent().getIntExtra("userId", 0);
		questionId = getIntent().getIntExtra("questionId", 0);
		isAccept = getIntent().getIntExtra("isaccept", 0);
		isInvitation = getIntent().getBooleanExtra("invitation", false);
		isFirst = getIntent().getBooleanExtra("first", false);
		// Invitation mode always shows the invite label; otherwise isAsk still holds its initial
		// false here, so the button stays hidden until DetailsCallback sets the role.
		if (isInvitation) {
			id_bt_right.setVisibility(View.VISIBLE);
			id_bt_right.setText("邀请");
		} else {
			if (isAsk && !isFirst) {
				id_bt_right.setVisibility(View.VISIBLE);
				id_bt_right.setText("采纳");
			} else {
				id_bt_right.setVisibility(View.GONE);
			}
		}

		// Compared as strings, e.g. extra 42 matches a cached user id of "42".
		if (userInfo.getUserId().equals("" + userId))
			ownerLayout.setVisibility(View.VISIBLE);
		else {
			ownerLayout.setVisibility(View.GONE);
		}

		// Bound before loading, so the first response only has to notify the adapter.
		adapter = new ExpertsAskQuestionTalkAdapter(context, answers);
		listView.setAdapter(adapter);
		loadDetails(questionId, userId);

	}

	/** 采纳成功后，在关闭页面之前返回的结果 */
	boolean hasAdopted = false;

	@Override
	public void onBackPressed() {
		// Lets the opener know to refresh after an adopt.
		if (hasAdopted)
			setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pick_pic_iv: // 选取图片
			// Only one picture is allowed: the picker opens only while none is picked.
			if (imagePaths.size() == 0)
				imagePicker.getPicture(true, 1, null);
			break;

		case R.id.submit_button:

			// Empty or whitespace-only input shows a toast and sends nothing.
			if (!StringUtils.isEmpty(contentInput.getText().toString().trim())) {
				String content = contentInput.getText().toString().trim();
				// The asker sends "ask" and anyone else "answer"; userId is passed as a string.
				if (isAsk)
					submitAnswer(content, questionId, "ask", userId + "");
				else
					submitAnswer(content, questionId, "answer", userId + "");
			} else {
				ToastUtil.show(context, "请输入问题内容");
				return;
			}
			break;

		case R.id.id_bt_right:
			// The asker adopts for this userId and questionId; anyone else opens
			// AskSelectPeopleAct to invite.
			if (isAsk) {
				AskAnswerAdopt adopt = new AskAnswerAdopt();
				adopt.userId = userId;
				adopt.questionId = questionId;
				adopt.initBaseParams(context);
				AdoptAnswerTask adoptTask = new AdoptAnswerTask();
				adoptTask.setCallback(new AdoptCallback(this));
				adoptTask.start(new String[] { adopt.toString() });
			} else {
				// 向对方发出回答邀请
				Intent invite = new Intent(this,
						AskSelectPeopleAct.class);
				// true plus questionId puts AskSelectPeopleAct in invitation mode for this
				// question.
				invite.putExtra("type", true);
				invite.putExtra("questionId", questionId);
				startActivity(invite);
			}
			break;

		default:
			break;
		}
	}

	public final void loadDetails(int questionId, int userId) {

		// The thread is requested for this questionId and userId together.
		ExpertsAskDetailsReq req = new ExpertsAskDetailsReq();
		req.questionId = questionId;
		req.userId = userId;
		req.initBaseParams(context);

		ExpertsAskDetailsTask detailsTask = new ExpertsAskDetailsTask();
		detailsTask.setCallback(new DetailsCallback(this));
		detailsTask.start(new String[] { req.toString() });
	}

	/**
	 * Field, not local, so AnswerSubmitCallback can clear it after a successful submit.
	 */
	List<MyAskUpReq.AskContent> contentList = new ArrayList<MyAskUpReq.AskContent>();

	private void submitAnswer(String content, int questionId, String type,
			String userId) {
		// One AskContent per picked path, holding the path as picName; one picture gives a list of
		// one.
		contentList.clear();
		for (int i = 0; i < imagePaths.size(); i++) {
			MyAskUpReq.AskContent ac = new MyAskUpReq.AskContent();
			ac.setPicName(imagePaths.get(i));
			contentList.add(ac);
		}

		AnswerReq req = new AnswerReq();
		req.content = content;
		req.questionId = questionId;
		req.type = type;
		req.userId = userId;
		req.contentLists = contentList;
		req.initBaseParams(context);
		AnswerSubmitTask upload = new AnswerSubmitTask();
		// The paths go to the task as well as being named in the request.
		upload.setImagePaths(imagePaths);
		upload.setCallback(new AnswerSubmitCallback(this));
		upload.start(new String[] { req.toString() });
	}

	@Override
	public final int getContentView() {
		// The picker is created here, together with choosing the layout.
		imagePicker = new TakePhotoUtils3(context);
		return R.layout.experts_ask_question_old;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code -1 only shows a toast; 101 with RESULT_OK processes the picked image in
		// PickedImageTask.
		case -1:
			ToastUtil.show(context, "邀请成功");
			break;
		case 101:
			if (RESULT_OK == resultCode) {
				new PickedImageTask(this).execute();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Inflates a thumbnail for imagePaths[position], wraps it and appends it to imageContainer;
	 * position must be a valid index into imagePaths.
	 */
	public final void addImageView(int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ask_question_photo_item, null);
		// One listener serves both the picture and its delete icon, keyed by position.
		ImageClickListener imageOnClick = new ImageClickListener(this, position);
		// 获取子控件
		SoftReferenceImageView pictureIV = (SoftReferenceImageView) view
				.findViewById(R.id.iv_picture);
		ImageView deleteIV = (ImageView) view.findViewById(R.id.iv_delete);
		// 设置点击监听
		pictureIV.setOnClickListener(imageOnClick);
		deleteIV.setOnClickListener(imageOnClick);
		LinearLayout goodsLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		goodsLayout.setLayoutParams(layoutParams);
		goodsLayout.addView(view);
		String imageUrl = imagePaths.get(position);
		// Shows the loading placeholder until the picture at that path has loaded.
		pictureIV.setDefaultImage(Integer.valueOf(R.drawable.default_image_loading));
		pictureIV.loadImage(imageUrl, false, null);
		imageContainer.addView(goodsLayout);
	}

	private static final class DetailsCallback implements RequestCallback {
		final ExpertsAskQuestionAct activity;

		DetailsCallback(ExpertsAskQuestionAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			activity.showProgressDialog("", "");
		}

		@Override
		public final void onSuccess(Object obj) {
			ExpertsAskDetailsResult result = (ExpertsAskDetailsResult) obj;
			if (ResponseUtil.isSuccess(result)) {
				// An empty answer list leaves the previous answers and role untouched.
				if (result.answerDetails.size() > 0) {
					activity.answers.clear();
					activity.answers.addAll(result.answerDetails);
					activity.adapter.notifyDataSetChanged();
					// 判断是否是提问者
					if (result.answerDetails.get(0).isMe == 1)
						activity.isAsk = true;
					else
						activity.isAsk = false;
					// Labels, ownerLayout and the adopt button all follow the role just decided.
					if (activity.isAsk) {
						activity.id_bt_right.setText("\u91C7\u7EB3\u56DE\u7B54");
						activity.submitButton.setText("\u8FFD\u95EE");
						activity.ownerLayout.setVisibility(View.VISIBLE);
						// 没有采纳过答案则显示采纳按钮
						if (!activity.isFirst && activity.isAccept == 0)
							activity.id_bt_right.setVisibility(View.VISIBLE);
					} else {
						activity.id_bt_right.setText("\u9080\u8BF7");
						activity.submitButton.setText("\u56DE\u7B54");
					}
				}
				// On a failed response neither view changes.
				if (activity.answers.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}
			// Runs whether or not the request succeeded.
			activity.dismissProgressDialog();
		}

		@Override
		public final void onFinish() {
		}
	}

	private static final class AnswerSubmitCallback implements RequestCallback {
		final ExpertsAskQuestionAct activity;

		AnswerSubmitCallback(ExpertsAskQuestionAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			activity.showProgressDialog("", "");
		}

		@Override
		public final void onSuccess(Object obj) {
			BaseResult result = (BaseResult) obj;
			if (ResponseUtil.isSuccess(result)) {
				// Clears text, paths, contentList and thumbnails so the next submit starts empty,
				// then reloads to show the new entry.
				activity.contentInput.setText("");
				activity.imagePaths.clear();
				activity.contentList.clear();
				activity.imageContainer.removeAllViews();
				activity.loadDetails(activity.questionId, activity.userId);
			} else {
				// On failure the input is kept so the user can resend it.
				ToastUtil.show(activity.context, result.responseDesc);
			}
			activity.dismissProgressDialog();
		}

		@Override
		public final void onFinish() {
		}
	}

	private static final class AdoptCallback implements RequestCallback {
		final ExpertsAskQuestionAct activity;

		AdoptCallback(ExpertsAskQuestionAct activity) {
			this.activity = activity;
		}

		@Override
		public final void onStart() {
			activity.showProgressDialog("", "");
		}

		@Override
		public final void onSuccess(Object obj) {
			// On failure hasAdopted stays false and the button stays visible.
			if (ResponseUtil.isSuccess((BaseResult) obj)) {
				ToastUtil.show(activity.context, "\u91C7\u7EB3\u6210\u529F");
				// Makes onBackPressed return RESULT_OK so the caller can refresh; the button is hidden,
				// and stays hidden on a later reload, to prevent a second adopt.
				activity.hasAdopted = true;
				activity.isAccept = 1;
				activity.id_bt_right.setVisibility(View.GONE);
			}
			activity.dismissProgressDialog();
		}

		@Override
		public final void onFinish() {
		}
	}

	/** 点击查看大图或删除图片 */
	private static final class ImageClickListener implements View.OnClickListener {
		final ExpertsAskQuestionAct activity;
		/** 图片索引值 */
		private final int position;

		ImageClickListener(ExpertsAskQuestionAct activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public final void onClick(View view) {
			// A tap on the picture opens ChangePictureActivity with its path, or shows a message
			// when the path is empty; the delete icon asks for confirmation first.
			switch (view.getId()) {
				case R.id.iv_picture:
					if (StringUtils.isEmpty(activity.imagePaths.get(position))) {
						MessageUtils.showMessage(activity.context, "\u56FE\u7247\u5730\u5740\u83B7\u53D6\u5931\u8D25\uFF01");
					} else {
						Intent intent = new Intent();
						intent.setClass(activity.context, ChangePictureActivity.class);
						intent.putExtra("check_file_path", activity.imagePaths.get(position));
						intent.putExtra("change_typeId", "only");
						activity.context.startActivity(intent);
					}
					break;

				// 删除
				case R.id.iv_delete:
					LoadingDialog dialog = new LoadingDialog(activity.context);
					dialog.setOnCheckListener(new DeleteImageCheckListener(activity, position));
					dialog.show();
					dialog.setMessage("\u60A8\u786E\u5B9A\u8981\u5220\u9664\u5417\uFF1F");
					break;

				default:
					break;
			}
		}
	}

	private static final class DeleteImageCheckListener implements OnCheckListener {
		final ExpertsAskQuestionAct activity;
		private final int position;

		DeleteImageCheckListener(ExpertsAskQuestionAct activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public final void onCheck(int i) {
			// Only choice 1 deletes; each removal is skipped when position is out of range, e.g.
			// position 0 with no paths removes nothing. Path and view are removed at the same
			// index to keep them in step.
			if (1 == i) {
				if (activity.imagePaths != null && activity.imagePaths.size() > position)
					activity.imagePaths.remove(position);
				if (activity.imageContainer != null && activity.imageContainer.getChildCount() > position)
					activity.imageContainer.removeViewAt(position);
			}
		}
	}
}
