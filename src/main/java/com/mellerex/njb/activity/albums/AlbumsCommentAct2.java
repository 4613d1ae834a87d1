/*
 * Shows the comments of the album item passed in the intent and lets the user post a new comment
 * as text or as a voice recording. findViews builds the views and the list adapter, setListener
 * hooks the record button callbacks, and init reads the album item and creates the request object
 * that the callbacks and onClick write to and read. comment() fills that request and runs
 * AlbumsCommentTask. A successful post sets isDataRefresh, which makes onBackPressed return
 * RESULT_OK.
 */
package com.mellerex.njb.activity.albums;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.AlbumsCommentAdapter;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.Comment;
import com.mellerex.njb.model.TyxcCommentRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqComment;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AlbumsCommentTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RecordButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * @description:  发表评论
 *
 */
public class AlbumsCommentAct2 extends BaseActivity implements View.OnClickListener{
	
	RecordButton btn_press_record;
	private ListView listview;
	private LinearLayout ll_audio, ll_text;// 语音布局、文字布局
	private ImageView iv_text, iv_audio;// 切换文字、语音输入按钮
	private ImageView iv_hide_comment_layout;
	private EditText et_content;// 评论内容
	private Button btn_ok;// 确定
	/**
	 * Set when recording starts and cleared when the user switches to text; it reaches
	 * req.recordLocalPath only when a recording finishes.
	 */
	private String recordPath;// 语音消息的本地路径
	private AlbumsReqComment req;// 请求对象
	private View view_nodata;

    /**当前相册*/
	private AlbumItem albumItem;
	private List<Comment> commentList = new ArrayList<Comment>();
	private AlbumsCommentAdapter adapter;
	// 是否正在发表评论
	private boolean commentLock = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.iv_text: // 换成文字
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			recordPath = "";
			break;

		case R.id.iv_audio: // 换成语音
			// Switching to voice empties the typed text.
			et_content.setText(""); // 清掉输入的内容
			ll_text.setVisibility(View.GONE);
			ll_audio.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_ok:// 确定
			// The input mode is read from which layout is visible, not from a separate flag.
			if (ll_text.isShown()) {// 文字输入模式
				String str = et_content.getText().toString().trim();
				if (StringUtils.isEmpty(str)) {
					Toast.show(this, "请输入内容", 0);
				} else if(!StringUtils.isBetweenTheSize(str, 200)){
					Toast.show(this, "请输入在200字内", 0);
				}else {
					comment();
				}
			} else if (ll_audio.isShown()) { // 语音输入模式
				// Voice is accepted only when the static RecordButton.isSuccess is true and the
				// request already holds a non-empty local path.
				if (RecordButton.isSuccess && req.recordLocalPath != null && !"".equals(req.recordLocalPath)) {
					comment();
				} else {
					Toast.show(this, "请录下您的评语", 0);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void findViews() {		
		setContentView(R.layout.albums_comment_act2);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.albums_comment);
        tv_title.setOnClickListener(this);

        ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);

        Button btn_right = (Button) findViewById(R.id.id_bt_right);
        btn_right.setVisibility(View.INVISIBLE);
        
        view_nodata= findViewById(R.id.view_nodata);
        
        ll_audio = (LinearLayout) findViewById(R.id.ll_audio); // 语音布局
        ll_text = (LinearLayout) findViewById(R.id.ll_text); // 文字布局

        iv_hide_comment_layout = (ImageView) findViewById(R.id.iv_hide_comment_layout);
        iv_text = (ImageView) findViewById(R.id.iv_text); // 换成文字
        iv_audio = (ImageView) findViewById(R.id.iv_audio); // 换成语音
        iv_hide_comment_layout.setOnClickListener(this);
        iv_text.setOnClickListener(this);
        iv_audio.setOnClickListener(this);

        et_content = (EditText) findViewById(R.id.et_content);
        new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        et_content.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
		btn_press_record = (RecordButton) findViewById(R.id.btn_press_record);
		listview = (ListView)findViewById(R.id.listview);
		adapter = new AlbumsCommentAdapter(mActivity,commentList);
		listview.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		btn_press_record.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {
			@Override
			public void onStartRecord(String audioPath) {
				recordPath = audioPath;
			}
		});

