/*
 * Binds the replies to one question into list rows. Each row shows the author, role badge,
 * address, device model and like count, plus an adopt or supplement label. setBeanList supplies
 * the replies, the asker's account id and the adopted reply id. getView combines these with the
 * logged-in account id that was read from SPUtil in the constructor. Row clicks open confirm
 * dialogs that call ATFenlenixApi to delete or adopt, or they toggle likes. Each network callback
 * updates the shared list or state and then calls notifyDataSetChanged so every visible row is
 * rebound.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.ReportActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.DeleteBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NewReplyBean;
import com.fenlenix.agriculturaltechnologycloud.utils.ClientFromUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ScoreUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionConListAdapter extends BaseAdapter {
    /**
     * Replies shown, one per row. A null list gives zero rows. Like clicks change beans in place,
     * and a successful delete removes entries.
     */
    private List<NewReplyBean.ResultBean> beanList;
    private Context context;
    /**
     * Account id of the person who asked the question. getView compares it with each reply's
     * getAccountid, and also, as a string, with the logged-in accountid.
     */
    private int quertionerid;
    /**
     * Logged-in account id, read once in the constructor. An empty string means not logged in, and
     * the like handler then refuses to act.
     */
    private String accountid;

    public List<NewReplyBean.ResultBean> getBeanList() {
        return beanList;
    }

    /**
     * Callers pass state as 0 when no reply is adopted yet, or as the adopted reply's id. The
     * method redraws the list itself, so callers need not call notifyDataSetChanged.
     */
    public void setBeanList(List<NewReplyBean.ResultBean> beanList, int quertionerid, int state) {
        this.beanList = beanList;
        this.quertionerid = quertionerid;
        this.state = state;
        notifyDataSetChanged();
    }

    public QuestionConListAdapter(Context context) {
        this.context = context;
        accountid = SPUtil.getString(context, "accountId", "");
    }

    @Override
    public int getCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Set by setBeanList and, after a successful adopt, replaced with the adopted answerId.
     * getView compares it with each reply id.
     */
    int state;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questioon_content, parent, false);
            holder = new MyViewHolder();
            holder.imageViewHead = (CircleImageView) convertView.findViewById(R.id.civ_question_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_qustion_content_name);
            holder.huiFuText = (TextView) convertView.findViewById(R.id.txt_item_question_huifu);
            holder.adressText = (TextView) convertView.findViewById(R.id.txt_qustion_content_adress);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_item_question_content);
            holder.dataText = (TextView) convertView.findViewById(R.id.txt_item_question_content_data);
            holder.imgLike = (ImageView) convertView.findViewById(R.id.img_like);
            holder.imgReplyNum = (TextView) convertView.findViewById(R.id.txt_reply_num);
            holder.imgType = (ImageView) convertView.findViewById(R.id.account_role_type);
            holder.imgTypeYellow = (ImageView) convertView.findViewById(R.id.account_role_type2);
            holder.likeText = (TextView) convertView.findViewById(R.id.txt_item_question_content_likenum);
            holder.typeText = (TextView) convertView.findViewById(R.id.txt_new_reply_type);
            holder.reportText = (TextView) convertView.findViewById(R.id.txt_report);
            holder.linLike = (LinearLayout) convertView.findViewById(R.id.lin_like);
            holder.lindelete = (LinearLayout) convertView.findViewById(R.id.lin_delete);     //删除回复


            /*机型控件*/
            holder.model = (TextView) convertView.findViewById(R.id.model);
            holder.srcModel = (ImageView) convertView.findViewById(R.id.srcmodel);

            // Storing the holder in the tag lets the else branch skip findViewById when the
            // ListView hands back a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // position is always below beanList.size(), because getCount reports that size to the
        // ListView.
        final NewReplyBean.ResultBean resultBean = beanList.get(position);
        //显示地址
        if (resultBean.getAddress() != null && !resultBean.getAddress().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(resultBean.getAddress());
                //显示地址
                if (jsonObject.optString("Province").equals(jsonObject.optString("City"))) {
                    holder.adressText.setText(jsonObject.optString("Province") + jsonObject.optString("County") + jsonObject.optString("Town"));
                } else {
                    holder.adressText.setText(jsonObject.optString("Province") + jsonObject.optString("City") + jsonObject.optString("County") + jsonObject.optString("Town"));
                }
            } catch (JSONException e) {
                // On malformed JSON the address text is not set in this call.
                e.printStackTrace();
            }

        } else {
            holder.adressText.setText("暂无地址");
        }
        holder.imgReplyNum.setText(resultBean.getReplyCount() + "");
        //点赞
        if (resultBean.isIsPraise()) {
            if (!holder.imgLike.isSelected()) {
                holder.imgLike.setSelected(true);
            } else {
                holder.imgLike.setSelected(true);
            }
        } else {
            if (holder.imgLike.isSelected()) {
                holder.imgLike.setSelected(false);
            } else {
                holder.imgLike.setSelected(false);
            }
        }
        //删除回复
        if (resultBean.isIsdelete()) {
            holder.lindelete.setVisibility(View.VISIBLE);
            holder.lindelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(resultBean.getId(), position);
                }
            });
        } else {
            holder.lindelete.setVisibility(View.INVISIBLE);
        }

        /**
         * 加载头像以及角色类型
         */
        if (resultBean.getRoleType() != 0) {
            if (resultBean.getRoleType() == 1) {
                holder.imgTypeYellow.setVisibility(View.VISIBLE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.zhuanjia_tx_icon);
            } else if (resultBean.getRoleType() == 2) {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.VISIBLE);
                holder.imageViewHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            } else if (resultBean.getRoleType() == 3) {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            } else {
                holder.imgTypeYellow.setVisibility(View.GONE);
                holder.imgType.setVisibility(View.GONE);
                holder.imageViewHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
            }
        } else {
            holder.imgTypeYellow.setVisibility(View.GONE);
            holder.imgType.setVisibility(View.GONE);
        }

        // When the reply has a picture URL, Picasso replaces the default avatar with it at 60x60.
        // The placeholder is displayed until the image loads.
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            Picasso.with(context).load(resultBean.getAccountPic()).resize(60, 60).placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.imageViewHead);
        }
        // state holds a reply id, not a flag. Only the row whose id matches shows "已采纳". The
        // label and its click listener are cleared first, so a recycled row starts hidden.
        holder.huiFuText.setVisibility(View.GONE);
        holder.huiFuText.setOnClickListener(null);
        if (state != 0) {
            if (state == resultBean.getId()) {
                //已被采纳的回复
                holder.huiFuText.setVisibility(View.VISIBLE);
                holder.huiFuText.setText("已采纳");
                holder.huiFuText.setClickable(false);
                holder.huiFuText.setTextColor(Color.BLACK);
                holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
            } else {
                holder.huiFuText.setVisibility(View.GONE);
            }
        }
        // A reply written by the asker is always labelled 补充, even when its id equals state. This
        // overrides the adopted label above. It has no click action because the listener was
        // cleared earlier.
        if (quertionerid == resultBean.getAccountid()) {
            holder.huiFuText.setVisibility(View.VISIBLE);
            //提问者本人的回复显示为补充
            holder.huiFuText.setText("补充");
            holder.huiFuText.setTextColor(Color.BLACK);
            holder.huiFuText.setBackground(context.getResources().getDrawable(R.drawable.shap_scheme_rectangle_strocke_gray));
        } else if (state == 0 && accountid.equals("" + quertionerid)) { // the asker adopts another's reply
            holder.huiFuText.setVisibility(View.VISIBLE);
            holder.huiFuText.setText("采纳");
            holder.huiFuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder is passed along so the adopt callbacks can restore this row's
                    // label.
                    showcainaDialog(resultBean.getId(), resultBean.getQuestionid(), holder);
                }
            });
        }

        holder.nameText.setText(resultBean.getAccountName() + "");


        holder.contentText.setText(resultBean.getContent());

        holder.dataText.setText(resultBean.getTime() + "");
        holder.likeText.setText(resultBean.getPointPraise() + "");
        holder.typeText.setText(resultBean.getRoleName() + "");
        //举报
        holder.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen receives the reply id as a string under the key "anwserId".
                context.startActivity(new Intent(context, ReportActivity.class).putExtra("anwserId", "" + resultBean.getId()));
            }
        });
        /**
         * 加载机型
         */
        String phonename = resultBean.getPhonename();
        // The device model views are updated only when the reply carries a phone name.
        if (!TextUtils.isEmpty(phonename)) {
            ClientFromUtil.setClient(holder.srcModel, phonename, holder.model);
        }
        //点赞，未登录时提示先登录
        holder.linLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("我的ID", accountid + "");
                // The click target is linLike, so the like icon is looked up inside it rather than
                // taken from the holder.
                ImageView img = (ImageView) view.findViewById(R.id.img_like);

                if (TextUtils.isEmpty(accountid)) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // The icon's selected state decides between unlike and like. The request is
                    // sent first, then the bean changes locally. Unliking never lets the count
                    // fall below zero: a count of 0 stays 0, and 3 becomes 2. Liking turns 3 into
                    // 4.
                    if (img.isSelected()) {
                        img.setSelected(false);
                        unPraiseAnswer(resultBean.getId());
                        resultBean.setPointPraise(resultBean.getPointPraise() == 0 ? 0 : resultBean.getPointPraise() - 1);
                        resultBean.setIsPraise(false);
                    } else {
                        img.setSelected(true);
                        praiseAnswer(resultBean.getId());
                        resultBean.setPointPraise(resultBean.getPointPraise() + 1);
                        resultBean.setIsPraise(true);
                    }
                    // Redraws the rows so the like count text reflects the changed bean.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 采纳方法
     *
     * @param answerId
     * @param questionId
     */
    private void adoptAnswer(final int answerId, final int questionId, final MyViewHolder holder, int iscompleted) {
        // Re-reads accountId from SPUtil for each request. iscompleted comes from the dialog: 1
        // from the confirm button and 0 from the cancel button.
        String accountid = SPUtil.getString(context, "accountId", "");
        Log.e("参数", accountid + "/" + answerId + "/" + questionId);
        ATFenlenixApi.adoptAnswer(context, accountid + "", answerId + "", questionId + "", iscompleted, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the label is re-enabled and reset to 采纳 so the asker can try
                // again.
                holder.huiFuText.setEnabled(true);
                holder.huiFuText.setText("采纳");
                ToastUtil.showShort(context, "采纳失败");
                Log.e("采纳失败", e + "");
            }

            @Override
            public void onResponse(String response, int id) {
                holder.huiFuText.setEnabled(true);
                Log.e("采纳", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (status == 200) {
                        // Recording the adopted id switches state from 0 to nonzero. On the
                        // redraw, that row shows 已采纳, and every other row loses the 采纳 option.
                        state = answerId;
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(context, "采纳失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除回复
     *
     * @param quesId
     */
    public void deleteQuestion(final int quesId, final int postion) {
        // quesId is the id of the reply to delete. A response that JsonUtil cannot parse shows a
        // failure toast. A status other than 200 shows the server's message. Status 200 removes
        // the entry at the position captured when the row was bound.
        String accountid = SPUtil.getString(context, "accountId", "");
        ATFenlenixApi.deleteReply(context, quesId + "", accountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("删除回复失败", e + "");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除回复成功", response + "");
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);

                if (deleteBean == null) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (deleteBean.getStatus() == 200) {
                        beanList.remove(beanList.get(postion));
                        notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, deleteBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends a like for the answer. On status 200 the returned score is stored through ScoreUtils
     * under the current user's key. The list is redrawn on every response, whatever its status,
     * and a network error does nothing.
     */
    private void praiseAnswer(final int answerId) {
        String accountid = SPUtil.getString(context, "accountId", "");
        ATFenlenixApi.praiseAnswer(context, accountid+"", answerId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ScoreUtils.ScoreResponse result = JsonUtil.parseJsonToBean(response, ScoreUtils.ScoreResponse.class);
                if (result != null && result.getStatus() == 200) {
                    ScoreUtils.putNewScore(context, ScoreUtils.getUserKey(context), result.getScore());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors praiseAnswer for removing a like. On status 200 the returned score is stored the
     * same way, and the list is redrawn on every response.
     */
    private void unPraiseAnswer(final int answerId) {
        String accountid = SPUtil.getString(context, "accountId", "");
        ATFenlenixApi.unpraiseAnswer(context, accountid+"", answerId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ScoreUtils.ScoreResponse result = JsonUtil.parseJsonToBean(response, ScoreUtils.ScoreResponse.class);
                if (result != null && result.getStatus() == 200) {
                    ScoreUtils.putNewScore(context, ScoreUtils.getUserKey(context), result.getScore());
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches one row's child views. It is created once per inflated row and reused through the
     * view tag.
     */
    class MyViewHolder {
        CircleImageView imageViewHead;
        TextView huiFuText;
        TextView adressText;
        TextView contentText;
        TextView dataText;
        TextView imgReplyNum;
        TextView likeText;
        TextView typeText;
        ImageView imgLike;
        ImageView imgType;
        ImageView imgTypeYellow;
        TextView nameText;
        TextView reportText;
        TextView model;
        ImageView srcModel;
        LinearLayout linLike;
        LinearLayout lindelete;

    }

    /**
     * Only the confirm button sends the delete request. Cancel just dismisses the dialog.
     */
    public void showDeleteDialog(final int quesId, final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteQuestion(quesId, postion);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Both buttons adopt the answer. Confirm passes iscompleted 1, which closes the question to
     * further replies as the message asks. Cancel passes 0. Dismissing the dialog without pressing
     * either button sends nothing.
     */
    public void showcainaDialog(final int answerId, final int questionId, final MyViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("采纳后是否关闭该问题回复？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adoptAnswer(answerId, questionId, holder, 1);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adoptAnswer(answerId, questionId, holder, 0);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
