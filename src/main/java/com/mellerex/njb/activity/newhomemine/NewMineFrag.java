/*
 * Builds the "me" tab: it reads the stored user record and first-visit flags from shared
 * preferences, then shows or hides rows depending on visitor status, user type (Farmer,
 * FreeFarmer, Technician, TechAdmin and others) and expert role. After that it starts background
 * tasks that fill in the bean balance and the farmer and technician counts. init stores the
 * numeric user id in a field that the count requests read, so it must run before setData and those
 * tasks. One click listener sends each tap to another screen, and personal-info and feedback taps
 * first check for a stored password. The unread-attention badge is redrawn on resume and when the
 * message center returns.
 */
package com.mellerex.njb.activity.newhomemine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.Integral_mall.HonorListActivity;
import com.mellerex.njb.activity.Integral_mall.JinDouAct;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.MainFrag;
import com.mellerex.njb.activity.MineCollectionAct;
import com.mellerex.njb.activity.MineExpertMsgAct;
import com.mellerex.njb.activity.MineFarmerDetailAct;
import com.mellerex.njb.activity.MineFocusFarmerAct;
import com.mellerex.njb.activity.MineOthersAct;
import com.mellerex.njb.activity.MineServiceFarmerAct;
import com.mellerex.njb.activity.MineServiceTecAct;
import com.mellerex.njb.activity.MineSettingAct;
import com.mellerex.njb.activity.MineSharedAct;
import com.mellerex.njb.activity.NewMainAct;
import com.mellerex.njb.activity.RegistrationActivity;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.newcontact.AddAttentionRequestListAct;
import com.mellerex.njb.activity.setting.AdviceActivity;
import com.mellerex.njb.activity.setting.UserInfoActivity2;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AvailableBeansModel;
import com.mellerex.njb.model.GetFocusFarmerListModel;
import com.mellerex.njb.model.GetServiceFarmerListModel;
import com.mellerex.njb.model.GetServiceTecListModel;
import com.mellerex.njb.model.UnreadNoticeRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AvailableBeansReq;
import com.mellerex.njb.model.requestmodel.GetFocusFarmerListReq;
import com.mellerex.njb.model.requestmodel.GetGoldenBeansIndexUrlReq;
import com.mellerex.njb.model.requestmodel.GetGoldenBeansIndexUrlResult;
import com.mellerex.njb.model.requestmodel.GetServiceFarmerListReq;
import com.mellerex.njb.model.requestmodel.GetServiceTecListReq;
import com.mellerex.njb.model.requestmodel.GoldenBeanInterfaceReq;
import com.mellerex.njb.model.requestmodel.UnreadNoticeReq;
import com.mellerex.njb.net.HttpUtils;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.task.AvailableBeansTask;
import com.mellerex.njb.task.GetFocusFarmerListTask;
import com.mellerex.njb.task.GetGoldenBeansIndexUrlTask;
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
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StateSocketUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.LanternTextView;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.MyCarLoadingAlert;
import com.mellerex.njb.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.android.tpush.XGPushManager;

import im.yixin.sdk.api.IYXAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我页面
 *
 */
public class NewMineFrag extends BaseFrament implements View.OnClickListener {

