/*
 * Collects a question made of text, optional category and variety tags, a location, an optional
 * expert and up to six photos, then posts it with ATFenlenixApi.updateAsk. initWidget reads an
 * optional expert from the intent and hides the category and variety pickers when one is given,
 * and initData starts location lookup, which fills the address and region code. Picker,
 * address-dialog and expert-list results arrive through callbacks that overwrite the shared string
 * fields in whatever order the user acts. On commit, getQuestionContent builds the tags and checks
 * the text length before uploadQuestion compresses and watermarks each photo and sends the
 * request. A successful response sets result code ASK and finishes the activity.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialog;
import com.fenlenix.agriculturaltechnologycloud.address.AddressDialogEngine;
import com.fenlenix.agriculturaltechnologycloud.main.BaseActivity;
import com.fenlenix.agriculturaltechnologycloud.main.WebViewActivity;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.ImageAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ExpertListBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.JiFenBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SearchTypeBean;
import com.fenlenix.agriculturaltechnologycloud.utils.ImageUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.LocationUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.PermissionUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.PhotoUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SensitiveWordUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * Receives the address dialog's chosen region through onSaveItemClickFull and the sensitive-word
 * check outcome through getStatue.
 */
public class AskActivity extends BaseActivity implements AddressDialogEngine.OnSaveItemClickListenerFull, SensitiveWordUtil.CheckSensitiveCompleteListener {

