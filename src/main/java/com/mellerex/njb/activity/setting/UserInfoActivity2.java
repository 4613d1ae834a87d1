/*
 * Shows the signed-in user's stored profile in editable fields, lets the user change avatar, sex,
 * birthday, position title and identity tag, and submits the edits to the server. init fills the
 * views from getUserInfo and starts a tag request whose reply fills the tag field, while one click
 * listener routes each tap to a dialog, a picker or the submit step. On submit, isChange compares
 * the fields with userInfo and copies them into both userInfo and the request model, which a
 * CommonRequestTask posts along with any picked image file; a chosen tag goes out separately
 * through updateTags. The avatar path runs getPicture, onActivityResult, startPhotoZoom and
 * setPicToView, all sharing fileName and imageUri. A successful reply stores the updated userInfo
 * locally.
 */
package com.mellerex.njb.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.DepAndPosList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserTagsRes;
import com.mellerex.njb.model.requestmodel.ModifyUserInfoRequest;
import com.mellerex.njb.model.requestmodel.UpdateUserTagsReq;
import com.mellerex.njb.model.requestmodel.UserTagsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.CommonRequestTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UpdateUserTagsTask;
import com.mellerex.njb.task.UserTagsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.Edit_Sex_Dialog;
import com.mellerex.njb.view.MenuDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UserInfoActivity2 extends BaseTBFragmentAct {
	private static final String TAG = "UserInfoActivity2";
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_commit = null;
	private ImageView img_pic = null;
	private TextView tv_phone = null;
	private TextView tv_birthday = null;
	private TextView id_tv_roletype = null;
	private EditText et_signature = null;
	private EditText et_mail = null;
	private EditText et_position = null;
	private EditText et_address = null;
	private TextView tv_profession = null; // 职称
	/**
	 * Sex code shown in tv_sex: 1 and 2 have text in changeSexType, other codes leave the label
	 * unchanged; isChange writes it into the request.
	 */
	public int flagSex = 1;
	private UserInfoModel userInfo = null;
	/**
	 * Request body reused for every submit; isChange overwrites each field it checks before every
	 * send, and submit adds account, token and picture name.
	 */
	private ModifyUserInfoRequest model = new ModifyUserInfoRequest();
	/**
	 * Set once a cropped avatar is shown and cleared after a successful save; while true,
	 * initAvatar skips reloading the remote picture so the new crop stays visible.
	 */
	private boolean isChangePic = false;
	/** Changes already copied into userInfo that no save has stored yet. */
	private boolean changesPending = false;
	private EditText et_userName;
	public Dialog d_edit_sex;
	private TextView tv_sex;

	@Override
	public int getContentView() {
		return R.layout.userinfo_activity2;
	}

	@Override
	public void findViews() {
		// The title bar views are found here first because setListener attaches listeners to them.
		initTitleView();
		img_pic = (ImageView) findViewById(R.id.id_img_pic);
		tv_sex = (TextView) findViewById(R.id.id_tv_sex);
		tv_phone = (TextView) findViewById(R.id.id_tv_phone);
		et_signature = (EditText) findViewById(R.id.id_tv_signature);
		tv_birthday = (TextView) findViewById(R.id.id_tv_birthday);
		et_mail = (EditText) findViewById(R.id.id_tv_mail);
		et_userName = (EditText) findViewById(R.id.et_username);
		et_position = (EditText) findViewById(R.id.et_position);
		et_address = (EditText) findViewById(R.id.et_address);
		tv_profession = (TextView) findViewById(R.id.tv_profession);
		id_tv_roletype = (TextView) findViewById(R.id.id_tv_roletype);
		id_tv_usertags = (TextView) findViewById(R.id.id_tv_usertags);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(clickListener);
		img_back.setOnClickListener(clickListener);
		bt_commit.setOnClickListener(clickListener);
		tv_birthday.setOnClickListener(clickListener);
		tv_sex.setOnClickListener(clickListener);
		img_pic.setOnClickListener(clickListener);
		et_userName.setOnClickListener(clickListener);
		tv_profession.setOnClickListener(clickListener);
	}
	/**
	 * Department and position lists cached in shared preferences; loaded only for Technician and
	 * TechAdmin users, so they stay null for everyone else.
	 */
	private DepAndPosList depList;
	private DepAndPosList posList;
	private int userId;
	/**
	 * Names copied from depList and posList in the same order, so an index into these arrays is
	 * also an index into the list entries whose ids isChange sends.
	 */
	private String[] depNames;
	private String[] posNames;
	private String[] tagNames;
	/**
	 * Tag number from the server reply; the reply handler maps 1 through 8 to display names.
	 */
	private int userTagNum;
	private TextView id_tv_usertags;
	private String userType;
	@Override
	public void init() {
		// userInfo is null when nobody is signed in; then only the login notice runs and every
		// field keeps its layout default.
		userInfo = getUserInfo();
		if (userInfo != null) {
			// parseInt throws unless the stored id is a decimal integer string; userId must be set
			// before requestTags, which puts it in the request.
			userId = Integer.parseInt(userInfo.getUserId());
			userType = userInfo.getUserType();
			requestTags();
			
			
			Log.e(TAG, "usertype==="+userType);
			// Only Farmer and FreeFarmer users get a click handler on the tag field, so no one
			// else can open the tag chooser.
			if(userType!=null&&(userType.equals("Farmer")||userType.equals("FreeFarmer"))){
				id_tv_usertags.setOnClickListener(clickListener);
			}
			
			flagSex = userInfo.getSex();
			changeSexType(flagSex);
			tv_phone.setText(userInfo.getMobileNo());
			if (StringUtils.isEmpty2(userInfo.getSignature())) {
				et_signature.setText("");
			} else {
				et_signature.setText(userInfo.getSignature());
			}

			if (StringUtils.isEmpty2(userInfo.getUserName())) {
				et_userName.setText("");
			} else {
				et_userName.setText(userInfo.getUserName());
			}

			et_mail.setText(userInfo.getEmail());

			// The birthday is stored as yyyyMMdd; a value that fails to parse is logged and the
			// field is left as it was.
			try {
				Log.i("", "@@date:" + userInfo.getBirthday());
				Date date = DateUtils.convertStringToDate("yyyyMMdd",
						userInfo.getBirthday());
				if (date != null) {
					tv_birthday.setText(DateUtils.getDate(date));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (StringUtils.isEmpty2(userInfo.getBusiness())) {
				et_position.setText("");
			} else {
				et_position.setText(userInfo.getBusiness());
			}

			if (StringUtils.isEmpty2(userInfo.getPositionName())) {
				tv_profession.setText("");
			} else {
				tv_profession.setText(userInfo.getPositionName());
			}

			if (StringUtils.isEmpty2(userInfo.getAddress())) {
				et_address.setText("");
			} else {
				et_address.setText(userInfo.getAddress());
			}

			if (StringUtils.isEmpty2(userInfo.getUserType())) {
				id_tv_roletype.setText("");
			} else {
				String[] arrUserType = getResources().getStringArray(
						R.array.usertype);
				String utype = userInfo.getUserType();
				// One-based index into the usertype array: any type other than the three checked
				// keeps 1, and for example TechAdmin gives 4, so arrUserType[3] is shown. Matching
				// ignores case.
				int index = 1;
				if (utype.equalsIgnoreCase("Technician"))
					index = 2;
				if (utype.equalsIgnoreCase("TechAdmin"))
					index = 4;
				if (utype.equalsIgnoreCase("SysAdmin"))
					index = 5;

				if (1 <= index && index <= 5) {
					id_tv_roletype.setText(arrUserType[index - 1]);
				} else {
					id_tv_roletype.setText("");
				}
			}

		} else {
			AlertUtils.LogInNotie(mActivity);
		}

		if (userInfo != null
				&& ("Technician".equalsIgnoreCase(userInfo.getUserType()) || "TechAdmin"
						.equalsIgnoreCase(userInfo.getUserType()))) {
			// Both lists are read from shared preferences under fixed keys; either may be absent,
			// which leaves its names array null.
			depList = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getDao("technician_dep_list", DepAndPosList.class);
			posList = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getDao("technician_pos_list", DepAndPosList.class);

			int deps = 0;
			if (depList != null && depList.list.size() > 0) {
				deps = depList.list.size();
				depNames = new String[deps];
				for (int i = 0; i < deps; i++)
					depNames[i] = depList.list.get(i).name;

				// Preselects the user's current department by case-insensitive name; with no match
				// curDepPosition stays -1 and isChange sends no department.
				for (int i = 0; i < depNames.length; i++) {
					if (depNames[i].equalsIgnoreCase(userInfo
							.getDepartmentName())) {
						curDepPosition = i;
						break;
					}
				}

			}

			int pos = 0;
			if (posList != null && posList.list.size() > 0) {
				pos = posList.list.size();
				posNames = new String[pos];
				for (int i = 0; i < pos; i++)
					posNames[i] = posList.list.get(i).name;

				// Same search for the position title. Because isChange counts any index of 0 or
				// more as a change, a match here alone makes every submit count as changed.
				for (int i = 0; i < posNames.length; i++) {
					if (posNames[i].equalsIgnoreCase(userInfo.getPositionName())) {
						curPosPosition = i;
						break;
					}
				}
			}

		}
		// A .nomedia file in the storage folder tells the Android media scanner not to index the
		// photos saved there; a creation failure is only logged.
		File nomedia = new File(Common.STORAGE_PATH + ("/.nomedia"));
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, so returning from the camera, crop or a dialog reloads the
		// remote avatar unless a new crop is pending, and reapplies flagSex so a change made while
		// another window had focus shows in the label.
		initAvatar();

		changeSexType(flagSex);
	}

	/**
	 * 初始化头像
	 */
	private void initAvatar() {
		try {
			if (userInfo != null && !isChangePic) {
				// Cancelling first keeps an earlier, slower load from replacing the image after
				// this one.
				ImageLoader.getInstance().cancelDisplayTask(img_pic);
				ImageLoader.getInstance().displayImage(
						userInfo.getPictureURL(), img_pic, imgLoadingListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTitleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);
		tv_title.setText(R.string.str_userinfo);
		img_back.setImageResource(R.drawable.btn_back_out_selector);
		bt_commit.setText("提交");
	}

	/**
	 * 获取是否修改了个人信息
	 * 
	 * @return
	 */
	private boolean isChange() {
		// Besides detecting changes, this copies every edited value into userInfo and model. Since
		// userInfo is updated in place, a second call with the same input reports no change for
		// those fields, which is why submit keeps its own changesPending flag.
		if (userInfo == null)
			return false;

		boolean isChange = false;

		if (isChangePic) {
			isChange = true;
		}

		// 男女
		if (flagSex != userInfo.getSex()) {
			// Each field is written to model whether or not it changed, so every request carries
			// the full set of these values.
			model.setSex(flagSex);
			userInfo.setSex(flagSex);
			isChange = true;
		}else {
			model.setSex(flagSex);
		}

		// 用户名
		if (!et_userName.getText().toString().trim().equals(
				userInfo.getUserName())) {
			isChange = true;
			userInfo.setUserName(et_userName.getText().toString().trim());
			model.setUsername(et_userName.getText().toString().trim());
		}else {
			model.setUsername(et_userName.getText().toString().trim());
		}
		
		// 签名
		String text = et_signature.getText().toString();
		if (!text.equals(userInfo.getSignature())) {
			userInfo.setSignature(text);
			model.setSignature(text);
			isChange = true;
		}else {
			model.setSignature(text);
		}

		// 出生日期
		text = tv_birthday.getText().toString();
		// dateStr rebuilds the text init would show for the stored birthday, so an untouched field
		// compares equal.
		String dateStr = "";
		try {
			Log.i("", "@@date:" + userInfo.getBirthday());
			Date date = DateUtils.convertStringToDate("yyyyMMdd",
					userInfo.getBirthday());
			if (date != null) {
				dateStr = DateUtils.getDate(date);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Log.e(TAG, "text=="+text+"dateStr=="+dateStr+"=="+text.equals(dateStr));
		// A differing display is parsed as yyyy-MM-dd, the form the date picker writes, and stored
		// back as yyyyMMdd; if parsing fails the stored value is kept but the call still reports a
		// change.
		if (!text.equals(dateStr)) {
			try {
				Date date = DateUtils.convertStringToDate("yyyy-MM-dd", text);
				String strDate = DateUtils.convertDateToString("yyyyMMdd",
						date);
				Log.e(TAG, "strDate=="+strDate);
				userInfo.setBirthday(strDate);
				
				model.setBirthday(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			isChange = true;
		}
		else {
			model.setBirthday(userInfo.getBirthday());
		}

		// 邮箱
		text = et_mail.getText().toString();
		if (!text.equals(userInfo.getEmail())) {
			userInfo.setEmail(text);
			model.setEmail(text);
			isChange = true;
		} else {
			model.setEmail(text);
		}


		// 业务
		text = et_position.getText().toString();
		if (!text.equals(userInfo.getBusiness())) {
			userInfo.setBusiness(text);
			model.setBusiness(text);
			isChange = true;
		}else {
			model.setBusiness(text);
		}


		// 地址
		text = et_address.getText().toString();
		if (!text.equals(userInfo.getAddress())) {
			userInfo.setAddress(text);
			model.setAddress(text);
			isChange = true;
		}else {
			model.setAddress(text);
		}
		
		//职位
		if(curPosPosition>=0){
			// 显示位置或者职务
			userInfo.setPositionName(posNames[curPosPosition]);
			// posNames and posList share indexes, so one index gives both the display name and the
			// id sent to the server. Any index of 0 or more counts as a change, whether picked now
			// or matched in init.
			model.setPositionId(posList.list.get(curPosPosition).id);
			isChange  = true;
		}
		
		if(curDepPosition>=0){
			//显示组织或者部门
			userInfo.setDepartmentName(depNames[curDepPosition]);
			// The department works the same way with depNames and depList.
			model.setDepartmentId(depList.list.get(curDepPosition).id);
			isChange  = true;
		}
		
		// The tag is only compared here; its upload happens in submit through updateTags.
		tagName = id_tv_usertags.getText().toString().trim();
		Log.e(TAG, "tagName=="+tagName+",,userTagName=="+userTagName+",,tagName.equals(userTagName)=="+tagName.equals(userTagName));
		if(!StringUtils.isEmpty(tagName)&&!tagName.equals(userTagName)){
			isChange = true;
		}
		
		
		return isChange;
	}

	/**
	 * 设置性别
	 * 
	 * @param sexType
	 */
	private void changeSexType(int sexType) {
		// Codes other than 1 and 2 leave the previous text in place.
		if (1 == sexType) {
			tv_sex.setText("男");
		} else if (2 == sexType) {
			tv_sex.setText("女");
		}
	}

	/**
	 * Request codes that tell onActivityResult which of the three started activities is answering.
	 */
	private static final int CAMERA_WITH_DATA = 101;
	private static final int LOCATION_WITH_DATA = 102;
	private static final int Crop_WITH_DATA = 103;

	private Uri imageUri;// 用于保存从摄像头拍摄的照片
	private String fileName;// 拍摄保存的照片全路径名

	/**
	 * Both paths call initPicPath first, because the crop step writes its output to imageUri and
	 * setPicToView reads fileName; the camera also saves its photo into that same file.
	 */
	private void getPicture(boolean isCamera) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			AlertUtils.showToast(mActivity, "请插入存储卡");
		} else {
			// 说明已经存在了
			initPicPath();
			if (isCamera) {
				// 指定开启系统相机的Action
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定调用相机拍照后照片的储存路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, CAMERA_WITH_DATA);
			} else {

				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, LOCATION_WITH_DATA);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera wrote to fileName, so that file goes to the crop step; a gallery pick passes
		// the content uri it returned instead.
		if (requestCode == CAMERA_WITH_DATA
				&& resultCode == Activity.RESULT_OK) {
			// 若返回码为拍照
			try {
				// 获取指定目录的照片并进行裁切处理
				File temp = new File(fileName);
				this.startPhotoZoom(Uri.fromFile(temp));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == LOCATION_WITH_DATA
				&& resultCode == Activity.RESULT_OK) {
			// 若返回码为相册
			try {
				this.startPhotoZoom(data.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == Crop_WITH_DATA
				&& resultCode == Activity.RESULT_OK && data != null) {
			// 展示剪裁后的图片
			try {
				// The crop output is read from fileName, not from the returned data; data only has
				// to be non-null for this branch to run.
				Bitmap bitmap = setPicToView(imageUri);// 设置图片
				if (bitmap != null) {
					// Corners are rounded against the view's current width, then the picture is
					// marked changed so submit uploads it and initAvatar stops reloading the old
					// one.
					bitmap = ImageUtils.toRoundCorner(bitmap,
							img_pic.getWidth());
					if (bitmap != null) {
						int padValue = (int) getResources().getDimension(
								R.dimen.avatar_pading);
						img_pic.setPadding(padValue, padValue, padValue,
								padValue);

						img_pic.setImageBitmap(bitmap);
						isChangePic = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将图片转换成PNG格式的字节数组
	 * 
	 * @param bm
	 *            传入Bitmap对象
	 * @return
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 方法描述：getAbsoluteImagePath方法, 从相册取相片的时候，获取图片的地址路径
	 * 
	 * @param uri
	 */
	public String getAbsoluteImagePath(Uri uri) {
		String imagePath = "";
		// Asks for the file path column of the picked image; the cursor has to be moved to its
		// first row before getString can read a value.
		String[] proj = { MediaStore.Images.Media.DATA };
		// 好像是android多媒体数据库的封装接口，具体的看Android文档
		Cursor cursor = mActivity.getContentResolver().query(uri, proj, null,
				null, null);
		// 按我个人理解 这个是获得用户选择的图片的索引值
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		// 将光标移至开头 ， 这个很重要，不小心很容易引起越界
		cursor.moveToFirst();
		// 最后根据索引值获取图片路径
		imagePath = cursor.getString(column_index);
		return imagePath;
	}

	/**
	 * 获取保存图片的路径
	 */
	private void initPicPath() {
		// The name is a timestamp under Common.STORAGE_PATH, so each call builds a new path and
		// each pick gets its own target file.
		fileName = Common.STORAGE_PATH;

		String strFileName = DateUtils.convertDateToString("yyyyMMDD-HHmmss",
				Calendar.getInstance().getTime());
		fileName += "/" + strFileName + ".jpg";// 照片命名

		// An empty file is created ahead of time, with parent directories if needed, so the camera
		// and crop activities have a file to write into; an IOException is only logged and the uri
		// is still built.
		File file = new File(fileName);
		try {
			if (!file.exists()) {
				// 父目录不存在就建立
				if (file.getParentFile().mkdirs()) {
					file.createNewFile();
				}
			}
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageUri = Uri.fromFile(file);
	}

	// 剪裁图片
	private void startPhotoZoom(Uri uri) throws Exception {
		// Requests a square 82 by 82 JPEG written to imageUri rather than returned in the intent,
		// which is why onActivityResult reads the result from the file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,Y 是剪裁图片的宽高
		intent.putExtra("outputX",82); 
		intent.putExtra("outputY", 82);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, Crop_WITH_DATA);

	}

	/**
	 * 截图保存取值
	 * 
	 * @param picUri
	 * @throws Exception
	 */
	private Bitmap setPicToView(Uri picUri) throws Exception {
		Bitmap theBitmap = null;
		try {
			// picUri is not read; the bitmap always comes from fileName, which imageUri points to.
			// A failed decode gives null, and comp returns null for it.
			File file = new File(fileName);
			theBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return comp(theBitmap);
	}

	public Bitmap comp(Bitmap image) {
		Bitmap bitmap = null;
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩
			// The threshold is 524288 bytes. quality = 52428800 / size, so a 1048576-byte encoding
			// gives 50, one just over the threshold gives 99, and a 20971520-byte one gives 2,
			// raised to the floor of 5.
			if (baos.toByteArray().length > 1024 * 1024 * 0.5) {
				// 判断如果图片大于0.5M,进行质量压缩
				int quality = 1024 * 1024 * 50 / baos.toByteArray().length;// 最多压缩到原来的5%
				baos.reset();// 重置baos即清空baos
				if (quality < 5) {
					quality = 5;
				} else if (quality < 100) {
				} else {
					quality = 100;
				}
				image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			newOpts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(isBm, null, newOpts);
			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = 100f;// 这里设置高度为100f
			float ww = 100f;// 这里设置宽度为100f
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			int be = 1;// be=1表示不缩放
			// The sample size brings the longer side near 100 pixels: 400 by 300 gives 400 / 100 =
			// 4 from the width, 300 by 400 gives 4 from the height, and anything whose longer side
			// is 100 or less keeps 1.
			if (w >= h && w > ww) {
				// 如果宽度大的话根据宽度固定大小缩放
				be = (int) (newOpts.outWidth / ww);
			} else if (w < h && h > hh) {
				// 如果高度高的话根据高度固定大小缩放
				be = (int) (newOpts.outHeight / hh);
			}
			if (be <= 0) {
				be = 1;
			}
			newOpts.inSampleSize = be;// 设置缩放比例
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
			isBm = new ByteArrayInputStream(baos.toByteArray());
			Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
			bitmap = this.compressImage(bitmap2);// 压缩好比例大小后再进行质量压缩
		}
		return bitmap;
	}

	/**
	 * Lowers JPEG quality in steps of 5 until the size in whole kilobytes, rounded down, is 120 or
	 * less; the lowest quality tried is 5. The first loop pass encodes at 100 again, so the first
	 * real cut is 95. The returned bitmap is decoded from that JPEG.
	 */
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		while (baos.toByteArray().length / 1024 > 120) { // 循环判断如果压缩后图片是否大于120kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 5;// 每次都减少5
			if (options < 1)
				break;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	/**
	 * 删除指定文件
	 * 
	 * @param path
	 * @return
	 */
	public boolean delFile(String path) {
		// Deletes the file at path when it exists; flag is never changed, so the result is true in
		// every case.
		boolean flag = true;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (file.exists()) {
			file.delete();
		}
		return flag;
	}

	/**
	 * Index 0 is the camera item and 1 the gallery item, in the button order set by the avatar
	 * click; other indexes do nothing.
	 */
	private MenuDialog.onMenuClickListener onMenuClickListener = new MenuDialog.onMenuClickListener() {
		@Override
		public void onMenuClick(int index) {
			switch (index) {
			case 0:
				// 相机
				getPicture(true);
				break;
			case 1:
				// 相册
				getPicture(false);
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_img_title_back:
			case R.id.tv_title:
				onBackPressed();
				break;
			case R.id.tv_profession:
				//职称
				dialogType = 1;
				if (posNames != null) {
					showSinChosDialog("请选择职称",posNames);
				}else {
					AlertUtils.showToast(mActivity, "抱歉，没有可供选择的职称");
				}
				break;
			case R.id.id_img_pic:
				// 设置头像

				MenuDialog dialog = new MenuDialog(mActivity);
				dialog.setOnMenuClickListener(onMenuClickListener);
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMenuTitle(getString(R.string.albums_dialog_menu_title));
				dialog.setButtonText(getString(R.string.albums_photograph),
						getString(R.string.albums_albums), "");
				dialog.hiddenItem(3);
				break;
			case R.id.id_tv_sex:
				// Returns while the sex dialog is open, so repeated taps do not stack dialogs.
				if (d_edit_sex != null && d_edit_sex.isShowing()) {
					return;
				}

				d_edit_sex = new Dialog(UserInfoActivity2.this);
				Edit_Sex_Dialog edit_View = new Edit_Sex_Dialog(
						UserInfoActivity2.this, flagSex);

				d_edit_sex.setContentView(edit_View);
				d_edit_sex.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
				d_edit_sex.show();
				break;
			case R.id.id_bt_right:
				// 提交到服务
				NetStatUtil.onEvent("0760020203", "点击我-个人信息-提交",null);
				// isChange copies edits into userInfo, so after a failed upload a retry would find
				// no difference; changesPending keeps those edits counted until onPostExecute
				// reports success.
				if (isChange()) {
					changesPending = true;
				}
				if (!changesPending) {
					AlertUtils.showToast(mActivity,
							getString(R.string.str_content_nochange));
					return;
				}

				// Length checks run in this order and stop at the first failure with its own
				// message: mail 30, signature 200, position 100, address 100, name 100. An empty
				// mail then skips the format check.
				if (!StringUtils.isBetweenTheSize(et_mail.getText().toString(), 30)) {
					AlertUtils.showToast(mActivity, "邮箱内容请限定30字内");
					return;
				}
				
				if (!StringUtils.isBetweenTheSize(et_signature.getText().toString(), 200)) {
					AlertUtils.showToast(mActivity, "签名内容请限定200字内");
					return;
				}
				
				
				if (!StringUtils.isBetweenTheSize(et_position.getText().toString(), 100)) {
					AlertUtils.showToast(mActivity, "职务请限定100字内");
					return;
				}
				
				
				if (!StringUtils.isBetweenTheSize(et_address.getText().toString(), 100)) {
					AlertUtils.showToast(mActivity, "地址请限定100字内");
					return;
				}
				
				if (!StringUtils.isBetweenTheSize(et_userName.getText().toString(), 100)) {
					AlertUtils.showToast(mActivity, "姓名请限定100字内");
					return;
				}
				
				
				String mail = et_mail.getText().toString();
				if (mail != null && !"".equals(mail) && !Utils.isEmailAddr(mail)) {
					AlertUtils.showToast(mActivity, getString(R.string.str_mail));
					return;
				}
				

				
				
				CommonRequestTask request = new CommonRequestTask(mActivity);
				model.initBaseParams(mActivity);
				model.initAccount(mActivity);
				model.initToken(mActivity);
				// The picture name is set only for a new crop, but fileName is attached whenever
				// any camera or gallery pick has set it.
				if (isChangePic) {
					File file = new File(fileName);
					if (!"".equals(fileName) && file.exists()) {
						model.setPictureName(file.getName());
					}
				}
				
				request.setOnTaskStatusListener(taskListener);
				ArrayList<String> sourceFilePaths = new ArrayList<String>();
				if (fileName != null) {
					sourceFilePaths.add(fileName);
				}
				request.setFilePaths(sourceFilePaths);
				request.execute(Config.URL_MODIFY_USERINFO, model.toString());
				
				Log.e(TAG, "tagName=="+tagName+",,userTagName=="+userTagName+",,tagName.equals(userTagName)=="+tagName.equals(userTagName));
				// The tag goes out in its own request right after the profile request, without
				// waiting for it; userTagName is updated at once so the next submit does not
				// resend the same tag.
				if(!StringUtils.isEmpty(tagName)&&!tagName.equals(userTagName)){
					updateTags();
					userTagName = tagName;
				}
				
				break;
			case R.id.id_tv_birthday:
				DateSelecterView dateSelectView = new DateSelecterView(mActivity);
				dateSelectView.setOnSetClickListener(onSetClickListener);
				String birthday = tv_birthday.getText().toString();
				// The picker starts at the shown birthday; if the text is empty or not yyyy-MM-dd,
				// the parse fails and the picker keeps its own starting date.
				try {
					Date date = DateUtils.convertStringToDate("yyyy-MM-dd",
							birthday);
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					dateSelectView.setCalendar(cal);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dateSelectView.show();
				break;
			case R.id.et_username:
				break;
			case R.id.id_tv_usertags:
				dialogType = 3;
				// These five names sit at index 0 to 4; a pick becomes tag number index plus 4,
				// matching reply codes 4 to 8.
				tagNames = new String[]{"合作社","种植大户/家庭农场","农户","农业公司","经销商/采购商家"};
				if (tagNames != null) {
					showSinChosDialog("请选择身份标签",tagNames);
				}else {
					AlertUtils.showToast(mActivity, "抱歉，没有可供选择的身份标签");
				}
				break;
			}
		}
	};


	/**
	 * userTagName is the tag last known to be saved, set by the tag reply and by submit; tagName
	 * is the tag text read in isChange; checkedTagPos is the tag number updateTags sends.
	 */
	private String userTagName = null;
	private int checkedTagPos;
	private String tagName = null;
	private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {
		@Override
		public void comfirm(int year, int month, int day) {
			// Writes yyyy-MM-dd with a zero-padded four-digit year and two-digit month and day,
			// the form isChange and the birthday click parse back; the month is used exactly as
			// the picker passes it.
			tv_birthday.setText(String.format("%04d-%02d-%02d", year, month,
					day));
		}
	};

	private OnTaskStatusListener<BaseResult> taskListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {

			// On success the edits are final: changesPending clears, a new avatar points at the
			// local file so initAvatar loads it, and userInfo is saved through setUserInfo and
			// under the userinfo key, then read back.
			if (Utils.isOK(t)) {
				AlertUtils.showToast(UserInfoActivity2.this, "操作成功！");
				changesPending = false;

				if (isChangePic) {
					isChangePic = false;
					userInfo.setPictureURL("file://" + fileName);
				}

				setUserInfo(userInfo);
				StorageFactory.getInstance()
						.getSharedPreference(mActivity)
						.saveDao("userinfo", userInfo);

				userInfo = getUserInfo();
			} else if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				AlertUtils.showToast(mActivity, t.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, "操作失败，请稍后重试");
			}

			dismissProgressDialog();
		}

	};

	private ImageLoadingListener imgLoadingListener = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Rounds the downloaded avatar to the view's width and pads it with avatar_pading, the
			// same treatment a freshly cropped picture gets.
			Bitmap bitmap = ImageUtils.toRoundCorner(loadedImage,
					img_pic.getWidth());
			if (bitmap != null) {
				int padValue = (int) getResources().getDimension(
						R.dimen.avatar_pading);
				img_pic.setPadding(padValue, padValue, padValue, padValue);
				img_pic.setImageBitmap(bitmap);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}
	};

	/**
	 * dialogType picks the target in showSinChosDialog: 1 position, 2 department, 3 tag. The
	 * matching cur fields hold the chosen index for each, with -1 meaning none; curPosition is the
	 * working index of the open dialog.
	 */
	int dialogType = 1;
	int curPosPosition = -1;
	int curDepPosition = -1;
	int curTagPosition = -1;
	int curPosition = 0;

	/**
	 * 提交身份标签，职称，部门时的弹出框
	 * 
	 * @param title
	 *            标签，职称，部门
	 * @param list
	 *            对应的集合
	 */
	private void showSinChosDialog(final String title,
			final String[] list) {
		
		
		// Takes the saved index of the current type, -1 when nothing was picked, and hands it to
		// the adapter together with the names.
		if (1 == dialogType) {
			curPosition = curPosPosition;
		} else if (2 == dialogType) {
			curPosition = curDepPosition;
		}else if (3== dialogType) {
			curPosition = curTagPosition;
		}
		final String[] mList = list;

		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity)
				.create();

		// show runs first so the dialog has built its own window, which setContentView then fills
		// with the list layout.
		sinChosDia.show();

		Window window = sinChosDia.getWindow();

		window.setContentView(R.layout.dialog_listview);

		TextView tv_dialogName = (TextView) window
				.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);

		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
				mList, curPosition);

		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				curPosition = position;

				// Position picks also update tv_profession, department picks only record the
				// index, and tag picks set the tag text and store the tag number, for example
				// index 2, 农户, gives 6.
				if(1 == dialogType){
					curPosPosition= curPosition;
					tv_profession.setText(mList[position]);
				}else if (2 == dialogType) {
					//部门
					curDepPosition  = curPosition;
				}else if (3 == dialogType) {
					curTagPosition = curPosition;
					id_tv_usertags.setText(mList[position]);
					checkedTagPos = position + 4;
				}
				
				sinChosDia.dismiss();
			}
		});

	}
	
	private OnTaskStatusListener<BaseResult> updateUserTagsListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			// The tag upload result is only logged; the user sees no message either way.
			if (Utils.isOK(result)) {
				Log.e(TAG, "result===="+result);
			}else {
				Log.e(TAG, "选择用户标签上传失败====");
			}
		}
	};

	private OnTaskStatusListener<UserTagsRes> userTagsListener = new OnTaskStatusListener<UserTagsRes>() {
		@Override
		public void onPreExecute() {
			
		}
		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		@Override
		public void onPostExecute(UserTagsRes result) {
			// Codes 1 to 8 map to tag names; any other code leaves userTagName as it was, and the
			// field is filled only when a name is known.
			if (Utils.isOK(result)) {
				Log.e(TAG, "用户标签请求结果result===="+result);
				userTagNum = result.userTagNum;
				switch (userTagNum) {
				case 1:
					userTagName = "土肥员";
					break;
				case 2:
					userTagName = "植保员";
					break;
				case 3:
					userTagName = "农技员";
					break;
				case 4:
					userTagName = "合作社";
					break;
					
				case 5:
					userTagName = "种植大户/家庭农场";
					break;
				case 6:
					userTagName = "农户";
					break;
				case 7:
					userTagName = "农业公司";
					break;
				case 8:
					userTagName = "经销商/采购商家";
					break;
					
					
					
				default:
					break;
				}
				
				Log.e(TAG, "用户标签请求结果userTagNum===="+userTagNum+"userTagName=="+userTagName);
				if(!StringUtils.isEmpty(userTagName)){
					id_tv_usertags.setText(userTagName);
				}
			}else {
				Log.e(TAG, "用户标签请求结果为空或10000失败===");
			}
		}
	};
	
	/**
	 * 用户标签请求更新
	 */
	private void updateTags() {
		
		// Without a network only a toast is shown and nothing is sent, while submit still sets
		// userTagName to the new tag.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
		} else {
			UpdateUserTagsReq req = new UpdateUserTagsReq();
			req.initBaseParams(this);
			req.userId = userId;
			req.userTagNum = checkedTagPos;
			UpdateUserTagsTask task = new UpdateUserTagsTask(this);
			task.setListener(updateUserTagsListener);
			task.execute(req.toString());
			Log.e(TAG, "更新用户标签请求参数===="+req.toString());
		}
	}
	
	
	/**
	 * 用户标签请求
	 */
	private void requestTags() {
		
		// Needs userId, so init sets it before calling this; the reply arrives later in
		// userTagsListener.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
		} else {
			UserTagsReq req = new UserTagsReq();
			req.initBaseParams(mActivity);
			req.userId = userId;
			UserTagsTask task = new UserTagsTask(mActivity);
			task.setListener(userTagsListener);
			task.execute(req.toString());
			Log.e(TAG, "用户标签请求参数===="+req.toString());
		}
	}
	
	
}
