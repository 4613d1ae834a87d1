/*
 * Shows the current user's questions. Each row has the user's name, the question text, the answer
 * text or an audio marker, the question's first picture and an answer picture. Entries are
 * appended with setDataList and removed with clearDataList, each refreshing the list view, and
 * getView reads them by position from the shared list. The stored user record read at construction
 * supplies the name on every row. Taps on the answer picture and on the question picture go to two
 * separate optional listeners, each given the row position.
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
import com.mellerex.njb.model.ExpertsAskAnswerMole;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
    private Context mActivity;
    /**
     * Only grows through setDataList, which appends; clearDataList is the only way to empty it.
     */
    private List<ExpertsAskAnswerMole> dataliList = new ArrayList<ExpertsAskAnswerMole>();
    OnClickImageListener clickImageListener;
    OnClickQuestImageListener clickQuestImageListener;
    private UserInfoModel userInfoModel;

    public MyQuestionAdapter(Context mContext) {
        super();
        mActivity = mContext;
        // Read once from the "userinfo" entry of shared-preference storage. When it is null, the
        // name text keeps whatever the row view already held.
        userInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
    }

    public void setDataList(List<ExpertsAskAnswerMole> mList) {
        dataliList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearDataList() {
        dataliList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataliList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataliList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are cached in a ViewHodler tag on first inflation. Recycled rows reuse it,
        // so each visible field below is reset on every call.
        ViewHodler hodler = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.myquestion_item, null);
            hodler = new ViewHodler();
            hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            hodler.tv_myanswer = (TextView) convertView.findViewById(R.id.tv_myanswer);
            hodler.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            hodler.ll_contentpic = (LinearLayout) convertView.findViewById(R.id.ll_contentpic);
            hodler.iv_contentpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_contentpic);
            hodler.ll_questpic = (LinearLayout) convertView.findViewById(R.id.ll_questpic);
            hodler.iv_questpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_questpic);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Unlike MyIndexNewAdapter, the name does not depend on entry type; every row shows the
        // stored user's name.
        if (userInfoModel != null)
            hodler.tv_name.setText(userInfoModel.getUserName());
        // The row position is stored as the tag on both the answer picture and its container, and
        // is rewritten on each bind because views are recycled.
        hodler.iv_contentpic.setTag(position);
        hodler.ll_contentpic.setTag(position);
        if (!StringUtils.isEmpty(dataliList.get(position).desc)) {
            hodler.tv_content.setText(dataliList.get(position).desc);
        } else {
            hodler.tv_content.setText("");
        }
        // Answer text takes priority over audio. Non-empty answer text is shown; otherwise "音频"
        // (audio) is shown when at least one audio item exists; otherwise the line is hidden.
        // Example: an empty answer with two audios shows "音频".
        if (!StringUtils.isEmpty(dataliList.get(position).answer)) {
            hodler.tv_myanswer.setText(dataliList.get(position).answer);
            hodler.tv_myanswer.setVisibility(View.VISIBLE);
        } else {
            if (dataliList.get(position).audios != null && dataliList.get(position).audios.size() > 0) {
                hodler.tv_myanswer.setText("音频");
                hodler.tv_myanswer.setVisibility(View.VISIBLE);
            } else {
                hodler.tv_myanswer.setText("");
                hodler.tv_myanswer.setVisibility(View.GONE);
            }

        }
        // fileNames must be non-null, and only the first picture's picName is loaded into the
        // question picture.
        if (dataliList.get(position).fileNames.size() > 0) {
            hodler.ll_questpic.setVisibility(View.VISIBLE);
            hodler.iv_questpic.setImageUrlAndSaveLocal(dataliList.get(position).fileNames.get(0).picName, true,
                    ImageView.ScaleType.CENTER_CROP);
        } else {
            hodler.iv_questpic.setImageResource(R.drawable.ask_answer_default);
            hodler.ll_questpic.setVisibility(View.GONE);
        }
        // answerPic is a single picture address. When it is empty, the answer image is reset to
        // the default and its container hidden, so a recycled row shows no earlier picture.
        if (!StringUtils.isEmpty(dataliList.get(position).answerPic)) {
            hodler.ll_contentpic.setVisibility(View.VISIBLE);
            hodler.iv_contentpic.setImageUrlAndSaveLocal(dataliList.get(position).answerPic, true,
                    ImageView.ScaleType.CENTER_CROP);
        } else {
            hodler.iv_contentpic.setImageResource(R.drawable.ask_answer_default);
            hodler.ll_contentpic.setVisibility(View.GONE);
        }
        // Both listeners are recreated on each bind so they capture this call's position rather
        // than that of the row the view last showed.
        hodler.iv_contentpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickImageListener) {
                    clickImageListener.OnClickImage(position);
                }
            }
        });
        hodler.iv_questpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickQuestImageListener) {
                    clickQuestImageListener.OnClickQuestImage(position);
                }
            }
        });
        return convertView;
    }

    public class ViewHodler {
        TextView tv_name;
        TextView tv_type;
        TextView tv_content;
        TextView tv_myanswer;
        SoftReferenceImageView iv_contentpic;
        LinearLayout ll_contentpic;
        SoftReferenceImageView iv_questpic;
        LinearLayout ll_questpic;

    }

    /**
     * Receives the row position when the answer picture is tapped.
     */
    public interface OnClickImageListener {
        public void OnClickImage(int pos);
    }

    /**
     * Receives the row position when the question picture is tapped.
     */
    public interface OnClickQuestImageListener {
        public void OnClickQuestImage(int pos);
    }

    public void setClickImageListener(OnClickImageListener listener) {
        clickImageListener = listener;
    }

    public void setClickQuestImageListener(OnClickQuestImageListener listener) {
        clickQuestImageListener = listener;
    }
}
