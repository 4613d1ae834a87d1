/*
 * Edits the signed-in user's profile. refreshData fills the form from getUserInfo and, for
 * Technician or TechAdmin users, from cached department and position lists. The save button runs
 * collectChanges, which copies each differing field into both userInfo and the shared
 * modifyRequest, checks lengths and the email format, then posts the request and the avatar file
 * through FileUploadTask. The avatar comes from the camera or the gallery through preparePhoto,
 * then goes through the system crop activity into the same file and is shrunk by loadPhotoBitmap
 * before it is shown. saveCallback caches the updated profile on success, and the flags
 * pictureChanged and changesPending carry state across these asynchronous steps.
 */
package com.mellerex.njb.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SelectListAdapter;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.DepAndPosList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ModifyUserInfoRequest;
import com.mellerex.njb.task.FileUploadTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.util.BitmapUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.BirthdayPickerDialog;
import com.mellerex.njb.view.EditTextLimitHelper;
import com.mellerex.njb.view.OnDateSetListener;
import com.mellerex.njb.view.OnPickOptionListener;
import com.mellerex.njb.view.PhotoPickDialog;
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

/**
 * @Description:用户信息
 */
public class UserInfoActivity extends BaseTBFragmentAct
{
    private static String TAG = "UserInfoActivity";

    // ------------------------------------------TopBar----------------------------------------------//

    private ImageView backIcon = null;
    /**
     * The title and the save button belong to the page's own title bar; titleText is also
     * clickable and acts like the back arrow.
     */
    private TextView titleText = null;
    private Button saveButton = null;

    // ------------------------------------------View----------------------------------------------//
    /** 头像图片控件 */
    ImageView avatarImage = null;

    /** 拍照按钮 */
    private Button takePhotoButton = null;
    /** 选择图片按钮 */
    private Button pickPhotoButton = null;
    /** 性别 */
    private TextView genderText = null;
    /** 手机号 */
    private TextView mobileText = null;
    /** 宽带账号 */
    private TextView channelAccountText = null;
    /** 生日 */
    TextView birthdayText = null;
    /** 用户名 */
    private TextView userNameText = null;
    /** 个性签名 */
    EditText signatureEdit = null;
    /** 邮箱 */
    EditText emailEdit = null;
    /** 昵称 */
    EditText nickNameEdit = null;
    /** 从业时间 */
    private TextView careerStartDateText = null;
    /** 机构信息布局 */
    private LinearLayout departmentLayout = null;
    /** 业务 */
    EditText businessEdit = null;
    /** 地址 */
    EditText addressEdit = null;
    /** 职称 */
    TextView positionText = null;
    /** 机构 */
    TextView departmentText = null;

    // ------------------------------------------Model----------------------------------------------//

    /** 性别 1：男 */
    private int sex = 1;
    /** 个人信息 */
    UserInfoModel userInfo = null;

    /**
     * One request object lives for the whole screen. collectChanges sets only the fields that
     * differ, so values set for an earlier save stay on it for later ones, and the save handler
     * adds base params, account, token and sex each time.
     */
    ModifyUserInfoRequest modifyRequest = new ModifyUserInfoRequest();

    /** 头像图片路径 */
    String photoPath;
    /** 头像图片Uri */
    Uri photoUri;

    /** 图片是否改变 */
    boolean pictureChanged = false;

    /** 已采集但尚未保存成功的更改 */
    boolean changesPending = false;

