/*
 * Shows one supply/demand listing whose id arrives in the launching intent. init reads the intent
 * extras, starts the detail request and, for a nonzero id, a share-URL request;
 * onTaskStatusListener then fills the text views and builds one image page and one indicator dot
 * per picture. The top-right icon opens a popup that offers share, collect, report and delete.
 * Which of these buttons show depends on where the screen was opened from and whether the current
 * user published the item. Sharing runs newsShareUrlListener, then getShareBmp, then handler,
 * which builds the windowListener that the share window uses. A successful deletion returns the id
 * with RESULT_OK and finishes.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.model.SupplyDemandDetailRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.BaseCollectionAndReportReq;
import com.mellerex.njb.model.requestmodel.ShareUrlReq;
import com.mellerex.njb.model.requestmodel.SupplyDemandDeleteReq;
import com.mellerex.njb.model.requestmodel.SupplyDemandDetailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.BaseCollectionAndReportTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ShareUrlTask;
import com.mellerex.njb.task.SupplyDemandCollectDeleteTask;
import com.mellerex.njb.task.SupplyDemandDeleteTask;
import com.mellerex.njb.task.SupplyDemandDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ChildViewPager;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.mellerex.njb.view.SoftReferenceImageView;

import im.yixin.sdk.api.IYXAPI;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Also the click listener for the top-right icon and the call and message icons, which setListener
 * registers with this object.
 */
public class SupplyDemandDetailAct extends BaseTBFragmentAct implements View.OnClickListener{
	/**返回数据与加载数据**/
	private SupplyDemandDetailTask mTask=null;
	private SupplyDemandDetailReq model;
	/**返回数据与加载数据**/
	private String publishName=null;
	/**
	 * Holds telephone when that is non-empty, otherwise mobile; the call and SMS icons use this
	 * value and get null before the detail arrives.
	 */
	private String telePhone=null;
	/**向ViewPager添加的数组**/
	private ArrayList<View> arrayList=new ArrayList<View>();
	private ChildViewPager childViewPager;
	/**图片控件的集合**/
	private ArrayList<SoftReferenceImageView> imageViews =new ArrayList<SoftReferenceImageView>();
	private MyPagerAdapter mPagerAdapter=null;
	/**对应的控件**/
	private TextView tvDetailTitle,tvDetailSymbol,tvDetailPrice,tvDetailMoney,tvDetailPublishTime,tvDetailBrowse;
	private TextView tvDetailCategory,tvDetailLocation,tvDetailInformation,tvDetailUsername,tvDetailCall;
	private ImageView ivCall,ivMessage;
	private Button btnDetailType;
	/**对应的控件**/
	/**当前显示的图片序号**/
	private int nowPicNumber=0;
	/**
	 * Null until a detail request succeeds, then holds up to four image URLs in field order; a tap
	 * opens the viewer only when it is non-empty.
	 */
	private ArrayList<String> newPicList=null;
	/**当前用户信息**/
	private UserInfoModel userInfo = null;
	
	private LinearLayout llPoint;
	/**
	 * One dot per image, indexed like the pages; created in init before the detail loads, because
	 * onPostExecute appends to it.
	 */
	private ArrayList<ImageView> pointImageView;
	
