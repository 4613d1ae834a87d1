/*
 * A list adapter that shows answers to a question, each with answerer name and role label, time,
 * an accepted marker, text or an audio label, and the first image. Image taps are passed to an
 * optional OnClickImageListener together with the row position. The rows come from the list given
 * to the constructor, and setData appends to it.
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
import com.mellerex.njb.model.AnswersDetailsModel;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class AskListDetailsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, so setData adds to the caller's list.
     */
    private List<AnswersDetailsModel> dataList = new ArrayList<AnswersDetailsModel>();

    public AskListDetailsAdapter(Context context, List<AnswersDetailsModel> mylList) {
        super();
        this.mContext = context;
        this.dataList = mylList;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must refresh the list view for
     * new rows to appear.
     */
    public void setData(List<AnswersDetailsModel> list) {
        dataList.addAll(list);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler vHodler = null;
        if (convertView == null) {
            vHodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ask_list_view_item2, null);

            vHodler.iv_contentpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_contentpic);
            vHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vHodler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            vHodler.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vHodler.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            vHodler.ll_caina = (LinearLayout) convertView.findViewById(R.id.ll_caina);
            vHodler.ll_contentpic = (LinearLayout) convertView.findViewById(R.id.ll_contentpic);

            convertView.setTag(vHodler);
        } else {

            vHodler = (ViewHodler) convertView.getTag();
        }

        AnswersDetailsModel model = dataList.get(position);

        // Both texts are cleared first, so an empty name leaves them empty on a reused row.
        vHodler.tv_name.setText("");
        vHodler.tv_type.setText("");
        // A name is shown only when it is non-empty; with no role it is shown alone with a blank
        // role label.
        if (!StringUtils.isEmpty(model.name)) {

            if (!StringUtils.isEmpty(model.role)) {
                // Any other role value leaves both texts empty.
                if (model.role.equals("Technician")) {
                    vHodler.tv_name.setText(model.name);
                    // Each known role maps to a fixed label: Technician to the technician label,
                    // TechAdmin to the technician manager label, and ExpertTechnician to the
                    // expert label.
                    vHodler.tv_type.setText("农技员");
                } else if (model.role.equals("TechAdmin")) {

                    vHodler.tv_name.setText(model.name);
                    vHodler.tv_type.setText("农技管理员");

                } else if (model.role.equals("ExpertTechnician")) {
                    vHodler.tv_name.setText(model.name);
                    vHodler.tv_type.setText("专家");
                }
            } else {
                vHodler.tv_name.setText(model.name);
                vHodler.tv_type.setText("");
            }
        }

        // With no answer time the view is set to GONE instead of INVISIBLE, so it takes no space
        // in the row.
        if (!StringUtils.isEmpty(model.answerTime)) {
            vHodler.tv_time.setText(DateUtils.formatDateChinaDate(model.answerTime));
            vHodler.tv_time.setVisibility(View.VISIBLE);
        } else {
            vHodler.tv_time.setText("");
            vHodler.tv_time.setVisibility(View.GONE);
        }
        // Only accept == 1 shows the accepted marker; INVISIBLE keeps its space so the row layout
        // does not shift between accepted and other answers.
        if (model.accept == 1) {
            vHodler.ll_caina.setVisibility(View.VISIBLE);
        } else {
            vHodler.ll_caina.setVisibility(View.INVISIBLE);
        }
        // Text takes priority; an answer with no text but at least one audio clip shows a fixed
        // audio label, and one with neither hides the line.
        if (!StringUtils.isEmpty(model.content)) {
            vHodler.tv_title.setText(model.content);
            vHodler.tv_title.setVisibility(View.VISIBLE);
        } else if (model.audios != null && model.audios.size() > 0) {
            vHodler.tv_title.setText("音频");
            vHodler.tv_title.setVisibility(View.VISIBLE);
        } else {
            vHodler.tv_title.setText("");
            vHodler.tv_title.setVisibility(View.GONE);
        }

        if (model.images != null && model.images.size() > 0) {
            vHodler.ll_contentpic.setVisibility(View.VISIBLE);
            // Only the first image is loaded, cropped to fill the view.
            vHodler.iv_contentpic.setImageUrlAndSaveLocal(model.images.get(0), true, ImageView.ScaleType.CENTER_CROP);
        } else {
            vHodler.ll_contentpic.setVisibility(View.GONE);

        }

        // The listener is set again on every bind so that it captures this row's position; one
        // kept from inflation would report the position the recycled view first held.
        vHodler.ll_contentpic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickImageListener != null) {
                    clickImageListener.OnClickImage(position);
                }
            }
        });

        return convertView;
    }

    public class ViewHodler {

        SoftReferenceImageView iv_contentpic;
        TextView tv_name;
        TextView tv_time;
        TextView tv_title;
        TextView tv_type;
        LinearLayout ll_caina;
        LinearLayout ll_contentpic;
    }
    /**
     * May stay null; the click handler checks it before calling, so image taps are ignored until
     * setClickImageListener is called.
     */
    OnClickImageListener clickImageListener;

    public interface OnClickImageListener {

        void OnClickImage(int position);
    }

    public void setClickImageListener(OnClickImageListener listener) {

        this.clickImageListener = listener;
    }
}