    /**
     * @Name: clickListener
     * @Description:事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // Dispatches by view id. Each id is wired in bindListeners, and the avatar dialog
            // sends its options to the same preparePhoto calls as the two photo buttons.
            switch (v.getId())
            {
                case R.id.titlebar_right: // 保存
                    NetStatUtil.onEvent("0760020203", "点击我-个人信息-提交", null);
                    // collectChanges writes the edits into userInfo at once, so after a failed
                    // upload a second press would find no differences; changesPending remembers
                    // them until saveCallback reports success.
                    if (collectChanges())
                    {
                        changesPending = true;
                    }
                    // With no new differences and nothing left from an unconfirmed save, only the
                    // hint is shown and no upload starts.
                    if (false == changesPending)
                    {
                        ToastUtil.show(context, getString(R.string.me_userinfomodify_hint));
                        return;
                    }

                    // 检测各输出内容的长度是否超限
                    if (!StringUtils.isWithinLength(nickNameEdit.getText().toString(), 30))
                    {
                        ToastUtil.show(context, "昵称内容请限定30字内");
                        return;
                    }
                    // Each length check returns at the first failure, before any network work. The
                    // limits are nickname 30, email 30, signature 200, business 100 and address
                    // 100. collectChanges has already run, so the refused text is held in userInfo
                    // and modifyRequest, and changesPending makes the next press go through these
                    // checks again.
                    if (!StringUtils.isWithinLength(emailEdit.getText().toString(), 30))
                    {
                        ToastUtil.show(context, "邮箱内容请限定30字内");
                        return;
                    }
                    if (!StringUtils.isWithinLength(signatureEdit.getText().toString(), 200))
                    {
                        ToastUtil.show(context, "签名内容请限定200字内");
                        return;
                    }
                    if (!StringUtils.isWithinLength(businessEdit.getText().toString(), 100))
                    {
                        ToastUtil.show(context, "职务请限定100字内");
                        return;
                    }
                    if (!StringUtils.isWithinLength(addressEdit.getText().toString(), 100))
                    {
                        ToastUtil.show(context, "地址请限定100字内");
                        return;
                    }

                    // 检测邮箱输入是否符合规范
                    String email = emailEdit.getText().toString();
                    // An empty email passes, so the field can be cleared; only non-empty text must
                    // satisfy ResponseUtil.isValidEmail.
                    if (email != null && !"".equals(email) && !ResponseUtil.isValidEmail(email))
                    {
                        ToastUtil.show(context, getString(R.string.tip_email_format_error));
                        return;
                    }

                    // 调用专门的上传类进行上传

                    FileUploadTask updateLoadTask = new FileUploadTask(context);
                    // Base params, account and token are set again on every save because the same
                    // request object is reused.
                    modifyRequest.initBaseParams(context);
                    modifyRequest.initAccount(context);
                    modifyRequest.initToken(context);
                    // Sex is always sent, taken from userInfo after collectChanges has synced it
                    // with the sex field.
                    modifyRequest.setSex(userInfo.getSex());

                    // The picture name is attached only after onActivityResult accepted a crop;
                    // photoPath can still point at a file from a pick that never reached that
                    // step.
                    if (pictureChanged)
                    { // 图片改变才把图片名称传给请求类
                        File tempFile = new File(photoPath);
                        // 设定图片文件名
                        if (!"".equals(photoPath) && tempFile.exists())
                        {
                            modifyRequest.setPictureName(tempFile.getName());
                        }
                    }

                    // saveCallback shows the progress dialog when the task starts and handles the
                    // server answer; a new task is built on each press.
                    updateLoadTask.setCallback(saveCallback);
                    // The file list holds whatever avatar path preparePhoto last created, or stays
                    // empty if no photo flow was started on this screen.
                    ArrayList<String> files = new ArrayList<String>();
                    if (photoPath != null)
                    {
                        files.add(photoPath);
                    }
                    updateLoadTask.setFiles(files);
                    // The task gets two arguments: the endpoint and the request serialised by
                    // modifyRequest.toString().
                    updateLoadTask.execute(new String[] { Config.URL_MODIFY_USERINFO, modifyRequest.toString() });
                    break;

                // Both the arrow and the title text go back.
                case R.id.back_arrow: // 返回
                case R.id.titlebar_title:
                    onBackPressed();

                    break;

                case R.id.avatar: // 头像
                    // A new dialog is built on each tap and offers camera or local gallery. The
                    // third option is passed as empty text, and pickOptionListener maps picks 0
                    // and 1 to preparePhoto.
                    PhotoPickDialog dialog = new PhotoPickDialog(context);
                    dialog.setOnPickOptionListener(pickOptionListener);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle(getString(R.string.me_userinfo_modify_avatar));
                    dialog.setOptions(getString(R.string.me_userinfo_select_from_camera),
                            getString(R.string.me_userinfo_select_from_local), "");
                    dialog.setup();

                    break;

                case R.id.take_photo_button:// 拍照
                    preparePhoto(true);
                    break;

                case R.id.pick_from_local_button: // 选择本地图片
                    preparePhoto(false);
                    break;

                case R.id.txt_birthday:// 生日

                    BirthdayPickerDialog birthdayDialog = new BirthdayPickerDialog(context);
                    birthdayDialog.setOnDateSetListener(dateListener);
                    // The dialog opens on the date currently shown. If that text is not in
                    // yyyy-MM-dd form, the ParseException is logged, setDate is skipped and setup
                    // still runs.
                    String birthday = birthdayText.getText().toString();
                    try
                    {
                        Date date = DateUtils.parse("yyyy-MM-dd", birthday);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        birthdayDialog.setDate(calendar);

                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    birthdayDialog.setup();
                    break;

                case R.id.position_text: // 职称
                    // pickType tells showPickDialog which stored index to preselect. It is set
                    // before the null check, so it changes even when no dialog opens.
                    pickType = 1;
                    // positionNames stays null unless refreshData found a cached, non-empty
                    // position list for a technician user.
                    if (positionNames == null)
                    {
                        ToastUtil.show(context, "抱歉，没有可供选择的职称");
                        return;
                    }
                    showPickDialog("请选择职称", positionNames);
                    break;

                case R.id.department_text: // 机构名称
                    // Same flow as positions, using the department names and departmentIndex.
                    pickType = 2;
                    if (departmentNames == null)
                    {
                        ToastUtil.show(context, "抱歉，没有可供选择的机构");
                        return;
                    }
                    showPickDialog("请选择机构", departmentNames);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * @Name: dateListener
     * @Description:时间选择
     */
    OnDateSetListener dateListener = new OnDateSetListener()
    {

        @Override
        public void onDateSet(int year, int month, int day)
        {
            // Writes the chosen date in yyyy-MM-dd form, the format the birthday click parses to
            // seed the dialog and collectChanges parses when saving; for example 1990, 5, 3 shows
            // as 1990-05-03.
            birthdayText.setText(String.format("%04d-%02d-%02d", year, month, day));
        }
    };

