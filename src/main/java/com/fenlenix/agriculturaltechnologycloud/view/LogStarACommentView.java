/*
 * Builds the likes-and-comments block of a log card by inflating item_logstartacomment into this
 * layout and binding its child views. setCommont is the entry point: it counts both lists to
 * decide which sections show, writes the liker names, and fills pinlun with one TextView per
 * comment. When there are more than six comments, only the first five are shown, and the
 * morecomment button toggles between that short list and the full list. Tapping a comment line
 * reports it through the ReplyPeople listener, so the listener has to be set before taps have any
 * effect.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.bean.ATServiceContent;

import java.util.List;

/**
 * Description:点赞的人和评论的人
 */

public class LogStarACommentView extends RelativeLayout {
    @BindView(R.id.starpic)
    ImageView starpic;//点赞的图片
    @BindView(R.id.starpeople)
    TextView starpeople;//点赞的人名字
    @BindView(R.id.morecomment)
    TextView morecomment;//查看更多/收起
    @BindView(R.id.starpeopleSquare)
    LinearLayout starpeopleSquare;//点赞的人名字和线
    @BindView(R.id.divider)
    View divider;//线
    @BindView(R.id.pinlun)
    LinearLayout pinlun;//评论人和内容
    @BindView(R.id.commentSquare)
    LinearLayout commentSquare;//点赞和评论的整体布局
    /**
     * Size of the like list from the latest setCommont call, with a null list counted as 0.
     */
    private int likenameno;
    /**
     * Scratch value that setPeople overwrites for each comment it adds; it holds the commenter
     * name or "未知".
     */
    private String accountname;
    /**
     * Size of the comment list from the latest setCommont call, with a null list counted as 0.
     */
    private int commentno;
    /**
     * Full text of the comment line that setPeople built most recently.
     */
    private String contentString;

    public LogStarACommentView(Context context) {
        super(context);
        initView(context);
    }

