/*
 * Feeds a list view of served farmers from a caller-supplied list, binding name, role label,
 * avatar and a letter header per row. The list reference passed to the constructor is kept as is,
 * so caller changes to it appear once the list view refreshes. getView finds the row's section
 * with getSectionForPosition and shows the header only when getPositionForSection names this row
 * as the first in that section, which groups correctly only when equal firstWorld values are
 * adjacent. Name taps reach the listener set by setClickNameListenter as a row position.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.ServiceFarmerList;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务农户
 */
public class MineServiceFarmerAdapter extends BaseAdapter implements SectionIndexer {

    private Activity mActivity = null;
    private List<ServiceFarmerList> listData = new ArrayList<ServiceFarmerList>();
    /**
     * Labels in section order: "★" is 0, "A" to "Z" are 1 to 26 and "#" is 27;
     * getPositionForSection checks sections against this count of 28.
     */
    private String[] mAlphabetArray = {"★", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"};

    public MineServiceFarmerAdapter(Activity act, List<ServiceFarmerList> list) {
        mActivity = act;
        // The given list is used directly for every count and lookup and must be non-null, since
        // getCount calls size() on it.
        this.listData = list;
    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for a new row; the holder stored as the tag lets
        // a recycled view be rebound without findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_mine_cotact_indexer, null);
            holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
            holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String userName = listData.get(position).userName;

        // The name is cleared when empty so a reused row view never shows the previous row's name.
        if (!StringUtils.isEmpty2(userName)) {
            holder.tv_name.setText(userName);
        } else {
            holder.tv_name.setText("");
        }

        // Set on each bind so the callback gets this row's position; tapping a name before
        // setClickNameListenter is called fails on the null field.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickname.clickName(position);
            }
        });

        String userType = listData.get(position).userType;
        // Only "Farmer", "Technician" and "TechAdmin" set a label; other or empty types leave
        // whatever text the view had.
        if (!StringUtils.isEmpty2(userType)) {
            if ("Farmer".equals(userType)) {
                holder.tv_description.setText("农户");
            } else if ("Technician".equals(userType)) {
                holder.tv_description.setText("农技员");
            } else if ("TechAdmin".equals(userType)) {
                holder.tv_description.setText("农技管理员");
            }
        }

        // Example: firstWorld values C, C, D give sections 3, 3, 4; row 0 is the first of section
        // 3 and shows "C", row 1 is hidden, row 2 shows "D".
        final int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            // For an unmatched firstWorld the section is -1 and getPositionForSection returns -1,
            // which equals no position, so the row gets no header.
            String strSection = mAlphabetArray[-1 == section ? 0 : section];
            holder.tv_indexer.setText(strSection);
            holder.tv_indexer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_indexer.setVisibility(View.GONE);
        }

        String pictureurl = listData.get(position).headIcon;
        // For a non-empty URL the tag and default photo are set before the load starts.
        if (!StringUtils.isEmpty2(pictureurl)) {
            holder.img_pic.setTag(pictureurl);
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            holder.img_pic.setImageUrlAndSaveLocal(pictureurl, true, ImageView.ScaleType.CENTER_CROP);
        } else {
            // With no URL the default photo replaces any avatar left from a recycled row.
            holder.img_pic.setImageResource(R.drawable.default_user_photo);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Matches firstWorld against the labels in order, ignoring case; "z" returns 26, "#"
        // returns 27, and anything unmatched returns -1.
        String world = listData.get(position).firstWorld;
        for (int index = 0, len = mAlphabetArray.length; index < len; ++index) {
            if (world.equalsIgnoreCase(mAlphabetArray[index])) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return mAlphabetArray;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns -1 for a section outside 0 to 27 or an empty list, else the first row whose
        // firstWorld equals that label ignoring case, or -1 if there is none.
        if (-1 < section && 28 > section && listData.size() > 0) {
            String world = mAlphabetArray[section];
            for (int index = 0, size = listData.size(); index < size; ++index) {
                if (world.equalsIgnoreCase(listData.get(index).firstWorld)) {
                    return index;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * 姓名点击回调
     */
    ClickNameListenter clickname;

    /**
     * Callback with the position of the row whose name was tapped.
     */
    public interface ClickNameListenter {
        void clickName(int position);
    }

    /**
     * Holds one listener for all rows; calling again replaces it.
     */
    public void setClickNameListenter(ClickNameListenter clickname) {
        this.clickname = clickname;
    }

    /**
     * Views of one row, found once at inflation and reused on recycling.
     */
    private class ViewHolder {
        TextView tv_indexer = null;
        SoftReferenceImageView img_pic = null;
        TextView tv_name;
        TextView tv_description;
    }


}