	/**
	 * Read from the intent with a default of 0; when it is 0 the share URL is not requested.
	 */
	private int supplyDemandId;
	/**
	 * strDetailType only picks the pager background. strJumpDetailType selects the popup buttons,
	 * and the value "collection" makes delete remove the collection entry instead of the record.
	 */
	private String strDetailType;
	private String strJumpDetailType;
	private ImageView iv_right;
	/**
	 * When it equals MineSupplyRemindFrag or SupplyDemandCollectionAct, the collect button and its
	 * line are hidden.
	 */
	private String fromActivity;
	/**
	 * Created lazily by showCollectionAndReportPopupView; set back to null on a touch inside it or
	 * on the back key, so the next icon tap rebuilds it.
	 */
	private PopupWindow addPW;
	private View windowView;
	private String shareText; //分享的内容
	private String shareTitle; //分享的标题
	private String shareURL;  //分享的URL
	private String shareImg;  //分享的ImgURL
	private Bitmap shareBmp;  //分享图片
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	private IYXAPI api=null;
	private ShareOtherWindowView shareWindowView;
	/**
	 * Stays null until handler receives message 1; the share button passes whatever it holds at
	 * that moment to ShareOtherWindowView.
	 */
	private View.OnClickListener windowListener;//弹出窗口的COdeListener
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * the listener is created there. Message 1 carries the share bitmap. The listener reads the
	 * share fields when clicked, not when it is built.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				shareBmp=(Bitmap)msg.obj;
				windowListener = new View.OnClickListener() {// 窗口点击事件
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.id_bt_signout: // 关闭
							shareWindowView.dismiss();
							break;
						case R.id.layout_weixin_py: //分享微信朋友圈
							// The last argument is false for the moments target and true for the
							// friend target, matching the labels on each case.
							if(weixinService.isAppInstalled()){
								weixinService.sendUrlBmpWithText(shareTitle,shareText,shareBmp,shareURL,false);
							}else{
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case R.id.layout_weixin_hy://分享微信好友
							if(weixinService.isAppInstalled()){
								weixinService.sendUrlBmpWithText(shareTitle,shareText,shareBmp,shareURL,true);
							}else{
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case R.id.layout_weibo:
							// Weibo gets no bitmap: its message is just the title followed by the
							// URL, and authorize runs after the app is registered and the message
							// is set.
							sinaService.registerApp();
							sinaService.setMessage(shareTitle+shareURL);
							sinaService.authorize();
							break;
						case R.id.layout_yixin_py: // 分享易信朋友圈
							if(yiXinService.isAppInstalled()){
								yiXinService.sendUrlBmpWithText(shareTitle,shareText,shareBmp,shareURL,false);
							}else{
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						case R.id.layout_yixin_hy://分享易信朋友
							if(yiXinService.isAppInstalled()){
								yiXinService.sendUrlBmpWithText(shareTitle,shareText,shareBmp,shareURL,true);
							}else{
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						default:
							break;
						}
					}
				};
				break;
			}
		}
	};

	
	/** 请求监听器 */
	private OnTaskStatusListener<SupplyDemandDetailRes> onTaskStatusListener = new OnTaskStatusListener<SupplyDemandDetailRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		
		@Override
		public void onPostExecute(SupplyDemandDetailRes result) {
			dismissProgressDialog();
			if(Utils.isOK(result)){
				
				// Collects the four image URL fields in order and skips those that isEmpty2
				// reports as empty. For example, if only url1 and url3 are set, the list is [url1,
				// url3], which gives two pages and two dots.
				newPicList = new ArrayList<String>();
				if(!StringUtils.isEmpty2(result.productImgurl1)){
					newPicList.add(result.productImgurl1);
				}
				if(!StringUtils.isEmpty2(result.productImgurl2)){
					newPicList.add(result.productImgurl2);
				}
				if(!StringUtils.isEmpty2(result.productImgurl3)){
					newPicList.add(result.productImgurl3);
				}
				if(!StringUtils.isEmpty2(result.productImgurl4)){
					newPicList.add(result.productImgurl4);
				}
				if(newPicList!=null&&newPicList.size()>0){
					
					for (int i = 0; i < newPicList.size(); i++) {
						SoftReferenceImageView softReferenceIV = new SoftReferenceImageView(mActivity);
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						softReferenceIV.setLayoutParams(params);
						softReferenceIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
						softReferenceIV.setImageUrlAndSaveLocal(newPicList.get(i),true,null);
						arrayList.add(softReferenceIV);
						imageViews.add(softReferenceIV);
					}
				}
				// One dot per image; the dot at nowPicNumber gets the highlighted drawable.
				// Margins are set in pixels, 10 on each side.
				for (int k = 0; k < imageViews.size(); k++) {
					ImageView imageView = new ImageView(mActivity);
					if (k == nowPicNumber) {
						imageView.setBackgroundResource(R.drawable.supply_demand_detail_point2);
					} else {
						imageView.setBackgroundResource(R.drawable.supply_demand_detail_point);
					}
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					layoutParams.leftMargin = 10;// 设置点的左右间距
					layoutParams.rightMargin = 10;// 设置点的左右间距
					llPoint.addView(imageView, layoutParams);
					pointImageView.add(imageView);
				}
				
				// The adapter is set only after all pages exist, because it keeps a reference to
				// arrayList.
				mPagerAdapter=new MyPagerAdapter(arrayList);
				childViewPager.setAdapter(mPagerAdapter);
				tvDetailTitle.setText(result.title);
				shareTitle = result.title;
				//判断是否填写价格,如果没有填写价格,将产品后两项隐藏
				double price=result.price;
				// An exact 0.0 means no price was entered: the symbol and unit views are hidden
				// and a fixed string replaces the number.
				if(0.0==price){
					tvDetailSymbol.setVisibility(View.GONE);
					tvDetailMoney.setVisibility(View.GONE);
					tvDetailPrice.setText(R.string.supply_demand_detail_no_price);
				}else{
					// Locale.US keeps the decimal separator a period, so BigDecimal can parse the
					// text. For example, 12.5 formats to "12.50" and is shown as "12.50".
					DecimalFormat decimalFormat= new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
					BigDecimal showPrice= new BigDecimal(decimalFormat.format(result.price));
					tvDetailPrice.setText(showPrice+"");
				}
				// Only a type equal to "supply", ignoring case, gets the supply style; any other
				// value, null included, gets the demand style.
				if("supply".equalsIgnoreCase(result.type)){
					btnDetailType.setBackgroundResource(R.drawable.supply_demand_item_supply);
					btnDetailType.setText(getString(R.string.supply_demand_item_supply));
				}else{
					btnDetailType.setBackgroundResource(R.drawable.supply_demand_item_demand);
					btnDetailType.setText(getString(R.string.supply_demand_item_demand));
				}
				tvDetailPublishTime.setText(result.timeText);
				tvDetailBrowse.setText(result.pvnum+"");
				tvDetailCategory.setText(result.productTypeName);
				tvDetailLocation.setText(result.locationName);
				tvDetailInformation.setText(result.productMessage);
				publishName=result.contactUser;
				tvDetailUsername.setText(result.contactUser);//显示联系人
				if(!StringUtils.isEmpty2(result.telephone)){
					telePhone=result.telephone;
				}else{
					telePhone=result.mobile;//显示电话
				}

				tvDetailCall.setText(telePhone);
				
			}else{
				// A non-null result with a null responseDesc gets a retry toast, and a non-empty
				// responseDesc is shown as is. Anything else, including a null result, gets the
				// closed-by-admin toast. Every failure path then finishes the activity.
				if(result!=null&&null==result.responseDesc){
					AlertUtils.showToast(mActivity, "查看该记录有问题,请稍后重试!");
				}else if(result!=null&&!StringUtils.isEmpty2(result.responseDesc)){
					AlertUtils.showToast(mActivity, result.responseDesc);
				}else{
					AlertUtils.showToast(mActivity, "该条信息存在不合法信息,已被管理员关闭!");
				}
				finish();
			}
		}
	};
	
	/**
	 * A touch on the popup content dismisses it and drops the reference, consuming the touch; with
	 * no popup showing, the touch passes on.
	 */
	private View.OnTouchListener addTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (addPW != null && addPW.isShowing()) {
				addPW.setFocusable(false);
				addPW.dismiss();
				addPW = null;
				return true;
			}
			return false;
		}
	};
	/**
	 * Handles the four popup buttons and then dismisses the popup without clearing addPW, so the
	 * next icon tap shows the same popup again.
	 */
	private View.OnClickListener doClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_detail_share:
				// Anchored to the bottom centre of the user-name row; it uses windowListener as it
				// stands now, which the share-URL chain sets.
				shareWindowView = new ShareOtherWindowView(SupplyDemandDetailAct.this, windowListener);
				shareWindowView.showAtLocation((View) findViewById(R.id.ll_supplyDemandUserName),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.btn_detail_collection:
				doCollectionSupplyDemand();
				break;
			case R.id.btn_detail_report:
				Intent intent = new Intent();
				intent.setClass(mActivity, SupplyDemandReportAct.class);
				// The report screen receives the id under the same extra key this activity reads.
				intent.putExtra("jiangxi_supply_demand_id", supplyDemandId);
				startActivity(intent);
				break;
			case R.id.btn_detail_delete:
				showDeleteSupplyDemand();
				break;
			default:
				break;
			}
			addPW.dismiss();	
		}
	};
	/** 分享请求监听 */
	private OnTaskStatusListener<ShareUrlRes> newsShareUrlListener = new OnTaskStatusListener<ShareUrlRes>() {
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExecute(ShareUrlRes result) {
			// Ignores results that arrive after the activity is gone or finishing.
			if (mActivity != null && !mActivity.isFinishing()) {
				Log.e("SupplyDemandDetailAct","供求消息分享result===="+result);
				if (Utils.isOK(result)) {
					// An empty url counts as a failed share response; otherwise the share fields
					// are stored and the bitmap step follows.
					if (!StringUtils.isEmpty(result.url)) {
						shareURL = result.url;
						shareText = result.content;
						shareImg = result.imgPath;
						getShareBmp();
					} else {
						AlertUtils.showToast(mActivity, "响应分享的数据为空");
					}
				} else {
					AlertUtils.showToast(mActivity, "请求分享失败");
				}
			}
		}

		public void onProgressUpdate(Void... values) {
			
		}
	};
	/**公共收藏请求监听**/
	private OnTaskStatusListener<BaseResult> resultListener = new OnTaskStatusListener<BaseResult>() {
		
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		
		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			// Besides success and a null result, any other result is reported as already
			// collected.
			if (Utils.isOK(result)) {
					AlertUtils.showToast(mActivity, "已成功收藏");
					
			} else if (result==null) {
				AlertUtils.showToast(mActivity, "收藏失败，请稍后重试！");
				return;
			}else{
				AlertUtils.showToast(mActivity, "已经收藏该供求信息记录");
			}
		}
	};
	/**公共收藏请求监听**/
	/**公共删除请求监听**/
	private OnTaskStatusListener<BaseResult> deleteListener = new OnTaskStatusListener<BaseResult>() {
		
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
			
		}
		
		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
					AlertUtils.showToast(mActivity, "删除成功");
					// Puts the id into the launching intent so that the caller receives it back
					// with the result.
					Intent intent=getIntent();
					intent.putExtra("supply_demand_publish_id", supplyDemandId);
					// With RESULT_OK the deleted id is returned to the caller so it can
					// update its list.
					setResult(RESULT_OK, intent);
					finish();
			}else  if(result!=null&&!StringUtils.isEmpty2(result.responseDesc))
			{
				AlertUtils.showToast(mActivity, result.responseDesc);
			}else{
				AlertUtils.showToast(mActivity, "删除失败，请稍后重试！");
			}
		}
	};
	/**公共删除请求监听**/
	
	/**删除供求详情收藏**/
	private OnTaskStatusListener<BaseResult> delCollectListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		// Same flow as deleteListener, but it answers removal of the user's collection entry; the
		// caller likewise gets the id with RESULT_OK.
		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				AlertUtils.showToast(mActivity, "删除成功");
				Intent intent = getIntent();
				intent.putExtra("supply_demand_publish_id", supplyDemandId);
				setResult(RESULT_OK, intent);
				finish();
				
			} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
				AlertUtils.showToast(mActivity, result.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, "删除失败，请稍后重试！");
			}
		}
	};
	/**删除供求详情收藏**/
	
	@Override
	public int getContentView() {
		return R.layout.supply_demand_detail_act;
	}

	@Override
	public void findViews() {
		// init uses childViewPager and iv_right, so these lookups must be done before init runs.
		childViewPager=(ChildViewPager)findViewById(R.id.childViewPager);
		llPoint=(LinearLayout)findViewById(R.id.ll_point);
		iv_right=(ImageView)findViewById(R.id.iv_right);
		tvDetailTitle=(TextView)findViewById(R.id.tv_supply_demand_detail_title);
		tvDetailSymbol=(TextView)findViewById(R.id.tv_supply_demand_detail_price_symbol);
		tvDetailPrice=(TextView)findViewById(R.id.tv_supply_demand_detail_price);
		tvDetailMoney=(TextView)findViewById(R.id.tv_supply_demand_detail_money);
		btnDetailType=(Button)findViewById(R.id.btn_supply_demand_type);
		tvDetailPublishTime=(TextView)findViewById(R.id.tv_supply_demand_detail_publish);
		tvDetailBrowse=(TextView)findViewById(R.id.tv_supply_demand_detail_browse);
		tvDetailCategory=(TextView)findViewById(R.id.tv_strInputType);
		tvDetailLocation=(TextView)findViewById(R.id.tv_strInputLocation);
		tvDetailInformation=(TextView)findViewById(R.id.tv_strInputDetailedInformation);
		tvDetailUsername=(TextView)findViewById(R.id.tv_supply_demand_detail_username);
		tvDetailCall=(TextView)findViewById(R.id.tv_supply_demand_detail_phone);
		ivCall=(ImageView)findViewById(R.id.iv_supply_demand_call);
		ivMessage=(ImageView)findViewById(R.id.iv_supply_demand_message);
	}
	
	@Override
	public void setListener() {
		iv_right.setOnClickListener(this);
		ivCall.setOnClickListener(this);
		ivMessage.setOnClickListener(this);
		// Page changes move the highlighted dot, and a single tap opens the full-size picture
		// viewer.
		childViewPager.setOnPageChangeListener(mPageChangeListener);
		childViewPager.setOnSingleTouchListener(singleTouchListener);

	}

	@Override
	public void init() {
		// userInfo may be null, in which case requests go out without a userId.
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		userInfo = getUserInfo();  //获取用户信息
		fromActivity=getIntent().getStringExtra("fromActivity");
		tv_title.setText(R.string.supply_demand_detail);
		id_bt_right.setVisibility(View.GONE);
		iv_right.setVisibility(View.VISIBLE);
		pointImageView=new ArrayList<ImageView>();
		supplyDemandId=getIntent().getIntExtra("jiangxi_supply_demand_id", 0);
		strJumpDetailType=getIntent().getStringExtra("supply_demand_including_item");
		strDetailType=getIntent().getStringExtra("supply_demand_jump_detail_type");
		// Only "supply", ignoring case, selects the supply background; any other value or a
		// missing extra selects demand.
		if("supply".equalsIgnoreCase(strDetailType)){
			childViewPager.setBackgroundResource(R.drawable.supply_demand_detail_supply);
		}else{
			childViewPager.setBackgroundResource(R.drawable.supply_demand_detail_demand);
		}
		//载入页面数据
		LoadDetailData();
		//加载分享相关数据
		if (supplyDemandId != 0) {
			loadShareUrlDetail(String.valueOf(supplyDemandId));
		}
	}
	
	/**加载供求详情数据**/
	private void LoadDetailData(){
		model = new SupplyDemandDetailReq();
		model.initBaseParams(mActivity);
		model.supplyDemandId = supplyDemandId;
		if (userInfo != null) {
			// The userId is attached only when a user is available.
			model.userId = userInfo.getUserId();
		}
		mTask = new SupplyDemandDetailTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(model.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			// Opens or re-shows the popup only when it is not already visible.
			if (addPW == null || !addPW.isShowing()) {
				showCollectionAndReportPopupView();
			}
			break;
		case R.id.iv_supply_demand_call:
			PhoneUtils.dialPhone(mActivity, telePhone);
			break;
		case R.id.iv_supply_demand_message:
			PhoneUtils.sendSMS(mActivity, telePhone,"");
			break;
		default:
			break;
		}
	}
	
	
	private void showCollectionAndReportPopupView() {
		// The first call builds and wires the popup; later calls reach the else branch, which
		// toggles the existing one.
		if (addPW == null) {
			LayoutInflater inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			windowView = inflater.inflate(R.layout.supply_demand_main_add, null);
			RelativeLayout rl_popWin = (RelativeLayout) windowView.findViewById(R.id.rl_popWin);
			LinearLayout llAdd = (LinearLayout) windowView.findViewById(R.id.ll_supplyDemandAdd);
			LinearLayout llCollectionAndReport = (LinearLayout) windowView
					.findViewById(R.id.ll_supplyDemandCollectionAndReport);
			Button btnCollection = (Button) windowView.findViewById(R.id.btn_detail_collection);
			Button btnReport = (Button) windowView.findViewById(R.id.btn_detail_report);
			Button btnDelete = (Button) windowView.findViewById(R.id.btn_detail_delete);
			Button btnShare = (Button) windowView.findViewById(R.id.btn_detail_share);
			View tv_line = windowView.findViewById(R.id.tv_line);
			TextView tvDividingLine=(TextView)windowView.findViewById(R.id.tv_supplyDemandDividingLine);
			btnShare.setOnClickListener(doClickListener);
			btnCollection.setOnClickListener(doClickListener);
			btnReport.setOnClickListener(doClickListener);
			btnDelete.setOnClickListener(doClickListener);
			if("MineSupplyRemindFrag".equals(fromActivity)||"SupplyDemandCollectionAct".equals(fromActivity)){
				btnCollection.setVisibility(View.GONE);
				tv_line.setVisibility(View.GONE);
			}
			llAdd.setVisibility(View.GONE);
			llCollectionAndReport.setVisibility(View.VISIBLE);
			// 设置按钮的数据
			String youkeType=StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_youke_type");
			// On the main path, a user with an empty user_youke_type who published the item sees
			// delete and no report, while other users see report and no delete. On the my path,
			// report is hidden. On any other path, the publisher loses report and everyone else
			// gets the dividing line.
			if("main".equalsIgnoreCase(strJumpDetailType)){//在首页供求消息中跳转到此页面
				if(userInfo!=null&&StringUtils.isEmpty(youkeType)){
					if(publishName!=null&&publishName.equalsIgnoreCase(userInfo.getUserName())){
						btnReport.setVisibility(View.GONE);
					}else{
						btnDelete.setVisibility(View.GONE);
					}
				}else{
					btnDelete.setVisibility(View.GONE);
				}
			}else if("my".equalsIgnoreCase(strJumpDetailType)){
				btnReport.setVisibility(View.GONE);//在我的供求信息中跳转到此页面
			}else {// 在我的收藏中跳转到此页面
				if(userInfo!=null&&publishName!=null&&publishName.equalsIgnoreCase(userInfo.getUserName())){
					btnReport.setVisibility(View.GONE);
				}else{
					tvDividingLine.setVisibility(View.VISIBLE);
				}
			}
			addPW = new PopupWindow(windowView);
			addPW.setContentView(windowView);
			addPW.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// With focus and outside touches on, a tap outside closes the popup; the size wraps
			// its content.
			addPW.setFocusable(true);
			addPW.setOutsideTouchable(true);
			addPW.update();
			addPW.showAsDropDown(iv_right);
			addPW.getContentView().setOnTouchListener(addTouchListener);
			// The root must be focusable in touch mode to receive key events. The back key then
			// dismisses the popup and clears the reference, returning false so the event
			// continues.
			rl_popWin.setFocusableInTouchMode(true);
			rl_popWin.setOnKeyListener(new View.OnKeyListener() {
				public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
					if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						if (addPW != null && addPW.isShowing()) {
							addPW.dismiss();
							addPW = null;
						}
					}
					return false;
				}
			});
		} else {
			if (addPW != null && addPW.isShowing()) {
				addPW.dismiss();
			} else {
				addPW.showAsDropDown(iv_right);
			}
		}
	}
	
	
	/**加载分享的URL**/
	private void loadShareUrlDetail(String noticeId) {
		// Without a network connection, only a toast is shown and no share data is requested, so
		// sharing has no URL or text.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}else{
		ShareUrlReq req = new ShareUrlReq();
		req.initBaseParams(mActivity);
		req.type = "2";
		req.id = noticeId;
		Log.e("SupplyDemandDetailAct","供求消息noticeId===="+noticeId);
		ShareUrlTask task = new ShareUrlTask(mActivity);
		task.setListener(newsShareUrlListener);
		task.execute(req.toString());
		}
	}
	
	/**
	 * 获取分享图片
	 */
	private void getShareBmp(){
		// An empty image path falls back to the launcher icon. Otherwise a background thread
		// downloads the image into shareBmp, and a failed download is only logged.
		if(StringUtils.isEmpty(shareImg)){
			shareBmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher);
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						shareBmp = ImageUtils.getHttpGetBitmap(shareImg);
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
			}).start();
		}
		// Posted right after the thread starts, so the message carries whatever shareBmp holds at
		// this point, and handler writes that value back before building the listener.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = shareBmp;
		handler.sendMessage(message);
	}
	/**
	 * 收藏供求信息
	 */
	private void doCollectionSupplyDemand(){
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			// Collects the item for the current user, with businessType supplydemand and
			// operationType collect; a missing user leaves userId unset.
			BaseCollectionAndReportReq req = new BaseCollectionAndReportReq();
			req.initBaseParams(mActivity);
			if(userInfo!=null){
				req.userId=userInfo.getUserId();
			}	
			req.businessId=supplyDemandId;
			req.businessType="supplydemand";
			req.operationType="collect";
			BaseCollectionAndReportTask task = new BaseCollectionAndReportTask(mActivity);
			task.setListener(resultListener);
			task.execute(req.toString());
		}
	}
	/**
	 * 确认删除供求信息
	 */
	private void showDeleteSupplyDemand(){
		String content;
		// The confirm text and the action both depend on whether the screen was opened from the
		// collection list.
		if("collection".equalsIgnoreCase(strJumpDetailType)){//从我的收藏跳转过来
			content="是否确定删除本条收藏记录？";
		}else{
			content="是否确定删除本条记录？";
		}
		final CommonAlertDialog exitDialog=new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				// Only menu index 1 confirms; any other index does nothing.
				if(1==index){
					if("collection".equalsIgnoreCase(strJumpDetailType)){//从我的收藏跳转过来的
						doDelSupplyDemandCollect();
					}else{
						doDeleteRecord();
					}
				}
			}
		});
		exitDialog.show();
		// The content is set after show.
		exitDialog.setContent(content);
	}
	/**
	 * 删除供求信息
	 */
	private void doDeleteRecord(){
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			SupplyDemandDeleteReq req = new SupplyDemandDeleteReq();
			req.initBaseParams(mActivity);
			req.supplyDemandId=supplyDemandId;
			SupplyDemandDeleteTask task = new SupplyDemandDeleteTask(mActivity);
			task.setListener(deleteListener);
			task.execute(req.toString());
		}
	}
	
	/**
	 * 删除供求的收藏
	 */
	private void doDelSupplyDemandCollect() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			// Built the same way as the collect request; the removal is decided by the task type,
			// not by the request fields.
			BaseCollectionAndReportReq req = new BaseCollectionAndReportReq();
			req.initBaseParams(mActivity);
			if (userInfo != null) {
				req.userId = userInfo.getUserId();
			}
			req.businessId = supplyDemandId;
			req.businessType = "supplydemand";
			req.operationType = "collect";
			SupplyDemandCollectDeleteTask task = new SupplyDemandCollectDeleteTask(mActivity);
			task.setListener(delCollectListener);
			task.execute(req.toString());
		}
	}
	
	/**翻页效果**/
	private class MyPagerAdapter extends PagerAdapter{
        private List<View> views;  
          
		      public MyPagerAdapter(ArrayList<View> arrayList){  
		          this.views=arrayList;  
		      }  
		      @Override  
		      public void destroyItem(ViewGroup container, int position,  
		              Object object) {  
		          ((ViewPager)container).removeView(views.get(position));  
		      }  
		        
		      @Override  
		      public int getCount() {  
		          return views!=null?views.size():0;  
		      }  
		  
		      @Override  
		      public Object instantiateItem(ViewGroup container, int position) {  
		    	   // Reads imageViews while getCount reads the views list, so the two must have
		    	   // equal length.
		    	   SoftReferenceImageView iv = imageViews.get(position);
		           container.addView(iv);
			       return iv;
		      }  
		  
		      @Override  
		      public boolean isViewFromObject(View arg0, Object arg1) {  
		          return arg0==arg1;  
		      }  
  
	}
	
	/**
	 * 改变圆点的选中状态
	 */
	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		// Starts at 0 to match the dot highlighted when the dots were built. For example, a swipe
		// from page 0 to page 1 resets dot 0, highlights dot 1 and stores 1.
		private int oldPosition = 0;

		@Override
		public void onPageSelected(int position) {
			nowPicNumber=position;
			// 改变圆点
			pointImageView.get(oldPosition).setBackgroundResource(R.drawable.supply_demand_detail_point);
			pointImageView.get(position).setBackgroundResource(R.drawable.supply_demand_detail_point2);
			oldPosition = position;

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	/**点击图片查看大图**/
	private ChildViewPager.OnSingleTouchListener singleTouchListener= new ChildViewPager.OnSingleTouchListener() {
		@Override
		public void onSingleTouch() {
			if(newPicList!=null&&newPicList.size()>0){
				Intent intent=new Intent(mActivity,ChangePictureActivity.class);
                // The viewer gets the URL list, the current index under weibo and change_typeId
                // set to more.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putStringArrayListExtra("check_file_path", newPicList);
				intent.putExtra("weibo", nowPicNumber);
				intent.putExtra("change_typeId","more");
                startActivity(intent);
			}
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the share bitmap so its pixel memory is freed when the screen is destroyed; the
		// field is cleared so nothing uses the recycled bitmap.
		if(shareBmp!=null){
			shareBmp.recycle();
			shareBmp=null;
		}
	}
}
