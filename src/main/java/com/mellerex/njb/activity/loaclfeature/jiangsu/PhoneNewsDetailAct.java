/*
 * Shows one news item's HTML in a WebView, and a fast horizontal swipe on it steps to the previous
 * or next item of the list passed in the intent. Each item reached this way is reported as read
 * through SaveNewsReadsTask. The position in that list is the static field no, which init sets
 * from the "no" extra and onTouch moves. On the first visit, while the "boolean_phone_news"
 * preference is false, a guide dialog is shown and the preference is set to true so the dialog
 * does not appear again.
 */
package com.mellerex.njb.activity.loaclfeature.jiangsu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.JiangSuNewsList;
import com.mellerex.njb.model.requestmodel.SaveReadRecordRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SaveNewsReadsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.LanternTextView;

import java.util.List;

public class PhoneNewsDetailAct extends BaseActivity implements View.OnClickListener,View.OnTouchListener
{
	private ImageView img_back = null;
	private LanternTextView tv_title = null;
	private Button btn_right = null;
	private JiangSuNewsList.News newsModel = null;
	/**
	 * Static index into newsList of the item on screen, shared by every instance of this screen.
	 */
	private static int no;
	private WebView tv_content = null;
	private boolean flag;//首次进入引导界面
	private Dialog mydDialog;
	private View view;
	private ImageView iView;//首次进入引导界面图片

	private float xDown, xMove;
	private int distanceX;
	/**
	 * A swipe counts only when the finger travels more than 200 px right or left of where it went
	 * down.
	 */
	private static final int XDISTANCE_MIN = 200; // 滑动的最小距离
	private static final int XDISTANCE_MIN_F = -200; // 滑动的最小距离
	/**
	 * Minimum horizontal speed in pixels per second, the unit set by getScrollVelocity.
	 */
	private static int XSPEED_MIN = 1500; // 滑动的最小速度
	private int xSpeed;
	private List<JiangSuNewsList.News> newsList = null;
	private VelocityTracker mVelocityTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.phone_news_detail_act);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews()
	{
		initTitleView();
		view = LayoutInflater.from(mActivity).inflate(R.layout.my_dialog, null);
		iView = (ImageView) view.findViewById(R.id.imageView1);
		mydDialog = new Dialog(mActivity, R.style.mydialog);
		mydDialog.setContentView(view);
		tv_content = (WebView) findViewById(R.id.id_content);
		// False on the first visit, which makes init show the guide dialog.
		flag = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("boolean_phone_news");
	}

	@Override
	public void setListener()
	{
		tv_title.setOnClickListener(this);
		iView.setOnClickListener(this);
		tv_content.setOnTouchListener(this);
		img_back.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}

	@Override
	public void init()
	{
		if (!flag)
		{
			mydDialog.show();
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("boolean_phone_news", true);
		}
		// The item to show comes from "jiangsu_news_info", and "no" gives its position in "list",
		// defaulting to 0.
		newsModel = (JiangSuNewsList.News) getIntent().getExtras()
		        .getSerializable("jiangsu_news_info");
		no = getIntent().getIntExtra("no", 0);
		newsList = (List<JiangSuNewsList.News>) getIntent().getSerializableExtra("list");
		// With no item but a non-empty list, a toast is shown; with neither, the screen keeps the
		// default title and an empty WebView.
		if (newsModel == null && newsList != null && newsList.size() > 0)
		{
			AlertUtils.showToast(mActivity, "抱歉，没有找到内容");
		}
		else if (newsModel != null)
		{
			tv_title.setText(newsModel.title);
			tv_content.loadDataWithBaseURL(null, newsModel.content, "text/html", "UTF-8", null);
		}
	}

	private void initTitleView()
	{
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (LanternTextView) findViewById(R.id.tv_title);
		btn_right = (Button) findViewById(R.id.id_bt_right);
		tv_title.setText(R.string.str_arg_knowledge);
		btn_right.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.id_img_title_back:
				onBackPressed();
				break;
			case R.id.tv_title:
				onBackPressed();
				break;
			// Tapping the guide image closes the dialog and leaves the screen.
			case R.id.imageView1:
				mydDialog.dismiss();
				onBackPressed();
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Every event is fed to the tracker so that MOVE events can read a current velocity.
		createVelocityTracker(event);
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				xDown = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				 xSpeed = getScrollVelocity();
				break;
			case MotionEvent.ACTION_UP:
				xMove = event.getRawX();
				// A positive distance is a rightward swipe: down at x=100 and up at x=350 gives
				// 250, which passes the 200 px threshold if the last measured speed is over 1500.
				distanceX = (int) (xMove - xDown);

				// 右滑
				if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN)
				{
					// A rightward swipe steps back to the previous item and a leftward one to the
					// next; at either end of the list only a toast is shown.
					if ((no - 1) >= 0)
					{
						no--;
						changeMessage();

					}
					else
					{
						AlertUtils.showToast(mActivity, "没有上一篇文章");
					}

				}
				// 左滑
				else if (distanceX < XDISTANCE_MIN_F && xSpeed > XSPEED_MIN)
				{
					if ((no + 1) <= newsList.size() - 1)
					{
						no++;
						changeMessage();

					}
					else
					{
						AlertUtils.showToast(mActivity, "没有下一篇文章");
					}
				}
				recycleVelocityTracker();
				break;
			default:
				break;
		}

		// Returning false lets the WebView still handle the touch, so its own scrolling keeps
		// working.
		return false;
	}
	private void createVelocityTracker(MotionEvent event)
	{
		if (mVelocityTracker == null)
		{
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	private void recycleVelocityTracker()
	{
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}
	private int getScrollVelocity()
	{
		// 1000 makes the velocity pixels per second; the absolute value is returned because the
		// direction comes from distanceX.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}
	private OnTaskStatusListener<BaseResult> listener = new OnTaskStatusListener<BaseResult>()
	{
		@Override
		public void onPreExecute()
		{

		}
		@Override
		public void onProgressUpdate(Void... values)
		{
		}
		@Override
		public void onPostExecute(BaseResult t)
		{
			if (Utils.isOK(t))
			{

			}

		}
	};

	/**
	 * 保存每篇新闻的已读记录
	 */
	public void upSaveRecord(int id)
	{
		SaveReadRecordRequest request = new SaveReadRecordRequest();
		request.initBaseParams(mActivity);
		request.newspaperId = id;
		SaveNewsReadsTask snrtTask = new SaveNewsReadsTask();
		snrtTask.setListener(listener);
		snrtTask.execute(request.toString());
	}

	/**
	 * 手指左右滑动更新界面信息
	 */
	public boolean changeMessage()
	{
		// Shows the item at the new index and records it as read only when the network is up; it
		// always returns true.
		tv_title.setText(newsList.get(no).title);
		tv_content.loadDataWithBaseURL(null, newsList.get(no).content, "text/html", "UTF-8", null);
		if (NetIOUtils.isNetworkAvailable(mActivity))
		{
			upSaveRecord(Integer.valueOf(newsList.get(no).id));
		}
		else
		{
			AlertUtils.showToast(mActivity, "无网络");
		}
		return true;
	}

}
