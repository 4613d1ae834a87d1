/*
 * Lets the user publish an agricultural-technology post made of a title, body text and at least
 * one picture. The screen is built through the base-class hooks in order: layout and top bar
 * first, then click handlers, then default values, and it may open the camera or album at once if
 * the caller asked for it. The selected picture paths are kept in one list that is shared with the
 * grid adapter and is replaced or extended as each picker result comes back. Publishing checks the
 * input, reads every picture file into memory, and sends one request whose callback reports the
 * outcome.
 */
package com.mellerex.njb.activity.agricmsg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.adapter.OnPictureClickListener;
import com.mellerex.njb.adapter.PictureGridAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UploadPictureItem;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ArgicTechReleaseRequest;
import com.mellerex.njb.task.ReleaseAgricMsgTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.FileUtil;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.ClearEditText;
import com.mellerex.njb.view.OnPickOptionListener;
import com.mellerex.njb.view.PhotoPickDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 农技信息发布页面
 * 
 */
public class AgricMsgReleaseAct extends BaseActivity implements View.OnClickListener {
	// the older base class named mActivity "activity"
	final Activity activity = this;
	
	/** 顶部标题 */
	private TextView titleView = null;
	/** 后退按钮 */
	private ImageView backImage = null;
	/** 右上角发布按钮 */
	private Button submitButton = null;
	/** 标题 */
	private ClearEditText titleEdit;
	/** 内容 */
	private ClearEditText contentEdit;
	/** 图片展示列表 */
	private GridView pictureGrid;
	/** 图片列表适配器 */
	PictureGridAdapter pictureAdapter;

	/** 拍摄图片的地址 */
	String photoPath;

	/** 存储路径 */
	String storageDir;

	/** 已选图片的地址 */
	ArrayList<String> selectedPaths;

	/** 是否正在提交 */
	boolean submitting;
	/** 图片来源：101=拍照，102=相册 */
	private int sourceType;

	/** 返回的剪切后图片的路径 */
	String cropPicPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置固定的键盘状态
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The soft-input mode is set before super.onCreate, which calls findViews,
		// setListener and init in turn; init may open the camera or album right away.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		setContentView(R.layout.agricmsg_release_activity);

		titleView = (TextView) findViewById(R.id.tv_topbar_title);
		backImage = (ImageView) findViewById(R.id.iv_topbar_back);
		submitButton = (Button) findViewById(R.id.btn_topbar_other);

		titleView.setText(R.string.agric_title);
		backImage.setVisibility(View.VISIBLE);

		// 重新设置右上角按钮大小样式
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
		// The top-bar button on the right is reused as the publish button, so its margin and
		// padding are set again here; the values are in pixels as these calls take them.
		params.setMargins(0, 0, 20, 0);
		submitButton.setPadding(30, 0, 30, 0);
		submitButton.setText("发布");
		submitButton.setVisibility(View.VISIBLE);

		titleEdit = (ClearEditText) findViewById(R.id.et_release_title);
		contentEdit = (ClearEditText) findViewById(R.id.et_release_content);

		pictureGrid = (GridView) findViewById(R.id.gv_grid);

