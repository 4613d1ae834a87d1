/*
 * Feeds a list view of followed contacts from a list the caller passes in, showing each row's
 * name, phone, role label, avatar and a letter header. The adapter keeps that list object itself
 * rather than a copy, so changes the caller makes to it show after the list view is refreshed.
 * getView asks getSectionForPosition for the row's letter section and getPositionForSection for
 * the first row in that section, and shows the header only on that first row, so rows sharing a
 * firstWorld need to sit together. A tap on a name is passed as the row position to the listener
 * set through setClickNameListenter.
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
import com.mellerex.njb.model.FocusFarmerList;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注者列表
 */
public class MineFocusFarmerAdapter extends BaseAdapter implements SectionIndexer {

    private Activity mActivity = null;
    private List<FocusFarmerList> listData = new ArrayList<FocusFarmerList>();
    /**
     * Section labels in index order: "★" is section 0, "A" to "Z" are 1 to 26 and "#" is 27,
     * giving the 28 entries that getPositionForSection bounds against.
     */
    private String[] mAlphabetArray = {"★", "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z", "#"};

    public MineFocusFarmerAdapter(Activity act, List<FocusFarmerList> list) {
        mActivity = act;
        // Replaces the empty list made at field init; getCount calls size() on it, so a null list
        // throws as soon as the view asks for the count.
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
        // Ids are just positions, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; the child views found here are
        // kept in a ViewHolder set as the view's tag, so later binds skip findViewById.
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
        // An empty name is set to "" rather than skipped, so a recycled row does not keep an
        // earlier row's name.
        if (!StringUtils.isEmpty2(userName)) {
            holder.tv_name.setText(userName);
        } else {
            holder.tv_name.setText("");
        }

        // A new listener is set on every bind so the tap reports this row's position, not the
        // position the view was first made for; the clickname field must be set before any name is
        // tapped.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickname.clickName(position);
            }
        });
        // When the phone is empty the text is set to "" so a recycled row does not show an
        // earlier row's number.
        String userPhone = listData.get(position).mobileNo;
        if (!StringUtils.isEmpty2(userPhone)) {
            holder.id_tv_phone.setText(userPhone);
        } else {
            holder.id_tv_phone.setText("");
        }
        String userType = listData.get(position).userType;
        // Only the three known type codes map to a Chinese role label; for any other or empty type
        // the text is left as the view last had it.
        if (!StringUtils.isEmpty2(userType)) {
            if ("Farmer".equals(userType)) {
                holder.tv_description.setText("农户");
            } else if ("Technician".equals(userType)) {
                holder.tv_description.setText("农技员");
            } else if ("TechAdmin".equals(userType)) {
                holder.tv_description.setText("农技管理员");
            }
        }

        // Example: with firstWorld values A, A, B, row 1 is in section 1 but the first row of
        // section 1 is row 0, so its header is hidden; row 2 is the first row of section 2 and
        // shows "B".
        final int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            // A row whose firstWorld matches no label gets section -1, and
            // getPositionForSection(-1) returns -1, which no position equals, so such a row shows
            // no header.
            String strSection = mAlphabetArray[-1 == section ? 0 : section];
            holder.tv_indexer.setText(strSection);
            holder.tv_indexer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_indexer.setVisibility(View.GONE);
        }

        String pictureurl = listData.get(position).headIcon;
        // The default photo is set again on every bind before the load starts, together with the
        // URL as the image's tag.
        if (!StringUtils.isEmpty2(pictureurl)) {
            holder.img_pic.setTag(pictureurl);
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            holder.img_pic.setImageUrlAndSaveLocal(pictureurl, true, ImageView.ScaleType.CENTER_CROP);
        } else {
            // Without a URL the default photo is set directly, so a recycled row drops the
            // previous avatar.
            holder.img_pic.setImageResource(R.drawable.default_user_photo);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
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
        // Returns the label array itself, so an index into it is the same section number the other
        // two methods use.
        return mAlphabetArray;
    }

    @Override
    public int getPositionForSection(int section) {
        // Any section outside 0 to 27, or an empty list, gives -1; otherwise the first row in list
        // order whose firstWorld equals the label, ignoring case, is returned, or -1 if no row has
        // it. E.g. section 27 returns the first row with firstWorld "#".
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
    ClickFocusNameListenter clickname;

    /**
     * Receives the list position of the row whose name was tapped; the position indexes the list
     * passed to the constructor.
     */
    public interface ClickFocusNameListenter {
        void clickName(int position);
    }

    /**
     * Stores the single listener shared by every row; a later call replaces it.
     */
    public void setClickNameListenter(ClickFocusNameListenter clickname) {
        this.clickname = clickname;
    }

    /**
     * Child views of one row, looked up once at inflation and reused while the row view is
     * recycled.
     */
    private class ViewHolder {
        TextView tv_indexer = null;
        SoftReferenceImageView img_pic = null;
        TextView tv_name;
        /*农户电话*/
        TextView id_tv_phone;
        TextView tv_description;
    }


}