		btn_press_record.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
			@Override
			public void onFinishedRecord(String audioPath, long recordTime) {
				// A finished recording marks the request with media type 3, the same value
				// comment() uses for voice; the path is copied only if the start callback supplied
				// one.
				req.mediaType = "3";
				if (!TextUtils.isEmpty(recordPath)) {
					req.recordLocalPath = recordPath;
				} 
			}
		});
	}



	@Override
	public void init() {
		// The album_item extra must be present, since it is dereferenced without a check. The
		// adapter still holds the list it was built with, and setData is called only when the item
		// has at least one comment.
		albumItem = (AlbumItem)getIntent().getSerializableExtra("album_item");
		commentList = albumItem.commentLists;
		if(commentList!=null&&commentList.size()>0){
			view_nodata.setVisibility(View.GONE);
			adapter.setData(commentList);
		}else{
			view_nodata.setVisibility(View.VISIBLE);
		}
		// One request object is created here and reused for every post; the record callbacks and
		// onClick's voice check both depend on it existing.
		req = new AlbumsReqComment();
	}
	
	/**
	 * 评论
	 */
	private void comment() {
        String str = et_content.getText().toString();// 评论内容
		// This checks the untrimmed text and also runs in voice mode, where the text field has
		// been cleared.
		if (!StringUtils.isBetweenTheSize(str, 200)) {
			AlertUtils.showToast(mActivity, "评论内容请限定200字内");
			return;
		}
		if(commentLock){
			Toast.show(this, "正在发表评论，请稍候…", 0);
			return;
		}
		
		// 评论操作开始
		commentLock = true;
		
		AlbumItem row = albumItem;
		req.initBaseParams(this);
		UserInfoModel userinfo = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
		if (null != userinfo) {
			req.creatorId = userinfo.getUserId();
		}else{
			// When no userinfo is stored, the creator id is sent empty rather than left at an
			// earlier value.
			req.creatorId = "";
		}
		// Text mode sends type 1 and blanks the record path; voice mode sends type 3 with empty
		// content.
		if (ll_text.isShown()) {
			req.content = et_content.getText().toString().trim();// 评论内容
			req.recordLocalPath = "";
			req.mediaType = "1";
		}
		if (ll_audio.isShown()) {
			req.mediaType = "3";
			req.content = "";
		}

		req.albumItemId = row.albumItemId;// 当前评论的相册
		// Local time as fourteen digits, from year down to second.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = dateFormatter.format(new Date());
		req.createTime = dateStr;

		AlbumsCommentTask task = new AlbumsCommentTask();
		task.setOnTaskStatusListener(new OnTaskStatusListener<TyxcCommentRes>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(TyxcCommentRes result) {
				// Unlocked before the result is checked, so a failed post can be retried.
				commentLock = false;//解锁正在评论标识
				if (Utils.isOK(result)) {
					isDataRefresh = true;
					view_nodata.setVisibility(View.GONE);
					Toast.show(AlbumsCommentAct2.this, "评论成功！", 0);
					// isDataRefresh is already true here, so onBackPressed sets RESULT_OK before
					// closing.
					onBackPressed();
					
					
				} else {
					Toast.show(AlbumsCommentAct2.this, "评论失败，请重试！", 0);
				}
				dismissProgressDialog();
			}
		});
		// The whole request is passed to the task as its single string parameter.
		task.execute(req.toString());
	
	}
	private boolean isDataRefresh=false;
	@Override
	public void onBackPressed() {
		// A result is set only after a successful post; otherwise the default result is left.
		if(isDataRefresh){
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
}
