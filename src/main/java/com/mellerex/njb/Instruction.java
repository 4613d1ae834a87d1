/*
 * First-run guide screen that shows four pages in a ViewFlipper, taken from the cached start page
 * info when present and from bundled drawables otherwise. Touches on the activity and on the
 * horizontal scroll view go to one GestureDetector. A horizontal fling moves mPosition forward or
 * back and scrolls the view by 350 dp, and updatePageIndicator then redraws the dots and shows the
 * go button on the last page. Flinging past the last page, tapping it, or pressing the go button
 * calls runNext, which caches the instruction flag and opens LoginActivity.
 */
package com.mellerex.njb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.model.StartPageInfotRes;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.SoftReferenceImageView;

/**
 * Instruction
 * <br>类描述:引导页:用于第一次启动程序时显示
 */
public class Instruction extends Activity  implements GestureDetector.OnGestureListener {
	
	private Activity myselfContext;
	/**
	 * Holds the "bundle" extra read in init. runNext passes it on to LoginActivity unchanged.
	 */
	private Bundle bundle;
	private LinearLayout ll_indicator;
	/**
	 * Scrolled 350 dp per fling alongside the flipper. Its touches are routed to the gesture
	 * detector.
	 */
	private HorizontalScrollView hscrollView=null;
	
	/** 显示的图片 */
	private ViewFlipper mFlipper;
	
	/** 手势 */
	private GestureDetector mDetector;
	
	/** 图片最大数量 */
	private final int MAX_FLIP_PICTURES = 4;
	
	/** 当前显示第几张图片 */
	private int mPosition = 0;
	
	/** 上次显示第几张图片 */
	private int mLastPosition = -1;
	
	/** 进入的图片 */
	private View[] mFlipImageview = new View[MAX_FLIP_PICTURES];
	

	/** 按钮 */
	private Button bt_guideGo = null; 
	
