/*
 * Feeds a list view of served technicians from a caller-supplied list, binding name, phone, role
 * label, avatar and a letter header for each row. That list object is kept, not copied, so edits
 * the caller makes show after the list view refreshes. getView computes the row's section through
 * getSectionForPosition and shows the header only when getPositionForSection reports this row as
 * the first in that section, which relies on rows with equal firstWorld being adjacent. Name taps
 * are forwarded by row position to the listener given to setClickNameListenter.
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
import com.mellerex.njb.model.ServiceTecList;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务技术
 */
public class MineServiceTecAdapter extends BaseAdapter implements SectionIndexer {

    private Activity mActivity = null;
    private List<ServiceTecList> listData = new ArrayList<ServiceTecList>();
    /**
     * Section order is "★" at 0, "A" to "Z" at 1 to 26 and "#" at 27; these 28 entries set the
     * bound in getPositionForSection.
     */
    private String[] mAlphabetArray = {"★", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"};

    public MineServiceTecAdapter(Activity act, List<ServiceTecList> list) {
        mActivity = act;
        // getCount and getView read this list directly, so it must be non-null and stays shared
        // with the caller.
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
        // Each id is the row's position, so it shifts when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their child views looked up once; the ViewHolder set as the
        // tag carries them to later binds of the recycled view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_mine_cotact_indexer, null);
            holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
            holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.id_tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);

            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String userName = listData.get(position).userName;
        // An empty name becomes "" so the recycled view shows no stale name.
        if (!StringUtils.isEmpty2(userName)) {
            holder.tv_name.setText(userName);
        } else {
            holder.tv_name.setText("");
        }
        // Replaced on every bind so the click carries this row's position; the clickname field has
        // to be set before a name is tapped.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickname.clickName(position);
            }
        });
        // The phone is cleared when absent, so a recycled row does not keep an older number.
        String userPhone = listData.get(position).mobileNo;
        if (!StringUtils.isEmpty2(userPhone)) {
            holder.id_tv_phone.setText(userPhone);
        } else {
            holder.id_tv_phone.setText("");
        }
        String userType = listData.get(position).userType;
        // Unknown or empty type codes set no text, so the role label keeps whatever the view last
        // showed.
        if (!StringUtils.isEmpty2(userType)) {
            if ("Farmer".equals(userType)) {
                holder.tv_description.setText("农户");
            } else if ("Technician".equals(userType)) {
                holder.tv_description.setText("农技员");
            } else if ("TechAdmin".equals(userType)) {
                holder.tv_description.setText("农技管理员");
            }
        }

        // Example: rows with firstWorld ★, A, A give sections 0, 1, 1; row 0 shows "★", row 1
        // shows "A" as the first of section 1, and row 2 hides its header.
        final int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            // A firstWorld outside the labels yields section -1, and getPositionForSection(-1)
            // returns -1, which matches no position, so no header is shown.
            String strSection = mAlphabetArray[-1 == section ? 0 : section];
            holder.tv_indexer.setText(strSection);
            holder.tv_indexer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_indexer.setVisibility(View.GONE);
        }

        String pictureurl = listData.get(position).headIcon;
        // A non-empty URL is set as the image tag and the default photo is reset before
        // setImageUrlAndSaveLocal starts the load.
        if (!StringUtils.isEmpty2(pictureurl)) {
            holder.img_pic.setTag(pictureurl);
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            holder.img_pic.setImageUrlAndSaveLocal(pictureurl, true, ImageView.ScaleType.CENTER_CROP);
        } else {
            // No URL means the default photo is shown, clearing an avatar left from a recycled
            // row.
            holder.img_pic.setImageResource(R.drawable.default_user_photo);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Scans the labels in order and returns the first index equal to firstWorld ignoring case;
        // e.g. "m" returns 13, and an unmatched value returns -1.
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
        // Out-of-range sections and an empty list give -1; otherwise the first row whose
        // firstWorld equals the label, ignoring case, or -1 when no row does.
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
    ClickSvTecNameListenter clickname;

    /**
     * Gets the position of the row whose name was tapped, indexing the constructor's list.
     */
    public interface ClickSvTecNameListenter {
        void clickName(int position);
    }

    /**
     * One listener serves every row; a new call overwrites the previous one.
     */
    public void setClickNameListenter(ClickSvTecNameListenter clickname) {
        this.clickname = clickname;
    }

    /**
     * Cached child views of a row, reused while the row view is recycled.
     */
    private class ViewHolder {
        TextView tv_indexer = null;
        SoftReferenceImageView img_pic = null;
        TextView tv_name;
        /*电话*/
        TextView id_tv_phone;
        TextView tv_description;
    }


}
