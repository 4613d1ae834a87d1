/*
 * Shows one question with its images and its answers, and lets the user open an answer or invite
 * someone to answer. The question arrives as a serialized intent extra. init fills the header
 * views from it, attaches an adapter over the shared answers list, then calls loadAnswers.
 * loadAnswers refills that list from the server and switches between the list and the empty view.
 * Tapping an answer or the invite button opens ExpertsAskQuestionAct with request code 101, and a
 * RESULT_OK reply marks the question solved locally; onRestart reloads the answers.
 */
package com.mellerex.njb.activtiy.experts_ask_answer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.AskListDetailsAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.task.ListRequestTask;
import com.mellerex.njb.task.RequestCallback;
import com.mellerex.njb.model.AnswersDetailsModel;
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AskListDetailsReq;
import com.mellerex.njb.model.requestmodel.AskListDetailsResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class AskListDetailsAct extends BaseTBFragmentAct implements View.OnClickListener
{
    // the older base class named mActivity "context"
    final android.app.Activity context = this;
    private TextView descText, statusText, timeText;
    ListView answersList;
    private Button inviteButton;
    UserInfoModel userInfo;
    ExpertsAskAnswerMole question;
    AskListDetailsAdapter adapter;
    View emptyView;
    int questionId;
    private LinearLayout imagesLayout;
    private SoftReferenceImageView firstImage;
    private SoftReferenceImageView secondImage;
    private SoftReferenceImageView thirdImage;
    /**
     * The adapter is built over this same list object, and loadAnswers changes it in place with
     * clear/addAll. Reassigning the field would leave the adapter showing the old list.
     */
    List<AnswersDetailsModel> answers = new ArrayList<AnswersDetailsModel>();
    
    /**
     * Returns true only when the list is non-empty and the first entry's id, turned into a string,
     * equals userId. For example, a first answer id of 12 with userId "12" gives true, and an
     * empty list gives false. A null userId with a non-empty list throws NullPointerException.
     */
    public static boolean isInvited(List<AnswersDetailsModel> answerList,String userId){
        if(answerList.size()>0){
            return userId.equals(answerList.get(0).id+"");
        }
        return false;
    }
    /**
     * Each call starts a new ListRequestTask, with the request serialized through toString() as
     * its only argument. The result is cast to AskListDetailsResult before it is used.
     */
    private void loadAnswers(int questionId) {
        AskListDetailsReq req = new AskListDetailsReq();
        req.questionId = questionId;
        req.initBaseParams(context);
        ListRequestTask task = new ListRequestTask();
        task.setCallback(new RequestCallback()
        {
            
            @Override
            public void onPrepare()
            {
                // The progress dialog opens in onPrepare and is closed at the end of onResult.
                showProgressDialog("", "");
            }
            
            @Override
            public void onResult(Object result)
            {
                AskListDetailsResult detailsResult= (AskListDetailsResult) result;
                if(ResponseUtil.isSuccess(detailsResult)){
                    // A successful response with zero answers leaves the previous list untouched,
                    // so a reload that returns nothing keeps the answers shown before.
                    if(detailsResult.answers.size()>0){
                        answers.clear();
                        answers.addAll(detailsResult.answers);
                        adapter.notifyDataSetChanged();
                    }                
                    // Visibility is decided from the kept list, not from the response. Earlier
                    // answers therefore stay visible even when the new response is empty.
                    if(answers.size()>0){
                        answersList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }else{
                        answersList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // This sits outside the success check, so the dialog closes on a failed response
                // too.
                dismissProgressDialog();
            }
            
            @Override
            public void onStart()
            {
                
            }
        });
        task.start(new String[]{req.toString()});
    }
    
    @Override
    public void findViews()
    {
        descText = (TextView) findViewById(R.id.experts_ask_list_details_desc);
        statusText = (TextView) findViewById(R.id.experts_ask_list_details_status);
        timeText = (TextView) findViewById(R.id.agricultural_info_details_time);
        answersList = (ListView) findViewById(R.id.experts_ask_list_details_list);
        inviteButton = (Button) findViewById(R.id.experts_ask_list_details_invite);
        emptyView = findViewById(R.id.rl_emptyView);
        imagesLayout = (LinearLayout)findViewById(R.id.experts_ask_list_details_image_layout);
        firstImage=(SoftReferenceImageView) findViewById( R.id.experts_ask_list_details_image_first );
        secondImage=(SoftReferenceImageView) findViewById( R.id.experts_ask_list_details_image_second );
        thirdImage=(SoftReferenceImageView) findViewById( R.id.experts_ask_list_details_image_third );
    }
    
    @Override
    public void setListener()
    {
        inviteButton.setOnClickListener( this );
        // The empty view works as a retry target: onClick calls loadAnswers again.
        emptyView.setOnClickListener(this); 
        answersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {

            	Intent intent = new Intent();
                intent.setClass(AskListDetailsAct.this, ExpertsAskQuestionAct.class);
                // position indexes the answers list directly, which holds because the adapter is
                // backed by the same list.
                intent.putExtra("userId", answers.get(position).id); //回答人id
                intent.putExtra("questionId", questionId); //问题id
                // Integer.valueOf throws NumberFormatException if status is not a numeric string.
                intent.putExtra("isaccept", Integer.valueOf( question.status )); //是否已采纳,0：未采纳，1：已采纳
                intent.putExtra("invitation", isInvited(answers, userInfo.getUserId())); //是否为受邀人
                // The "first" extra is set only when the answer has no content; otherwise it is
                // left out.
                if(StringUtils.isEmpty(answers.get(position).content)){
                    intent.putExtra("first", true); //true:未提交答案首次进入
                }
                startActivityForResult(intent, 101);
            }
        });
    }
    
    @Override
    public void init()
    {
        CacheManager.init();
        CacheManager cache = CacheManager.getInstance( context );
        userInfo = cache.get( "userinfo", UserInfoModel.class );
        // question and questionId are set only when the extra is present, yet every later line
        // dereferences question. findViews must already have run, since this method writes to the
        // views it binds.
        if (getIntent().getSerializableExtra( "ExpertsAskAnswerMole" ) != null)
        {
            question = (ExpertsAskAnswerMole) getIntent().getSerializableExtra( "ExpertsAskAnswerMole" );
            questionId = question.questionId;
        }
        id_bt_right.setVisibility(View.GONE);
        descText.setText( question.desc );
        if (question.status.equals( "0" ))
        {
            statusText.setText( "未解决" );
            statusText.setTextColor( getResources().getColor( R.color.red ) );
            inviteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            statusText.setText( "已解决" );
            statusText.setTextColor( getResources().getColor( R.color.light_green_text_color ) );
            inviteButton.setVisibility(View.GONE);
        }
        // This check runs after the status check. The question's own asker always has the invite
        // button hidden; for others the status decides.
        if (question.userName != null && question.userName.equals( userInfo.getUserName() ))
        {
            inviteButton.setVisibility(View.GONE);
        }
        else
        {
            inviteButton.setVisibility(question.status.equals( "0" ) ? View.VISIBLE : View.GONE);
        }
        // The date is shown only when createTime is non-empty, formatted as yyyy-MM-dd.
        if (!StringUtils.isEmpty(question.createTime))
        {
            timeText.setText( DateUtils.formatDate( question.createTime, "yyyy-MM-dd" ) );
        }
        if( question.fileNames.size() > 0 )
        {
            imagesLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            imagesLayout.setVisibility(View.GONE);
        }
        List<MyAskUpReq.AskContent> images = question.fileNames;
        // Only counts 0 to 3 are handled. With four or more names the default branch loads nothing
        // and leaves the three image views as the layout defines them, while the container above
        // is still made visible.
        switch (question.fileNames.size()) {
            case 0:
                firstImage.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                break;
            case 1:
                firstImage.setVisibility(View.VISIBLE);
                firstImage.loadImage(images.get(0).getPicName(), true, ImageView.ScaleType.CENTER);
                secondImage.setVisibility(View.GONE);
                thirdImage.setVisibility(View.GONE);
                break;
            case 2:
                firstImage.setVisibility(View.VISIBLE);
                firstImage.loadImage(images.get(0).getPicName(), true, ImageView.ScaleType.CENTER);
                secondImage.setVisibility(View.VISIBLE);
                secondImage.loadImage(images.get(1).getPicName(), true, ImageView.ScaleType.CENTER);
                thirdImage.setVisibility(View.GONE);
                break;
            case 3:
                firstImage.setVisibility(View.VISIBLE);
                firstImage.loadImage(images.get(0).getPicName(), true, ImageView.ScaleType.CENTER);
                secondImage.setVisibility(View.VISIBLE);
                secondImage.loadImage(images.get(1).getPicName(), true, ImageView.ScaleType.CENTER);
                thirdImage.setVisibility(View.VISIBLE);
                thirdImage.loadImage(images.get(2).getPicName(), true, ImageView.ScaleType.CENTER);
                break;
            default:
                break;
        }
        // String concatenation turns a null userName into "null" in the title.
        setTitile( question.userName + "" + "的提问");
        {
            adapter = new AskListDetailsAdapter( context, answers );
        }
        answersList.setAdapter( adapter );
        loadAnswers(questionId);
    }
    
    @Override
    public int getContentView()
    {
        return R.layout.activity_experts_ask_list_details;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult( requestCode, resultCode, data );
    	// Only the result code is checked, not the request code; both launches use 101. The invite
    	// button's visibility is not changed here.
    	if(resultCode == RESULT_OK){
    		question.status = "1";
			statusText.setText( "已解决" );
            statusText.setTextColor( getResources().getColor( R.color.light_green_text_color ) );
    	}
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.experts_ask_list_details_invite:
                Intent intent = new Intent();
                intent.setClass(AskListDetailsAct.this, ExpertsAskQuestionAct.class);
                intent.putExtra("questionId", questionId);  //问题id
                // Integer.valueOf throws NumberFormatException if the cached user id is not
                // numeric.
                intent.putExtra("userId", Integer.valueOf(userInfo.getUserId())); //当前用户id
                intent.putExtra("isaccept", question.status); //是否已采纳,0：未采纳，1：已采纳
                intent.putExtra("invitation", isInvited(answers, userInfo.getUserId())); //是否为受邀人
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_emptyView:
                loadAnswers(questionId);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the answers each time the activity comes back from being stopped, for example
        // after ExpertsAskQuestionAct finishes.
        loadAnswers(questionId);

    }
}
