/*
 * Shows one buy/sell listing. init reads the listing id from the launching Intent and either shows
 * the empty layout or starts SupplyDemandItemTask. The task listener hides the progress dialog
 * and, when Utils.isOK accepts the result, stores it in supplyDemandRes and fills the views
 * through setDetailData. setDetailData turns the type and property codes into labels and walks the
 * content list, putting text into the description, collecting picture and audio URLs in order and
 * showing up to two views of each kind. Tapping a picture opens ChangePictureActivity with its
 * URL, and tapping an audio icon calls playAudio, which prepares a MediaPlayer on a worker thread
 * and hands it back to the main thread through mHandler. playToken is shared by playAudio and the
 * STOP_PLAY handler, so a player whose preparation finishes after a newer tap or a stop is
 * released rather than started.
 */
package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;

public class Supply_DemandDetailAct extends BaseTBFragmentAct implements View.OnClickListener {
	private TextView								tv_type;
	private TextView								tv_property;
	private TextView								tv_name;
	private TextView								tv_contactUser;
	private TextView								tv_phone;
	private TextView								tv_description;
	private ImageView								iv_audio1;
	private ImageView								iv_audio2;
	private SoftReferenceImageView					iv_picture1;
	private SoftReferenceImageView					iv_picture2;
	/**
	 * Filled by setDetailData in content order, so entries 0 and 1 feed iv_picture1 and
	 * iv_picture2; a third or later picture URL is added but has no view.
	 */
	private ArrayList<String>						pictureUrls		= new ArrayList<String>();
	/**
	 * Same ordering rule as pictureUrls; playAudio(position) reads entry position, so a tap on
	 * iv_audio2 plays the second audio URL.
	 */
	private ArrayList<String>						audioUrls		= new ArrayList<String>();
	private MediaPlayer								mPlayer;
	private boolean									playerIsUse;
	/**
	 * Incremented by each playAudio call and by each STOP_PLAY; a prepared player whose captured
	 * token no longer matches is released instead of started.
	 */
	private int										playToken;
	private LinearLayout							ll_noContent;						//内容为空时显示的布局
	private LinearLayout							ll_detail;							//有数据时显示该布局
	/**
	 * Message.what value that ends playback; both the delayed end-of-clip message and onDestroy
	 * use it.
	 */
	private static final int						STOP_PLAY		= 0x27ff;				// 播放结束
	private String									supply_demand_id;
	private SupplyDemandItemRes						supplyDemandRes;

	@Override
	public int getContentView() {
		return R.layout.hebei_dsgx_detail_act;
	}

	@Override
	public void findViews() {
		tv_title.setText(R.string.supply_remind_detail);
		id_bt_right.setVisibility(View.INVISIBLE);

		ll_noContent = (LinearLayout) findViewById(R.id.ll_noContent);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_property = (TextView) findViewById(R.id.tv_property);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_contactUser = (TextView) findViewById(R.id.tv_contactUser);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_description = (TextView) findViewById(R.id.tv_description);
		iv_audio1 = (ImageView) findViewById(R.id.iv_audio1);
		iv_audio2 = (ImageView) findViewById(R.id.iv_audio2);
		iv_picture1 = (SoftReferenceImageView) findViewById(R.id.iv_picture1);
		iv_picture2 = (SoftReferenceImageView) findViewById(R.id.iv_picture2);

		iv_audio1.setVisibility(View.GONE);
		iv_audio2.setVisibility(View.GONE);
		iv_picture1.setVisibility(View.GONE);
		iv_picture2.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		ll_noContent.setOnClickListener(this);
		iv_audio1.setOnClickListener(this);
		iv_audio2.setOnClickListener(this);
		iv_picture1.setOnClickListener(this);
		iv_picture2.setOnClickListener(this);
	}