		// The adapter is created here, but it is only given its path list and bound to the grid in
		// init, once selectedPaths exists.
		pictureAdapter = new PictureGridAdapter(this);
	}

	@Override
	public void setListener() {
		titleView.setOnClickListener(this);
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		pictureAdapter.setOnPictureClickListener(new OnPictureClickListener() {
			
			@Override
			public void onPictureClick(View view, int pos) {
				// A Button inside a cell is the delete control: the path at pos is removed if it
				// is in range, and the list is passed back to the adapter to redraw the grid.
				if (view instanceof Button) {
					if (pos < selectedPaths.size()) {
						selectedPaths.remove(pos);
					}
					pictureAdapter.setPathList(selectedPaths);
				} else if (view instanceof ImageView) {
					// A position past the end of the adapter's list is treated as the add cell and
					// opens the source picker. For example, with 3 pictures, pos 3 calls
					// showPicker.
					if (pos < pictureAdapter.getPathList().size()) {
						if (!activity.isFinishing()) {
							if (StringUtils.isEmpty(selectedPaths.get(pos))) {
								MessageUtils.show(activity, "图片地址获取失败！");
							} else {
								Intent intent = new Intent(activity, ChangePictureActivity.class);
								intent.putExtra("check_file_path", selectedPaths.get(pos));
								intent.putExtra("change_typeId", "only");
								activity.startActivity(intent);
							}
						}
					} else {
						showPicker();
					}
				}
			}
		});
	}

	@Override
	public void init() {
		titleEdit.setHint(R.string.agric_tor);

		// 设置时间为默认值
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The title starts out as today's date in yyyy-MM-dd format, so the title check on submit
		// passes unless the user clears it.
		titleEdit.setText(format.format(new Date()));
		contentEdit.setHint(R.string.agric_release_cont);
		// selectedPaths and the adapter hold the same list object; pickImage and the result
		// handlers read it back from the adapter before they change it.
		selectedPaths = new ArrayList<String>();
		pictureAdapter.setPathList(selectedPaths);
		pictureGrid.setAdapter(pictureAdapter);

		storageDir = FileUtil.getStorageDir(activity);
		// Each camera capture goes to the same file in the storage directory, so a new photo
		// overwrites the previous one.
		photoPath = storageDir + "/tmp.jpg";
		submitting = false;

		// The caller's "is_albums" extra opens the camera (101) or the album (102) straight away;
		// any other value, including the default 0, waits for the user. The same numbers are the
		// request codes used in pickImage.
		sourceType = getIntent().getIntExtra("is_albums", 0);

		switch (sourceType) {
		case 101:
			pickImage(true);
			break;
		case 102:
			pickImage(false);
			break;
		default:
			break;
		}

	}

	/**
	 * 打开相机拍照或从相册选择图片
	 * 
	 * @param takePhoto
	 *            是否拍照上传
	 */
	final void pickImage(boolean takePhoto) {
		Intent intent = new Intent();
		if (takePhoto) {
			File storageFile = new File(photoPath);
			// The stock camera package is preferred when it is installed; otherwise any app that
			// handles ACTION_IMAGE_CAPTURE may answer.
			if (ResponseUtil.isAppInstalled(this, "com.android.camera")) {
				intent.setPackage("com.android.camera");
			}
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the full image is written to photoPath, which is why the result
			// handler works from photoPath and not from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(storageFile));
			startActivityForResult(intent, 101);
		} else {
			intent.setClass(this, AlbumsSelAct.class);
			Bundle args = new Bundle();

			// The current selection is sent as "sel_list" so the album screen opens with those
			// pictures already picked; the list it returns replaces the selection in
			// onActivityResult.
			selectedPaths = pictureAdapter.getPathList();
			args.putSerializable("sel_list", selectedPaths);
			intent.putExtras(args);

			this.startActivityForResult(intent, 102);
		}
	}

	/**
	 * 弹出选择框
	 */
	public void showPicker() {
		final PhotoPickDialog dialog = new PhotoPickDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnPickOptionListener(new OnPickOptionListener() {

			@Override
			public void onOptionPicked(int type) {
				// Option 0 opens the camera and 1 opens the album; any other value only dismisses
				// the dialog.
				switch (type) {
				// 相机拍摄
				case 0:
					pickImage(true);
					break;
				// 从相册中选取
				case 1:
					pickImage(false);
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 从拍照返回
		case 101: {
			if (Activity.RESULT_OK == resultCode) {
				// The compression task starts only when the camera reports RESULT_OK and photoPath
				// is set; a cancelled capture leaves the picture list unchanged.
				final String path = photoPath;
				if (!StringUtils.isEmpty(path)) {
					new CompressPictureTask(this).execute();
				}
			}
		}
			break;
		case 102: {
			if (Activity.RESULT_OK == resultCode) {
				// The album result replaces the whole selection, so pictures deselected there are
				// also dropped here.
				selectedPaths = (ArrayList<String>) data.getSerializableExtra("sel_list");
				pictureAdapter.setPathList(selectedPaths);
			}
		}
			break;
		case 103: {
			if (Activity.RESULT_OK == resultCode) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// A 103 result appends the "crop_pic" path to the adapter's list; if the
						// intent, its extras or that key is missing, the list stays as it was.
						cropPicPath = extras.getString("crop_pic");
						if (cropPicPath != null) {
							selectedPaths = pictureAdapter.getPathList();
							selectedPaths.add(cropPicPath);
							pictureAdapter.setPathList(selectedPaths);
						}
					}
				}

			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_back:// 顶部返回到上一页面按钮
		case R.id.tv_topbar_title:
			onBackPressed();
			break;

		case R.id.btn_topbar_other:// 提交
			// The submitting flag blocks a second tap until the request callback clears it; each
			// validation failure below resets it so the button works again.
			if (submitting) {
				MessageUtils.show(this, "正在提交，请稍候…");
				break;
			}
			submitting = true;

			// 取出标题并校验
			String title = titleEdit.getText().toString().trim();
			if (StringUtils.isEmpty(title)) {
				ToastUtil.show(this, "请输入标题");
				submitting = false;
				break;
			}
			
			if(selectedPaths.size() == 0){
				ToastUtil.show(this, "请选择图片");
				submitting = false;
				break;
			}

			// 取出正文并校验
			String content = contentEdit.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				ToastUtil.show(this, R.string.agric_release_cont);
				submitting = false;
				break;
			}

			ArgicTechReleaseRequest req = new ArgicTechReleaseRequest();
			req.initBaseParams(this);
			CacheManager.getInstance();
			// The user id comes from the in-memory cache; when no user is cached the request is
			// still sent, with an empty id.
			UserInfoModel userInfo = (UserInfoModel) CacheManager.getMemoryCache().get("userinfo");
			if (userInfo != null) {
				req.userId = userInfo.getUserId();
			} else {
				req.userId = "";
			}
			// 设置图片列表
			req.pictureLists = new ArrayList<UploadPictureItem>();
			for (String path : selectedPaths) {
				UploadPictureItem mItem = new UploadPictureItem();
				// The upload name is the text after the last slash, e.g. "/x/y/tmp.jpg" gives
				// "tmp.jpg"; a path with no slash gives lastIndexOf -1, so the whole path is used.
				mItem.fileName = path.substring(path.lastIndexOf("/") + 1);
				File file = new File(path);
				// If opening or reading the file throws, the stack trace is printed and the item
				// is still added, without content set by this loop.
				try {
					FileInputStream input = new FileInputStream(file);
					// The buffer matches the file length and is read until full or end of stream.
					final byte[] pictureContent = new byte[(int) file.length()];
					int offset = 0;
					int count;
					while (offset < pictureContent.length
							&& (count = input.read(pictureContent, offset, pictureContent.length - offset)) > 0) {
						offset += count;
					}
					mItem.pictureContent = pictureContent;
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				req.pictureLists.add(mItem);
			}

			req.title = title;
			req.content = content;

			ReleaseAgricMsgTask asyncTask = new ReleaseAgricMsgTask();

			asyncTask.setCallback(new RequestCallback() {

				@Override
				public void onCancel() {
				}

				@Override
				public void onStart() {
					showProgressDialog("", "");
				}

				@Override
				public void onResult(Object result) {
					BaseResult re = (BaseResult) result;
					dismissProgressDialog();
					// submitting is cleared on every result. A null result shows the generic
					// failure text, and a non-success result shows the server's responseDesc.
					submitting = false;
					if (re != null) {
						if (ResponseUtil.isSuccess(re)) {
							ToastUtil.show(activity, R.string.agric_release_success);
						} else {
							ToastUtil.show(activity, re.responseDesc);
						}
					} else {
						ToastUtil.show(activity, R.string.misc_requestfailed);
					}
				}
			});
			// The whole request is serialised by toString and passed as the task's single
			// argument.
			asyncTask.executeRequest(new String[] { req.toString() });
			break;
		default:
			break;
		}
	}
}