    /**
     * Values 0 and 1 match the flag and request code used when opening SearchTypeActivity for
     * category and for variety.
     */
    public static final int FOR_FENLEI = 0;
    public static final int FOR_PINZHONG = 1;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_select_plant)
    LinearLayout llSelectPlant;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.unanswer)
    ImageView unanswer;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;
    @BindView(R.id.ll_select_expert)
    LinearLayout llSelectExpert;
    @BindView(R.id.tv_select_expert)
    TextView tvSelectExpert;
    private ImageAdapter imageAdapter;
    @BindView(R.id.tv_select_plant)
    TextView tvSelectPlant;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.iv_ask_big)
    ImageView ivAskBig;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest list returned by the photo picker; it is replaced on every picker result.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private AddressDialog addressDialog;
    /**
     * Holds at most one selected variety id as a string; the empty string means none is chosen.
     */
    private String pinzhongs = "";
    private String typeIds = "";
    /**
     * Comma-joined category and variety ids sent as the question's tags, rebuilt on each commit.
     */
    private String tags = "";
    private String questionContent = "";
    private String accountId = "";
    private String address = "";
    /**
     * Region code from location or the address dialog; townCode is always set to the same value.
     */
    private String xzqhcode = "";
    private String townCode = "";
    private String roleType = "";
    private String expertID = "";
    /**
     * Photos shown in the grid and uploaded; setAdapter either replaces or extends this list.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Number of photos held; the adapter is told 6 minus this many slots remain.
     */
    private int residuenumber;
    private boolean isOne2One;
    /**
     * Maps each original photo path to its compressed file, so duplicate paths produce one entry.
     */
    private Map<String, File> filemap = new HashMap<>();
    private List<SearchTypeBean> questionClassify;
    private ExpertListBean mExpert;
    private SVProgressHUD mSvProgressHUD;
    private String phonename;
    private final static String TAG = "AskActivity";
    /**
     * Result code handed back to the caller after a successful post.
     */
    public static final int ASK = 34;

    @Override
    protected int getContentView() {
        return R.layout.activity_ask_newer;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // With an expert supplied, the question is addressed to that expert and the type pickers
        // are hidden.
        mExpert = getIntent().getParcelableExtra("expert");
        if(mExpert != null){
            expertID = mExpert.getId()+"";
            llSelectExpert.setVisibility(View.VISIBLE);
            llSelectPlant.setVisibility(View.GONE);
            llSelectType.setVisibility(View.GONE);
            tvSelectExpert.setText(mExpert.getName());
        }

        // Commit stays disabled until the text watcher sees at least one character.
        tvCommit.setEnabled(false);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSvProgressHUD = new SVProgressHUD(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnSaveItemClickListenerFull(this);
        // The listener is registered through a static setter, and results come back in getStatue.
        SensitiveWordUtil.setCheckSensitiveCompleteListener(this);

        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ever enables the button; clearing the text does not disable it again here.
                if (s.length() > 0) {
                    tvCommit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Stored device model, sent with the question as the phone name field.
        phonename = SPUtil.getString(this,"model_","");
    }

    @Override
    protected void initData() {
        super.initData();
        super.initData();
        LocationUtil instence = LocationUtil.getInstence(this);
        // The listener is attached after location starts, and each success overwrites any address
        // picked earlier.
        instence.startLocation();
        instence.setLocationsListener(new LocationUtil.addLocationListener() {
            @Override
            public void locationsuccess(AMapLocation loc) {
                tvSelectAddress.setText(loc.getAddress());
                address = loc.getAddress();
                xzqhcode = loc.getAdCode();
                townCode = xzqhcode;
            }

            @Override
            public void locationfail() {
                tvSelectAddress.setText("定位失败，请手动选择");
                // On failure only the address text is cleared; xzqhcode and townCode keep their
                // earlier values.
                address = "";
            }
        });

        accountId = SPUtil.getString(getApplicationContext(), "accountId", "");
        int roleId = SPUtil.getInt(getApplicationContext(), "roleid", 0);
        // Role id 30002 maps to "3", 30001 uses the stored userType (default 0 gives "0"), and any
        // other id leaves roleType empty.
        if (roleId == 30002) {
            roleType = "3";
        } else if (roleId == 30001) {
            int userType = SPUtil.getInt(getApplicationContext(), "userType", 0);
            roleType = "" + userType;

        }

    }

    private void getQuestionContent() {
        questionContent = etQuestion.getText().toString().trim();
        // Builds tags: category "12" and variety "34" give "12,34", and if only one is set that id
        // alone is used. If both are empty, the two branches each assign the other empty string,
        // so tags ends as "".
        if (typeIds != null && !typeIds.equals("") && pinzhongs != null && !pinzhongs.equals("")) {
            tags = typeIds + "," + pinzhongs;
        } else {
            if (typeIds == null || typeIds.equals("")) {
                tags = pinzhongs;
            }
            if (pinzhongs == null || pinzhongs.equals("")) {
                tags = typeIds;
            }
        }

        // Turns null ids into "" so the request never carries null for them.
        if (TextUtils.isEmpty(pinzhongs)) {
            pinzhongs = "";
        }
        if (TextUtils.isEmpty(typeIds)) {
            typeIds = "";
        }
        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入内容");
        } else {
            // Length is measured on the trimmed text. Nine characters only shows the too-short
            // toast, 201 only shows the too-long toast, and only 10 to 200 characters goes on to
            // submit.
            if (questionContent.length() < 10) {
                ToastUtil.showShort(getApplicationContext(), "提问内容不能少于10个字！");
            }
            if (questionContent.length()>200){
                ToastUtil.showShort(getApplicationContext(), "提问内容不能超过200字！");
            }
            if( questionContent.length() <= 200 && questionContent.length() >= 10){
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.showWithStatus("正在提交...");
                }
                uploadQuestion();
            }
        }

    }

    /**
     * 进行图片压缩并添加水印
     * @param fileUri 图片的uri
     */
    public File scalLogo( Uri fileUri) {
        //通过uri获取文件真实路径
        String path = fileUri.getPath();
        //创建文件
        File outfile = new File(path);
        //原图片大小(bytes)
        long filesize = outfile.length();
        // The first decode only reads the image dimensions without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        //缩放比，按约300KB的目标大小计算
        double be = Math.sqrt(filesize/307200f);
        // The scale factor is the square root of the file size over 307200 bytes. A 1,228,800-byte
        // file gives sqrt(4)=2, so inSampleSize is (int)2.5=2 and each side is halved. A
        // 76,800-byte file gives 0.5 and a sample size of (int)1.0=1, so it is decoded at full
        // size.
        if (be < 0.0) {
            be = 1;
            options.inSampleSize = (int) be;
        } else {
            options.inSampleSize = (int) (be + 0.5);
        }
        // The stored dimensions are the original sizes divided by the factor; for example, a
        // 1600-pixel width with a factor of 2 gives 800.
        options.outHeight = (int) (height / be);
        options.outWidth = (int) (width / be);
        //重新读入图片
        options.inJustDecodeBounds = false;

        //设置水印
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Returns null when the file cannot be decoded; uploadQuestion then leaves that photo out.
        if (bitmap == null) {
            return null;
        }
        Bitmap wate = BitmapFactory.decodeResource(getResources(), R.drawable.logo_shuiyin_color);
        //带图标的水印
        Bitmap bitmap1 = ThumbnailUtils.extractThumbnail(wate, options.outWidth/5 , options.outWidth/5);
        // Combines the decoded photo with the logo thumbnail, passing 5 and 5 as offsets.
        Bitmap bitmap2 = ImageUtil.createWaterMaskLeftBottom(this, bitmap, bitmap1, 5, 5);

        //这个是设置保存图片的图片名称
        File file = new File(PhotoUtil.createImageFile().getPath());
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            //压缩质量
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("图片大小",file.length()+"压缩后");
        // If bitmap2 is already recycled, the written file is copied to another new path, and that
        // copy is returned.
        if (!bitmap2.isRecycled()) {
            bitmap2.recycle();//回收bitmap空间
        }else {
            outfile = file;
            file = new File(PhotoUtil.createImageFile().getPath());
            PhotoUtil.copyFileUsingFileChannels(outfile,file);
        }

        return file;
    }

    private void uploadQuestion() {
        // Disabled while the request is running so repeated taps do not post twice; both callbacks
        // enable it again.
        tvCommit.setEnabled(false);

        // Rebuilt from allPhotos on every attempt, so a picture removed after a failed try is
        // not sent.
        filemap.clear();
        if (allPhotos != null && allPhotos.size() > 0) {
            Log.e(TAG, "" + allPhotos.size());
            for (int i = 0; i < allPhotos.size(); i++) {
                String selectedPhoto = allPhotos.get(i);
                // Only indices 0 to 5 are sent, so at most six photos are uploaded however many
                // are held.
                if (i < 6) {
                    if (!TextUtils.isEmpty(selectedPhoto)) {
                        File photofile = new File(selectedPhoto);
                        // A missing path is created as an empty file, which then fails the length
                        // check below and is skipped.
                        if (photofile != null && !photofile.exists()){
                            try {
                                photofile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        if(photofile != null && photofile.length() > 0){
                            Uri uri = Uri.fromFile(photofile);
                            if(uri!=null){
                                photofile = scalLogo(uri);
                            }
                            if (photofile != null && photofile.exists() && photofile.length() > 0) {
                                // Keyed by the original path, so selecting the same photo twice
                                // uploads it once.
                                filemap.put("" + selectedPhoto, photofile);
                            }
                        }
                    }
                }
            }
        }

        // expertID is empty unless an expert came from the intent or the expert list. "Android" is
        // sent as the platform and phonename as the device.
        ATFenlenixApi.updateAsk(this,
                "" + accountId, ""
                        + address,
                questionContent,
                townCode,
                roleType,
                "Android",
                phonename,
                tags,expertID,
                filemap,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error path restores the commit button and HUD so the user can retry
                        // with the same fields.
                        tvCommit.setEnabled(true);
                        Log.e(TAG, "" + e.getMessage());
                        ToastUtil.showLong(AskActivity.this, "提问失败");
                        if (mSvProgressHUD != null) {
                            mSvProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mSvProgressHUD != null) {
                            mSvProgressHUD.dismiss();
                        }
                        tvCommit.setEnabled(true);
                        JiFenBean jiFenBean = null;
                        try {
                            // Malformed JSON leaves jiFenBean null, which falls through to the
                            // generic failure toast.
                            jiFenBean = new Gson().fromJson(response, JiFenBean.class);
                        } catch (JsonSyntaxException e) {
                            Log.e(TAG, "" + e.getMessage());
                        }

                        // Success is judged by the parsed status field.
                        if (jiFenBean != null && jiFenBean.getStatus() == 200) {
                            ToastUtil.showLong(AskActivity.this, "提问成功");

                            // Points gained are the score minus pre_score: 15 and 10 give a "+5"
                            // toast, and a zero or negative difference shows nothing.
                            if ((jiFenBean.getScore() - jiFenBean.getPre_score()) > 0){
                                ToastUtil.showShort(AskActivity.this, "积分+" + (int)(jiFenBean.getScore() - jiFenBean.getPre_score()));
                            }

                            filemap.clear();
                            // The caller sees result code 34 only on a status-200 response.
                            setResult(ASK);
                            AskActivity.this.finish();
                        } else {
                            if (jiFenBean != null) {
                                // For a non-200 status, the server's message is shown, and the
                                // activity stays open for another try.
                                ToastUtil.showLong(AskActivity.this, "" + jiFenBean.getMessage());
                            }else {
                                ToastUtil.showLong(AskActivity.this, "提问失败，请稍后重试");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.unanswer, R.id.tv_commit, R.id.btn_commit, R.id.iv_ask_big, R.id.tv_select_address, R.id.ll_select_plant, R.id.ll_select_type, R.id.ll_select_expert})
    public void onViewClicked(View view) {
        // tv_commit and btn_commit both run the same validation and submit path.
        switch (view.getId()) {
            case R.id.unanswer:   //跳转webView进行回答规则的查看
                Intent webintent = new Intent(this, WebViewActivity.class);
                webintent.putExtra("url", "http://agri-help.example/resources/android/standard/wenda.html");
                webintent.putExtra("title", "帮助");
                webintent.putExtra("showshare", false);
                webintent.putExtra("des", "");
                startActivity(webintent);
                break;
            case R.id.tv_commit:
                getQuestionContent();
                break;
            case R.id.btn_commit:
                getQuestionContent();
                break;
            case R.id.iv_ask_big:
                // Request code 4 goes to mPermissionGrant, which opens the photo picker once
                // permission is granted.
                PermissionUtils.requestPermission(this, 4, mPermissionGrant);
                break;
            case R.id.tv_select_address:
                addressDialog.showAddressDialog(this);
                break;
            case R.id.ll_select_plant:
                // Variety uses flag 1 with request code 1, category uses flag 0 with request code
                // 0, and the expert list uses request code 2000.
                Intent spinzhong = new Intent(this, SearchTypeActivity.class);
                spinzhong.putExtra("flag", 1);
                startActivityForResult(spinzhong, 1);
                break;
            case R.id.ll_select_type:
                Intent fenlei = new Intent(this, SearchTypeActivity.class);
                fenlei.putExtra("flag", 0);
                fenlei.putExtra("title","选择分类");
                startActivityForResult(fenlei, 0);
                break;
            case R.id.ll_select_expert:
                Intent intent = new Intent(this,NewExpertListActivity.class);
                startActivityForResult(intent,2000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results with code 233 are appended to the held photos, while code 666 replaces
        // them; either is ignored unless RESULT_OK comes with data.
        if (requestCode == 233) {
            if (resultCode == RESULT_OK && data != null) {
                selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                setAdapter(233);
            }
        } else if (requestCode == 666) {
            if (resultCode == RESULT_OK && data != null) {
                selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                setAdapter(666);
            }

        } else if (resultCode == 0) {
            if (data != null) {
                SearchTypeBean type = (SearchTypeBean) data.getSerializableExtra("type");
                if (type != null) {
                    // Only one id is kept, so a new pick replaces the previous category rather
                    // than adding to it.
                    typeIds = "";
                    tvSelectType.setText("");
                    typeIds += type.getId();
                    tvSelectType.setText(tvSelectType.getText() + "" + type.getName());
                }
            }
        } else if (resultCode == 1) {
            if (data != null) {
                SearchTypeBean type = (SearchTypeBean) data.getSerializableExtra("type");
                if (type != null) {
                    pinzhongs = "";
                    tvSelectPlant.setText("");
                    pinzhongs += type.getId();
                    tvSelectPlant.setText(tvSelectPlant.getText() + "" + type.getName());
                }
            }
        }else if(requestCode == 2000 && resultCode == 2001){
            mExpert = data.getParcelableExtra("expert");
            expertID = mExpert.getId()+"";
            tvSelectExpert.setText(mExpert.getName());
        }


    }

    /**
     * 初始化Adapter
     */

    public void setAdapter(int state) {
        Log.d("图片", "" + selectedPhotos.size());
        // Visibility is decided from selectedPhotos before allPhotos is updated, so an empty pick
        // hides the grid even if earlier photos are held.
        setVisibility();
        if (state == 666) {
            // Code 666 makes allPhotos the picker's list itself. Code 233 appends instead: with 2
            // held, picking 3 gives 5, and the adapter is told 1 slot remains.
            allPhotos = selectedPhotos;
            residuenumber = allPhotos.size();

        } else if (state == 233) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                allPhotos.addAll(selectedPhotos);
                residuenumber = allPhotos.size();

            }
        }
        // A new adapter is built on each result, with a maximum of 6 photos.
        imageAdapter = new ImageAdapter(allPhotos, this, this, 6, true);
        imageAdapter.setResiduenumber(6 - residuenumber);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 获取提问分类
     */
    private void getQuestionClassify(int parentid) {
        // The parent id is offset by 300 before sending, so 5 becomes 305; the parsed list is
        // stored in questionClassify.
        int parentids = parentid + 300;
        Log.e(TAG, "parenetid=" + parentids);
        OkHttpUtils
                .get()
                .url("http://agri-help.example//mobile/knowledge/getTags.shtml")
                .addParams("typeId", "7")
                .addParams("parentid", "" + parentids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "getQuestionClassify_error" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getquestionclassify" + response);
                        questionClassify = JsonUtil.parseJsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                        }.getType());
                    }
                });
    }

    private void getAddress() {
    }

    /**
     * 设置选中的地址
     *
     * @param province
     * @param city
     * @param county
     * @param town
     * @param code
     */
    @Override
    public void onSaveItemClickFull(String province, String city, String county, String town, String code) {
        // A manual choice overrides the located address. The four names are joined without
        // separators, and the code goes into both xzqhcode and townCode.
        xzqhcode = code;
        townCode = xzqhcode;
        tvSelectAddress.setText(province + city + county + town);
        address = province + city + county + town;
        addressDialog.dismiss();
    }

    public void setVisibility() {

        // With photos, the grid is shown and the llAsk placeholder is hidden; otherwise the
        // reverse.
        if (selectedPhotos.size() > 0) {
            llAsk.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llAsk.setVisibility(View.VISIBLE);
            selectedPhotos.clear();
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Permission codes 4 and 7 both open the picker with a limit of 6 photos, camera and GIFs on,
     * and preview off.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                case 7:
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(AskActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
            }
        }
    };

    /**
     * Builds tags the same way as getQuestionContent, but only enables commit when text, region
     * code, variety and category are all non-empty.
     */
    private void canCommit() {
        questionContent = etQuestion.getText().toString().trim();
        if (typeIds != null && !typeIds.equals("") && pinzhongs != null && !pinzhongs.equals("")) {
            tags = typeIds + "," + pinzhongs;
        } else {
            if (typeIds == null || typeIds.equals("")) {
                tags = pinzhongs;
            }
            if (pinzhongs == null || pinzhongs.equals("")) {
                tags = typeIds;
            }
        }

        if (!TextUtils.isEmpty(questionContent) && !TextUtils.isEmpty(xzqhcode) && !TextUtils.isEmpty(pinzhongs) && !TextUtils.isEmpty(typeIds)) {
            tvCommit.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void getStatue(int statue, String message) {
        if (statue == 1) {
            // 检查通过时无需处理
        } else if (statue == 2) {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
            if (mSvProgressHUD != null) {
                tvCommit.setEnabled(true);
            }
            mSvProgressHUD.dismiss();
        } else if (statue == 0) {
            Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
            if (mSvProgressHUD != null) {
                tvCommit.setEnabled(true);
            }
            mSvProgressHUD.dismiss();
        } else {
            Toast.makeText(this, "联网失败", Toast.LENGTH_SHORT).show();
            if (mSvProgressHUD != null) {
                tvCommit.setEnabled(true);
            }
            mSvProgressHUD.dismiss();
        }
    }

}