	/**
	 * Fallback drawables, one per page, indexed by page number 0 to 3. The array length has to
	 * match MAX_FLIP_PICTURES, because both flipper builders index it up to that count.
	 */
	private int imgIds [] = {R.drawable.guide_1,R.drawable.guide_2,R.drawable.guide_3,R.drawable.guide_4};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flag are set before setContentView, which
		// requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.instruction);
		super.onCreate(savedInstanceState);
		myselfContext = this;
		// setListener runs before init. The touch listener only reads mDetector when a touch comes
		// in, and by then init has created it.
		findViews();
		setListener();
		init();
	}
	
	/**
	 * 
	 * <br>描述: 找到控件
	 */
	private void findViews() {
		mFlipper = (ViewFlipper) this.findViewById(R.id.ViewFlipper01);
		ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);
		
		hscrollView =(HorizontalScrollView) findViewById(R.id.id_hscrollview);
		bt_guideGo  = (Button) findViewById(R.id.id_bt_go);

	}
	
	/**
	 * 
	 * <br>描述:添加控件监听
	 */
	@SuppressLint("NewApi")
	private void setListener() {
		
					// Returning the detector's result lets the scroll view handle the touch itself
					// when the detector does not consume it.
					hscrollView.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return mDetector.onTouchEvent(event);
							
						}
					});
		// The shared "go" button starts hidden; it is shown and animated in on the last page.
		bt_guideGo.setVisibility(View.GONE);
		bt_guideGo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				runNext();
			}
		});
	}
	
	private void init() {
		bundle = getIntent().getBundleExtra("bundle");
        
		StartPageInfotRes pageInfo = StorageFactory.getInstance().getSharedPreference(myselfContext).getDao("start_page_info", StartPageInfotRes.class);
		// A cached page info that Utils.isOK rejects means the bundled images are used. Otherwise
		// initFlipper2 uses its URLs page by page.
		if (!Utils.isOK(pageInfo)) { //如果pageInfo保存失败，则使用默认的四个引导页
			initFlipper();
		} else {
			initFlipper2(pageInfo);
		}
		
		// Dots are created after the pages, so there is one per page and the first is highlighted.
		createPageIndicator();
	}
	
	/**
	 * 
	 * <br>描述:ViewFlipper初始化默认的图片
	 */
	private void initFlipper() {
		// Both flipper builders create the detector, so every path through init sets it before any
		// touch needs it.
		mDetector = new GestureDetector(this);
		for (int i = 0; i < MAX_FLIP_PICTURES; i++) {			

			View view = LayoutInflater.from(this).inflate(R.layout.item_guide_view, null);
			ImageView img = (ImageView) view.findViewById(R.id.id_img_guide);
			Button bt_go  = (Button)view.findViewById(R.id.id_bt_go);   
			img.setBackgroundResource(imgIds[i]);
			// Each page's own button stays hidden. The activity-level bt_guideGo is used instead.
			bt_go.setVisibility(View.GONE);
			mFlipImageview[i] = view;
			mFlipper.addView(mFlipImageview[i]);
		}
	}
	
	/**
	 * 
	 * <br>描述:ViewFlipper初始化网络图片
	 */
	private void initFlipper2(StartPageInfotRes pageInfo) {
		mDetector = new GestureDetector(this);
		for (int i = 0; i < MAX_FLIP_PICTURES; i++) {			

			View view = LayoutInflater.from(this).inflate(R.layout.item_guide_view2, null);
			SoftReferenceImageView img = (SoftReferenceImageView) view.findViewById(R.id.id_img_guide);
			Button bt_go  = (Button)view.findViewById(R.id.id_bt_go);
			
			// Each page reads its own URL field and falls back to the matching drawable in imgIds
			// when that field is empty.
			switch (i) {
			case 0:
				if (!Utils.isOK(pageInfo) || StringUtils.isEmpty(pageInfo.guideOne)) { //图片不存在则使用本地默认图片
					img.setBackgroundResource(imgIds[i]);
				} else {
					img.setImageUrlAndSaveLocal(pageInfo.guideOne, true, null);
				}
				break;
			case 1:
				if (!Utils.isOK(pageInfo) || StringUtils.isEmpty(pageInfo.guideTwo)) { //图片不存在则使用本地默认图片
					img.setBackgroundResource(imgIds[i]);
				} else {
					img.setImageUrlAndSaveLocal(pageInfo.guideTwo, true, null);
				}
				break;
			case 2:
				if (!Utils.isOK(pageInfo) || StringUtils.isEmpty(pageInfo.guideThree)) { //图片不存在则使用本地默认图片
					img.setBackgroundResource(imgIds[i]);
				} else {
					img.setImageUrlAndSaveLocal(pageInfo.guideThree, true, null);
				}
				break;
			case 3:
				if (!Utils.isOK(pageInfo) || StringUtils.isEmpty(pageInfo.guideFour)) { //图片不存在则使用本地默认图片
					img.setBackgroundResource(imgIds[i]);
				} else {
					img.setImageUrlAndSaveLocal(pageInfo.guideFour, true, null);
				}
				// Case 3 has no break and falls into default, which only breaks, so the result is
				// the same.
				default:break;
			}
			bt_go.setVisibility(View.GONE);
			mFlipImageview[i] = view;
			mFlipper.addView(mFlipImageview[i]);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not taken by a child view reach the same detector as the scroll view's touches.
		return mDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		boolean result = false;
		// A fling counts only when the horizontal travel exceeds 80 pixels. Starting at x=400 and
		// ending at x=250 gives 150, a leftward swipe to the next page. Starting at 250 and ending
		// at 400 gives -150, which goes back. Smaller travel returns false.
		if (e1.getX() - e2.getX() > 80) {
			hscrollView.smoothScrollBy(ScreenUtils.dp2Px(this, 350), 0);
			showNext();
			result = true;
		} else if (e1.getX() - e2.getX() < -80) {
			hscrollView.smoothScrollBy(-ScreenUtils.dp2Px(this, 350), 0);// 当重复右滑的时候，得恢复到一开始的状态
			showPrevious();
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean result = false;
		// A tap moves on only on the last page (position 3 of 0 to 3). Taps on earlier pages do
		// nothing.
		if (MAX_FLIP_PICTURES - 1 == mPosition) {
			runNext();
			result = true;
		}
		return result;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	

	/**
	 * 
	 * <br>描述:显示下一页图片
	 */
	private void showNext() {
		// mPosition is capped at 3. A forward fling on the last page leaves the guide instead of
		// wrapping the flipper back to page 0.
		if (mPosition < MAX_FLIP_PICTURES - 1) {
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			mFlipper.showNext();
			mPosition++;
			updatePageIndicator();
		} else {
			runNext();
		}
	}

	/**
	 * 
	 * <br>描述:显示上一页图片
	 */
	private void showPrevious() {
		// On the first page the animations are set but nothing moves, so mPosition stays at 0.
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		if (mPosition > 0) {
			mFlipper.showPrevious();
			mPosition--;
			updatePageIndicator();
		}
	}

	
	/**
	 * 
	 * <br>描述:跳转到登录页
	 */
	private void runNext() {
		Intent intent = new Intent(myselfContext, LoginActivity.class);
		intent.putExtra("bundle", bundle);
		// The flag is cached before LoginActivity starts, and finish() keeps this guide out of the
		// back stack.
		Utils.cacheInstructionFlag(myselfContext);
		startActivity(intent);
		finish();
	}

	/**
	 * 
	 * <br>描述: 创建ViewPage指示器
	 */
	private void createPageIndicator() {

		// One LayoutParams object, with 10 dp side and top margins and a 20 dp bottom margin, is
		// shared by all four dots.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		llp.leftMargin = ScreenUtils.dp2Px(this, 10);
		llp.rightMargin = ScreenUtils.dp2Px(this, 10);
		llp.topMargin = ScreenUtils.dp2Px(this, 10);
		llp.bottomMargin = ScreenUtils.dp2Px(this, 20);
		for (int i = 0; i < MAX_FLIP_PICTURES; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(llp);
			ll_indicator.addView(img, llp);
		}

		updatePageIndicator();
	}

	/**
	 * 
	 * <br>描述: 更新ViewPage指示器
	 */
	private void updatePageIndicator() {
		
		
		// mLastPosition separates a move from the last page back to page 2 from other moves. The
		// go button slides in on reaching the last page and slides out only when leaving it.
		if (mPosition == MAX_FLIP_PICTURES - 1) {
			Animation animation	= AnimationUtils.loadAnimation(this, R.anim.push_right_in);
			bt_guideGo.setVisibility(View.VISIBLE);
			bt_guideGo.startAnimation(animation);
		} else if (mPosition == MAX_FLIP_PICTURES - 2 && mLastPosition == MAX_FLIP_PICTURES - 1){
			Animation animation	= AnimationUtils.loadAnimation(this, R.anim.push_right_out);
			bt_guideGo.startAnimation(animation);
			bt_guideGo.setVisibility(View.GONE);
		} 
      	      
		if (mPosition >= 0 && mPosition <= MAX_FLIP_PICTURES - 1) {
			ll_indicator.setVisibility(View.VISIBLE);
			
			// Every dot is reset to the plain image and then the one at mPosition is marked, so a
			// single dot is highlighted.
			for (int i = 0; i < ll_indicator.getChildCount(); i++) {
				((ImageView) ll_indicator.getChildAt(i)).setBackgroundResource(R.drawable.indicator);
			}
			((ImageView) ll_indicator.getChildAt(mPosition)).setBackgroundResource(R.drawable.indicator_selected);
			
			// Recorded after the redraw so that the next call can tell where the user came from.
			mLastPosition = mPosition;
		} else {
			ll_indicator.setVisibility(View.GONE);
		}
	}
}
