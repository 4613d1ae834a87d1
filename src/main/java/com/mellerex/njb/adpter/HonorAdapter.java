/*
 * Renders a ranking list of HonorRes.Honor entries, one row per entry with a rank marker, a head
 * photo, a score and a user name. The first three positions get distinct badge drawables with no
 * number, while later rows show a plain badge with the entry's ranking value. Rank markers for the
 * top three come from the row position, not the ranking field, so the list must already be sorted
 * with the top three first. Rows are recycled through a ViewHolder tag, so every visibility and
 * text is set again on each bind.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mellerex.njb.R;
import com.mellerex.njb.model.HonorRes;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.AlwaysMarqueeTextView;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

public class HonorAdapter extends BaseAdapter {

    /**
     * Caches the child views of one inflated row. view_area and v_line are looked up as plain
     * views, and only their visibility changes.
     */
    public class ViewHolder {
        View view_area;
        View v_line;
        AlwaysMarqueeTextView tv_grade;
        SoftReferenceImageView tv_pic;
        AlwaysMarqueeTextView tv_score;
        AlwaysMarqueeTextView tv_name;
    }

    private Context context;
    private List<HonorRes.Honor> list;

    public HonorAdapter(Context context, List<HonorRes.Honor> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HonorRes.Honor item = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_honor_list, null);
            holder = new ViewHolder();

            holder.tv_grade = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_grade);
            holder.tv_pic = (SoftReferenceImageView) convertView.findViewById(R.id.tv_pic);
            holder.tv_score = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_score);
            holder.tv_name = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_name);
            holder.view_area = convertView.findViewById(R.id.view_area);
            holder.v_line = convertView.findViewById(R.id.v_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //名次
        if (position == 0) {
            // For the top three the badge art carries the place, so the text is cleared. The
            // divider shows under first and second place.
            holder.tv_grade.setBackgroundResource(R.drawable.icon_grade_super1);
            holder.view_area.setVisibility(View.GONE);
            holder.tv_grade.setText("");
            holder.v_line.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.tv_grade.setBackgroundResource(R.drawable.icon_grade_super2);
            holder.view_area.setVisibility(View.GONE);
            holder.tv_grade.setText("");
            holder.v_line.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            holder.tv_grade.setBackgroundResource(R.drawable.icon_grade_super3);
            holder.view_area.setVisibility(View.GONE);
            holder.tv_grade.setText("");
            // The divider under third place is made INVISIBLE, which keeps its space in the layout
            // while hiding it.
            holder.v_line.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_grade.setBackgroundResource(R.drawable.icon_grade);
            if(position == 3){
                // view_area shows only on position 3, the first row after the top three.
                holder.view_area.setVisibility(View.VISIBLE);
            } else {
                holder.view_area.setVisibility(View.GONE);
            }
            // The last row hides its divider; in a list of 10, that is position 9.
            if (position == list.size() -1 ) {
                holder.v_line.setVisibility(View.INVISIBLE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            // Later rows print the ranking field as text: ranking 4 becomes "4".
            holder.tv_grade.setText(item.ranking + "");
        }

        // The default icon is set first so that an empty headPhoto leaves the default icon rather
        // than the previous user's photo on a recycled row.
        holder.tv_pic.setImageResource(R.drawable.icon14);
        if (!StringUtils.isEmpty(item.headPhoto)) {
            holder.tv_pic.setImageResource(R.drawable.icon14);
            holder.tv_pic.setImageUrlAndSaveLocal(item.headPhoto,true,null);
        }

        // The score gets the unit character appended: 85 becomes "85分".
        holder.tv_score.setText(item.locationScore + "分");

        // An empty userName clears the old text, so a recycled row does not show the previous name.
        if (!StringUtils.isEmpty(item.userName)) {
            holder.tv_name.setText(item.userName);
        } else {
            holder.tv_name.setText("");
        }

        return convertView;
    }
}
