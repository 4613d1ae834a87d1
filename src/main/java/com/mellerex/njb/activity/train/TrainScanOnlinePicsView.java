/*
 * Shows the pages of one courseware item in a WebView, one page at a time. Each page is first
 * downloaded as a PNG into a temporary folder for that ware. The constructor reads the page count
 * from the ware the hosting activity has selected, wires the title bar and arrow buttons, then
 * requests page 0. Arrow clicks move picIndex. requestDownloadTemPic then either loads a page
 * already on disk or starts a TrainLessonWareDownTask, whose listener shows the file once the task
 * ends. The folder is cleared when the view leaves the window.
 */
package com.mellerex.njb.activity.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TrainLessonWareDownTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;

import java.io.File;
import java.util.Calendar;

public class TrainScanOnlinePicsView extends LinearLayout implements View.OnClickListener {
	/**
	 * The context must be a TrainLessonDetailActivity. It supplies the lesson, the selected ware
	 * position, the user, the dialogs and the progress indicator.
	 */
	TrainLessonDetailActivity activity;
	
	LinearLayout mainView;
	ImageView img_back;
	TextView tv_title;
	Button bt_right;
	
	TextView tv_index;
	ImageView iv_bigger;
	ImageView iv_smaller;
	WebView wv_content;
	ImageView iv_left;
	ImageView iv_rightb;
	TextView tv_sumpic;
	
	ImageView iv_nodata;
	LinearLayout ll_nodata;
	LinearLayout ll_pic_operation;
	
	/**
	 * This starts as the shared base path; initData appends the ware name, so each ware gets its
	 * own folder.
	 */
	String temPicsDir=Common.LESSONS_TEM_PICS_PATH;
	
