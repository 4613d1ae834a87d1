/*
 * Binds a list of question records into recycled rows of a list view and wires each row's actions
 * to network calls. setResultBeen swaps in the data together with the countdown task that drives
 * each row's deadline timer, cancelling the previous task first. getView then fills a per-row view
 * holder with the address, author, counts, avatar, image grid and timer. Tapping a row opens the
 * question detail screen, tapping the like count fetches the likers and opens their list, and the
 * delete area asks for confirmation before calling the delete API and removing the matching record
 * by id.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.StarPeopleActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.TestActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.DeleteBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NJAddressBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NJAddressTwo;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.NJHomeMineListBean;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.StarPeopleBean;
import com.fenlenix.agriculturaltechnologycloud.utils.ClientFromUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.CountDownInfo;
import com.fenlenix.agriculturaltechnologycloud.utils.CountDownTask;
import com.fenlenix.agriculturaltechnologycloud.utils.CountDownTimers;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ReadCountUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NJHomeMineLVAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, reading preferences, toasts, the delete dialog and startActivity,
     * so those dialog and activity calls need it to be an Activity context.
     */
    private Context context;
    /**
     * 返回数据
     */
    private List<NJHomeMineListBean.ResultBean> resultBeen;
    /**
     * Read once in the constructor and sent with like and unlike requests; deleteQuestion reads
     * the account id from preferences again instead.
     */
    private String mAccountid;
    /**
     * Shared driver for every row's countdown. setResultBeen replaces it and cancels its
     * predecessor, and while it is null no countdown starts.
     */
    private CountDownTask mCountDownTask;
    int roleId = SPUtil.getInt(context, "roleid", 0);
    int type = SPUtil.getInt(context, "userType", 0);
    /**
     * Absolute deadline computed for the row being bound; each getView call overwrites it.
     */
    long millis;

    /**
     * Exposed through isShowTime and setShowTime; changing it redraws every visible row.
     */
    boolean showTime = true;

    /**
     * Returns the adapter's own list reference, so changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<NJHomeMineListBean.ResultBean> getResultBeen() {
        return resultBeen;
    }

    public NJHomeMineLVAdapter(Context context) {
        this.context = context;

        // Falls back to an empty string when no account id is saved.
        mAccountid = SPUtil.getString(context, "accountId", "");
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        this.notifyDataSetChanged();
    }

    /**
     * Cancelling before storing the new task stops timers started for the previous data set from
     * updating rows. Passing null as the task leaves the new rows without countdowns.
     */
    public void setResultBeen(List<NJHomeMineListBean.ResultBean> resultBeen, CountDownTask countDownTask) {
        //取消旧的倒计时任务
        if (mCountDownTask != null)
            mCountDownTask.cancel();
        this.resultBeen = resultBeen;
        this.mCountDownTask = countDownTask;

        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return resultBeen == null ? 0 : resultBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return resultBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final MyViewHolder holder;

        // Rows are inflated only when the list has none to recycle. Every view set below must be
        // set on every path, because a recycled row still shows whatever its previous record left
        // in it.
        if (convertView == null) {

            // attachToRoot is false because the list view adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, viewGroup,
                    false);
            holder = new MyViewHolder();

            //问题标题
            holder.txtQuesBody = (TextView) convertView.findViewById(R.id.txt_mine_item_questionbody);
            holder.txtAdress = (TextView) convertView.findViewById(R.id.tec_address);
            //提出人
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_item_mine_name);
            //提出时间
            holder.txtCreateTime = (TextView) convertView.findViewById(R.id.txt_item_mine_ctime);
            //喜欢的人数
            holder.txtLikeNum = (TextView) convertView.findViewById(R.id.txt_item_mine_likenum);
            //足迹
            holder.txtZuJiNum = (TextView) convertView.findViewById(R.id.txt_item_mine_zujinum);
            //回复的人数
            holder.txtHuifuNum = (TextView) convertView.findViewById(R.id.txt_item_mine_huifunum);
            //截止倒计时
            holder.txtLastTime = (TextView) convertView.findViewById(R.id.txt_mine_item_lasttime);
            //截止倒计时
            holder.txtLastMTime = (TextView) convertView.findViewById(R.id.txt_mine_item_lasttime_m);
            holder.linLastTime = (LinearLayout) convertView.findViewById(R.id.liun_mine_item_time);
            holder.linLastDelete = (LinearLayout) convertView.findViewById(R.id.lin_delete);
            holder.atMyGridView = (ATMyGridView) convertView.findViewById(R.id.question_list_gridView);
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.ques_img);

            holder.model = (TextView) convertView.findViewById(R.id.model);
            holder.srcModel = (ImageView) convertView.findViewById(R.id.srcmodel);

            // Storing the holder as the tag lets the else branch reuse it without any findViewById
            // calls.
            convertView.setTag(holder);

        } else {
            holder = (MyViewHolder) convertView.getTag();

        }
        final NJHomeMineListBean.ResultBean resultBean = resultBeen.get(position);
        // The address is a JSON string in one of two shapes. The structured bean is tried first,
        // and when that yields null the second shape is tried.
        NJAddressBean njAddressBean = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressBean.class);

        if (njAddressBean != null) {
            //当地址不为空
            if (!TextUtils.isEmpty(njAddressBean.getCity())) {
                // A city equal to 市辖区 is dropped and province, county and town are joined
                // directly, e.g. 北京市 + 海淀区 + 中关村 gives 北京市海淀区中关村.
                if (njAddressBean.getCity().equals("市辖区")) {
                    holder.txtAdress.setText(njAddressBean.getProvince() + njAddressBean.getCounty() + njAddressBean.getTown());
                } else {
                    // Otherwise the county is preferred, then the town, then an empty string;
                    // province A, city B, no county and town C shows ABC.
                    holder.txtAdress.setText(njAddressBean.getProvince() + njAddressBean.getCity() +
                            (njAddressBean.getCounty() == null ? (njAddressBean.getTown() == null ? "" : njAddressBean.getTown()) : njAddressBean.getCounty()));
                }
            }
        } else {
            NJAddressTwo njAddressTwo = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressTwo.class);
            if (njAddressTwo != null) {

                // A non-empty free-text address wins, with only the 市辖区 text stripped from it; the
                // structured fields are used only when it is missing or empty.
                if (njAddressTwo.getAddress() != null && !njAddressTwo.getAddress().equals("")) {
                    String address = njAddressTwo.getAddress().replace("市辖区", "");
                    holder.txtAdress.setText(address);
                } else {
                    if (njAddressTwo.getCity().equals("市辖区")) {
                        holder.txtAdress.setText(njAddressTwo.getProvince() + njAddressTwo.getCounty() + njAddressTwo.getTown());
                    } else {
                        holder.txtAdress.setText(njAddressTwo.getProvince() + njAddressTwo.getCity() +
                                (njAddressTwo.getCounty() == null ? (njAddressTwo.getTown() == null ? "" : njAddressTwo.getTown()) : njAddressTwo.getCounty()));
                    }
                }
            } else {
                //当地址为空
                holder.txtAdress.setText("暂无地址");
            }
        }

        // Visibility is set in both branches so a recycled row does not keep a previous record's
        // delete button. INVISIBLE keeps the space the button takes in the layout.
        if (resultBean.isdelete()){
            holder.linLastDelete.setVisibility(View.VISIBLE);
            holder.linLastDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete dialog keeps the position it had when the row was bound, but the
                    // row removed on a successful delete is found by question id.
                    showDeleteDialog(resultBean.getId(), position);
                }
            });
        }else {
            holder.linLastDelete.setVisibility(View.INVISIBLE);
        }

        String phonename = resultBean.getPhonename();
        // With an empty phonename the model label and icon are left untouched.
        if (!TextUtils.isEmpty(phonename)) {
            ClientFromUtil.setClient(holder.srcModel, phonename, holder.model);
        }
        holder.txtQuesBody.setText(resultBean.getContent());
        holder.txtName
                .setText(resultBean.getAccountName());
        holder.txtCreateTime.setText(resultBean
                .getPosttime());
        String count1 = ReadCountUtil.getCount(resultBean
                .getQueslikecount());
        holder.txtLikeNum.setText(count1);
        // The selected state reflects whether the current user has liked the question, letting the
        // count be styled accordingly.
        holder.txtLikeNum.setSelected(resultBean.isIsLike());
        String count = ReadCountUtil.getCount(resultBean
                .getReadcount());
        holder.txtZuJiNum
                .setText(count);
        String count2 = ReadCountUtil.getCount(resultBean
                .getReplyCount());
        holder.txtHuifuNum
                .setText(count2);
        //设置头像
        switch (resultBean.getRoletype()) {
            case 1:
                holder.circleImageView.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 2:
                holder.circleImageView.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 3:
                holder.circleImageView.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                holder.circleImageView.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }
        //判断是否有头像
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            Picasso.with(context).load(resultBean.getAccountPic())
                    .placeholder(R.drawable.yibanyonghu_tx_icon).into(holder.circleImageView);
        }

        //加载九宫格图片
        if (resultBean.getPics().size() == 0) {
            holder.atMyGridView.setVisibility(View.GONE);
        } else {
            holder.atMyGridView.setVisibility(View.VISIBLE);
            NJGridImageAdapter njGridImageAdapter = new NJGridImageAdapter(context, resultBean.getPics());
            njGridImageAdapter.setImages_small(resultBean.getPics_small());
            holder.atMyGridView.setAdapter(njGridImageAdapter);
        }

        holder.txtLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView txtLikeNum = (TextView) view.findViewById(R.id.txt_item_mine_likenum);
                // The count stays disabled until a getStarPeople callback re-enables it, so quick
                // repeated taps send one request.
                holder.txtLikeNum.setEnabled(false);
                getStarPeople(resultBean.getId(),holder);

            }
        });

        Log.e("Countdown", "" + resultBean.getCountdown());
        // Only records flagged isshow get a timer, and a zero countdown hides it too.
        if (resultBean.isshow()){
            holder.linLastTime.setVisibility(View.VISIBLE);
            //根据剩余的时间是否为零判断时间标签显示的问题
            if (resultBean.getCountdown() == 0) {
                holder.linLastTime.setVisibility(View.GONE);
            } else {
                holder.linLastTime.setVisibility(View.VISIBLE);

                // Example: a clock of 5,000,000 plus a countdown of 7,200,000 gives a deadline of
                // 12,200,000 on the same clock the task counts against.
                long elapsedRealtime = CountDownTask.elapsedRealtime();
                //计算倒计时结束时间 = 当前系统时间+倒计时
                millis = (elapsedRealtime + resultBean.getCountdown());
                CountDownInfo countDownInfo = new CountDownInfo();
                // Ticks come once per second, although the labels show only hours and minutes.
                countDownInfo.countDownInterval = 1000;
                countDownInfo.millis = millis;

                if (countDownInfo.millis > 0) {
                    if (countDownInfo.millis > 0) {
                        //开始倒计时
                        startCountDown(position, countDownInfo, convertView);
                    } else {
                        //取消倒计时
                        cancelCountDown(position, countDownInfo, convertView);
                    }
                }

            }}
        else {
            holder.linLastTime.setVisibility(View.GONE);
        }

        //跳转到问题详情页
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets the id as a string plus the author's picture and name.
                Intent intent = new Intent(context, TestActivity.class);
                String questionId = resultBean.getId() + "";
                intent.putExtra("questionId", questionId);
                intent.putExtra("accountPic", resultBean.getAccountPic());
                intent.putExtra("accountName", resultBean.getAccountName());

                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 获取点赞的人并跳转到列表页
     */
    private void getStarPeople(final int id ,final MyViewHolder holder) {
        Log.e("statue", "" + id);
        ATFenlenixApi.getStarPeople(context, id + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("statue", "" + e.getMessage());
                holder.txtLikeNum.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("statue", "" + response);
                holder.txtLikeNum.setEnabled(true);
                //解析数据
                ArrayList<StarPeopleBean> beanList = (ArrayList<StarPeopleBean>) JsonUtil.parseJsonToList(response, new TypeToken<List<StarPeopleBean>>() {
                }.getType());
                Intent intent = new Intent(context, StarPeopleActivity.class);

                Bundle bundle = new Bundle();//创建Bundle对象
                bundle.putSerializable("data", beanList);//装入数据

                intent.putExtras(bundle);//把bundle对象放到intent中
                context.startActivity(intent);
            }
        });
    }

    /**
     * 点赞当前记录
     */
    private void praiseAnswer(int sourceidId, final TextView tvLike, final NJHomeMineListBean.ResultBean resultBean) {
        ATFenlenixApi.questionLike(context, mAccountid, sourceidId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int id) {
                Log.d("NJHomeOtherLVAdapter", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        tvLike.setSelected(true);
                        resultBean.setQueslikecount(resultBean.getQueslikecount() + 1);

                        resultBean.setIsLike(true);
                        NJHomeMineLVAdapter.this.notifyDataSetChanged();
                    } else if (status == 0) {
                        // status为0时，表示已被点赞
                        Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks an integer status is only logged, and the
                    // row stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞当前记录
     */
    private void unPraiseAnswer(int sourceidId, final TextView tvLike, final NJHomeMineListBean.ResultBean resultBean) {
        ATFenlenixApi.questionUnLike(context, mAccountid, sourceidId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int id) {
                Log.d("NJHomeOtherLVAdapter", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        tvLike.setSelected(false);
                        resultBean.setQueslikecount(resultBean.getQueslikecount() - 1);

                        resultBean.setIsLike(false);
                        NJHomeMineLVAdapter.this.notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers convertView with the shared task until the absolute deadline. The listener updates
     * whichever view the task passes back, looking the labels up on it. Nothing starts when no
     * task was supplied.
     */
    private void startCountDown(final int position, final CountDownInfo countDownInfo, View convertView) {
        if (mCountDownTask != null) {
            //开始计时
            mCountDownTask.until(convertView, countDownInfo.millis, countDownInfo.countDownInterval, new CountDownTimers.OnCountDownListener() {
                @Override
                public void onTick(View itemConvertView, long millisUntilFinished) {

                    //获取对应位置的时间标签
                    Log.i("countdown_debug", "CountDownAdapter.getView.===========" + String.valueOf(position));
                    TextView lastTime = (TextView) itemConvertView.findViewById(R.id.txt_mine_item_lasttime);
                    TextView lastTimeChaoFwen = (TextView) itemConvertView.findViewById(R.id.txt_mine_item_lasttime_m);

                    //计算时和分
                    long theDay = millisUntilFinished % (24 * 3600 * 1000) / (60 * 60 * 1000);
                    long theMin = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000);
                    if (theDay < 10) {

                        lastTime.setText("0" + theDay);
                    } else {

                        lastTime.setText("" + theDay);

                    }
                    if (theMin < 10) {

                        lastTimeChaoFwen.setText("0" + theMin);
                    } else {

                        lastTimeChaoFwen.setText("" + theMin);
                    }
                }

                @Override
                public void onFinish(View itemConvertView) {
                    ((LinearLayout) itemConvertView.findViewById(R.id.liun_mine_item_time)).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Detaches convertView from the shared task so it stops receiving ticks; does nothing without
     * a task.
     */
    private void cancelCountDown(final int position, final CountDownInfo countDownInfo, View convertView) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(convertView);
        }
    }

    /**
     * Reads role and user type from preferences: role 30001 with type 1 hides the timer and with
     * type 2 shows it, while role 30002 hides it. Any other combination leaves the visibility as
     * it was.
     */
    private void hideLastTime(final MyViewHolder holder) {

        int roleId = SPUtil.getInt(context, "roleid", 0);
        int type = SPUtil.getInt(context, "userType", 0);
        Log.e("roleId", "" + roleId);
        Log.e("roleIdtype", "" + type);

        if (roleId == 30001 && type == 1) {
            holder.linLastTime.setVisibility(View.GONE);
        } else if (roleId == 30001 && type == 2) {
            holder.linLastTime.setVisibility(View.VISIBLE);
        } else if (roleId == 30002) {
            holder.linLastTime.setVisibility(View.GONE);
        }

    }

    /**
     * 删除问题接口的具体实现
     *
     * @param quesId
     * @param postion
     */
    public void deleteQuestion(final int quesId, final int postion) {
        // A network error is only logged, with no toast. An unparseable body shows a failure
        // toast, status 200 removes the record, and any other status shows the server's message.
        ATFenlenixApi.deleteQuestion(context, quesId + "", SPUtil.getString(context, "accountId", "") + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("删除问题失败", "" + e);
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("删除问题成功", "" + s);
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(s, DeleteBean.class);
                if (deleteBean == null) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Only status 200 removes the item. The row with the deleted question id is
                    // removed, so a list that changed meanwhile loses the right row.
                    if (deleteBean.getStatus() == 200) {
                        // The scan stops at the first match, so duplicate ids lose only one
                        // record. If nothing matches, the list still redraws and the success toast
                        // still shows.
                        for (int j = 0; j < resultBeen.size(); j++) {
                            if (resultBeen.get(j).getId() == quesId) {
                                resultBeen.remove(j);
                                break;
                            }
                        }
                        NJHomeMineLVAdapter.this.notifyDataSetChanged();

                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, deleteBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 删除的dialog
     */
    public void showDeleteDialog(final int quesId, final int postion) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个问题吗？");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        //确认删除事件、
                        deleteQuestion(quesId, postion);


                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        //关闭消失
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Holds a row's child views, found once per inflated row and kept in the row's tag, so
     * rebinding needs no lookups.
     */
    class MyViewHolder {

        //问题标题
        TextView txtQuesBody;
        //所在地
        TextView txtAdress;
        //提出人
        TextView txtName;
        //提出时间
        TextView txtCreateTime;
        //喜欢的人数
        TextView txtLikeNum;
        //足迹
        TextView txtZuJiNum;
        //回复的人数
        TextView txtHuifuNum;
        //截止倒计时
        TextView txtLastTime;
        //截止倒计时
        TextView txtLastMTime;
        LinearLayout linLastTime;
        LinearLayout linLastDelete;
        ATMyGridView atMyGridView;
        CircleImageView circleImageView;

        TextView model;
        ImageView srcModel;
    }
}