	@Override
	public void init() {
		// A missing or empty id skips the request and shows the empty layout, whose click listener
		// retries loadSupplyDemandItem.
		supply_demand_id = getIntent().getStringExtra("jiangxi_supply_demand_id");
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
				// iv_picture1 only becomes visible in setDetailData after the first picture URL
				// has been added; an empty URL shows a toast instead of opening the viewer.
				if (StringUtils.isEmpty(pictureUrls.get(0))) {
					Toast.show(mActivity, "图片地址获取失败！", 0);
					break;
				}
				Intent intent = new Intent(mActivity, ChangePictureActivity.class);
				intent.putExtra("check_file_path", pictureUrls.get(0));
				intent.putExtra("change_typeId", "only");
				startActivity(intent);
				break;
			case R.id.iv_picture2:
				if (StringUtils.isEmpty(pictureUrls.get(1))) {
					Toast.show(mActivity, "图片地址获取失败！", 0);
					break;
				}
				Intent intent2 = new Intent(mActivity, ChangePictureActivity.class);
				intent2.putExtra("check_file_path", pictureUrls.get(1));
				intent2.putExtra("change_typeId", "only");
				startActivity(intent2);
				break;
			case R.id.ll_noContent:
				loadSupplyDemandItem();
				break;
			case R.id.iv_audio1:
				playAudio(0);
				break;
			case R.id.iv_audio2:
				playAudio(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Exactly one of the detail and empty layouts is visible after each call.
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
	 * The progress dialog spans the request, and any result Utils.isOK rejects leaves the empty
	 * layout showing so the user can tap to retry.
	 */
	private OnTaskStatusListener<SupplyDemandItemRes>	onTaskStatusListener	= new OnTaskStatusListener<SupplyDemandItemRes>() {

																					@Override
																					public void onPreExecute() {
																						Supply_DemandDetailAct.this.showProgressDialog("", "");
																					}

																					@Override
																					public void onProgressUpdate(Void... values) {
																					}

																					@Override
																					public void onPostExecute(SupplyDemandItemRes result) {
																						Supply_DemandDetailAct.this.dismissProgressDialog();
																						if (Utils.isOK(result)) {
																							changeViewStatus(true);
																							supplyDemandRes = result;
																							setDetailData();
																						} else {
																							changeViewStatus(false);
																						}
																					}

																				};
	
	/**
	 * 加载该买卖详情数据
	 */
	public void loadSupplyDemandItem() {
		// Shows the detail layout up front, which hides the retry layout while the request runs;
		// onPostExecute switches back if the result fails.
		changeViewStatus(true);
		SupplyDemandItemReq model = new SupplyDemandItemReq();
		model.initBaseParams(mActivity);
		model.id = supply_demand_id;
		SupplyDemandItemTask requestTask = new SupplyDemandItemTask(mActivity);
		requestTask.setListener(onTaskStatusListener);
		// The request model is sent in its string form; the listener receives the parsed
		// SupplyDemandItemRes.
		requestTask.execute(model.toString());
	}
	
	private void setDetailData(){
		// A null response falls back to the empty layout and leaves every field unchanged.
		if(supplyDemandRes==null){
			changeViewStatus(false);
			return;
		}
		//买卖类型 supply:出售 Buy:购买
		if("supply".equalsIgnoreCase(supplyDemandRes.type)){
			tv_type.setText("卖");
		}else{
			// Any type other than "supply", including null, is shown as a buy, because
			// equalsIgnoreCase on the literal accepts a null argument.
			tv_type.setText("买");
		}
		//如果信息类型 为product(农产品)， machinery(农机)， capital(农资)， migrant(务工)
		if("product".equalsIgnoreCase(supplyDemandRes.property)){
			tv_property.setText("农产品");
		}else if("machinery".equalsIgnoreCase(supplyDemandRes.property)){
			tv_property.setText("农机");
		}else if("capital".equalsIgnoreCase(supplyDemandRes.property)){
			tv_property.setText("农资");
		}else if("migrant".equalsIgnoreCase(supplyDemandRes.property)){
			tv_property.setText("务工");
		}else{
			// Unknown or null property codes clear the label instead of leaving old text.
			tv_property.setText("");
		}
		//设置商品名称
		tv_name.setText(supplyDemandRes.title);
		tv_contactUser.setText(supplyDemandRes.contactUser);
		tv_phone.setText(supplyDemandRes.telephone);
		// A null or empty content list leaves the description, pictures and audio icons in their
		// hidden or default state.
		if(supplyDemandRes.contentLists!=null && supplyDemandRes.contentLists.size()>0){
			int pictureCount = 0;
			int audioCount = 0;
			for(int i=0;i<supplyDemandRes.contentLists.size();i++){
				SupplyDemandItemRes.Content content = supplyDemandRes.contentLists.get(i);
				//1 :文本 2:图片 3:语音
				if("1".equalsIgnoreCase(content.mediaType)){
					// Each text entry overwrites the description, so with several text entries the
					// last one is shown.
					tv_description.setText(content.description);
				}else if("2".equalsIgnoreCase(content.mediaType)){
					// The count is raised before the switch, so the first picture hits case 1. For
					// example, content [text, picture A, audio X, picture B] gives pictureUrls [A,
					// B] and audioUrls [X], with both picture views and only iv_audio1 visible.
					pictureCount++;
					pictureUrls.add(content.url);
					switch(pictureCount){
						case 1:
							iv_picture1.setVisibility(View.VISIBLE);
							iv_picture1.setDefaultImage(R.drawable.car_running0);
							iv_picture1.setScaleType(ImageView.ScaleType.CENTER);
							iv_picture1.setImageUrlAndSaveLocal(content.url, true, ImageView.ScaleType.CENTER_CROP);
							break;
						case 2:
							iv_picture2.setVisibility(View.VISIBLE);
							iv_picture2.setDefaultImage(R.drawable.car_running0);
							iv_picture2.setScaleType(ImageView.ScaleType.CENTER);
							iv_picture2.setImageUrlAndSaveLocal(content.url, true, ImageView.ScaleType.CENTER_CROP);
							break;
					}
				}else if("3".equalsIgnoreCase(content.mediaType)){
					audioCount++;
					audioUrls.add(content.url);
					switch(audioCount){
						case 1:
							iv_audio1.setVisibility(View.VISIBLE);
							break;
						case 2:
							iv_audio2.setVisibility(View.VISIBLE);
							break;
					}
				}
			}
		}
	}
	
	private void playAudio(final int position) {
		// Without a network connection the method returns before touching anything, so a clip
		// already playing keeps playing.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG).show();
			return;
		}
		// A running animation marks an active clip. Both icons are reset, the pending STOP_PLAY is
		// removed so it cannot cut off the new clip, and the current player is released before a
		// new one is prepared.
		if (animationDrawable != null && animationDrawable.isRunning()) {
			iv_audio1.setImageResource(R.drawable.chatto_voice_playing);
			iv_audio2.setImageResource(R.drawable.chatto_voice_playing);
			animationDrawable.stop();
			animationDrawable = null;
			mHandler.removeMessages(STOP_PLAY);
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		}

		// The tapped icon gets the playing_list drawable and casts it to AnimationDrawable, so
		// that resource must be an animation list.
		if (position == 0) {
			iv_audio1.setImageResource(R.drawable.chatto_voice_playing_list);
			animationDrawable = (AnimationDrawable) iv_audio1.getDrawable();
			animationDrawable.start();
		} else if (1 == position) {
			iv_audio2.setImageResource(R.drawable.chatto_voice_playing_list);
			animationDrawable = (AnimationDrawable) iv_audio2.getDrawable();
			animationDrawable.start();
		}

		// Captures this call's token; a later tap or a STOP_PLAY changes playToken and orphans
		// this preparation.
		final int token = ++playToken;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// prepare() blocks while it fetches the stream, so it runs off the main thread; a
				// failing setDataSource or prepare only leaves prepared false.
				final MediaPlayer player = new MediaPlayer();
				boolean prepared = false;
				try {
					player.setDataSource(audioUrls.get(position));
					player.prepare();
					prepared = true;
				} catch (Exception e) {

				}
				final boolean ready = prepared;
				// Player fields and views are only changed on the thread that owns mHandler.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						long recordTime = 0;
						// Stale result: another playAudio call or a stop happened in the meantime,
						// so only this player is dropped and the current one is left alone.
						if (token != playToken) {
							player.release();
							return;
						}
						if (ready) {
							mPlayer = player;
							try {
								player.start();
								// The clip length in milliseconds becomes the delay of the
								// STOP_PLAY message; if preparation or start failed it stays 0 and
								// the animation stops at once. For example, a 5000 ms clip ends
								// its animation 5000 ms after it starts.
								recordTime = player.getDuration();
							} catch (Exception e) {

							}
						} else {
							player.release();
						}
						Message msg = Message.obtain();
						msg.what = STOP_PLAY;
						msg.arg1 = position;
						mHandler.sendMessageDelayed(msg, recordTime);
					}
				});
			}
		}).start();
	}


	// =====================================播放录音=========================================
	private AnimationDrawable	animationDrawable	= null;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper, which is
	 * where the posted player callbacks run.
	 */
	Handler						mHandler			= new Handler() {
														@Override
														public void handleMessage(android.os.Message msg) {
															switch (msg.what) {
																case STOP_PLAY:
																	// Stops the animation and the player, bumps
																	// playToken so any preparation still running is
																	// discarded, and resets both icons to the idle
																	// drawable; msg.arg1 is not read.
																	if (animationDrawable != null && animationDrawable.isRunning()) {
																		animationDrawable.stop();
																		animationDrawable = null;
																	}
																	if (mPlayer != null) {
																		mPlayer.release();
																		mPlayer = null;
																	}
																	playerIsUse = false;
																	playToken++;
																	iv_audio1.setImageResource(R.drawable.chatto_voice_playing);
																	iv_audio2.setImageResource(R.drawable.chatto_voice_playing);
																	break;
																default:
																	break;
															}
														}
													};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The release goes through the handler, so it happens when the queued message is processed
		// after onDestroy returns.
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
	}
}
