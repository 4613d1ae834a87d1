/*
 * Shows a list of ask/answer entries. Each row gives a name, an answer-or-question label, a reply
 * count, the description and, when present, the first attached picture. Callers append entries
 * with setDataList and empty the list with clearDataList, and each call refreshes the list view;
 * getView then reads the shared dataList by position. The stored user record is read once at
 * construction and supplies the name for every row that is not an answer. Picture taps are
 * forwarded by row position to an optional OnClickImageListener.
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

public class MyIndexNewAdapter extends BaseAdapter {
    private Context mActivity;
    /**
     * Accumulates across calls because setDataList appends rather than replaces, so showing fresh
     * data needs clearDataList first.
     */
    private List<ExpertsAskAnswerMole> dataList = new ArrayList<ExpertsAskAnswerMole>();
    OnClickImageListener clickImageListener;
    private UserInfoModel userInfoModel;

    public MyIndexNewAdapter(Context mContext) {
        super();
        mActivity = mContext;
        // Read once from the "userinfo" entry of shared-preference storage, so a later change to
        // that record only shows in a new adapter. When it is null, the name text of non-answer
        // rows is left as the row view already had it.
        userInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
    }

    public void setDataList(List<ExpertsAskAnswerMole> mList) {
        dataList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup parent) {
        // Child views are looked up once per inflated row and cached in a ViewHodler tag. Because
        // rows are recycled, every field must be set on each call or values from an earlier
        // position remain.
        ViewHodler hodler = null;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.myindexnew_item, null);
            hodler = new ViewHodler();
            hodler.tv_name = (TextView) view.findViewById(R.id.tv_name);
            hodler.tv_type = (TextView) view.findViewById(R.id.tv_type);
            hodler.tv_number = (TextView) view.findViewById(R.id.tv_number);
            hodler.tv_content = (TextView) view.findViewById(R.id.tv_content);
            hodler.ll_contentpic = (LinearLayout) view.findViewById(R.id.ll_contentpic);
            hodler.iv_contentpic = (SoftReferenceImageView) view.findViewById(R.id.iv_contentpic);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        if (dataList != null && dataList.size() > 0) {
            // Only entries of type "answer" show their own userName; any other type, including
            // null, shows the stored user's name. The label follows the same test: "回答" (answer)
            // for answers and "提问" (question) otherwise.
            if ("answer".equals(dataList.get(position).type)) {
                hodler.tv_name.setText(dataList.get(position).userName);
            } else {
                if (userInfoModel != null)
                    hodler.tv_name.setText(userInfoModel.getUserName());
            }
            hodler.tv_type.setText("answer".equals(dataList.get(position).type) ? "回答" : "提问");
            if (!StringUtils.isEmpty(dataList.get(position).desc)) {
                hodler.tv_content.setText(dataList.get(position).desc);
            } else {
                hodler.tv_content.setText("");

            }
            // fileNames must be non-null here, and only its first picture is shown. The default
            // drawable is set first, so a recycled row starts from it instead of the previous
            // row's picture.
            if (dataList.get(position).fileNames.size() > 0) {
                hodler.ll_contentpic.setVisibility(View.VISIBLE);
                hodler.iv_contentpic.setImageResource(R.drawable.ask_answer_default);
                hodler.iv_contentpic.setImageUrlAndSaveLocal(dataList.get(position).fileNames.get(0).picName, true,
                        ImageView.ScaleType.CENTER_CROP);
            } else {
                hodler.ll_contentpic.setVisibility(View.GONE);
                hodler.iv_contentpic.setImageResource(R.drawable.ask_answer_default);
            }
            // replyCount is text with a suffix added, so "5" shows as "5个"; an empty value shows
            // "0个".
            if (!StringUtils.isEmpty(dataList.get(position).replyCount)) {
                hodler.tv_number.setText(dataList.get(position).replyCount + "个");
            } else {
                hodler.tv_number.setText("0个");
            }


        }
        // A new listener is attached on every bind to capture this call's position, so a recycled
        // view reports its current row.
        hodler.iv_contentpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickImageListener) {
                    clickImageListener.OnClickImage(position);
                }
            }
        });
        return view;
    }

    public class ViewHodler {
        TextView tv_name;
        TextView tv_type;
        TextView tv_number;
        TextView tv_content;
        SoftReferenceImageView iv_contentpic;
        LinearLayout ll_contentpic;
    }

    public interface OnClickImageListener {
        public void OnClickImage(int pos);
    }

    public void setClickImageListener(OnClickImageListener listener) {
        clickImageListener = listener;
    }

}