	/**
	 * Set in onCreate, which runs before onCreateView, so every view setup, preference read and
	 * dialog in this class can use it.
	 */
	private Activity mActivity;
	// 自定义loadingDialog
	protected MyCarLoadingAlert progressDialog;
	/**
	 * Reloaded from preferences on every init; it may be null, which is why each use below checks
	 * it.
	 */
	private UserInfoModel userInfo = null;
	/**
	 * The setavailableBeans method uses locals with these same names, so these two fields are not
	 * assigned in the shown code.
	 */
	private AvailableBeansReq availableBeansReq;
	private AvailableBeansTask availableBeansTask;
	private AvailableBeansModel availableBeansModel;
	private GoldenBeanInterfaceReq goldenBeanInterfaceReq;
	private GoldenBeanInterfaceTask goldenBeanInterfaceTask;
	private CommonAlertDialog downloadWenxianDialog;
	/**
	 * Filled by GetZhiWangUrl from the server reply, then opened by onMaintainClickListener when
	 * the user confirms the download dialog.
	 */
	private String s_wenxian_down_url = "";
	private ImageLoader mImageLoader;
	private GetFocusFarmerListReq focusFarmerListReq;
	private GetFocusFarmerListTask focusFarmerListTask;//关注的农户列表
	private GetServiceFarmerListReq serviceFarmerListReq;
	private GetServiceFarmerListTask serviceFarmerListTask;
	private GetServiceTecListReq serviceTecListReq;
	private GetServiceTecListTask serviceTecListTask;
	// 根布局
	private LinearLayout ll_RootView = null;
	// 金豆积分
	private LinearLayout id_rlay_version, id_rlay_advice, ll_mintegral, id_jindou, ll_assessment_integral;
	// 定位，我的排名
	private TextView id_rlay_location, id_rlay_myrank;
	// 服务技术员,服务农户
	private LinearLayout id_service_my_farmer, id_attention_my_farmer, id_service_my_technician;
	//我的资料，收藏，分享，设置，其他
	private LinearLayout id_rlay_collection,id_rlay_shared,id_rlay_setting,id_rlay_other;
	// 关注农户，服务的技术人员，被服务的农户，头像等信息
	private TextView tv_service_my_farmernumber, tv_attention_my_farmernumber, tv_service_my_njy_number;
	private LanternTextView tv_name;
	private RoundImageView iv_face;
	private TextView tv_mintegral,tv_assessment_integral;
	private TextView tv_kaohedefen;
	private TextView id_rlay_qianming,tv_systemInfoCount;
	private LinearLayout ll_jifenview, ll_face;
	private ImageView iv_xin,iv_xin_farmer,iv_xin_expert;
	private LinearLayout ll_systemInfo;//消息中心
	private View v_rlay_advice, v_collection, v_setting, v_id_other,view_attention_my_farmer;
	private TextView id_tv_version;
	private View view1, view2, view3;
	/**
	 * Holds the stored "user_youke_type" value; the string "youke" marks a visitor session and
	 * hides the member-only rows.
	 */
	private String isyouke = "";
	private long cacheSize = 0;
	/**
	 * Keeps the last mall URL returned by getGoldenBeansIndexUrl.
	 */
	private String url = "";
	/**
	 * Passed to the YIXINUtils sharing calls in onMenuClickListener.
	 */
	private IYXAPI api = null;
	/**
	 * Numeric user id parsed in init; the count requests send it as techId or farmerId. The
	 * visitor branch does not assign it, so it keeps whatever value it held before.
	 */
	private int id = 0;
	private LinearLayout id_farmer_message,id_expert_message;//食品农产品专家,畜牧兽医专家
	/**
	 * Each flag is true once the user has tapped the matching row. While it is false, the small
	 * badge image on that row is shown.
	 */
	private boolean isFirst,isPlantAnimalFirst,isExpertMsgFirst;//是否是我页面，食品农产品专家，畜牧兽医专家角标消失标志
    public NewMineFrag() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}
	
	/**
	 * Order matters here: findView must bind the fields before setListener and init touch them. On
	 * KitKat and later the status bar is made translucent, and the root gets top padding equal to
	 * the bar height so the content starts below the bar.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_newmine2, container, false);
		findView(v);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ScreenUtils.setTranslucentStatus(mActivity, true);
			// 设置顶部布局边距
			ll_RootView.setPadding(0, ScreenUtils.getBarHeight(mActivity), 0, 0);
		}
		setListener();
		init();
		return v;
	}

	/**
	 * Binds every view field from frag_newmine2. An id missing from that layout leaves its field
	 * null, and the later setVisibility or setOnClickListener call on it would throw.
	 */
	private void findView(View v) {
		ll_RootView = (LinearLayout) v.findViewById(R.id.ll_top);
		id_rlay_version = (LinearLayout) v.findViewById(R.id.id_rlay_version);
		id_rlay_advice = (LinearLayout) v.findViewById(R.id.id_rlay_advice);
		ll_assessment_integral = (LinearLayout) v.findViewById(R.id.ll_assessment_integral);
		id_rlay_location = (TextView) v.findViewById(R.id.id_rlay_location);
		id_rlay_myrank = (TextView) v.findViewById(R.id.id_rlay_myrank);
		id_service_my_farmer = (LinearLayout) v.findViewById(R.id.id_service_my_farmer);
		id_attention_my_farmer = (LinearLayout) v.findViewById(R.id.id_attention_my_farmer);
		id_service_my_technician = (LinearLayout) v.findViewById(R.id.id_service_my_technician);
		id_rlay_collection=(LinearLayout) v.findViewById(R.id.id_rlay_collection);
		ll_mintegral = (LinearLayout) v.findViewById(R.id.ll_mintegral);
		id_jindou = (LinearLayout) v.findViewById(R.id.id_jindou);
		iv_xin = (ImageView) v.findViewById(R.id.iv_xin);
		id_rlay_shared=(LinearLayout) v.findViewById(R.id.id_rlay_shared);
		id_rlay_setting=(LinearLayout) v.findViewById(R.id.id_rlay_setting);
		id_rlay_other=(LinearLayout) v.findViewById(R.id.id_rlay_other);
		ll_systemInfo = (LinearLayout) v.findViewById(R.id.ll_systemInfo);
		ll_jifenview = (LinearLayout) v.findViewById(R.id.ll_jifenview);
		ll_face = (LinearLayout) v.findViewById(R.id.ll_face);
		iv_face = (RoundImageView) v.findViewById(R.id.iv_face);
		tv_name = (LanternTextView) v.findViewById(R.id.tv_name);
		id_rlay_qianming = (TextView) v.findViewById(R.id.id_rlay_qianming);
		view1 = v.findViewById(R.id.view1);
		view2=v.findViewById(R.id.view2);
		view3=v.findViewById(R.id.view3);
		v_rlay_advice = v.findViewById(R.id.v_rlay_advice);
		v_collection=v.findViewById(R.id.v_collection);
		v_setting=v.findViewById(R.id.v_setting);
		view_attention_my_farmer=v.findViewById(R.id.view_attention_my_farmer);
		v_id_other=v.findViewById(R.id.v_id_other);
		tv_kaohedefen = (TextView) v.findViewById(R.id.tv_kaohedefen);
		tv_assessment_integral = (TextView) v.findViewById(R.id.tv_assessment_integral);
		tv_systemInfoCount = (TextView) v.findViewById(R.id.tv_systemInfoCount);
		tv_mintegral = (TextView) v.findViewById(R.id.tv_mintegral);
		tv_service_my_farmernumber = (TextView) v.findViewById(R.id.tv_service_my_farmernumber);
		tv_attention_my_farmernumber = (TextView) v.findViewById(R.id.tv_attention_my_farmernumber);
		tv_service_my_njy_number = (TextView) v.findViewById(R.id.tv_service_my_njy_number);
		id_tv_version = (TextView) v.findViewById(R.id.id_tv_version);
		//食品农产品专家
		id_farmer_message = (LinearLayout) v.findViewById(R.id.id_farmer_message);
		v_farmer_expert = v.findViewById(R.id.v_farmer_expert);
		//畜牧兽医专家
		id_expert_message = (LinearLayout) v.findViewById(R.id.id_expert_message);
		iv_xin_expert = (ImageView) v.findViewById(R.id.iv_xin_expert);
		iv_xin_farmer = (ImageView) v.findViewById(R.id.iv_xin_farmer);
	}

	// 设置该组件的监听器
	public void setListener() {
		id_rlay_version.setOnClickListener(clicKListener);
		id_rlay_advice.setOnClickListener(clicKListener);
		id_rlay_location.setOnClickListener(clicKListener);
		id_rlay_myrank.setOnClickListener(clicKListener);
		id_service_my_farmer.setOnClickListener(clicKListener);
		id_attention_my_farmer.setOnClickListener(clicKListener);
		id_service_my_technician.setOnClickListener(clicKListener);
		id_rlay_collection.setOnClickListener(clicKListener);
		ll_mintegral.setOnClickListener(clicKListener);
		id_jindou.setOnClickListener(clicKListener);
		id_rlay_shared.setOnClickListener(clicKListener);
		id_rlay_setting.setOnClickListener(clicKListener);
		id_rlay_other.setOnClickListener(clicKListener);
		ll_systemInfo.setOnClickListener(clicKListener);
		iv_face.setOnClickListener(clicKListener);
		tv_name.setOnClickListener(clicKListener);
		id_rlay_qianming.setOnClickListener(clicKListener);
		ll_assessment_integral.setOnClickListener(clicKListener);
		id_farmer_message.setOnClickListener(clicKListener);
		id_expert_message.setOnClickListener(clicKListener);
	}
	private View v_farmer_expert;
	/**
	 * Runs from onCreateView and again from every onResume, so a change stored elsewhere (new
	 * user, new flags) is picked up whenever the tab returns. It finishes by calling setData,
	 * which depends on the id assigned here.
	 */
	private void init() {
		// The same pattern repeats for all three badges: a stored false shows the badge, and the
		// click handlers store true to hide it for good.
		isExpertMsgFirst=StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("first_expert");
		if(isExpertMsgFirst==false){
			iv_xin_expert.setVisibility(View.VISIBLE);
		}else{
			iv_xin_expert.setVisibility(View.GONE);
		}
		isPlantAnimalFirst=StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("first_plant_animal");
		if(isPlantAnimalFirst==false){
			iv_xin_farmer.setVisibility(View.VISIBLE);
		}else{
			iv_xin_farmer.setVisibility(View.GONE);
		}
		isFirst=StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("isfirston_jifen");
		if(isFirst==false){
			iv_xin.setVisibility(View.VISIBLE);
		}else{
			iv_xin.setVisibility(View.GONE);
		}
		// The user record is stored as an object under "userinfo". Every branch below treats a
		// null record as "no user" and leaves most rows unchanged.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		isyouke = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_youke_type");
		id_tv_version.setText(Utils.getVersion(mActivity));
		Log.e("NewMineFrag", "userInfo.extRole是否专家：0不是1是==="+(userInfo != null ? userInfo.extRole : null));
		// Only extRole 1 counts as an expert. Experts see the livestock and veterinary expert row
		// and its divider; everyone else has both hidden.
		if(userInfo != null && userInfo.extRole==1){//是专家
			id_expert_message.setVisibility(View.VISIBLE);
			v_farmer_expert.setVisibility(View.VISIBLE);
		}else{//不是专家
			id_expert_message.setVisibility(View.GONE);
			v_farmer_expert.setVisibility(View.GONE);
		}
		if (userInfo != null) {
			// Visitor branch: hides the points block, all three relation rows and the three
			// dividers, and does not set id.
			if ("youke".equals(isyouke)) {
				ll_jifenview.setVisibility(View.GONE);
				id_service_my_farmer.setVisibility(View.GONE);
				id_attention_my_farmer.setVisibility(View.GONE);
				id_service_my_technician.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
			} else if ("FreeFarmer".equals(userInfo.getUserType())) {
				// Integer.valueOf throws NumberFormatException if the stored user id is not a
				// decimal integer.
				id = Integer.valueOf(userInfo.getUserId());
				ll_jifenview.setVisibility(View.GONE);
				id_service_my_farmer.setVisibility(View.GONE);
				id_attention_my_farmer.setVisibility(View.GONE);
				id_service_my_technician.setVisibility(View.VISIBLE);
				view_attention_my_farmer.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.VISIBLE);
			} else {
				id = Integer.valueOf(userInfo.getUserId());
			}
			// The rank label is visible only for experts; setData then writes the expert label
			// into it.
			if (1 != userInfo.extRole) {
				id_rlay_myrank.setVisibility(View.GONE);
			} else {
				id_rlay_myrank.setVisibility(View.VISIBLE);
			}
		}
		// The collection and feedback rows, with their dividers, are shown for every user,
		// including when no user is stored.
		id_rlay_collection.setVisibility(View.VISIBLE);
		v_collection.setVisibility(View.VISIBLE);
		id_rlay_advice.setVisibility(View.VISIBLE);
		v_rlay_advice.setVisibility(View.VISIBLE);
		// The message center row appears only for a FreeFarmer who is not a visitor. In every
		// other case, including no stored user, it stays hidden.
		if (userInfo != null && "FreeFarmer".equals(userInfo.getUserType())) {
			if (isyouke != null && "youke".equals(isyouke)) {
				ll_systemInfo.setVisibility(View.GONE);
			} else {
				v_setting.setVisibility(View.VISIBLE);
				ll_systemInfo.setVisibility(View.VISIBLE);
			}
		} else {
			ll_systemInfo.setVisibility(View.GONE);
		}
		if (userInfo !=null&&"FreeFarmer".equalsIgnoreCase(userInfo.getUserType())) {
		}
		// Must stay last: setData starts the count requests that read the id assigned above.
		setData();
	}

	/**
	 * Fills the header and counts from userInfo and does nothing when it is null. Because it runs
	 * after init's visibility choices, it has the final say over the rows it touches.
	 */
	public void setData() {
		if (userInfo != null) {
			// Only the FreeFarmer-plus-visitor combination shows the "not logged in" name and
			// skips the bean request. Any other combination shows the stored name and fetches the
			// bean balance.
			if ("FreeFarmer".equals(userInfo.getUserType()) && "youke".equals(isyouke)) {
				tv_name.setText("未登录");
			} else {
				tv_name.setText(userInfo.getUserName());
					setavailableBeans(userInfo.getUserId());
				// The assessment score is shown only for Technician or TechAdmin (case ignored)
				// when locationScorePolicy is on. Otherwise the score row, its text, view1 and its
				// label are all hidden.
				if (("Technician".equalsIgnoreCase(userInfo.getUserType())
						|| "TechAdmin".equalsIgnoreCase(userInfo.getUserType()))
						&& userInfo.locationScorePolicy) {
					tv_assessment_integral.setText(""+userInfo.getLocationScore());
				}else{
					ll_assessment_integral.setVisibility(View.GONE);
					tv_assessment_integral.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
					tv_kaohedefen.setVisibility(View.GONE);
				}
			}
			// A non-empty picture URL is loaded asynchronously by ImageLoader; an empty one shows
			// the bundled default avatar at once.
			if (!StringUtils.isEmpty(userInfo.getPictureURL())) {
				// 加载图片
				mImageLoader = ImageLoader.getInstance();
				mImageLoader.displayImage(userInfo.getPictureURL(), iv_face);
			} else {
				iv_face.setImageResource(R.drawable.gerentouxiang);
			}
			// Every type other than Farmer and FreeFarmer gets the service-farmer and attention
			// rows with both counts. Farmer and FreeFarmer users get the technician count instead,
			// which decides whether that row stays visible.
			if (!"Farmer".equals(userInfo.getUserType()) && !"FreeFarmer".equals(userInfo.getUserType())) {
				id_service_my_farmer.setVisibility(View.VISIBLE);
				id_attention_my_farmer.setVisibility(View.VISIBLE);
				view_attention_my_farmer.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				setServiceMyFarmerNum();
				setAttentionMyFarmerNum();
			} else {
				setServiceMyTechnicianNum();
			}
			// Location and signature replace the layout's text only when StringUtils.isEmpty2
			// reports a non-empty value; otherwise the previous text remains.
			if (!StringUtils.isEmpty2(userInfo.getLocationName())) {
				id_rlay_location.setText(userInfo.getLocationName());
			}
			if (1 == userInfo.extRole) {
				id_rlay_myrank.setText("专家");
			}
			if (!StringUtils.isEmpty2(userInfo.getSignature())) {
				id_rlay_qianming.setText(userInfo.getSignature());
			}
		}
	}

	/**
	 * Loads an avatar through ImageLoader with a listener. On success, and only while the hosting
	 * activity still exists and is not finishing, it pads ll_face by the mine_pading dimension and
	 * sets a copy rounded by ImageUtils.toRoundCorner, using the avatar view's current width.
	 */
	public void getHeadBitmap(String str) {
		ImageLoader.getInstance().displayImage(str, iv_face, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (null != loadedImage && getActivity() != null && !getActivity().isFinishing()) {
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
	 * 获取积分商城页面URL
	 */

	public void getGoldenBeansIndexUrl(final String userid) {
		GetGoldenBeansIndexUrlReq req = new GetGoldenBeansIndexUrlReq();
		req.userId = userid;
		req.initBaseParams(mActivity);
		GetGoldenBeansIndexUrlTask task = new GetGoldenBeansIndexUrlTask(mActivity);
		task.setOnTaskStatusListener(new OnTaskStatusListener<GetGoldenBeansIndexUrlResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(GetGoldenBeansIndexUrlResult t) {
				dismissProgressDialog();
				// A null result or one that Utils.isOK rejects shows an error toast and opens
				// nothing. The dialog is dismissed in both cases.
				if (t == null || !Utils.isOK(t)) {
					AlertUtils.showToast(mActivity, "请求出错");
				} else {
					url = t.url;
					Intent jiFenshangcheng = new Intent(mActivity, TopAndWebAct.class);
					jiFenshangcheng.putExtra("title", "积分商城");
					// The token is joined with '&', so the returned address is expected to already
					// hold a query string. For example, "…?a=1" becomes "…?a=1&token=" followed by
					// the stored token.
					String toUrl = url + "&" + "token" + "=" + userInfo.getToken();
					jiFenshangcheng.putExtra("url", toUrl);
					mActivity.startActivity(jiFenshangcheng);
				}
			}
		});
		// Every task in this class takes its request as the string from the request object's
		// toString.
		task.execute(req.toString());
	}

	/**
	 * 获取可用金豆的方法
	 * @param id
	 *            用户ID
	 */
	public void setavailableBeans(String id) {
		AvailableBeansReq availableBeansReq = new AvailableBeansReq();
		availableBeansReq.initBaseParams(mActivity);
		availableBeansReq.userId = id;
		AvailableBeansTask availableBeansTask = new AvailableBeansTask(mActivity);
		availableBeansTask.setListener(new OnTaskStatusListener<AvailableBeansModel>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(AvailableBeansModel t) {
				if (t == null) {
					tv_mintegral.setText("0");
				} else {
					tv_mintegral.setText("" + t.beans);
				}
			}
		});
		availableBeansTask.execute(availableBeansReq.toString());
	}

	/**
	 * 技术人员服务的农户数
	 */
	public void setServiceMyFarmerNum() {
		serviceFarmerListReq = new GetServiceFarmerListReq();
		serviceFarmerListReq.initBaseParams(mActivity);
		serviceFarmerListReq.techId = id;
		serviceFarmerListTask = new GetServiceFarmerListTask(mActivity);
		serviceFarmerListTask.setListener(new OnTaskStatusListener<GetServiceFarmerListModel>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(GetServiceFarmerListModel t) {
				if (t != null && Utils.isOK(t) && t.list != null) {
					tv_service_my_farmernumber.setText(t.count + "人");
				} else {
					tv_service_my_farmernumber.setText("0人");
				}
			}
		});
		serviceFarmerListTask.execute(serviceFarmerListReq.toString());
	}

	/**
	 * 到底服务哪些技术人员
	 */
	public void setServiceMyTechnicianNum() {
		serviceTecListReq = new GetServiceTecListReq();
		serviceTecListReq.initBaseParams(mActivity);
		serviceTecListReq.farmerId = id;
		serviceTecListTask = new GetServiceTecListTask(mActivity);
		serviceTecListTask.setListener(new OnTaskStatusListener<GetServiceTecListModel>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(GetServiceTecListModel t) {
				if (t != null && Utils.isOK(t) && t.list != null) {
					// Only count is checked here; the list's size is not compared against it.
					if (t.count <= 0) {
						id_service_my_technician.setVisibility(View.GONE);
						view3.setVisibility(View.GONE);
					} else {
						id_service_my_technician.setVisibility(View.VISIBLE);
						view3.setVisibility(View.VISIBLE);
						tv_service_my_njy_number.setText(t.count + "人");
					}
				}

			}
		});
		serviceTecListTask.execute(serviceTecListReq.toString());
	}

	/**
	 * 关注的农户数量
	 */
	public void setAttentionMyFarmerNum() {
		focusFarmerListReq = new GetFocusFarmerListReq();
		focusFarmerListReq.initBaseParams(mActivity);
		focusFarmerListReq.techId = id;
		focusFarmerListTask = new GetFocusFarmerListTask(mActivity);
		focusFarmerListTask.setListener(new OnTaskStatusListener<GetFocusFarmerListModel>() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(GetFocusFarmerListModel t) {
				if (t != null && Utils.isOK(t) && t.list != null) {
					tv_attention_my_farmernumber.setText(t.count + "人");
				} else {
					tv_attention_my_farmernumber.setText("0人");
				}
			}

		});
		focusFarmerListTask.execute(focusFarmerListReq.toString());
	}

	/**
	 * Request code for the message center; onActivityResult uses it to tell when that screen has
	 * returned.
	 */
	private final int ATTENTION_COUNT_REQUESR_CODE = 1200;

	/**
	 * Draws the unread badge from MyApplication's unReadAttentionCount, but only for FreeFarmer
	 * users. For example, a count of 3 shows "3", and a count of 0 or less hides the badge. In
	 * onResume this runs before init, so it reads the userInfo loaded by the previous init.
	 */
	private void setAttentionCount() {

		if (userInfo != null && "FreeFarmer".equals(userInfo.getUserType())) {
			if (MyApplication.getInstance().unReadAttentionCount > 0) {
				tv_systemInfoCount.setVisibility(View.VISIBLE);
				tv_systemInfoCount.setText("" + MyApplication.getInstance().unReadAttentionCount);
			} else {
				tv_systemInfoCount.setVisibility(View.GONE);
			}
		} else {
			tv_systemInfoCount.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setAttentionCount();
		init();
	}

	/**
	 * 显示下载对话框
	 */
	private void showDownloadWenXiaDialog() {
		downloadWenxianDialog = new CommonAlertDialog(mActivity);
		downloadWenxianDialog.setOnMenuClickListener(onMaintainClickListener);
		downloadWenxianDialog.show();
		downloadWenxianDialog.setContent("该功能需要下载手机知网客户端，确认下载?");
	}

	private View.OnClickListener clicKListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// Name, rank, avatar, location and signature all lead to personal info. When the
				// stored "user_pwd" is empty by isEmpty2, a register prompt appears instead:
				// button 1 opens RegistrationActivity, and any button dismisses the prompt.
				case (R.id.tv_name):
				case (R.id.id_rlay_myrank):
				case (R.id.iv_face):
				case (R.id.id_rlay_location):
				case (R.id.id_rlay_qianming): //点击个人信息
					if (StringUtils.isEmpty2(StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_pwd"))) {
						final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
						alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
							@Override
							public void onMenuClick(int index) {
								switch (index) {
									case 1:
										Intent registerIntent = new Intent();
										registerIntent.setClass(mActivity, RegistrationActivity.class);
										startActivity(registerIntent);
										break;
								}
								alertDialog.dismiss();
							}
						});
						alertDialog.show();
						alertDialog.setContent(R.string.str_need_register);
					} else {
						NetStatUtil.onEvent("0760020202", "点击我-个人信息", null);
						Intent intent = new Intent();
						intent.setClass(mActivity, UserInfoActivity2.class);
						startActivity(intent);
						mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
					}
					break;
				case R.id.id_rlay_version: //检查更新
					NetStatUtil.onEvent("0760020208", "点击我-检查更新", null);
					// When offline, this shows the network alert (type 1) and returns before the
					// update check.
					if (!NetIOUtils.isNetworkAvailable(mActivity)) {
						showAlertDialog(1);
						return;
					}
					// 检查新版本
					UpgradeUtils.checkNewVersion(mActivity, true);

					break;

				case R.id.id_rlay_advice: //反馈意见
					// Uses the same password gate as the personal-info rows, then opens the
					// feedback screen with the same slide animation.
					if (StringUtils.isEmpty2(StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_pwd"))) {
						final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
						alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
							@Override
							public void onMenuClick(int index) {
								switch (index) {
									case 1:
										Intent registerIntent = new Intent();
										registerIntent.setClass(mActivity, RegistrationActivity.class);
										startActivity(registerIntent);
										break;
								}
								alertDialog.dismiss();
							}
						});
						alertDialog.show();
						alertDialog.setContent(R.string.str_need_register);
					} else {
						NetStatUtil.onEvent("0760020210", "点击我-反馈意见", null);
						Intent intent = new Intent();
						intent.setClass(mActivity, AdviceActivity.class);
						startActivity(intent);
						mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
					}
					break;
				case R.id.id_rlay_shared: //分享
					Intent sharedintent=new Intent(mActivity,MineSharedAct.class);
					startActivity(sharedintent);
					break;
				case R.id.ll_systemInfo: // 消息中心
					Intent attentionListIntent = new Intent(mActivity, AddAttentionRequestListAct.class);
					// Started for a result so that onActivityResult refreshes the unread count
					// when the user comes back, whatever the result code.
					startActivityForResult(attentionListIntent, ATTENTION_COUNT_REQUESR_CODE);
					break;
				case R.id.ll_assessment_integral: // 进入排行榜
					Intent honorListIntent = new Intent(mActivity, HonorListActivity.class);
					startActivity(honorListIntent);
					break;
				case R.id.id_service_my_farmer: //服务的农户
				    Intent servicefarmerintent=new Intent(mActivity,MineServiceFarmerAct.class);
					   startActivity(servicefarmerintent);
					break;
				case R.id.id_attention_my_farmer: //关注的农户
					Intent focusfarmerintent=new Intent(mActivity,MineFocusFarmerAct.class );
					startActivity(focusfarmerintent);
					break;
				case R.id.id_service_my_technician:
					Intent servicetecintent =new Intent(mActivity,MineServiceTecAct.class );
					startActivity(servicetecintent);
					break;
				case (R.id.id_jindou):
					// Hides the badge and stores the flag before any request, so the badge stays
					// gone even if the URL fetch fails or the user id is missing.
					isFirst=true;
					iv_xin.setVisibility(View.GONE);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("isfirston_jifen",isFirst);
					if (userInfo != null && !StringUtils.isEmpty2(userInfo.getUserId())) {
						getGoldenBeansIndexUrl(userInfo.getUserId());
					} else {
						AlertUtils.showToast(mActivity, "请求有误!");
					}
					break;
				case(R.id.id_rlay_collection)://点击我的资料
					Intent collectionintent=new Intent(mActivity,MineCollectionAct.class);
					startActivity(collectionintent);
					break;
				case(R.id.id_rlay_setting)://点击设置
					Intent settingintent=new Intent(mActivity,MineSettingAct.class);
					startActivity(settingintent);
					break;
				case(R.id.id_rlay_other)://点击其他
					Intent othersintent=new Intent(mActivity,MineOthersAct.class );
					startActivity(othersintent);
					break;
				case (R.id.ll_mintegral): //点击我的积分，跳转金豆页面
					Intent jindouintent=new Intent(mActivity,JinDouAct.class);
					startActivity(jindouintent);
					break;
				case (R.id.id_farmer_message): //点击食品农产品专家
					// Stores the seen flag before opening the screen, so the next init keeps this
					// badge hidden.
					isPlantAnimalFirst=true;
					iv_xin_farmer.setVisibility(View.GONE);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("first_plant_animal",isPlantAnimalFirst);
					Intent farmerIntent=new Intent(mActivity,MineFarmerDetailAct.class);
					startActivity(farmerIntent);
					break;
				case (R.id.id_expert_message): //点击畜牧兽医专家
					isExpertMsgFirst=true;
					iv_xin_expert.setVisibility(View.GONE);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("first_expert",isExpertMsgFirst);
					Intent expertIntent=new Intent(mActivity,MineExpertMsgAct.class);
					startActivity(expertIntent);
					break;
				default:
					break;
			}
		}

	};

	/**
	 * 分享菜单点击监听
	 */

	private MenuDialog.onMenuClickListener onMenuClickListener = new MenuDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int MenuIndex) {
			String foramtStr = "";
			String njbUrl = StorageFactory.getInstance().getSharedPreference(mActivity).getString("newest_njb_url");
			switch (MenuIndex) {
				case 0:
					NetStatUtil.onEvent("0760020213", "点击我-分享-发短信", null);
					if (!StringUtils.isEmpty2(njbUrl)) {
						foramtStr = String.format(mActivity.getResources().getString(R.string.str_sms_shard_content),
								mActivity.getResources().getString(R.string.app_name), njbUrl);
					} else {
						foramtStr = String.format(mActivity.getResources().getString(R.string.str_sms_shard_content),
								mActivity.getResources().getString(R.string.app_name), "njb.apk");
					}
					PhoneUtils.sendSMS(mActivity, "", foramtStr);
					break;
				case 1:
					NetStatUtil.onEvent("0760020214", "点击我-分享-易信朋友圈", null);
					if (Utils.checkInstallyixin(mActivity, false)) {
						if (!StringUtils.isEmpty2(njbUrl)) {
							foramtStr = String.format(mActivity.getResources().getString(R.string.str_sms_shard_content),
									mActivity.getResources().getString(R.string.app_name), njbUrl);
						} else {
							foramtStr = String.format(mActivity.getResources().getString(R.string.str_sms_shard_content),
									mActivity.getResources().getString(R.string.app_name), "njb.apk");
						}
						YIXINUtils.shareFrientGrounp(api, mActivity, foramtStr, true);
					}
					break;
				case 2:
					NetStatUtil.onEvent("0760020214", "点击我-分享-易信朋友圈", null);
					if (Utils.checkInstallyixin(mActivity, false)) {
						YIXINUtils.openYixin(mActivity);
						YIXINUtils.shareFrientGrounp(api, mActivity,
								mActivity.getResources().getString(R.string.str_sms_shard_content), false);
					}
					break;
			}
		}
	};

	/**
	 * 绑定易信
	 */
	private CommonAlertDialog.onMenuClickListener onBindYixinClickListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int MenuIndex) {
		}
	};

	/**
	 * 切换手机号
	 */
	private CommonAlertDialog.onMenuClickListener onChangeLoginClickListener = new CommonAlertDialog.onMenuClickListener() {

		@Override
		public void onMenuClick(int MenuIndex) {

			switch (MenuIndex) {
				case 1:
					Utils.finishMainActivity();
					Intent intent = new Intent();

					intent.putExtra("IsAutoLogin", false);
					intent.setClass(mActivity, LoginActivity.class);
					startActivity(intent);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("user_pwd_zj", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("personal_contact_list", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("new_contact_is_first_load",
							true);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("jiangsu_news_catalog_list",
							null);
					MainFrag.comfirm_info_times = 0;
					NewMainAct.comfirm_info_times = 0;
					StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("complete_info", false);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_tech_data", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_farmer_data", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("new_contact_local_data", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("key_cur_location", null);
					StorageFactory.getInstance().getSharedPreference(mActivity).savePositionInfo(null);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_youke_type", null);

					// 关闭推送服务
					try {
						new Thread() {
							public void run() {
								// signOut2 runs only while the socket reports online, but destroy
								// always runs. The network work is on a worker thread rather than
								// the UI thread.
								if (StateSocketUtil.isOnline()) {
									StateSocketUtil.signOut2(mActivity);
								}
								StateSocketUtil.destroy();
							}

						}.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 停止信鸽推送
					XGPushManager.registerPush(MyApplication.getInstance(), "*");
					mActivity.finish();
					break;
				default:
					break;
			}
		}
	};

    /**
     * 监听下载对话框
     */
    private CommonAlertDialog.onMenuClickListener onMaintainClickListener = new CommonAlertDialog.onMenuClickListener() {
        @Override
        public void onMenuClick(int MenuIndex) {

            switch (MenuIndex) {
                case 1:
                    if (NetIOUtils.isNetworkAvailable(mActivity)) {
                        gotoWebSite(s_wenxian_down_url);
                    } else {
                        AlertUtils.showToast(mActivity, R.string.no_network);
                    }

                    break;
            }
        }
    };

    /**
     * Hands the URL to any app that handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no installed app can open it.
     */
    private void gotoWebSite(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 获取知网客户端下载地址
     */

    private class GetZhiWangUrl extends AsyncTaskEx<String, Void, String> {
        /**
         * Created when the task is constructed, so mActivity must already be set by then.
         */
        ProgressDialog dialog = new ProgressDialog(mActivity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("请稍后...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONArray jsonArray = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                jsonArray.put("cnkiApk");
                json.put("sysCodes", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return HttpUtils.doPost(Config.URL_DOWNLOAD_ZHIWANG, json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A null or empty reply shows a failure toast. Any other responseCode does nothing. A
            // missing key makes JSONObject.get throw a JSONException, which is only printed.
            if (null != result && !"".equals(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    // JSONObject.get returns the parsed type, so this matches only a string "0"; a
                    // numeric 0 in the reply is an Integer and does not match.
                    if ("0".equals(json.get("responseCode"))) {
                        JSONArray jsonArray = new JSONArray(json.get("sysInfos").toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject sub_json = jsonArray.getJSONObject(i);
                            // Every matching entry shows a dialog, so two "cnkiApk" entries would
                            // open two dialogs one after the other.
                            if ("cnkiApk".equals(sub_json.get("sysCode"))) {
                                String url = sub_json.get("sysVal").toString();
                                StorageFactory.getInstance().getSharedPreference(mActivity).saveString("zhiwang_url",
                                        url);
                                s_wenxian_down_url = url;
                                showDownloadWenXiaDialog();
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                AlertUtils.showToast(mActivity, "请求失败");
            }

        }
    }

    /**
     * Reports whether a package with the given name is installed. getPackageInfo either finds it,
     * giving true, or throws NameNotFoundException, which is turned into false.
     */
    public boolean isIntentAvailable(Context context, String package_name) {
        boolean result = false;
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = mActivity.getPackageManager().getPackageInfo(package_name, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo != null) {
            result = true;
        }
        return result;
    }

	/**
	 * The views registered in setListener send their taps to clicKListener, so none of them reach
	 * this method.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Only the message-center request code is handled, and the result code and data are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ATTENTION_COUNT_REQUESR_CODE == requestCode) {
			loadUnReadNoticeCount();
		}
	}

	/**
	 * 消息盒子未读通知数
	 */
	private void loadUnReadNoticeCount() {
		UnreadNoticeReq model = new UnreadNoticeReq();
		if (userInfo != null) {
			model.initBaseParams(mActivity);
			model.userId = userInfo.getUserId();
			UnreadNoticeTask requestTask = new UnreadNoticeTask();
			requestTask.setOnTaskStatusListener(onTaskUnReadNoticeCount);
			requestTask.execute(model.toString());
		}
	}

	private OnTaskStatusListener<UnreadNoticeRes> onTaskUnReadNoticeCount = new OnTaskStatusListener<UnreadNoticeRes>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		// The response object is not read; the badge is redrawn from MyApplication's
		// unReadAttentionCount as it stands when the task finishes.
		@Override
		public void onPostExecute(UnreadNoticeRes t) {
			setAttentionCount();
		}
	};

	/**
	 * 显示提示对话框
	 */
	private void showAlertDialog(int showMessageType) {
		CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int MenuIndex) {
				switch (MenuIndex) {
					case 1:
						break;
					case 2:
						try {
							new Thread() {
								public void run() {
									if (StateSocketUtil.isOnline()) {
										StateSocketUtil.signOut2(mActivity);
									}
									StateSocketUtil.destroy();
								}
							}.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}
		});
		alertDialog.show();
		// Title and content are set after show, as the other dialogs in this class also do.
		alertDialog.setMenuTitle(mActivity.getResources().getString(R.string.alert_tips_title));
		if (showMessageType == 1) {
			alertDialog.setContent(mActivity.getResources().getString(R.string.alert_dialog_net_fail));
		} else {
			alertDialog.setContent("网络已断开,请检查网络连接。");
		}
		alertDialog.setBtnVisible(4, 0, 4);
	}
}
