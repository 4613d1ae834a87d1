/*
 * Feeds a list view with question rows. setData swaps in a list of result beans, getCount reports
 * its size, and getView fills one row per bean. Rows are inflated only when no recycled view is
 * offered, and a holder kept in the view tag avoids repeated view lookups. Each row shows the
 * avatar, name, image grid, content, post time, reply count, a location built from a JSON address,
 * a role badge and up to four product tags. A tap on a row starts TestActivity with the question
 * id, avatar and name as extras.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.TestActivity;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ATAddress;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ATQuestionList;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.fenlenix.agriculturaltechnologycloud.view.ATMyGridView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class New_QuestionListAdapter extends BaseAdapter {

    /**
     * The list starts empty, so getCount is zero before setData. setData stores the caller's list
     * itself rather than a copy.
     */
    private List<ATQuestionList.ResultBean> list = new ArrayList<>();
    private final LayoutInflater layoutInflater;
    private Context context;


    public New_QuestionListAdapter(Context context) {
        this.context= context;
        layoutInflater = LayoutInflater.from(context);


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // The bean is final so the click listener below can capture it. The listener is set again
        // on every bind, so it always reads the bean for the position currently shown.
        final ATQuestionList.ResultBean resultBean = list.get(position);
        final New_QuestionListAdapter.ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is then inflated, its
        // holder is bound once and stored as the tag; otherwise the stored holder is reused.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.itme_tec_question, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (New_QuestionListAdapter.ViewHolder) convertView.getTag();
        }


        /**
         * 头像的
         */
        if (TextUtils.isEmpty(resultBean.getAccountPic())){
            holder.quesImg.setImageResource(R.drawable.touxiang_default);
        }else {
            // Remote avatars are scaled to 60 by 60 before display, with a placeholder shown while
            // loading.
            Picasso.with(context)
                    .load(resultBean.getAccountPic())
                    .resize(60, 60)
                    .placeholder(R.drawable.pic_default_all)
                    .into(holder.quesImg);
        }
        /**
         * 姓名
         */
        holder.name.setText(resultBean.getAccountName());
        /**
         * 问题的内容
         */
        if (list.get(position).getPics().size()>0){
            // A fresh grid adapter is set on every bind. The empty-list branch still replaces the
            // adapter, so a recycled row does not keep the previous question's images. getPics
            // must not return null here, or the size check throws.
            holder.questionListGridView.setAdapter(new GridImageAdapter(context,resultBean.getPics()));
        }else {
            holder.questionListGridView.setAdapter(new GridImageAdapter(context,new ArrayList<String>()));
        }

        holder.quesTitle.setText(resultBean.getContent());
        /**
         * 提问的时间
         */
        String posttime  = resultBean.getPosttime();
        if (!TextUtils.isEmpty(posttime)){
            holder.tecTime.setText(posttime);
        }
        /**
         * 回答数量
         */
        holder.answerNum.setText(resultBean.getReplyCount()+"人回答");
        // Replacing the listener on each bind makes a recycled row open the question it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TestActivity.class);
                // The numeric id is turned into text by concatenation, so it travels as a string
                // extra.
                String id = resultBean.getId()+"";
                intent.putExtra("questionId", id);
                //传递头像
                intent.putExtra("accountPic",resultBean.getAccountPic());
                intent.putExtra("accountName",resultBean.getAccountName());
                context.startActivity(intent);
            }
        });
        /**
         * 拼接location
         */
        String address = resultBean.getAddress();
        // The address field holds JSON that is parsed into an address bean. When parsing yields
        // null, a fixed placeholder text is shown instead.
        ATAddress atAddress = JsonUtil.parseJsonToBean(address, ATAddress.class);
        if (atAddress!=null){
            String province = atAddress.getProvince();
            if (TextUtils.isEmpty(province))province = "";
            String city = atAddress.getCity();
            if (TextUtils.isEmpty(city))city = "";
            String county = atAddress.getCounty();
            if (TextUtils.isEmpty(county))county = "";
            String town = atAddress.getTown();
            if (TextUtils.isEmpty(town))town = "";
            String address1 = atAddress.getAddress();
            // A non-empty detailed address is shown as is. Otherwise the parts are joined with no
            // separator, and any empty part counts as blank; for example, parts A, empty, C and D
            // give ACD.
            if (TextUtils.isEmpty(address1)) {
                holder.tecAddress.setText(province + city + county + town);
            }else {
                holder.tecAddress.setText(address1);
            }
        }else {
            holder.tecAddress.setText("暂无地址");
        }
        /**
         * 是不是认证专家
         */
        if (!TextUtils.isEmpty(resultBean.getRoleid())){
            if (resultBean.getRoleid().equals("30001")){
                holder.accountRoleType.setVisibility(View.VISIBLE);
            }else {
                holder.accountRoleType.setVisibility(View.INVISIBLE);
            }
        }

        // Old tag views are removed first, or a recycled row would keep the previous question's
        // tags.
        holder.tags.removeAllViews();
        List<String> tags =resultBean.getProducts();
        for(int i=0;i<tags.size();i++){
            // Only indexes 0 to 3 become tag views, so six products yield four tags. getProducts
            // must not return null.
            if(i<4){
                TextView textView = new TextView(context);
                textView.setPadding(8,5,8,5);
                textView.setText(tags.get(i));
                textView.setTextSize(12);
                textView.setTextColor(context.getResources().getColor(R.color.tag_color));
                textView.setBackgroundResource(R.drawable.new_item_labe_bg);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 10;
                holder.tags.addView(textView,lp);
            }
        }

        return convertView;
    }

    public void setData(List<ATQuestionList.ResultBean> data) {
        // A null list is ignored, which keeps the current rows and skips the refresh.
        if (null != data) {
            list = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views. ButterKnife fills the fields through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.ques_img)
        CircleImageView quesImg;
        @BindView(R.id.account_role_type)
        ImageView accountRoleType;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ques_title)
        TextView quesTitle;
        @BindView(R.id.question_list_gridView)
        ATMyGridView questionListGridView;
        @BindView(R.id.tec_address)
        TextView tecAddress;
        @BindView(R.id.tec_time)
        TextView tecTime;
        @BindView(R.id.answer_num)
        TextView answerNum;
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.tags)
        LinearLayout tags;

        ViewHolder(View view) {
            // Binding throws if any required id is missing from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
