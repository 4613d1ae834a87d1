/*
 * Backs a list of the user's questions held in the adapter's own list, which grows through
 * setDataList and shrinks through clearDataList and removeData, each calling notifyDataSetChanged
 * so the list view redraws. getView shows each question's description, its first attached picture
 * when it has any, and a reply count with the suffix "个". A tap on that picture is passed by row
 * position to the listener set with setClickImageListener, if one is set.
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
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问列表
 *
 * @description: 提问的适配器
 */
public class MyAskAdapter extends BaseAdapter {

    private Context mActivity;
    /**
     * Owned by the adapter and never replaced; callers' items are copied into it with addAll
     * rather than the caller's list being kept.
     */
    private List<ExpertsAskAnswerMole> dataliList = new ArrayList<ExpertsAskAnswerMole>();

    public MyAskAdapter(Context mContext) {
        super();
        this.mActivity = mContext;
    }

    /***
     *
     * <p>
     * Description: 刷新适配器
     * </p>
     *
     * @param mList
     */
    public void setDataList(List<ExpertsAskAnswerMole> mList) {
        // Appends rather than replaces, so adding a 10-item list twice gives 20 rows;
        // clearDataList must be called first to replace the rows.
        this.dataliList.addAll(mList);
        notifyDataSetChanged();
    }

    /***
     *
     * <p>
     * Description: 清空dataList
     * </p>
     *
     */
    public void clearDataList() {
        this.dataliList.clear();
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

    /**
     * 移除某条item
     *
     * @param positions
     */
    public void removeData(int positions) {
        // positions must lie in 0 to getCount()-1 or List.remove throws IndexOutOfBoundsException;
        // later rows move up one place, and because ids are positions their ids change too.
        dataliList.remove(positions);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHodler hodler;
        // A new row is inflated only when there is no recycled view; its child views are cached in
        // the holder set as the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mActivity).inflate(R.layout.myask_item,
                    null);
            hodler = new ViewHodler();

            hodler.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            hodler.ll_contentpic = (LinearLayout) convertView.findViewById(R.id.ll_contentpic);
            hodler.iv_contentpic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_contentpic);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // The text is cleared when desc is empty so a recycled row drops the earlier question's
        // description.
        if (!StringUtils.isEmpty(dataliList.get(position).desc)) {
            hodler.tv_content.setText(dataliList.get(position).desc);
        } else {
            hodler.tv_content.setText("");
        }

        // Only the first picture in fileNames is shown, and the picture container is hidden when
        // fileNames is empty; fileNames must be non-null, since size() is called on it.
        if (dataliList.get(position).fileNames.size() > 0) {
            hodler.ll_contentpic.setVisibility(View.VISIBLE);
            hodler.iv_contentpic.setImageUrlAndSaveLocal(dataliList.get(position).fileNames.get(0).picName, true, ImageView.ScaleType.CENTER_CROP);
        } else {
            hodler.ll_contentpic.setVisibility(View.GONE);
        }

        // A missing count shows "0个"; e.g. replyCount "3" shows "3个".
        if (!StringUtils.isEmpty(dataliList.get(position).replyCount)) {
            hodler.tv_number.setText(dataliList.get(position).replyCount + "个");
        } else {
            hodler.tv_number.setText("0个");
        }

        // Re-set on each bind so the callback gets this row's position; the null check lets the
        // adapter run without a listener.
        hodler.iv_contentpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickImageListener != null) {
                    clickImageListener.OnClickImage(position);
                }
            }
        });
        return convertView;
    }

    OnClickImageListener clickImageListener;

    /**
     * 点击图片回调接口
     */
    public interface OnClickImageListener {
        void OnClickImage(int position);
    }

    /**
     * @param listener :设置回调接口
     */
    public void setClickImageListener(OnClickImageListener listener) {
        this.clickImageListener = listener;
    }

    /**
     * Child views of one question row, found once at inflation and reused on recycling.
     */
    class ViewHodler {
        TextView tv_content;
        TextView tv_number; //回复个数
        LinearLayout ll_contentpic;
        SoftReferenceImageView iv_contentpic;
    }
}
