/*
 * Shows one supply-or-demand listing fetched by the id in the launching intent. init reads the id
 * and either shows the empty panel or calls loadSupplyDemandItem, whose task listener passes a
 * successful result to setDetailData. setDetailData fills the text fields and collects picture and
 * audio URLs from the content list. Clicks on picture slots open ChangePictureActivity with a
 * stored URL, and clicks on audio icons call playAudio. playAudio prepares a MediaPlayer on a
 * worker thread and posts STOP_PLAY to mHandler after the clip's duration; mPlayer and
 * animationDrawable are shared between the two so that stop messages from replaced clips are
 * ignored.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.SupplyDemandItemRes;
import com.mellerex.njb.model.requestmodel.SupplyDemandItemReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SupplyDemandItemTask;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;

/**
 * 农产供需 详情页面
 */
public class Supply_DemandDetailAct extends BaseTBFragmentAct implements
		View.OnClickListener {

	/**
	 * Read from the "jiangxi_supply_demand_id" extra in init and sent as the request id on every
	 * load.
	 */
	private String supply_demand_id;
	/**
	 * Null until a request succeeds; the dial listeners and setDetailData read it.
	 */
	private SupplyDemandItemRes supplyDemandRes;
	private TextView tv_buy, tv_name, tv_phone, tv_time, tv_preview, tv_telphone,
			tv_location, tv_message, tv_type, tv_price, tv_amount, tv_specification, tv_wrapDescription,
			tv_startTime, tv_productionPermit, tv_greenFoodNo, tv_companyName,
			tv_companyDescription, tv_address, tv_postcode, tv_website, tv_phone1,
			tv_fax, tv_telphone1, tv_email, tv_contactUser;
	/**
	 * ll_detail and ll_noContent are always switched as a pair by changeViewStatus; ll_product is
	 * the section opened and closed through ll_more.
	 */
	private LinearLayout ll_noContent, ll_detail, ll_picture, ll_product;
	private LinearLayout ll_more;
	private TextView tv_more;
	
	private ImageView iv_audio1, iv_audio2;
	private SoftReferenceImageView iv_picture1, iv_picture2;
	/**
	 * Filled in contentLists order by setDetailData; indexes 0 and 1 back iv_picture1 and
	 * iv_picture2 in onClick.
	 */
	private ArrayList<String> pictureUrls = new ArrayList<String>();
	/**
	 * Indexed by the position passed to playAudio, so 0 is the first audio entry and 1 the second.
	 */
	private ArrayList<String> audioUrls = new ArrayList<String>();
	/**
	 * Message code shared by playAudio, onDestroy and mHandler.
	 */
	private static final int STOP_PLAY = 10239;

	@Override
	public int getContentView() {
		return R.layout.subbly_detail_view;
	}

	@Override
	public void findViews() {
		// The title is clickable and, like the back icon, leads to onBackPressed in onClick.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.supply_remind_detail);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.INVISIBLE);
		ll_noContent = (LinearLayout) findViewById(R.id.ll_noContent);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_picture = (LinearLayout) findViewById(R.id.ll_picture);
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_preview = (TextView) findViewById(R.id.tv_preview);
		tv_telphone = (TextView) findViewById(R.id.tv_telphone);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		tv_specification = (TextView) findViewById(R.id.tv_specification);
		tv_wrapDescription = (TextView) findViewById(R.id.tv_wrapDescription);
		tv_startTime = (TextView) findViewById(R.id.tv_startTime);
		tv_productionPermit = (TextView) findViewById(R.id.tv_productionPermit);
		tv_greenFoodNo = (TextView) findViewById(R.id.tv_greenFoodNo);
		tv_companyName = (TextView) findViewById(R.id.tv_companyName);
		tv_companyDescription = (TextView) findViewById(R.id.tv_companyDescription);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_postcode = (TextView) findViewById(R.id.tv_postcode);
		tv_website = (TextView) findViewById(R.id.tv_website);
		tv_phone1 = (TextView) findViewById(R.id.tv_phone1);
		tv_fax = (TextView) findViewById(R.id.tv_fax);
		tv_telphone1 = (TextView) findViewById(R.id.tv_telphone1);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_contactUser = (TextView) findViewById(R.id.tv_contactUser);
		iv_audio1 = (ImageView) findViewById(R.id.iv_audio1);
		iv_audio2 = (ImageView) findViewById(R.id.iv_audio2);
		iv_picture1 = (SoftReferenceImageView) findViewById(R.id.iv_picture1);
		iv_picture2 = (SoftReferenceImageView) findViewById(R.id.iv_picture2);
		// Media slots start hidden; setDetailData reveals one for each picture or audio entry it
		// finds.
		iv_audio1.setVisibility(View.GONE);
		iv_audio2.setVisibility(View.GONE);
		iv_picture1.setVisibility(View.GONE);
		iv_picture2.setVisibility(View.GONE);
		ll_more = (LinearLayout) findViewById(R.id.ll_more);
		tv_more = (TextView) findViewById(R.id.tv_more);
		ll_product = (LinearLayout) findViewById(R.id.ll_product);
	}

	@Override
	public void setListener() {
		tv_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// supplyDemandRes is read at click time, so the latest loaded number is dialed; an
				// empty number dials nothing.
				if(!StringUtils.isEmpty(supplyDemandRes.telephone)){
					PhoneUtils.dialPhone(mActivity, supplyDemandRes.telephone);
				}
			}
		});
		tv_telphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!StringUtils.isEmpty(supplyDemandRes.mobile)){
					PhoneUtils.dialPhone(mActivity, supplyDemandRes.mobile);
				}
			}
		});
		iv_audio1.setOnClickListener(this);
		iv_audio2.setOnClickListener(this);
		iv_picture1.setOnClickListener(this);
		iv_picture2.setOnClickListener(this);
		ll_more.setOnClickListener(this);
	}

	@Override
	public void init() {
		mActivity = this;
		Intent intent = getIntent();
		supply_demand_id = intent.getStringExtra("jiangxi_supply_demand_id");
		// Without an id no request is made and only the empty panel is shown.
		if (StringUtils.isEmpty2(supply_demand_id)) {
			changeViewStatus(false);
		} else {
			loadSupplyDemandItem();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.iv_picture1:
			// Index 0 is the first picture entry collected by setDetailData; the viewer gets its
			// URL plus the "only" type id.
			if(StringUtils.isEmpty(pictureUrls.get(0))){
				Toast.show(mActivity, "图片地址获取失败！", 0);
			}else{
				Intent intent = new Intent(mActivity, ChangePictureActivity.class);
				intent.putExtra("check_file_path", pictureUrls.get(0));
				intent.putExtra("change_typeId", "only");
				startActivity(intent);
			}
			break;
		case R.id.iv_picture2:
			if(StringUtils.isEmpty(pictureUrls.get(1))){
				Toast.show(mActivity, "图片地址获取失败！", 0);
			}else{
				Intent intent = new Intent(mActivity, ChangePictureActivity.class);
				intent.putExtra("check_file_path", pictureUrls.get(1));
				intent.putExtra("change_typeId", "only");
				startActivity(intent);
			}
			
			break;
		// Reloads the item from the empty panel.
		case R.id.ll_noContent:
			loadSupplyDemandItem();
			break;
		case R.id.iv_audio1:
			playAudio(0);
			break;
		case R.id.iv_audio2:
			playAudio(1);
			break;
		case R.id.ll_more:
			// The label text itself holds the toggle state: while it reads the "check all" string
			// the section opens and the label changes, otherwise the section collapses and the
			// label goes back.
			if (tv_more.getText().toString().equalsIgnoreCase(getString(R.string.supply_demand_check_all))) {
				tv_more.setText(R.string.supply_demand_click_away);
				ll_product.setVisibility(View.VISIBLE);
			} else {
				tv_more.setText(R.string.supply_demand_check_all);
				ll_product.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 切换界面的显示状态：有效界面或者无效界面
	 * @param isExistsData true：有效界面 false：无效界面
	 */
	private void changeViewStatus(boolean isExistsData) {
		if (isExistsData) {
			ll_detail.setVisibility(View.VISIBLE);
			ll_noContent.setVisibility(View.GONE);
		} else {
			ll_detail.setVisibility(View.GONE);
			ll_noContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 供需详情
	 */
	public void loadSupplyDemandItem() {
		// Shows the detail layout up front; onPostExecute switches to the empty panel if the
		// result is not OK.
		changeViewStatus(true);
		SupplyDemandItemReq model = new SupplyDemandItemReq();
		model.initBaseParams(mActivity);
		model.id = supply_demand_id;
		SupplyDemandItemTask requestTask = new SupplyDemandItemTask(mActivity);
		requestTask.setListener(onTaskStatusListener);
		// The request model is serialized with toString and handed to the task as its only
		// argument.
		requestTask.execute(model.toString());
	}

	/**
	 * 异步请求数据的回调接口
	 */
	private OnTaskStatusListener<SupplyDemandItemRes> onTaskStatusListener = new OnTaskStatusListener<SupplyDemandItemRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(SupplyDemandItemRes result) {
			dismissProgressDialog();
			// Utils.isOK decides success; only then is the result stored and drawn.
			if (Utils.isOK(result)) {
				changeViewStatus(true);
				supplyDemandRes = result;
				setDetailData();
			} else {
				changeViewStatus(false);
			}
		}
	};

	private void setDetailData() {
		if (supplyDemandRes != null) {
			// A type of "supply" in any case shows the sell label; any other value, null included,
			// shows the buy label in red.
			if ("supply".equalsIgnoreCase(supplyDemandRes.type)) {
				tv_buy.setText("卖 :");
				tv_buy.setTextColor(mActivity.getResources().getColor(R.color.jx_supply_demand_detail_bg));
			} else {
				tv_buy.setText("买 :");
				tv_buy.setTextColor(mActivity.getResources().getColor(R.color.red));
			}
			setText(tv_name, supplyDemandRes.title);
			setText(tv_contactUser, supplyDemandRes.contactUser);
			setText(tv_phone, supplyDemandRes.telephone);
			String today = DateUtils.getDate();
			if (supplyDemandRes != null) {
				// getMargin compares today with publishTime: above 3 shows the full time, 0 shows
				// "今天", and a value such as 2 shows "发布时间：2天前".
				if (DateUtils.getMargin(today, supplyDemandRes.publishTime) > 3) {
					tv_time.setText("发布时间：" + supplyDemandRes.publishTime);
				} else {
					if (DateUtils.getMargin(today, supplyDemandRes.publishTime) == 0) {
						tv_time.setText("今天");
					} else {
						tv_time.setText("发布时间：" + DateUtils.getMargin(today, supplyDemandRes.publishTime) + "天前");
					}
				}
				tv_preview.setText("已有" + supplyDemandRes.viewCount + "人预览");
				setText(tv_telphone, supplyDemandRes.mobile);
				setText(tv_location, supplyDemandRes.locationName);
				// Message text shows only when non-null and non-empty; a mediaType "1" entry
				// further down can still replace it.
				if ((supplyDemandRes.content != null)&& (!supplyDemandRes.content.equals(""))) {
					tv_message.setText(supplyDemandRes.content);
					tv_message.setVisibility(View.VISIBLE);
				}else{
					tv_message.setVisibility(View.GONE);
				}
				// tv_type becomes "catalog" or "catalog-subCatalog"; with no catalog it keeps
				// whatever text it had.
				if ((supplyDemandRes.catalog != null)&& (!supplyDemandRes.catalog.equals(""))) {
					tv_type.setText(supplyDemandRes.catalog);
					if ((supplyDemandRes.subCatalog != null)&& (!supplyDemandRes.subCatalog.equals(""))) {
						tv_type.setText(supplyDemandRes.catalog + "-"+ supplyDemandRes.subCatalog);
					}
				}
				// Concatenating with an empty string turns the value into its text form.
				tv_price.setText("" + supplyDemandRes.price);
				tv_amount.setText("" + supplyDemandRes.amount);
				setText(tv_specification, supplyDemandRes.unit);
				setText(tv_wrapDescription, supplyDemandRes.wrapDescription);
				setText(tv_startTime, supplyDemandRes.startTime);
				setText(tv_productionPermit, supplyDemandRes.productionPermit);
				setText(tv_greenFoodNo, supplyDemandRes.greenFoodNo);
				setText(tv_companyName, supplyDemandRes.companyName);
				setText(tv_companyDescription, supplyDemandRes.companyDescription);
				setText(tv_address, supplyDemandRes.address);
				setText(tv_postcode, supplyDemandRes.postcode);
				setText(tv_website, supplyDemandRes.website);
				setText(tv_phone1, supplyDemandRes.telephone);
				setText(tv_fax, supplyDemandRes.fax);
				setText(tv_telphone1, supplyDemandRes.mobile);
				setText(tv_email, supplyDemandRes.email);
			}
			// Entries are sorted by mediaType: "1" replaces the message text, "2" is a picture and
			// "3" is audio. Only the first two pictures and first two clips get a view, though
			// every URL is still added to its list.
			if ((supplyDemandRes != null) && (supplyDemandRes.contentLists != null) && (supplyDemandRes.contentLists.size() > 0)) {
				int pictureCount = 0, audioCount = 0;
				for (int i = 0; i < supplyDemandRes.contentLists.size(); i++) {
					SupplyDemandItemRes.Content content = supplyDemandRes.contentLists.get(i);
					if ("1".equalsIgnoreCase(content.mediaType)) {
						tv_message.setText(content.description);
						tv_message.setVisibility(View.VISIBLE);
					} else if ("2".equalsIgnoreCase(content.mediaType)) {
						ll_picture.setVisibility(View.VISIBLE);
						pictureCount++;
						pictureUrls.add(content.url);
						switch (pictureCount) {
						case 1:
							iv_picture1.setVisibility(View.VISIBLE);
							iv_picture1.setDefaultImage(R.drawable.car_running0);
							iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
							iv_picture1.setImageUrlAndSaveLocal(content.url,
									true, ImageView.ScaleType.CENTER_CROP);
							break;
						case 2:
							iv_picture2.setVisibility(View.VISIBLE);
							iv_picture2.setDefaultImage(R.drawable.car_running0);
							iv_picture2.setScaleType(ImageView.ScaleType.CENTER);
							iv_picture2.setImageUrlAndSaveLocal(content.url,
									true, ImageView.ScaleType.CENTER_CROP);
							break;
						}
					} else if ("3".equalsIgnoreCase(content.mediaType)) {
						audioCount++;
						audioUrls.add(content.url);
						switch (audioCount) {
						case 1:
							iv_audio1.setVisibility(View.VISIBLE);
							break;
						case 2:
							iv_audio2.setVisibility(View.VISIBLE);
							break;
						}
					}
				}
			}else{
				// Without content entries the picture row is hidden.
				ll_picture.setVisibility(View.GONE);
			}
			}else{
				// A null result falls back to the empty panel.
				changeViewStatus(false);
			}
	}

	// 音频文件播放
	private AnimationDrawable animationDrawable = null;
	/**
	 * The player of the clip now playing; mHandler compares each stop message's player against it.
	 */
	private MediaPlayer mPlayer;
	private boolean playerIsUse;

	/**
	 * 播放音频
	 * 
	 * @param position
	 */
	private void playAudio(final int position) {
		// Without a network connection only a toast is shown and nothing starts.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail,
					android.widget.Toast.LENGTH_LONG).show();
			return;
		}

		// Before a new clip starts, a running one is stopped: both icons reset, the animation
		// stops and its player is released.
		if (animationDrawable != null && animationDrawable.isRunning()) {
			iv_audio1.setImageResource(R.drawable.chatto_voice_playing);
			iv_audio2.setImageResource(R.drawable.chatto_voice_playing);
			animationDrawable.stop();
			animationDrawable = null;
			if (null != mPlayer) {
				mPlayer.release();
				mPlayer = null;
			}
		}
		if (position == 0) {
			iv_audio1.setImageResource(R.drawable.chatto_voice_playing_list);
			// The cast relies on the resource just set being an animation drawable.
			animationDrawable = (AnimationDrawable) iv_audio1.getDrawable();
			animationDrawable.start();
		} else if (1 == position) {
			iv_audio2.setImageResource(R.drawable.chatto_voice_playing_list);
			animationDrawable = (AnimationDrawable) iv_audio2.getDrawable();
			animationDrawable.start();
		}

		// Held in a final local so the worker thread keeps using this instance even after mPlayer
		// is replaced.
		final MediaPlayer player = new MediaPlayer();
		mPlayer = player;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long recordTime = 0l;
				try {
					// prepare blocks while the URL loads, which is why this runs off the main
					// thread.
					player.setDataSource(audioUrls.get(position));
					player.prepare();
					player.start();
					// Duration in milliseconds becomes the stop delay, e.g. a 5000 ms clip posts
					// STOP_PLAY after 5 s; if any step throws, recordTime stays 0 and the stop is
					// posted at once.
					recordTime = player.getDuration();
				} catch (Exception e) {
				}

				Message msg = Message.obtain();
				msg.what = STOP_PLAY;
				msg.arg1 = position;
				// Marks which player this stop message belongs to.
				msg.obj = player;
				mHandler.sendMessageDelayed(msg, recordTime);
			}
		}).start();
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the activity.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case STOP_PLAY:
				// A stop message from a clip that has since been replaced is ignored.
				if (msg.obj != null && msg.obj != mPlayer) {
					break;
				}
				// Stops the icon animation and releases the current player; both are nulled so a
				// later playAudio starts fresh.
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable = null;
				}

				if (null != mPlayer) {
					mPlayer.release();
					mPlayer = null;
				}
				playerIsUse = false;
				// Both icons return to the still image, whichever one was playing.
				iv_audio1.setImageResource(R.drawable.chatto_voice_playing);
				iv_audio2.setImageResource(R.drawable.chatto_voice_playing);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The empty message carries a null obj, so the handler's player check lets it through and
		// playback is torn down.
		if (null != mHandler) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
	}

	public void setText(TextView tv, String str) {

		// An empty value clears the text and removes compound drawables, so no icon stands beside
		// a blank field.
		if (StringUtils.isEmpty(str)) {
			tv.setText("");
			tv.setCompoundDrawables(null, null, null, null);
		} else {
			tv.setText(str);
		}
	}
	@Override
	public void onBackPressed() {
		// RESULT_OK is set on every back navigation, including the title and back-icon clicks.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}
}