    OnPickOptionListener pickOptionListener = new OnPickOptionListener()
    {

        @Override
        public void onOptionPicked(int position)
        {
            // Option 0 is the camera and 1 the local gallery, in the order given to setOptions.
            switch (position)
            {
                case 0:
                    preparePhoto(true);
                    break;

                case 1:
                    preparePhoto(false);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 
     * @Name: saveCallback
     * @Description:上传回调
     */
    RequestCallback<BaseResult> saveCallback = new RequestCallback<BaseResult>()
    {

        @Override
        public void onStart()
        {
            showProgressDialog("", "");
        }

        @Override
        public void onResult(BaseResult retResult)
        {
            // A null result leaves all state as it was, so changesPending stays set and the user
            // can retry. The progress dialog is dismissed here on every path, since onFinish does
            // nothing.
            if (null != retResult)
            {
                if (ResponseUtil.isSuccess(retResult))
                {
                    ToastUtil.show(context, retResult.responseDesc);
                    // Only a confirmed save clears the pending flag.
                    changesPending = false;

                    if (pictureChanged)
                    {
                        // The avatar URL is pointed at the local cropped file, so
                        // onWindowFocusChanged shows it through ImageLoader once pictureChanged is
                        // reset.
                        userInfo.setPictureURL("file://" + photoPath);
                    }
                    pictureChanged = false;

                    // The edited model is stored through setUserInfo and under the "userinfo"
                    // cache key, then read back through getUserInfo, so later calls to
                    // collectChanges compare against what was stored.
                    setUserInfo(userInfo);
                    // 存储到缓存
                    CacheManager.init();
                    CacheManager.getInstance(context).put("userinfo", userInfo);

                    userInfo = getUserInfo();
                }
                else
                {// 失败
                    ToastUtil.show(context, retResult.responseDesc);
                }
            }
            dismissProgressDialog();
        }

        @Override
        public void onFinish()
        {

        }
    };

    /**
     * @Name: imageLoadingListener
     * @Description:图片获取监听
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener()
    {

        @Override
        public void onLoadingStarted(String imageUri, View view)
        {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason)
        {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {

            // 设置头像
            Bitmap bt = BitmapUtils.scale(loadedImage, avatarImage.getWidth());
            // BitmapUtils.scale gets the avatar view's current width; a null result leaves the
            // view as it was.
            if (bt != null)
            {
                // Padding from R.dimen.little_padding is applied with each new bitmap, both here
                // and after a crop.
                int padding = (int) getResources().getDimension(R.dimen.little_padding);
                avatarImage.setPadding(padding, padding, padding, padding);
                avatarImage.setImageBitmap(bt);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view)
        {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Three steps of one chain. 101 is the camera writing into photoPath, 102 is the gallery
        // returning a content Uri in data, and 103 is the crop writing into photoUri. Each step
        // starts the next one, and any other result ends the chain with the old avatar still in
        // place.
        if (requestCode == 101 && resultCode == RESULT_OK)
        {
            try
            {
                // The camera stored its picture at photoPath through EXTRA_OUTPUT, and the crop
                // writes back to the same file through photoUri.
                File picture = new File(photoPath);
                Uri tempURI = Uri.fromFile(picture);
                cropPhoto(tempURI);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == 102 && resultCode == RESULT_OK)
        {
            try
            {
                // The picked image is read from its own Uri, but the crop output still goes to
                // photoUri, so photoPath ends up holding the cropped copy.
                cropPhoto(data.getData());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == 103 && resultCode == RESULT_OK && data != null)
        {
            try
            {
                // The crop ran with return-data false, so the result is read back from photoPath
                // rather than from data.
                Bitmap bt = loadPhotoBitmap();
                if (bt != null)
                {
                    bt = BitmapUtils.scale(bt, avatarImage.getWidth());

                    if (bt != null)
                    {
                        int padding = (int) getResources().getDimension(R.dimen.little_padding);
                        avatarImage.setPadding(padding, padding, padding, padding);
                        avatarImage.setImageBitmap(bt);
                        // pictureChanged is raised only when a bitmap reached the view. It keeps
                        // onWindowFocusChanged from reloading the stored avatar and makes the save
                        // send the picture name.
                        pictureChanged = true;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    // ------------------C A C U L---------------------------//

    /**
     * 创建头像文件，然后拍照或从相册选择图片
     */
    private void preparePhoto(boolean fromCamera)
    {
        // Without mounted external storage nothing is created and photoPath keeps its previous
        // value.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            ToastUtil.show(context, "请插入存储卡");
        }
        else
        {
            photoPath = Common.STORAGE_PATH;
            // Each attempt gets a new timestamped .jpg name under Common.STORAGE_PATH.
            String time = DateUtils.format("yyyyMMDD-HHmmss", Calendar.getInstance().getTime());
            photoPath = photoPath + "/" + time + ".jpg";
            File file = new File(photoPath);
            try
            {
                // The parent directory and an empty target file are created up front. The second
                // check covers a directory that already existed, where mkdirs returns false. IO
                // failures are only logged, and the flow goes on with the Uri.
                if (!file.exists() && file.getParentFile().mkdirs())
                {
                    file.createNewFile();
                }
                if (!file.exists())
                {
                    file.createNewFile();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // photoUri names the same file as photoPath and is used again as the crop output in
            // cropPhoto.
            photoUri = Uri.fromFile(file);
            if (fromCamera)
            {
                // The camera writes the full picture to photoUri, and the result comes back as
                // 101.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 101);
            }
            else
            {
                // The gallery pick is limited to images; result 102 brings the chosen Uri in data.
                Intent album = new Intent(Intent.ACTION_PICK, null);
                album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(album, 102);
            }
        }
    }

    /**
     * 进行裁剪
     */
    private void cropPhoto(Uri uri)
    {
        // Asks the system crop activity for a square 82 by 82 JPEG. With return-data false the
        // image is not passed back in the Intent but written to photoUri, which loadPhotoBitmap
        // decodes after result 103.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 82);
        intent.putExtra("outputY", 82);
        intent.putExtra("return-data", false);
        intent.putExtra("output", photoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 103);
    }

    /**
     * 加载图片
     */
    private Bitmap loadPhotoBitmap()
    {
        Bitmap bitmap = null;
        Bitmap finalBitmap = null;

        try
        {
            File img = new File(photoPath);
            // A missing file or a failed decode gives null, which the caller treats as no new
            // picture.
            bitmap = BitmapFactory.decodeFile(img.getAbsolutePath());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (bitmap == null)
        {
            return null;
        }

        // 处理
        int quality = 100;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // A first pass at quality 100 measures the encoded size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // 超过512KB时降低质量重新压缩
        if (bos.toByteArray().length > 512 * 1024)
        {
            // Quality is scaled so the output aims at 512 KB, with a floor of 5. A first pass of
            // 2097152 bytes gives 52428800 / 2097152 = 25, while a 12 MB pass gives 4, which is
            // raised to 5.
            int range = (512 * 1024 * 100) / bos.toByteArray().length;
            // 重置流
            bos.reset();
            // 这里压缩quality%，把压缩后的数据存放到bos中
            if (range >= 5)
            {
                if (range >= 100)
                {
                    quality = 100;
                }
                else
                {
                    quality = range;
                }
            }
            else
            {
                quality = 5;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());
        BitmapFactory.Options options1 = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth and
        // outHeight. A fresh stream over the same bytes is used for the real decode below.
        options1.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeStream(isBm, null, options1);
        options1.inJustDecodeBounds = false;
        int w = options1.outWidth;
        int h = options1.outHeight;
        int picHeight = 100;
        int picWidth = 100;
        float hh = picHeight;// 设置高度
        float ww = picWidth;// 设置宽度
        // 缩放的比例
        int be = 1;
        // The longer side divided by 100 gives the sample size. For example 1000 by 800 gives 10,
        // 600 by 900 gives 9, and an 82 by 82 crop keeps 1. BitmapFactory rounds inSampleSize down
        // to a power of two.
        if (w >= h && w > ww)
        {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (options1.outWidth / ww);
        }
        else if (w < h && h > hh)
        {// 如果高度高的话根据高度固定大小缩放
            be = (int) (options1.outHeight / hh);
        }
        if (be <= 0)
        {
            be = 1;
        }
        options1.inSampleSize = be;
        // 重新读入图片
        ByteArrayInputStream isBm1 = new ByteArrayInputStream(bos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm1, null, options1);
        // The sampled bitmap then goes through compressBitmap, which limits its JPEG size to about
        // 120 KB.
        finalBitmap = compressBitmap(bitmap);
        return finalBitmap;
    }

    /**
     * @Name: compressBitmap
     * @Description:缩短Bitmap--头像
     */
    private static Bitmap compressBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int options = 100;
        // Recompresses until the size, counted in whole KB, is at most 120; for example 123000
        // bytes counts as 120 and passes. The qualities tried are 100 once before the loop, then
        // 100, 95, 90 and so on. After the pass at 5 the counter reaches 0 and the loop stops
        // whatever the size, and the last encoding is decoded back into a bitmap.
        while (stream.toByteArray().length / 1024 > 120)
        {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
            options -= 5;
            if (options <= 0)
            {
                break;
            }
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
        return BitmapFactory.decodeStream(inputStream, null, null);
    }

    /**
     * 检测和采集更改的项目
     */
    final boolean collectChanges()
    {
        // Each field that differs from userInfo is written into both userInfo and modifyRequest,
        // so after this call userInfo already reflects the form even if the save is later refused
        // or fails.
        boolean hasChange = false;

        // A new crop counts as a change, though the picture itself is attached by the save
        // handler.
        if (pictureChanged)
        {
            hasChange = true;
        }

        // sex is only assigned in refreshData, from userInfo.
        if (sex != userInfo.getSex())
        {
            userInfo.setSex(sex);
            modifyRequest.setSex(sex);
            hasChange = true;
        }

        String signature = signatureEdit.getText().toString();
        // equals is called on the form text, so a null stored value counts as different from any
        // text, including empty text.
        if (!signature.equals(userInfo.getSignature()))
        {
            userInfo.setSignature(signature);
            modifyRequest.setSignature(signature);
            hasChange = true;
        }

        String nickName = nickNameEdit.getText().toString();
        if (!nickName.equals(userInfo.getNickName()))
        {
            userInfo.setNickName(nickName);
            modifyRequest.setNickName(nickName);
            hasChange = true;
        }

        // The shown text is yyyy-MM-dd and is stored as yyyyMMdd, so 1990-05-03 becomes 19900503.
        // If parsing fails nothing is stored, but the field still counts as changed.
        String birthday = birthdayText.getText().toString();
        if (!birthday.equals(userInfo.getBirthday()))
        {
            try
            {
                String birthDayStr = DateUtils.format("yyyyMMdd",
                        DateUtils.parse("yyyy-MM-dd", birthday));
                userInfo.setBirthday(birthDayStr);
                modifyRequest.setBirthday(birthDayStr);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            hasChange = true;
        }

        String email = emailEdit.getText().toString();
        if (!email.equals(userInfo.getEmail()))
        {
            userInfo.setEmail(email);
            modifyRequest.setEmail(email);
            hasChange = true;
        }

        String business = businessEdit.getText().toString();
        if (!business.equals(userInfo.getBusiness()))
        {
            userInfo.setBusiness(business);
            modifyRequest.setBusiness(business);
            hasChange = true;
        }

        String address = addressEdit.getText().toString();
        if (!address.equals(userInfo.getAddress()))
        {
            userInfo.setAddress(address);
            modifyRequest.setAddress(address);
            hasChange = true;
        }

        // Any non-negative index counts as a change, including the one matched in refreshData. The
        // name goes to userInfo and the id at the same position of the cached list goes to the
        // request, so the names array and the list must stay aligned.
        if (positionIndex >= 0)
        {
            userInfo.setPositionName(positionNames[positionIndex]);
            modifyRequest.setPositionId(positions.list.get(positionIndex).id);
            hasChange = true;
        }

        if (departmentIndex >= 0)
        {
            userInfo.setDepartmentName(departmentNames[departmentIndex]);
            modifyRequest.setDepartmentId(departments.list.get(departmentIndex).id);
            hasChange = true;
        }
        return hasChange;
    }

    /**
     * Loaded from the cache in refreshData. The name of each entry fills departmentNames or
     * positionNames at the same index, and its id is what collectChanges sends.
     */
    private DepAndPosList departments; // 机构信息列表
    private DepAndPosList positions; // 职称信息列表

    String[] departmentNames; // 机构名称列表
    String[] positionNames; // 职称名称列表

    /** 当前是选择职称 -- 选择机构 */
    int pickType = 1;
    /** 当前选择的职称中下标 */
    int positionIndex = -1;
    /** 当前选择的机构中下标 */
    int departmentIndex = -1;
    /** 选中Item下标 */
    int selectedIndex = 0;

    /**
     * 弹出Dialog
     * 
     * @param title
     * @param informations
     */
    private void showPickDialog(String title, String[] informations)
    {
        // The current index for the chosen type goes to the adapter to mark the selection; it is
        // -1 when refreshData found no matching name.
        if (1 == pickType)
        {
            selectedIndex = positionIndex;
        }
        else if (2 == pickType)
        {
            selectedIndex = departmentIndex;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() runs before setContentView, so the dialog window already exists and the
        // select-list layout replaces the default AlertDialog content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_select_list);
        TextView titleView = (TextView) window.findViewById(R.id.dialog_title);
        ListView listView = (ListView) window.findViewById(R.id.dialog_list);
        titleView.setText(title);
        listView.setAdapter(new SelectListAdapter(context, informations, selectedIndex));
        // UserInfoActivityPickListener receives this activity, the same names and the dialog to
        // handle the tap.
        listView.setOnItemClickListener(new UserInfoActivityPickListener(this, informations, dialog));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        try
        {
            if (userInfo != null)
            {
                // This runs on every focus change, so the avatar is loaded again each time the
                // screen regains focus. While pictureChanged is true it is skipped, so a fresh
                // crop is not replaced by the stored URL.
                if (!pictureChanged)
                {
                    // Cancelling first keeps an earlier load from landing on the view after the
                    // new one.
                    ImageLoader.getInstance().cancelDisplayTask(avatarImage);
                    ImageLoader.getInstance().displayImage(userInfo.getPictureURL(), avatarImage,
                            imageLoadingListener);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void initViews()
    {
        // 标题栏
        titleText = (TextView) findViewById(R.id.titlebar_title);
        backIcon = (ImageView) findViewById(R.id.back_arrow);
        saveButton = (Button) findViewById(R.id.titlebar_right);
        titleText.setText(R.string.me_userinfo_modify);// 个人信息
        backIcon.setImageResource(R.drawable.arrow_back);
        saveButton.setBackgroundResource(R.drawable.s_button_style_save_button_light);

        avatarImage = (ImageView) findViewById(R.id.avatar);
        takePhotoButton = (Button) findViewById(R.id.take_photo_button);
        pickPhotoButton = (Button) findViewById(R.id.pick_from_local_button);
        genderText = (TextView) findViewById(R.id.gender_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        channelAccountText = (TextView) findViewById(R.id.channel_account_text);
        signatureEdit = (EditText) findViewById(R.id.signature);
        birthdayText = (TextView) findViewById(R.id.txt_birthday);
        emailEdit = (EditText) findViewById(R.id.email);
        nickNameEdit = (EditText) findViewById(R.id.nickname);
        userNameText = (TextView) findViewById(R.id.user_name_text);

        careerStartDateText = (TextView) findViewById(R.id.career_start_date);
        departmentLayout = (LinearLayout) findViewById(R.id.department_layout);
        businessEdit = (EditText) findViewById(R.id.business);
        addressEdit = (EditText) findViewById(R.id.address);
        positionText = (TextView) findViewById(R.id.position_text);
        departmentText = (TextView) findViewById(R.id.department_text);

        new EditTextLimitHelper(this, emailEdit);
        new EditTextLimitHelper(this, signatureEdit);
        new EditTextLimitHelper(this, nickNameEdit);
        new EditTextLimitHelper(this, businessEdit);
        new EditTextLimitHelper(this, addressEdit);
    }

    public void bindListeners()
    {
        // The title, back arrow, save button, birthday, both photo buttons, the avatar and the two
        // pick fields all share clickListener, which switches on the view id.
        titleText.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        birthdayText.setOnClickListener(clickListener);

        takePhotoButton.setOnClickListener(clickListener);
        pickPhotoButton.setOnClickListener(clickListener);

        avatarImage.setOnClickListener(clickListener);

        positionText.setOnClickListener(clickListener);
        departmentText.setOnClickListener(clickListener);
    }

    public int getLayoutId()
    {
        return R.layout.new_me_user_info;
    }

    public void refreshData()
    {
        // Reloads the model and fills the form; a field whose trimmed value is empty is shown as
        // empty text.
        userInfo = getUserInfo();
        // 填充私人数据
        if (userInfo != null)
        {

            // A sex value of 1 shows 男; any other value shows 女.
            sex = userInfo.getSex();
            if (1 == sex)
            {
                genderText.setText("男");
            }
            else
            {
                genderText.setText("女");
            }

            mobileText.setText(userInfo.getMobileNo());
            if (!StringUtils.isEmpty(userInfo.getChannelAccount()))
            {
                channelAccountText.setText(userInfo.getChannelAccount());
            }
            else
            {
                channelAccountText.setText(R.string.me_bind_broadband_account);
            }

            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getSignature())))
            {
                signatureEdit.setText("");
            }
            else
            {
                signatureEdit.setText(userInfo.getSignature());
            }

            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getUserName())))
            {
                userNameText.setText("");
            }
            else
            {
                userNameText.setText(userInfo.getUserName());
            }

            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getCareerStartDate())))
            {
                careerStartDateText.setText("");
            }
            else
            {
                careerStartDateText.setText(userInfo.getCareerStartDate());
            }

            emailEdit.setText(userInfo.getEmail());
            nickNameEdit.setText(userInfo.getNickName());
            try
            {
                Log.i("", "@@date:" + userInfo.getBirthday());
                // The stored birthday is yyyyMMdd and is shown through DateUtils.format(date); a
                // parse failure leaves the previous text.
                Date date = DateUtils.parse("yyyyMMdd", userInfo.getBirthday());
                if (date != null)
                {
                    birthdayText.setText(DateUtils.format(date));
                }
            }
            catch (ParseException e)
            {
                // 时间转换异常不处理
                e.printStackTrace();
            }

            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getBusiness())))
            {
                businessEdit.setText("");
            }
            else
            {
                businessEdit.setText(userInfo.getBusiness());
            }
            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getPositionName())))
            {
                positionText.setText("");
            }
            else
            {
                positionText.setText(userInfo.getPositionName());
            }
            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getDepartmentName())))
            {
                departmentText.setText("");
            }
            else
            {
                departmentText.setText(userInfo.getDepartmentName());
            }

            if (StringUtils.isEmpty(StringUtils.trim(userInfo.getAddress())))
            {
                addressEdit.setText("");
            }
            else
            {
                addressEdit.setText(userInfo.getAddress());
            }
        }
        else
        {
            ToastUtil.showDefault(context);
        }

        // Only Technician and TechAdmin users, compared case-insensitively, see department and
        // position. For other users the layout is hidden and both name arrays stay null.
        if (userInfo != null
                && ("Technician".equalsIgnoreCase(userInfo.getUserType()) || "TechAdmin"
                        .equalsIgnoreCase(userInfo.getUserType())))
        {
            departmentLayout.setVisibility(View.VISIBLE);

            // 加载缓存的机构和职称信息
            CacheManager.init();
            // CacheManager.init() is called before each getInstance, the same pattern saveCallback
            // uses.
            departments = CacheManager.getInstance(context).get("technician_dep_list",
                    DepAndPosList.class);
            CacheManager.init();
            positions = CacheManager.getInstance(context).get("technician_pos_list",
                    DepAndPosList.class);

            if (departments != null && departments.list.size() > 0)
            {
                int arraySize = departments.list.size();
                departmentNames = new String[arraySize];
                for (int i = 0; i < arraySize; i++)
                {
                    departmentNames[i] = departments.list.get(i).name;
                }

                // The stored name is matched case-insensitively to preselect it; if nothing
                // matches, departmentIndex keeps its previous value, -1 at first.
                for (int i = 0; i < departmentNames.length; i++)
                {
                    if (departmentNames[i].equalsIgnoreCase(userInfo.getDepartmentName()))
                    {
                        departmentIndex = i;
                        break;
                    }
                }
            }

            if (positions != null && positions.list.size() > 0)
            {
                int arraySize = positions.list.size();
                positionNames = new String[arraySize];
                for (int i = 0; i < arraySize; i++)
                {
                    positionNames[i] = positions.list.get(i).name;
                }
                for (int i = 0; i < positionNames.length; i++)
                {
                    // Same matching for positions; positionIndex stays as it was when no name
                    // matches.
                    if (positionNames[i].equalsIgnoreCase(userInfo.getPositionName()))
                    {
                        positionIndex = i;
                        break;
                    }
                }
            }
        }
        else
        {
            departmentLayout.setVisibility(View.GONE);
        }

        // 防止相册中出现重复照片
        File file = new File(Common.STORAGE_PATH + "/" + ".nomedia");
        // An empty .nomedia file tells the Android media scanner to skip this folder. It is
        // created only if absent, and failures are only logged.
        if (!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    // 这里的基类钩子是 getContentView/findViews/setListener/init：转到本页旧版本的钩子（本页自带标题栏）
    UserInfoActivity context = this;

    @Override
    public int getContentView()
    {
        return getLayoutId();
    }

    @Override
    public void findViews()
    {
        setTopVisiable(View.GONE);
        initViews();
    }

    @Override
    public void setListener()
    {
        bindListeners();
    }

    @Override
    public void init()
    {
        // refreshData needs the views found in findViews. It also sets userInfo, which the save
        // handler and collectChanges read without a null check.
        refreshData();
    }
}
