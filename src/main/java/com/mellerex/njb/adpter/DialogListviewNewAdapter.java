/*
 * Shows a list of strings as rows with alternating gray and white backgrounds. A marker icon shows
 * selected on the row whose index equals curPosition and unselected on all others. The list can be
 * swapped with changeData and the marked row moved with setCurPosition.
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

public class DialogListviewNewAdapter extends BaseAdapter {

    private Context ctx;
    private String[] list;
    /**
     * Defaults to 0 with the first two constructors, so row 0 shows the selected icon until
     * setCurPosition is called.
     */
    private int curPosition;

    /**
     * This constructor leaves list null, so changeData must supply an array before the adapter is
     * counted.
     */
    public DialogListviewNewAdapter(Context context) {
        this.ctx = context;
    }
    public DialogListviewNewAdapter(Context context, String[] list) {
        this.ctx = context;
        this.list = list;
    }

    public DialogListviewNewAdapter(Context context, String[] list, int curPosition) {
        this.ctx = context;
        this.list = list;
        this.curPosition = curPosition;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.one_textview_new_item, null);
            viewHodler = new ViewHodler();
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHodler.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        viewHodler.tv_name.setText(list[position]);
        // Even positions get the gray background and odd ones white; for example row 0 is gray,
        // row 1 white and row 2 gray.
        if (position >= 0 && position % 2 != 1) {
            viewHodler.ll_item.setBackgroundColor(ctx.getResources().getColor(R.color.tab_background_gray));
        } else {
            viewHodler.ll_item.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        }

        // Both icon states are set every time because recycled rows may carry the other state.
        if (curPosition == position) {
            viewHodler.iv_image.setImageResource(R.drawable.location_sel);
        } else {
            viewHodler.iv_image.setImageResource(R.drawable.location_unsel);
        }
        return convertView;
    }

    class ViewHodler {
        TextView tv_name;
        ImageView iv_image;
        LinearLayout ll_item;
    }

    public void changeData(String[] data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Unlike changeData this does not call notifyDataSetChanged, so visible rows update only when
     * they are next bound.
     */
    public void setCurPosition(int position) {
        curPosition = position;
    }
}
