/*
 * Binds a list of question records to ListView rows: content, author, address, counts, avatar,
 * image grid and an optional delete control. Clicks go to network calls or other screens. The list
 * set through setResultBeen is the same list that getView reads and that the delete callback edits
 * in place before refreshing, so any outside change to the list returned by getResultBeen needs a
 * notifyDataSetChanged. Tapping a row opens a detail screen for that question. Tapping the like
 * count fetches the users who liked it and shows them. The delete control asks for confirmation
 * before calling the delete endpoint.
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
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.ReadCountUtil;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NJHomeOtherLVAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing rows. A null list yields no rows through getCount, but getItem and getView assume a
     * non-null list once rows are reported.
     */
    private List<NJHomeMineListBean.ResultBean> resultBeen;
    /**
     * Account id read once at construction from preferences, with an empty default. The like and
     * unlike calls send this copy, while deleteQuestion reads the preference again each time.
     */
    private String mAccountid;

    /**
     * Returns the adapter's own list reference, so edits by a caller change what the rows draw
     * from.
     */
    public List<NJHomeMineListBean.ResultBean> getResultBeen() {
        return resultBeen;
    }

    /**
     * Replaces the list and redraws at once; passing null empties the view.
     */
    public void setResultBeen(List<NJHomeMineListBean.ResultBean> resultBeen) {
        this.resultBeen = resultBeen;
        notifyDataSetChanged();
    }

    public NJHomeOtherLVAdapter(Context context) {
        this.context = context;
        mAccountid = SPUtil.getString(context, "accountId", "");
    }

    @Override
    public int getCount() {
        return resultBeen == null ? 0 : resultBeen.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position is out of range; the ListView only asks for
        // positions below getCount.
        return resultBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; BaseAdapter does not declare
        // stable ids by default.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A recycled row carries its holder in the view tag, so view lookups run only on
        // inflation. Each field below is rebound on every call, because a recycled view still
        // shows the previous row's state.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_listview, parent, false);
            holder = new MyViewHolder();
            holder.txtQuesBody = convertView.findViewById(R.id.txt_mine_item_questionbody);
            holder.txtAdress = convertView.findViewById(R.id.tec_address);
            holder.txtName = convertView.findViewById(R.id.txt_item_mine_name);
            holder.txtCreateTime = convertView.findViewById(R.id.txt_item_mine_ctime);
            holder.txtLikeNum = convertView.findViewById(R.id.txt_item_mine_likenum);
            holder.txtZuJiNum = convertView.findViewById(R.id.txt_item_mine_zujinum);
            holder.txtHuifuNum = convertView.findViewById(R.id.txt_item_mine_huifunum);
            holder.txtLastTime = convertView.findViewById(R.id.txt_mine_item_lasttime);
            holder.linLastTime = convertView.findViewById(R.id.liun_mine_item_time);
            holder.atMyGridView = convertView.findViewById(R.id.question_list_gridView);
            holder.circleImageView = convertView.findViewById(R.id.ques_img);
            holder.linLastDelete = convertView.findViewById(R.id.lin_delete);
            holder.txtPlant = convertView.findViewById(R.id.txt_mine_item_plant);
            holder.model = convertView.findViewById(R.id.model);
            holder.srcModel = convertView.findViewById(R.id.srcmodel);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }


        final NJHomeMineListBean.ResultBean resultBean = resultBeen.get(position);
        // Rows that cannot be deleted hide the control as invisible rather than gone, so the row
        // layout keeps its shape; an invisible view receives no clicks.
        if (resultBean.isdelete()) {
            holder.linLastDelete.setVisibility(View.VISIBLE);
            holder.linLastDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the view is bound, but the row removed on a
                    // successful delete is found by question id, so a shrunk list is handled.
                    showDeleteDialog(resultBean.getId(), position);
                }
            });
        } else {
            holder.linLastDelete.setVisibility(View.INVISIBLE);
        }
        // Only the first product name is shown. A missing list, an empty list or an empty first
        // entry hides the label.
        List<String> products = resultBean.getProducts();
        if (products != null && products.size() > 0) {
            String plant = products.get(0);
            Log.e("plant",""+plant);
            if (!TextUtils.isEmpty(plant)) {
                holder.txtPlant.setVisibility(View.VISIBLE);
                holder.txtPlant.setText(plant);
            } else {
                holder.txtPlant.setVisibility(View.GONE);
            }
        } else {
            holder.txtPlant.setVisibility(View.GONE);
        }
        //设置来自哪个手机终端
        String phonename = resultBean.getPhonename();

        if (!TextUtils.isEmpty(phonename)) {
            ClientFromUtil.setClient(holder.srcModel, phonename, holder.model);
        }
        // The address JSON is tried against two bean shapes in turn, and the placeholder text is
        // used when both parses return null. County is preferred, and town is used only when
        // county is null; for example province A, city B, county null and town C give "ABC".
        NJAddressBean njAddressBean = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressBean.class);
        if (njAddressBean != null) {
            //设置地址、怕有null所以把null改为空才能显示
            holder.txtAdress.setText(njAddressBean.getProvince() + njAddressBean.getCity() +
                    (njAddressBean.getCounty() == null ? (njAddressBean.getTown() == null ? "" : njAddressBean.getTown()) : njAddressBean.getCounty()));
        } else {
            NJAddressTwo njAddressBean1 = JsonUtil.parseJsonToBean(resultBean.getAddress(), NJAddressTwo.class);
            if (njAddressBean1 != null) {
                //设置地址、怕有null所以把null改为空才能显示
                holder.txtAdress.setText(njAddressBean1.getProvince() + njAddressBean1.getCity() +
                        (njAddressBean1.getCounty() == null ? (njAddressBean1.getTown() == null ? "" : njAddressBean1.getTown()) : njAddressBean1.getCounty()));
            } else {
                holder.txtAdress.setText("暂无地址");
            }

        }
        holder.txtQuesBody.setText(resultBean.getContent());
        //设置人的名字
        if (!TextUtils.isEmpty(resultBean.getAccountName())) {
            holder.txtName.setText(resultBean.getAccountName());
        } else {
            holder.txtName.setText("");
        }
        holder.txtCreateTime.setText(resultBean.getPosttime());
        //显示点赞
        String count1 = ReadCountUtil.getCount(resultBean.getLikeCount());
        holder.txtLikeNum.setText(count1);
        //显示足迹
        String count = ReadCountUtil.getCount(resultBean.getReadcount());
        holder.txtZuJiNum.setText(count);
        //显示回复数
        String count2 = ReadCountUtil.getCount(resultBean.getReplyCount());
        holder.txtHuifuNum.setText(count2);
        //隐藏最后回复时间
        holder.linLastTime.setVisibility(View.GONE);
        //按角色类型设置默认用户头像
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
        // Picasso then loads the account photo over the default, showing the general user icon
        // while it loads.
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            Picasso.with(context).load(resultBean.getAccountPic())
                    .placeholder(R.drawable.yibanyonghu_tx_icon)
                    .into(holder.circleImageView);
        }

        //贴图列表
        if (resultBean.getPics() == null || resultBean.getPics().size() == 0) {
            holder.atMyGridView.setVisibility(View.GONE);
        } else {
            holder.atMyGridView.setVisibility(View.VISIBLE);
            NJGridImageAdapter adapter = new NJGridImageAdapter(context, resultBean.getPics());
            adapter.setImages_small(resultBean.getPics_small());
            holder.atMyGridView.setAdapter(adapter);
        }
        final MyViewHolder finalHolder = holder;
        // The like count is disabled while the liker list is fetched, so repeated taps do not
        // start parallel requests; getStarPeople enables it again on both success and error.
        holder.txtLikeNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.txtLikeNum.setEnabled(false);
                int id = resultBean.getId();
                getStarPeople(id, finalHolder);
            }
        });
        // Tapping a row passes the question id as a string, plus the author's photo and name, to
        // the detail activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TestActivity.class);
                String questionId = resultBean.getId() + "";
                intent.putExtra("questionId", questionId);
                intent.putExtra("accountPic",resultBean.getAccountPic());
                intent.putExtra("accountName",resultBean.getAccountName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Requests the users who liked question id and opens the liker screen with them. The reply is
     * cast to ArrayList and stored as a Serializable under "data", so the parse must return an
     * ArrayList of Serializable beans or null. The holder's view is enabled again whichever way
     * the call ends.
     */
    private void getStarPeople(int id, final MyViewHolder holder) {
        Log.e("statue",""+id);
        ATFenlenixApi.getStarPeople(context,""+id,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("statue",""+e.getMessage());
                holder.txtLikeNum.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("statue",""+response);
                holder.txtLikeNum.setEnabled(true);
                ArrayList<StarPeopleBean> beanList= (ArrayList<StarPeopleBean>) JsonUtil.parseJsonToList(response, new TypeToken<List<StarPeopleBean>>() {
                }.getType());
                Intent intent=new Intent(context, StarPeopleActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",beanList);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches one inflated row's child views so getView skips view lookups on recycled rows.
     */
    class MyViewHolder{
        TextView txtQuesBody;
        TextView txtAdress;
        //用户名
        TextView txtName;
        //创建时间，多长时间前
        TextView txtCreateTime;
        //点赞数目
        TextView txtLikeNum;
        //足迹数目
        TextView txtZuJiNum;
        //回复数目
        TextView txtHuifuNum;
        //最后回复时间
        TextView txtLastTime;
        LinearLayout linLastTime;
        //gridView list
        ATMyGridView atMyGridView;
        CircleImageView circleImageView;

        LinearLayout linLastDelete;
        TextView txtPlant;
        TextView model;
        ImageView srcModel;
    }

    /**
     * Sends a like for the question with the stored account id. Status 1 marks the view selected,
     * raises the local like count by one and redraws. Status 0 means the question was already
     * liked and only shows a toast. Other statuses and unparseable replies change nothing.
     */
    private void praiseAnswer(int sourceidId, final TextView tvLike, final NJHomeMineListBean.ResultBean resultBean) {
        ATFenlenixApi.questionLike(context, mAccountid, sourceidId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("NJHomeOtherLVAdapter", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        tvLike.setSelected(true);
                        resultBean.setQueslikecount(resultBean.getQueslikecount() + 1);
                        resultBean.setIsLike(true);
                        NJHomeOtherLVAdapter.this.notifyDataSetChanged();
                    } else if (status == 0) {
                        Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors praiseAnswer. Status 1 clears the selection, lowers the local like count by one and
     * redraws. Status 0 shows the failure toast, and other statuses change nothing.
     */
    private void unPraiseAnswer(int sourceidId, final TextView tvLike, final NJHomeMineListBean.ResultBean resultBean) {
        ATFenlenixApi.questionUnLike(context, mAccountid, sourceidId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NJHomeOtherLVAdapter", e.toString());
                Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("NJHomeOtherLVAdapter", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        tvLike.setSelected(false);
                        resultBean.setQueslikecount(resultBean.getQueslikecount() - 1);
                        resultBean.setIsLike(false);
                        NJHomeOtherLVAdapter.this.notifyDataSetChanged();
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
     * 删除问题
     */
    public void deleteQuestion(final int quesId, final int postion) {
        // The account id comes from preferences at call time. Network errors are only logged and
        // show no toast, while an unparseable reply shows the failure toast.
        ATFenlenixApi.deleteQuestion(context, "" + quesId, "" + SPUtil.getString(context, "accountId", ""), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("NJHomeOtherLVAdapter").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("删除问题成功", "" + response);
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                if (null == deleteBean) {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Only status 200 counts as success here, unlike the like calls, which use 1.
                    // The row with the deleted question's id is removed from the shared list.
                    if (deleteBean.getStatus() == 200) {
                        // Stops at the first matching id. If the id is no longer in the list,
                        // nothing is removed, but the view is still refreshed and the success
                        // toast still shows.
                        for (int i = 0; resultBeen != null && i < resultBeen.size(); i++) {
                            if (resultBeen.get(i).getId() == quesId) {
                                resultBeen.remove(i);
                                break;
                            }
                        }
                        NJHomeOtherLVAdapter.this.notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows the server's message text; a null message is
                        // shown as "null" by the string concatenation.
                        Toast.makeText(context, "" + deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * 显示删除确认对话框
     */

    public void showDeleteDialog(final int quesId, final int postion) {
        // Confirming passes the same arguments on to deleteQuestion. Cancel only dismisses the
        // dialog, so no request is sent.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认删除这个问题吗？");
        builder.setTitle("删除提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确认删除问题
                deleteQuestion(quesId, postion);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
