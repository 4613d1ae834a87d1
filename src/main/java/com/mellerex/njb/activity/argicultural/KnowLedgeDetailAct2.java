/*
 * Shows one knowledge item passed in the launching intent under "knowledge_detail": its title goes
 * in the title bar and its HTML body in a WebView, with a button to add or remove it as a
 * favorite. Tapping the button flips isFavorite at once, then puts it back if the user is not
 * logged in or there is no network. Otherwise it sends a collection request, and
 * collectionCallback puts the flag back if that request fails. On leaving, the caller gets the
 * item with its flag flipped and RESULT_OK only if the final state differs from the state at
 * entry.
 */
package com.mellerex.njb.activity.argicultural;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.task.FileUploadTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.CollectionKnowRequest;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.LanternTextView;

/**
 * 农技资料详情界面
 */
public class KnowLedgeDetailAct2 extends BaseActivity implements
		View.OnClickListener {
	// the older base class named mActivity "context"
	final android.app.Activity context = this;

	private ImageView backButton = null;
	private LanternTextView titleView = null;
	private Button favoriteButton = null;
	private KnowledgeModel knowledgeModel = null;
	private WebView contentView = null;
	/**
	 * Favorite state at entry; onBackPressed compares it with isFavorite to decide whether the
	 * caller must update its copy.
	 */
	private boolean originalFavorite = false;

	/**
	 * Currently shown favorite state; every change is followed by updateFavoriteButton so the
	 * label matches.
	 */
	boolean isFavorite = false;
	private UserInfoModel userInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_knowledge_detail_layout2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void findViews() {
		backButton = (ImageView) findViewById(R.id.tv_common_titlebar_left);
		titleView = (LanternTextView) findViewById(R.id.tv_common_titlebar_title);
		favoriteButton = (Button) findViewById(R.id.knowledge_favorite);
		titleView.setText(R.string.activity_knowledge_title);
		contentView = (WebView) findViewById(R.id.knowledge_content);

	}

	@Override
	public final void setListener() {
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);

	}

	@Override
	public final void init() {
		userInfo = getUserInfo();
		knowledgeModel = (KnowledgeModel) getIntent().getExtras()
				.getSerializable("knowledge_detail");
		// With no item, only the dialog is shown. Its OK button reaches onBackPressed with both
		// flags still false, so RESULT_CANCELED is set and the null model is never touched.
		if (knowledgeModel == null) {
			ToastUtil.showAlertDialog(context,
					getString(R.string.dialog_title_tip),
					getString(R.string.knowledge_no_info),
					null,
					null,
					true, getString(R.string.dialog_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onBackPressed();
						}
					}, false);
		} else {
			// Any nonzero stored flag counts as favorite.
			originalFavorite = knowledgeModel.getIsFavorite() != 0 ? true
					: false;
			isFavorite = originalFavorite;
			titleView.setText(knowledgeModel.getItemTitle());
			// Content is rendered as UTF-8 HTML with no base URL.
			contentView.loadDataWithBaseURL(null,
					knowledgeModel.getItemContent(), "text/html", "UTF-8", null);
			updateFavoriteButton(isFavorite);
		}
	}


	@Override
	public void onBackPressed() {
		// 当用户的收藏动作有变的时候，需要更新
		if (originalFavorite != isFavorite) {
			// The stored flag is toggled rather than copied from isFavorite. This is correct
			// because the states differ here: stored 0 with the user now favoriting becomes 1.
			if (knowledgeModel.getIsFavorite() == 0) {
				knowledgeModel.setIsFavorite(1);
			} else {
				knowledgeModel.setIsFavorite(0);
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("knowledge_detail", knowledgeModel);
			// Reuses the launching intent, so its other extras go back along with the updated
			// item.
			Intent intent = getIntent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_common_titlebar_left:
		case R.id.tv_common_titlebar_title:
			onBackPressed();
			break;
		case R.id.knowledge_favorite:
			// Optimistic flip; each branch below either keeps it or undoes it.
			isFavorite = !isFavorite;
			updateFavoriteButton(isFavorite);

			if (userInfo == null) {
				// 未登录时收藏不会生效，恢复原状态
				isFavorite = !isFavorite;
				updateFavoriteButton(isFavorite);
				ToastUtil.showDialog(context,
						getString(R.string.dialog_title_tip),
						getString(R.string.knowledge_no_login_favorites),
						getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Closes this screen first, returning its result, then opens the
								// login screen.
								onBackPressed();
								Intent intent = new Intent();
								intent.setClass(context, LoginActivity.class);
								startActivity(intent);
							}
						}, null);
			} else if (!NetworkUtil.isNetworkAvailable(context)) {
				// 无网络时收藏不会生效，恢复原状态
				isFavorite = !isFavorite;
				updateFavoriteButton(isFavorite);
				ToastUtil.showToast(context,
						getString(R.string.network_not_avaible));
			} else {
				CollectionKnowRequest request = new CollectionKnowRequest();
				request.initBaseParams(context);
				request.setUserId(userInfo.getUserId());
				request.setItemId(knowledgeModel.getItemId());
				// Sends 1 when the new state is favorite and 2 when it is being removed.
				request.setActionType(isFavorite ? 1 : 2);
				FileUploadTask fileUploadTask = new FileUploadTask(context);
				fileUploadTask.setCallback(collectionCallback);
				// The task receives the endpoint URL and the serialized request as its two
				// arguments.
				fileUploadTask.startRequest(new String[] {
						Config.URL_ARGKNOWLEDGE_COLLECTION, request.toString() });
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs after the collection request. On failure it undoes the optimistic flip from onClick, so
	 * the button matches what the server holds.
	 */
	private RequestCallback<BaseResult> collectionCallback = new RequestCallback<BaseResult>() {

		@Override
		public void showProgress() {
			showProgressDialog(
					"", getString(R.string.collection_hold_on));
		}

		@Override
		public void handleResult(BaseResult obj) {
			dismissProgressDialog();
			if (obj != null) {
				// 如果服务器的数据没能成功同步
				if (!ResponseUtil.isSuccess(obj)) {
					isFavorite =  !isFavorite ? true : false;
					updateFavoriteButton(isFavorite);
				}
				ToastUtil.showToast(context, obj.responseDesc);
			} else {
				ToastUtil.showToast(context,
						getString(R.string.collection_failed_hint));
				isFavorite =   !isFavorite ? true : false;
				updateFavoriteButton(isFavorite);
			}
		}

		@Override
		public void onCancel() {

		}
	};

	/**
	 * Shows the remove label when the argument is true and the add label otherwise.
	 */
	final void updateFavoriteButton(boolean isFavories) {
		if (isFavories) {
			favoriteButton.setText("取消收藏");
		} else {
			favoriteButton.setText("收藏");
		}
	}

}
