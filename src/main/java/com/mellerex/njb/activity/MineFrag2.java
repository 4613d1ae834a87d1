/*
 * Builds the "mine" profile tab. It inflates frag_mine2 and binds its rows, then fills them from
 * the UserInfoModel stored under "userinfo" in shared-preference storage, together with the
 * "user_youke_type" guest flag. init decides which rows are visible from the guest flag, the user
 * type and extRole. setData then writes the name, points, avatar, location and signature, and
 * starts background count requests whose callbacks update the row labels. init runs from
 * onCreateView and again on every onResume, so the stored profile is re-read and the counts are
 * requested again each time the tab returns, while one shared click listener sends each row to its
 * screen.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.Integral_mall.IntegralMallAct;
import com.mellerex.njb.activity.newcontact.AddAttentionRequestListAct;
import com.mellerex.njb.activity.setting.AdviceActivity;
import com.mellerex.njb.activity.setting.UserInfoActivity2;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AvailableBeansModel;
import com.mellerex.njb.model.GetFocusFarmerListModel;
import com.mellerex.njb.model.GetServiceFarmerListModel;
import com.mellerex.njb.model.GetServiceTecListModel;
import com.mellerex.njb.model.GoldenBeanInterfaceModel;
import com.mellerex.njb.model.UnreadNoticeRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AboutInfoReq;
import com.mellerex.njb.model.requestmodel.AvailableBeansReq;
import com.mellerex.njb.model.requestmodel.GetFocusFarmerListReq;
import com.mellerex.njb.model.requestmodel.GetServiceFarmerListReq;
import com.mellerex.njb.model.requestmodel.GetServiceTecListReq;
import com.mellerex.njb.model.requestmodel.GoldenBeanInterfaceReq;
import com.mellerex.njb.model.requestmodel.UnreadNoticeReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AboutUrlTask;
import com.mellerex.njb.task.AvailableBeansTask;
import com.mellerex.njb.task.GetFocusFarmerListTask;
import com.mellerex.njb.task.GetServiceFarmerListTask;
import com.mellerex.njb.task.GetServiceTecListTask;
import com.mellerex.njb.task.GoldenBeanInterfaceTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UnreadNoticeTask;
import com.mellerex.njb.upgrade.UpgradeUtils;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StateSocketUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.LanternTextView;
import com.mellerex.njb.view.MyCarLoadingAlert;
import com.mellerex.njb.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MineFrag2 extends BaseFrament implements View.OnClickListener {

    /**
     * Host activity captured in onCreate. Every request, intent, toast and dialog in this fragment
     * uses it as its context.
     */
    private Activity mActivity;

    /**
     * Reloaded from storage on each init. It is null when no profile is stored, and then setData
     * changes nothing.
     */
    private UserInfoModel userInfo         = null;
    private RoundImageView iv_face;

    private LinearLayout   id_rlay_version    , id_rlay_advice
            , id_service_my_farmer, id_attention_my_farmer, id_service_my_technician
            , id_rlay_collection, id_rlay_shared, id_rlay_setting, id_rlay_other;
    
    private LinearLayout   ll_systemInfo;
    
    private TextView id_rlay_location         , id_rlay_myrank  ;
    
    private LinearLayout   id_jindou;
    private LinearLayout	ll_jifenview;
    
    private TextView id_rlay_qianming;
    private View view1, view2, view3;

    private TextView tv_service_my_farmernumber = null;
    private TextView tv_attention_my_farmernumber  = null;
    private TextView tv_service_my_njy_number = null;
    private TextView tv_systemInfoCount = null;
    private TextView tv_kaohedefen, tv_assessment_integral, tv_mintegral;

    private GetServiceFarmerListReq serviceFarmerListReq;
    private GetServiceFarmerListTask serviceFarmerListTask;
    private GetFocusFarmerListReq focusFarmerListReq;
    private GetFocusFarmerListTask focusFarmerListTask;

    private GetServiceTecListReq serviceTecListReq;
    private GetServiceTecListTask serviceTecListTask;
    private GoldenBeanInterfaceReq goldenBeanInterfaceReq;
    private GoldenBeanInterfaceTask goldenBeanInterfaceTask;

    private ImageLoader   mImageLoader;
    /**
     * Passed to startActivityForResult when the pending-request list opens. onActivityResult
     * matches it to reload the unread count.
     */
    private final int     ATTENTION_COUNT_REQUESR_CODE = 1200;//待处理任务标签页，关注消息数量
    
    private LanternTextView tv_name;
    /**
     * Holds the stored guest flag. Guest checks compare it exactly against "youke", so null or any
     * other value counts as a signed-in user.
     */
    private String isyouke = "";//判断是否是游客
    
    protected MyCarLoadingAlert progressDialog;
    /**
     * Numeric user id parsed from userInfo in init. It is sent as techId or farmerId by the count
     * requests, and it keeps its previous value (0 at first) for guest sessions, because the guest
     * branch does not parse it.
     */
    private int id = 0;
    /**
     * Path from the most recent successful golden bean response, used to build the mall page
     * address.
     */
    private String url = "";
    private LinearLayout ll_face ;
    
    private View v_rlay_advice, v_collection, v_setting, view_attention_my_farmer;
    private LinearLayout ll_assessment_integral;
    
    private TextView id_tv_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because the click handlers and task callbacks need a Context long after
        // onCreate.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.frag_mine2, container, false);
        // findView must run first, because setListener and init dereference every field it
        // assigns. init runs before returning so the first frame already shows the stored profile.
        findView(view);
        setListener();
        init();
        return view;
    }

    private void findView(View v) {
        // 检查更新
        id_rlay_version = (LinearLayout) v.findViewById(R.id.id_rlay_version);
        // 反馈意见
        id_rlay_advice = (LinearLayout) v.findViewById(R.id.id_rlay_advice);
        // Assessment block container. setData hides it, together with its label and value, when
        // the location score is null or 0.
        ll_assessment_integral = (LinearLayout)v.findViewById(R.id.ll_assessment_integral);
        
        // 地域名称
        id_rlay_location = (TextView) v.findViewById(R.id.id_rlay_location);
        // 级别
        id_rlay_myrank = (TextView) v.findViewById(R.id.id_rlay_myrank);
        
        // 我服务的农户
        id_service_my_farmer = (LinearLayout) v.findViewById(R.id.id_service_my_farmer);
        // 我关注的农户
        id_attention_my_farmer = (LinearLayout) v.findViewById(R.id.id_attention_my_farmer);
        // 我使用的农技员
        id_service_my_technician = (LinearLayout) v.findViewById(R.id.id_service_my_technician);

        // 我的收藏
        id_rlay_collection = (LinearLayout) v.findViewById(R.id.id_rlay_collection);
        
        // 金豆系统
        id_jindou = (LinearLayout) v.findViewById(R.id.id_jindou);

        // 内容分享
        id_rlay_shared = (LinearLayout) v.findViewById(R.id.id_rlay_shared);
        // 设置
        id_rlay_setting = (LinearLayout) v.findViewById(R.id.id_rlay_setting);
        // 其他
        id_rlay_other = (LinearLayout) v.findViewById(R.id.id_rlay_other);

        // 待处理关注
        ll_systemInfo = (LinearLayout) v.findViewById(R.id.ll_systemInfo);
        
        ll_jifenview = (LinearLayout)v.findViewById(R.id.ll_jifenview);
        // 头像
        ll_face = (LinearLayout)v.findViewById(R.id.ll_face);
        iv_face = (RoundImageView) v.findViewById(R.id.iv_face);
        // 用户名
        tv_name = (LanternTextView) v.findViewById(R.id.tv_name);
        // 个性签名
        id_rlay_qianming =  (TextView) v.findViewById(R.id.id_rlay_qianming);

        // Dividers. view1 sits with the points block, and view3 with the technician row, whose
        // visibility follows that row.
        view1 = v.findViewById(R.id.view1);
        view2 = v.findViewById(R.id.view2);
        view3 = v.findViewById(R.id.view3);
        
        v_rlay_advice = v.findViewById(R.id.v_rlay_advice);
        v_collection = v.findViewById(R.id.v_collection);
        v_setting = v.findViewById(R.id.v_setting);
        
        view_attention_my_farmer = v.findViewById(R.id.view_attention_my_farmer);

        tv_kaohedefen = (TextView) v.findViewById(R.id.tv_kaohedefen);
        tv_assessment_integral = (TextView) v.findViewById(R.id.tv_assessment_integral);
        tv_systemInfoCount = (TextView) v.findViewById(R.id.tv_systemInfoCount);
        
        tv_mintegral = (TextView) v.findViewById(R.id.tv_mintegral);
        
        tv_service_my_farmernumber = (TextView) v.findViewById(R.id.tv_service_my_farmernumber);
        tv_attention_my_farmernumber = (TextView) v.findViewById(R.id.tv_attention_my_farmernumber);
        tv_service_my_njy_number = (TextView) v.findViewById(R.id.tv_service_my_njy_number);
        
        id_tv_version = (TextView) v.findViewById(R.id.id_tv_version);
    }

    public void setListener() {
        // Every row, including the avatar, name and signature, gets the shared clicKListener. The
        // fragment's own onClick is not registered on any view here.
        id_rlay_version.setOnClickListener(clicKListener);
        id_rlay_advice.setOnClickListener(clicKListener);
        
        id_rlay_location.setOnClickListener(clicKListener);
        id_rlay_myrank.setOnClickListener(clicKListener);
        
        id_service_my_farmer.setOnClickListener(clicKListener);
        id_attention_my_farmer.setOnClickListener(clicKListener);
        id_service_my_technician.setOnClickListener(clicKListener);

        id_rlay_collection.setOnClickListener(clicKListener);
        
        id_jindou.setOnClickListener(clicKListener);

        id_rlay_shared.setOnClickListener(clicKListener);
        id_rlay_setting.setOnClickListener(clicKListener);
        id_rlay_other.setOnClickListener(clicKListener);
        
        ll_systemInfo.setOnClickListener(clicKListener);

        iv_face.setOnClickListener(clicKListener);

        tv_name.setOnClickListener(clicKListener);
        id_rlay_qianming.setOnClickListener(clicKListener);
    }

    /**
     * Created as a field initialiser, so it already exists when onCreateView calls setListener.
     */
    private View.OnClickListener clicKListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's resource id. Ids with no case fall to default and
            // do nothing.
            switch (v.getId()) {
            case R.id.tv_name:
            case R.id.id_rlay_myrank:
			case R.id.iv_face:
			case R.id.id_rlay_location:
			case R.id.id_rlay_qianming:
				// All five profile-header views open the same user info screen, and only when
				// Utils.isScanUnable returns false. Otherwise the tap is ignored.
				if (!Utils.isScanUnable(mActivity, null)) {
					NetStatUtil.onEvent("0760020202", "点击我-个人信息", null);
					Intent intent = new Intent();
					intent.setClass(mActivity, UserInfoActivity2.class);
					startActivity(intent);
					mActivity.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
				}
				break;

			case R.id.id_rlay_version:// 检查更新
				// The event is logged before the network check, so taps made while offline are
				// counted too.
				NetStatUtil.onEvent("0760020208", "点击我-检查更新", null);
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					// Type 1 selects the string-resource message in showAlertDialog, and the
					// update check is skipped.
					showAlertDialog(1);
					return;
				}
				UpgradeUtils.checkNewVersion(mActivity, true);
				break;
			case R.id.id_rlay_advice:// 意见反馈
				if (!Utils.isScanUnable(mActivity, null)) {
					NetStatUtil.onEvent("0760020210", "点击我-反馈意见", null);
					Intent intent = new Intent();
					intent.setClass(mActivity, AdviceActivity.class);
					startActivity(intent);
					mActivity.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
				}
				break;

			case R.id.id_rlay_shared:// 内容分享
				Intent sharedintent = new Intent(mActivity, MineSharedAct.class);
				startActivity(sharedintent);
				// After the sharing screen starts, doTest also sends an about-info request in the
				// background.
				doTest();
				break;
			case R.id.ll_systemInfo:// 待处理消息
				Intent attentionListIntent = new Intent(mActivity, AddAttentionRequestListAct.class);
				// Opened for a result so the pending badge can be refreshed in onActivityResult
				// when the list closes.
				startActivityForResult(attentionListIntent, ATTENTION_COUNT_REQUESR_CODE);
				break;

			case R.id.id_service_my_farmer:// 我服务的农户
				Intent servicefarmerintent = new Intent(mActivity, MineServiceFarmerAct.class);
				startActivity(servicefarmerintent);
				break;

			case R.id.id_attention_my_farmer:// 我关注的农户
				Intent focusfarmerintent = new Intent(mActivity, MineFocusFarmerAct.class);
				startActivity(focusfarmerintent);
				break;

			case R.id.id_service_my_technician:// 我使用的农技员
				Intent servicetecintent = new Intent(mActivity, MineServiceTecAct.class);
				startActivity(servicetecintent);
				break;

			case R.id.id_jindou:// 金豆系统
				// Offline taps get a toast here rather than the dialog used by the version row.
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, R.string.no_network);
					return;
				}
				// Needs a stored, non-empty user id. Integer.valueOf expects decimal digits, for
				// example "1024" becomes 1024. A missing id shows an error toast instead of a
				// request.
				if (userInfo != null && userInfo.getUserId() != null && !"".equals(userInfo.getUserId())) {
					getGoldenBeanInterface(Integer.valueOf(userInfo.getUserId()));
				} else {
					AlertUtils.showToast(mActivity, "请求有误!");
				}

				break;
			case R.id.id_rlay_collection:// 我的收藏
				Intent collectionintent = new Intent(mActivity,
						MineCollectionAct.class);
				startActivity(collectionintent);
				break;

			case R.id.id_rlay_setting:// 设置
				Intent settingintent = new Intent(mActivity,
						MineSettingAct.class);
				startActivity(settingintent);
				break;

			case R.id.id_rlay_other:// 其他
				Intent othersintent = new Intent(mActivity,
						MineOthersAct.class);
				startActivity(othersintent);
				break;

			default:
				break;
			}
		}
	};

    private void init(){
        // The profile and guest flag are read from storage on every call, so changes saved by
        // other screens show up when the tab resumes.
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
        isyouke = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_youke_type");
        
        id_tv_version.setText(Utils.getVersion(mActivity));
        if (userInfo != null) {
            // Guest sessions hide the points view, all three relationship rows and their three
            // dividers.
            if("youke".equals(isyouke)){
			    ll_jifenview.setVisibility(View.GONE);
			    // 我服务的农户
			    id_service_my_farmer.setVisibility(View.GONE);
			    // 我关注的农户
			    id_attention_my_farmer.setVisibility(View.GONE);
			    // 我使用的农技员
			    id_service_my_technician.setVisibility(View.GONE);
			    view1.setVisibility(View.GONE);
			    view2.setVisibility(View.GONE);
			    view3.setVisibility(View.GONE);
			}else{
			    // FreeFarmer users keep only the technician row and its view3 divider.
			    // setServiceMyTechnicianNum may hide both again when the server reports no
			    // technicians.
			    if("FreeFarmer".equals(userInfo.getUserType())){
                    id = Integer.valueOf(userInfo.getUserId());
				    ll_jifenview.setVisibility(View.GONE);
				    // 我服务的农户
				    id_service_my_farmer.setVisibility(View.GONE);
				    // 我关注的农户
				    id_attention_my_farmer.setVisibility(View.GONE);
				    // 我使用的农技员
				    id_service_my_technician.setVisibility(View.VISIBLE);
				    view_attention_my_farmer.setVisibility(View.GONE);
				    view1.setVisibility(View.GONE);
				    view2.setVisibility(View.GONE);
				    view3.setVisibility(View.VISIBLE);
			    } else {
                    // For any other user type only the id is parsed here. The farmer rows are made
                    // visible later in setData.
                    id = Integer.valueOf(userInfo.getUserId());
                }
            }
			    
		    // Only extRole 1 shows the rank view. Every other value hides it.
		    if(1!=userInfo.extRole) {
		        id_rlay_myrank.setVisibility(View.GONE);
		    }else {
		        id_rlay_myrank.setVisibility(View.VISIBLE);
		    }
        }
		// Collection and advice rows, with their dividers, are shown for every user, including
		// when no profile is stored.
		id_rlay_collection.setVisibility(View.VISIBLE);
		v_collection.setVisibility(View.VISIBLE);
		
		id_rlay_advice.setVisibility(View.VISIBLE);
		v_rlay_advice.setVisibility(View.VISIBLE);
		
		// The pending-request row is shown only for a signed-in FreeFarmer, and that case also
		// reveals the v_setting divider. Guests, other types and a null profile hide the row.
		if (null != userInfo && "FreeFarmer".equals(userInfo.getUserType())) {
		    if(null != isyouke && "youke".equals(isyouke)) {
		        ll_systemInfo.setVisibility(View.GONE);
            }else {
                v_setting.setVisibility(View.VISIBLE);
                ll_systemInfo.setVisibility(View.VISIBLE);
            }
        }else {
            ll_systemInfo.setVisibility(View.GONE);
        }
		
		// The user type is compared case-insensitively. A stored user with no type does not
		// match.
		if(userInfo != null && "FreeFarmer".equalsIgnoreCase(userInfo.getUserType())) {
		}
        // Called even when userInfo is null. setData then leaves every view as the layout and init
        // left it.
        setData();
    }

    public void setData() {

        if (userInfo != null) {
            // A guest FreeFarmer gets the placeholder name "not logged in", and the points and
            // assessment views are left untouched.
            if("FreeFarmer".equals(userInfo.getUserType()) && "youke".equals(isyouke)) {
                tv_name.setText("未登录");
            }else {
                tv_name.setText(userInfo.getUserName());
                // Points come straight from the stored score, concatenated into a string, so a
                // null score would display as "null".
                tv_mintegral.setText("" + userInfo.getScore());

                // A score of 85 shows "85". A null or 0 score writes "0" and hides the assessment
                // container, value, label and view1 divider.
                if (userInfo.getLocationScore() != null && userInfo.getLocationScore() != 0) {
                    tv_assessment_integral.setText("" + userInfo.getLocationScore());
                } else {
                    tv_assessment_integral.setText("0");
                    ll_assessment_integral.setVisibility(View.GONE);
                    tv_assessment_integral.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    tv_kaohedefen.setVisibility(View.GONE);
                }
            }

            if(userInfo.getPictureURL() != null) {
                // Uses the ImageLoader singleton to load the avatar asynchronously into the round
                // view. A null URL shows the bundled default photo instead.
                mImageLoader = ImageLoader.getInstance();
                mImageLoader.displayImage(userInfo.getPictureURL(), iv_face);
            } else {
                iv_face.setImageResource(R.drawable.default_user_photo);
            }
            
           // Farmer and FreeFarmer users request the count of technicians they use. All other
           // types show the served and followed farmer rows with their dividers and request both
           // counts, with id as techId.
           if("Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())){
                setServiceMyTechnicianNum();
           } else {
                id_service_my_farmer.setVisibility(View.VISIBLE);
                id_attention_my_farmer.setVisibility(View.VISIBLE);
                view_attention_my_farmer.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                setServiceMyFarmerNum();
                setAttentionMyFarmerNum();
           }
           // An empty location leaves the layout's own text in place. The signature below is
           // handled the same way.
           if (StringUtils.isEmpty2(userInfo.getLocationName())) {
               
            } else {
                id_rlay_location.setText(userInfo.getLocationName());
            }
            
            // The expert label is written only for role 1. Other roles already had this view
            // hidden in init.
            if(1 == userInfo.extRole) 
                id_rlay_myrank.setText("专家");
            
            if(StringUtils.isEmpty2(userInfo.getSignature())) {
                
           } else {
               id_rlay_qianming.setText(userInfo.getSignature());
           }

        }

    }

    /**
     * Loads imageUrl into the avatar with a listener. Once a bitmap arrives and the activity is
     * still alive, it pads ll_face by the mine_pading dimension and replaces the image with
     * ImageUtils.toRoundCorner applied to the bitmap and iv_face's current width. Start, failure
     * and cancel callbacks do nothing, so ImageLoader's own handling stays in effect.
     */
    public void getHeadBitmap(String imageUrl) {
        // 头像
        ImageLoader.getInstance().displayImage(imageUrl, iv_face, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // The load can finish after the user leaves. Returning early keeps resources
                    // and views of a finished screen from being touched.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    int padValue = (int) getResources().getDimension(R.dimen.mine_pading);
                    ll_face.setPadding(padValue, padValue, padValue, padValue);
                    Bitmap picBitmap = ImageUtils.toRoundCorner(loadedImage, iv_face.getWidth());
                    iv_face.setImageBitmap(picBitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * 获取金豆接口
     */
    public void getGoldenBeanInterface(Integer id) {
        // A new request and task are built on every tap, replacing those stored by any earlier
        // call.
        goldenBeanInterfaceReq = new GoldenBeanInterfaceReq();
        goldenBeanInterfaceReq.initBaseParams(mActivity);
        goldenBeanInterfaceReq.userId = id;
        goldenBeanInterfaceReq.index = "1";
        goldenBeanInterfaceTask = new GoldenBeanInterfaceTask(mActivity);
        goldenBeanInterfaceTask.setListener(new OnTaskStatusListener<GoldenBeanInterfaceModel>() {
            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPreExecute() {
                // The progress dialog opens before the request, and onPostExecute dismisses it
                // first, whether the result succeeds or fails.
                showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(GoldenBeanInterfaceModel t) {
                dismissProgressDialog();
                // Success needs a non-null model that Utils.isOK accepts. Anything else only shows
                // an error toast and opens no page.
                if (t != null && Utils.isOK(t)) {
                    url = t.url;
                    Intent jinDoushangcheng = new Intent(mActivity, IntegralMallAct.class);
                    jinDoushangcheng.putExtra("title", "金豆商城");
                    // The web base is the mobile base with its first "njb-mobile" segment changed
                    // to "njb-web". A leading slash is stripped from the path so it is not
                    // doubled, for example "/mall/home" is appended as "mall/home".
                    String toUrl = Config.BASE_URL.replace("njb-mobile", "njb-web") +
                            ( url.startsWith("/") ? url.substring(1, url.length()) : url);
                    jinDoushangcheng.putExtra("url", toUrl);
                    // Started through the host activity, with the "title" and "url" extras that
                    // IntegralMallAct reads.
                    mActivity.startActivity(jinDoushangcheng);
                } else {
                    AlertUtils.showToast(mActivity, "请求出错");
                }
            }
        });
        goldenBeanInterfaceTask.execute(goldenBeanInterfaceReq.toString());
    }

    /**
     * 可用金豆
     *
     * @param id
     */
    public void setavailableBeans(String id) {
        // Request and task stay local and are not kept in fields. The result only sets
        // tv_mintegral: "0" for a null model, otherwise its beans value, with no Utils.isOK check.
        AvailableBeansReq availableBeansReq = new AvailableBeansReq();
        availableBeansReq.initBaseParams(mActivity);
        availableBeansReq.userId = id;
        AvailableBeansTask availableBeansTask = new AvailableBeansTask(mActivity);
        availableBeansTask.setListener(new OnTaskStatusListener<AvailableBeansModel>() {
            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(AvailableBeansModel t) {
                if (t == null) {
                    tv_mintegral.setText("0");
                } else {
                    tv_mintegral.setText(t.beans + "");
                }
            }
        });
        availableBeansTask.execute(availableBeansReq.toString());
    }

    /**
     * 我服务的农户数量
     */
    public void setServiceMyFarmerNum(){
        serviceFarmerListReq = new GetServiceFarmerListReq();
        serviceFarmerListReq.initBaseParams(mActivity);
        // The count is asked for with the parsed user id as the technician id.
        serviceFarmerListReq.techId = id;
        serviceFarmerListTask = new GetServiceFarmerListTask(mActivity);
        serviceFarmerListTask.setListener(new OnTaskStatusListener<GetServiceFarmerListModel>() {
            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(GetServiceFarmerListModel t) {
                // The label uses the response's count field, not the list size, and only when the
                // list is present. For example, count 12 shows "12人". A failed call or a null list
                // shows "0人".
                if (t != null && Utils.isOK(t)) {
                    if(t.list!=null){
                        tv_service_my_farmernumber.setText(t.count+"人");
                    }else{
                        tv_service_my_farmernumber.setText("0人");
                    }      
                } else {
                    tv_service_my_farmernumber.setText("0人");
                }
            }
        });
        serviceFarmerListTask.execute(serviceFarmerListReq.toString());
    }
    /**
     * 我使用的农技员数量
     */
    public void setServiceMyTechnicianNum(){
        serviceTecListReq = new GetServiceTecListReq();
        serviceTecListReq.initBaseParams(mActivity);
        // Here the same parsed user id is sent as the farmer id.
        serviceTecListReq.farmerId = id;
        serviceTecListTask = new GetServiceTecListTask(mActivity);
        serviceTecListTask.setListener(new OnTaskStatusListener<GetServiceTecListModel>() {
            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(GetServiceTecListModel t) {
                // On a failed call or a null list, the row keeps the visibility init gave it. A
                // count of 0 or below hides the row and view3, and a positive count shows both
                // with, for example, "4人".
                if (t!=null && Utils.isOK(t)) {
                    if(t.list!=null){
                        if (t.count<=0) {
                            id_service_my_technician.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                        } else {
                            id_service_my_technician.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.VISIBLE);
                            tv_service_my_njy_number.setText(t.count+"人");
                        }
                    }
                }
            }
        });
        serviceTecListTask.execute(serviceTecListReq.toString());
    }

    /**
     * 我关注的农户数量
     */
    public void setAttentionMyFarmerNum(){
        focusFarmerListReq = new GetFocusFarmerListReq();
        focusFarmerListReq.initBaseParams(mActivity);
        // Same parsed id as techId. Result handling matches setServiceMyFarmerNum: count when the
        // list is present, otherwise "0人".
        focusFarmerListReq.techId =  id;
        focusFarmerListTask = new GetFocusFarmerListTask(mActivity);
        focusFarmerListTask.setListener(new OnTaskStatusListener<GetFocusFarmerListModel>() {
            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(GetFocusFarmerListModel t) {
                if (t!=null && Utils.isOK(t)) {
                    if(t.list!=null){
                        tv_attention_my_farmernumber.setText(t.count+"人");
                    }else{
                        tv_attention_my_farmernumber.setText("0人");
                    }      
                } else {
                    tv_attention_my_farmernumber.setText("0人");
                }
            }
        });
        focusFarmerListTask.execute(focusFarmerListReq.toString());
    }

    /**
     * 显示待处理数量
     */
    private void setAttentionCount() {
        // The badge reads the process-wide MyApplication.unReadAttentionCount, not the fragment's
        // own data. A FreeFarmer with a count of 3 sees "3". Zero, negative counts or any other
        // user type hide it.
        if (userInfo != null && "FreeFarmer".equals(userInfo.getUserType()) && MyApplication.unReadAttentionCount > 0) {
            tv_systemInfoCount.setVisibility(View.VISIBLE);
            tv_systemInfoCount.setText("" + MyApplication.unReadAttentionCount);
        } else {
            tv_systemInfoCount.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // This runs before init reloads userInfo, so the badge uses the profile from the previous
        // load, which on first display is the one read in onCreateView. init then re-reads storage
        // and sends the count requests again.
        setAttentionCount();
        //刷新个人信息
        init();
    }
    
    public boolean isIntentAvailable(Context context, String package_name) {
        // Looks the package up through mActivity's PackageManager with flags 0. An unknown name
        // throws NameNotFoundException, which is caught and logged, and the method returns false.
        final PackageManager packageManager = mActivity.getPackageManager();// 获取packagemanager
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(package_name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }

        return packageInfo != null;
    }
    
    
    //测试内容分享
    private void doTest() {
        // Sends request type "1" with the app version. The location id is added only when the
        // stored one is non-zero. No listener is set on the task, so the response is not handled
        // here.
        AboutInfoReq req = new AboutInfoReq();
        req.initBaseParams(mActivity);
        req.type = "1";
        if (userInfo != null && userInfo.getLocationId() != 0) {
            req.locationId = userInfo.getLocationId() + "";
        }
        req.versionNum = req.getVersion();
        AboutUrlTask task = new AboutUrlTask(mActivity);
        task.execute(req.toString());
    }
    
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked. The result code and data are ignored, so even backing
        // out of the list refreshes the count.
        if (ATTENTION_COUNT_REQUESR_CODE == requestCode) {
            loadUnReadNoticeCount();//获取待处理数量
        }
    }
    
    /**
     * 获取待处理数量
     */
    private void loadUnReadNoticeCount() {
        UnreadNoticeReq model = new UnreadNoticeReq();
        // Without a stored profile no request is sent, so the badge keeps its current state.
        if (userInfo == null) {
        return;
        }
        model.initBaseParams(mActivity);
        model.userId = userInfo.getUserId();

        UnreadNoticeTask requestTask = new UnreadNoticeTask();
        requestTask.setOnTaskStatusListener(onTaskUnReadNoticeCount);
        requestTask.execute(model.toString());
    }
    
    /** 获取未读消息数量异步回调 */
    private OnTaskStatusListener<UnreadNoticeRes> onTaskUnReadNoticeCount = new OnTaskStatusListener<UnreadNoticeRes>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(UnreadNoticeRes t) {
            // The response t is not read. The badge is redrawn from
            // MyApplication.unReadAttentionCount through setAttentionCount.
            setAttentionCount();//设置待处理消息数量
        }
    };

    /**
     * 断网提示框
     */
    private void showAlertDialog(int showMessageType) {
        // A menu click with index 2 starts a background thread that signs out when StateSocketUtil
        // reports online and then destroys the socket, keeping that work off the UI thread. Other
        // indexes do nothing here.
        final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
        alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
            @Override
            public void onMenuClick(int index) {
                if (index == 2) {// 退出
                    try {
                        new Thread() {
                            @Override
                            public void run() {
                                if (StateSocketUtil.isOnline())
                                    StateSocketUtil.signOut2(mActivity);
                                StateSocketUtil.destroy();
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        alertDialog.show();
        alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
        // Type 1 uses the string resource message. Any other value shows the literal "network
        // disconnected, please check the connection" text.
        if (showMessageType == 1) {
            alertDialog.setContent(mActivity.getString(R.string.alert_dialog_net_fail));
        } else {
            alertDialog.setContent("网络已断开,请检查网络连接。");
        }
        // Of the three dialog buttons, only the middle one stays visible.
        alertDialog.setBtnVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }
}