    public LogStarACommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LogStarACommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without attaching so that ButterKnife can bind its children
        // first; addView then puts it inside this layout, and without that step nothing would be
        // displayed.
        View view = LayoutInflater.from(context).inflate(R.layout.item_logstartacomment, this, false);
        ButterKnife.bind(this, view);
        addView(view);//记得添加该view到当前控件中
    }

    //设置当前卡片中的信息
    public void setCommont(final List<ATServiceContent.ReplyListBean> commentlist, List<ATServiceContent.PraiseListBean> likenamelist, final int accountid, final int dynamicid) {
        // A null list counts the same as an empty one, so a card with no data hides the whole
        // block.
        if (commentlist == null) {
            commentno = 0;
        } else {
            commentno = commentlist.size();
        }
        if (likenamelist == null) {
            likenameno = 0;
        } else {
            likenameno = likenamelist.size();
        }
        // The divider is shown only when both likes and comments exist, because it separates the
        // two sections; with neither, only the outer commentSquare is hidden.
        if (commentno > 0 && likenameno > 0) {
            commentSquare.setVisibility(VISIBLE);
            starpeopleSquare.setVisibility(VISIBLE);
            pinlun.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        } else if (likenameno > 0 && commentno == 0) {
            commentSquare.setVisibility(VISIBLE);
            starpeopleSquare.setVisibility(VISIBLE);
            pinlun.setVisibility(GONE);
            divider.setVisibility(GONE);
        } else if (likenameno == 0 && commentno > 0) {
            commentSquare.setVisibility(VISIBLE);
            starpeopleSquare.setVisibility(GONE);
            pinlun.setVisibility(VISIBLE);
            divider.setVisibility(GONE);
        } else if (likenameno == 0 && commentno == 0) {
            commentSquare.setVisibility(GONE);
        }
        //设置点赞的名字
       setLikePeople(likenamelist);
       //评论超过6条时显示查看更多
        if (commentlist != null) {
            // The button appears only above six comments, which matches the cutoff in
            // setCommentPeople; for example, 7 comments show 5 lines plus the button, while 6
            // comments show all 6 and no button.
            if (commentlist.size() > 6) {
                morecomment.setVisibility(View.VISIBLE);
            } else {
                morecomment.setVisibility(View.GONE);
            }
        } else {
            morecomment.setVisibility(View.GONE);
        }
        //设置评论人
        setCommentPeople(commentlist,accountid,dynamicid);
       //设置查看更多按钮
        morecomment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinlun != null) {
                    // The panel is cleared before it is refilled; without this, every toggle would
                    // append a second copy of the comments.
                    pinlun.removeAllViews();
                }
                // The expanded or collapsed state is read back from the button's own text, so 查看更多
                // expands to every comment and 收起 collapses to the short list, with the label
                // flipped each time.
                if (morecomment.getText().toString().trim().equals("查看更多")) {
                    for (int i = 0; i < commentlist.size(); i++) {
                        setPeople(commentlist.get(i),accountid);
                    }
                    morecomment.setText("收起");
                } else if (morecomment.getText().toString().trim().equals("收起")) {
                    setCommentPeople(commentlist,accountid,dynamicid);
                    morecomment.setText("查看更多");
                }
            }
        });
    }

    //  设置点赞的人
    private void setLikePeople(List<ATServiceContent.PraiseListBean> likename) {
        // The text is reset first, so a reused view whose new list is null or empty shows no stale
        // names.
        starpeople.setText("");
        if (likename != null) {
            if (likename.size() > 0) {
                starpic.setVisibility(VISIBLE);
                StringBuffer names = new StringBuffer();
                for (int j = 0; j < likename.size(); j++) {
                    // With fewer than 10 likers, the names are joined with commas, empty names are
                    // skipped, and the last name gets no comma, so A, B, C gives "A,B,C".
                    if (likename.size() < 10) {
                        if (j == likename.size() - 1) {
                            if (!TextUtils.isEmpty(likename.get(j).getAccountName())){
                                names.append(likename.get(j).getAccountName());
                            }
                        } else {
                            if (!TextUtils.isEmpty(likename.get(j).getAccountName())){
                                names.append(likename.get(j).getAccountName() + ",");
                            }
                        }
                    } else {
                        // With 10 or more likers, the first nine names are written with commas,
                        // the loop stops after the tenth name, and the total is appended; 12
                        // likers give nine names, the tenth name, then "等12人觉得很赞".
                        if (j == 9) {
                            names.append(likename.get(j).getAccountName());
                            names.append("等"+likename.size() + "人觉得很赞");
                            break;
                        } else {
                            names.append(likename.get(j).getAccountName() + ",");
                        }
                    }
                }
                starpeople.setText(names.toString());
            }
        }
    }

    //  设置评论人，超过6条时只显示前5条
    public void setCommentPeople(List<ATServiceContent.ReplyListBean> commentlist, int accountid,int dynamicid) {
        if (pinlun != null) {
            // Rebuilding always starts from an empty panel, because setPeople only appends.
            pinlun.removeAllViews();
        }
        if (commentlist != null) {
            if (commentlist.size() > 0) {
                for (int i = 0; i < commentlist.size(); i++) {
                    // For more than six comments, the loop breaks after index 4, so exactly five
                    // lines show; six or fewer are all shown.
                    if (commentlist.size() > 6) {
                        setPeople(commentlist.get(i),accountid);
                        if (i == 4) {
                            break;
                        }
                    } else {
                        setPeople(commentlist.get(i),accountid);
                    }
                }
            }
        }
    }

    public void setPeople(final ATServiceContent.ReplyListBean replyListBean, final int accountid) {
        // An empty commenter name falls back to "未知" for display only, and the reply callback
        // still receives the raw name.
        accountname = replyListBean.getAccountname();
        if (TextUtils.isEmpty(accountname)) {
            accountname = "未知";
        }
        TextView textView = new TextView(getContext());
        String targetusername = replyListBean.getToaccountname();
        // A reply to someone reads "name 评论 target:content", and a top-level comment reads "name:
        // content".
        if (!TextUtils.isEmpty(targetusername)) {
            contentString = accountname + " 评论 " + targetusername + ":" + replyListBean.getContent();
        } else {
            contentString = accountname + ": " + replyListBean.getContent();
        }
        textView.setText(contentString);
        //评论人名字显示为绿色
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentString);
        // contentString always begins with accountname, so indexOf returns 0 and the green span
        // covers exactly the commenter name at the start.
        int startIndexName1 = contentString.indexOf(accountname);
        int endIndexName1 = startIndexName1 + accountname.length();
        ForegroundColorSpan greenSpan1 = new ForegroundColorSpan(Color.parseColor("#44B179"));
        spannableString.setSpan(greenSpan1, startIndexName1, endIndexName1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
        pinlun.addView(textView);
        // A tap reports the comment id and author only when a listener is set and the author
        // differs from accountid, so tapping your own comment does nothing.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyPeople != null) {
                    if (accountid!=replyListBean.getAccountid()) {
                        replyPeople.setReply(replyListBean.getId(),replyListBean.getAccountname());
                    }
                }
            }
        });
    }

    //点击评论人的名字去回复该条评论
    public interface ReplyPeople {
        void setReply(int replyid, String name);
    }

    /**
     * Null until setReplyPeopleListener is called, and taps on comments are ignored while it is
     * null.
     */
    public ReplyPeople replyPeople;

    //点击评论人的名字去回复该条评论
    public void setReplyPeopleListener(ReplyPeople replyPeopleListener) {
        this.replyPeople = replyPeopleListener;
    }
}