	/**
	 * This is shared between requestDownloadTemPic and downListener, and is reset to empty after
	 * each download finishes.
	 */
	String saveToLocalFilePath;
	String saveToLocalFileName;
	/**
	 * sumPic stays 0 when the ware's imgNums is empty.
	 */
	int sumPic;
	int picIndex;
	public TrainScanOnlinePicsView(Context context) {
		super(context);
		activity=(TrainLessonDetailActivity) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.train_scan_online_pics, this);
		// Integer.parseInt throws NumberFormatException if imgNums holds non-numeric text.
		if (!StringUtils.isEmpty2(activity.lesson.wareList.get(activity.warePosition).imgNums)) {
			sumPic=Integer.parseInt(activity.lesson.wareList.get(activity.warePosition).imgNums);
		}
		initView();
		initData();
	}

	private void initView() {
		initTitleView();
		
		tv_index=(TextView) mainView.findViewById(R.id.tv_index);
		iv_bigger=(ImageView) mainView.findViewById(R.id.iv_bigger);
		iv_smaller=(ImageView) mainView.findViewById(R.id.iv_smaller);
		wv_content=(WebView) mainView.findViewById(R.id.wv_content);
		iv_left=(ImageView) mainView.findViewById(R.id.iv_left);
		iv_rightb=(ImageView) mainView.findViewById(R.id.iv_rightb);
		tv_sumpic=(TextView) mainView.findViewById(R.id.tv_sumpic);
		
		iv_nodata=(ImageView) mainView.findViewById(R.id.iv_nodata);
		ll_pic_operation=(LinearLayout) mainView.findViewById(R.id.ll_pic_operation);
		ll_nodata=(LinearLayout) mainView.findViewById(R.id.ll_nodata);
		
		tv_sumpic.setText("共"+sumPic+"张");
		iv_left.setOnClickListener(this);
		iv_rightb.setOnClickListener(this);
		
		wv_content.getSettings().setBuiltInZoomControls(true);
		// The WebView starts at 70 percent scale, and the built-in zoom controls let the user
		// change it.
		wv_content.setInitialScale(70);

		wv_content.getSettings().setUseWideViewPort(true);//按一定宽度适配显示内容页面
		wv_content.getSettings().setDefaultTextEncodingName("utf-8");
		wv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	
	}
	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		
		tv_title.setText(R.string.lesson_online_scan_pics);
		bt_right.setVisibility(View.VISIBLE);
		bt_right.setText(R.string.down_this_ware);
		
		bt_right.setOnClickListener(this);
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
	}

	private void initData() {
		// This must run before the first request, because every page file path is built from
		// temPicsDir.
		temPicsDir+="/"+activity.lesson.wareList.get(activity.warePosition).name;
		
		requestDownloadTemPic(activity.lesson.wareList.get(activity.warePosition), picIndex);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.id_img_title_back:
		case R.id.tv_title:
			// The back icon and the title both close the dialog that hosts this view.
			activity.d_scanOnline_pics.dismiss();
			break;
		case R.id.id_bt_right:
			activity.showDownloadDialog(activity.warePosition, "");
			break;
		case R.id.iv_left:
				// The network check comes before the bounds check, so the index never changes
				// while offline.
				if (!NetIOUtils.isNetworkAvailable(activity)) {
					AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
					
				}else{
					// At page 0 the user gets a "first page" toast instead of a move.
					if (picIndex-1<0) {
						AlertUtils.showToast(activity, activity.getString(R.string.ware_pic_first));
						
					}else{
						picIndex--;
						// The label is 1-based: picIndex 2 shows "3".
						tv_index.setText(""+(picIndex+1));
						requestDownloadTemPic(activity.lesson.wareList.get(activity.warePosition), picIndex);
					}
				}
			break;
		case R.id.iv_rightb:
				if (!NetIOUtils.isNetworkAvailable(activity)) {
					AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
					
				}else{
					// With sumPic 5, picIndex 4 is the last page, and pressing right only shows a
					// toast.
					if (picIndex+1==sumPic) {
						AlertUtils.showToast(activity, activity.getString(R.string.ware_pic_last));
						
					}else{
						picIndex++;
						tv_index.setText(""+(picIndex+1));
						requestDownloadTemPic(activity.lesson.wareList.get(activity.warePosition), picIndex);
					}
				}
			break;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The page files are removed through FileUtils.clearCacheFolder, which is given the
		// current time.
		deleteDir(temPicsDir);
		super.onDetachedFromWindow();
	}
	static void deleteDir(String dirStr){
		File dir=new File(dirStr);
		if (dir.exists()) {
			long nowTime=Calendar.getInstance().getTimeInMillis();
			FileUtils.clearCacheFolder(dir,nowTime);
		}
	}
	void requestDownloadTemPic(LessonListRes.Lesson.Ware ware,int index){
		if (!NetIOUtils.isNetworkAvailable(activity)) {
			AlertUtils.showToast(activity, activity.getString(R.string.alert_dialog_net_fail));
			
		}else{
			String userId=activity.getUserInfo().getUserId();
			
			// The page number in the query comes from the field picIndex.
			String reqUrl=Config.URL_TRAIN_EXTRA_ONLINE_SCAN+"?userId="+userId+"&wareId="+ware.id+"&lessonId="+activity.lesson.lessonId+"&index="+picIndex;
			// For example, picIndex 3 is saved as temPicsDir/3.png, and the same name is checked
			// on later visits.
			saveToLocalFileName=picIndex+".png";
			saveToLocalFilePath=temPicsDir+"/"+saveToLocalFileName;
			
			
			File f=new File(saveToLocalFilePath);
			// A page already on disk is shown without a request, hiding the no-data view.
			if (f.exists()) {//已下载过则直接显示
				hasPicData(true);
				loadPic(saveToLocalFilePath);
				
			}else{
				// The task writes to saveToLocalFilePath. Success is judged afterwards only by
				// whether that file exists.
				TrainLessonWareDownTask task=new TrainLessonWareDownTask(saveToLocalFilePath);
				task.setListener(downListener);
				task.execute(reqUrl);
			}
		}
	}
	/**
	 * A progress dialog stays open while a download runs. The Object passed to onPostExecute is
	 * not read.
	 */
	OnTaskStatusListener downListener=new OnTaskStatusListener() {
		@Override
		public void onPreExecute() {
			activity.showProgressDialog("", "");
		}
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPostExecute(Object t) {
			activity.dismissProgressDialog();

			File f=new File(saveToLocalFilePath);
			if (f.exists()) {
				hasPicData(true);
				loadPic(saveToLocalFilePath);
			}else{
				hasPicData(false);
				AlertUtils.showToast(activity, activity.getString(R.string.ware_pic_load_fail));
				
			}
			
			// The path fields are cleared so the next request sets them again.
			saveToLocalFilePath="";
			saveToLocalFileName="";
		}

	};
	/**
	 * true shows the WebView; false hides it and shows the no-data image.
	 */
	private void hasPicData(boolean hasData) {
		if (hasData) {
			wv_content.setVisibility(View.VISIBLE);
			ll_nodata.setVisibility(View.GONE);
			
		}else{
			wv_content.setVisibility(View.GONE);
			ll_nodata.setVisibility(View.VISIBLE);
			iv_nodata.setBackgroundResource(R.drawable.backgroud_nodata);
		}
	}
	
	void loadPic(String filePath){
			String url="file:";
			// A leading slash is added if missing: "sd/x/0.png" becomes "file:/sd/x/0.png".
			if (!filePath.startsWith("/")) {
				filePath="/"+filePath;
			}
			url=url+filePath;
			wv_content.loadUrl(url);
	}
	
	
}
