/*
 * Shows a list of question-and-answer entries, one row per model, with the question text, the
 * answerer's name and title, the answer text, and an optional question picture and answer picture.
 * Each row's views are looked up once and kept in a holder stored as the view's tag, so recycled
 * rows are only rebound. Taps on either picture go to an optional listener along with the row
 * position. The host sets these listeners through the two setters at any time, and rows bound
 * afterwards use them.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.requestmodel.ClassicQaModel;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassicQaAdapter extends BaseAdapter {

    private Context mActivity;
    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list itself. Changes the caller makes to it appear after notifyDataSetChanged.
     */
    private List<ClassicQaModel> listData = new ArrayList<ClassicQaModel>();
    /**
     * Both listeners stay null until their setters are called, and until then picture taps do
     * nothing.
     */
    OnClickImageListener clickImageListener;
    OnClickQuestImageListener clickQuestImageListener;

    public ClassicQaAdapter(Context cet, List<ClassicQaModel> list) {
        mActivity = cet;
        listData = list;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler viewHodler;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params of classicqa_item are not
            // applied by a parent here.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.classicqa_item, null);
            viewHodler = new ViewHodler();
            viewHodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHodler.ll_contentpic = (LinearLayout) convertView.findViewById(R.id.ll_contentpic);
            viewHodler.iv_contentpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_contentpic);
            viewHodler.ll_questpic = (LinearLayout) convertView.findViewById(R.id.ll_questpic);
            viewHodler.iv_questpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_questpic);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // Text and pictures are bound only when the list has entries, while the click listeners
        // below are attached in every case.
        if (listData != null && listData.size() > 0) {
            viewHodler.tv_title.setText(listData.get(position).getQuestion());
            viewHodler.tv_name.setText(listData.get(position).getAnswerName());
            viewHodler.tv_type.setText(listData.get(position).getAnswerTitle());
            // An empty answer is set to "" rather than skipped, so a recycled row does not keep
            // the previous row's answer text.
            if (!StringUtils.isEmpty(listData.get(position).getAnswer())) {
                final String answer = listData.get(position).getAnswer();
                viewHodler.tv_content.setText(answer);
            } else {
                viewHodler.tv_content.setText("");
            }
            if (!StringUtils.isEmpty(listData.get(position).getQuestionImg())) {
                // The placeholder is set before the new URL loads, so a recycled row does not
                // briefly show the previous row's picture; for an empty URL the same placeholder
                // is set and the whole container is hidden.
                viewHodler.iv_questpic.setImageResource(R.drawable.ask_answer_default);
                viewHodler.ll_questpic.setVisibility(View.VISIBLE);
                viewHodler.iv_questpic.setImageUrlAndSaveLocal(listData.get(position).getQuestionImg(), true, ImageView.ScaleType.CENTER_CROP);
            } else {
                viewHodler.iv_questpic.setImageResource(R.drawable.ask_answer_default);
                viewHodler.ll_questpic.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(listData.get(position).getAnswerImg())) {
                viewHodler.iv_contentpic.setImageResource(R.drawable.ask_answer_default);
                viewHodler.ll_contentpic.setVisibility(View.VISIBLE);
                viewHodler.iv_contentpic.setImageUrlAndSaveLocal(listData.get(position).getAnswerImg(), true, ImageView.ScaleType.CENTER_CROP);
            } else {
                viewHodler.iv_contentpic.setImageResource(R.drawable.ask_answer_default);
                viewHodler.ll_contentpic.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(listData.get(position).getAnswerImg())) {
                viewHodler.ll_contentpic.setVisibility(View.VISIBLE);
                viewHodler.iv_contentpic.setImageUrlAndSaveLocal(listData.get(position).getAnswerImg(), true, ImageView.ScaleType.CENTER_CROP);
            } else {
                viewHodler.ll_contentpic.setVisibility(View.GONE);
            }

        }
        // A new listener is made on every bind and captures this call's final position, so a
        // recycled view always reports the row it currently shows.
        viewHodler.iv_contentpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickImageListener != null){
                    clickImageListener.OnClickImage(position);
                }
            }
        });
        viewHodler.iv_questpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickQuestImageListener != null){
                    clickQuestImageListener.OnClickQuestImage(position);
                }
            }
        });

        return convertView;
    }

    public void setClickImageListener(OnClickImageListener listener) {
        clickImageListener = listener;
    }

    public void setClickQuestImageListener(OnClickQuestImageListener listener) {
        clickQuestImageListener = listener;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHodler {
        TextView tv_title;
        TextView tv_name;
        TextView tv_type;
        TextView tv_content;
        LinearLayout ll_contentpic;
        SoftReferenceImageView iv_contentpic;
        LinearLayout ll_questpic;
        SoftReferenceImageView iv_questpic;
    }

    /**
     * Receives the row position when its answer picture is tapped.
     */
    public interface OnClickImageListener {
        public void OnClickImage(int position);
    }
    /**
     * Receives the row position when its question picture is tapped.
     */
    public interface OnClickQuestImageListener {
        public void OnClickQuestImage(int position);
    }
}
