/*
 * Shows contacts with name, phone and avatar, and when optType is 3 adds a letter header above the
 * first contact of each letter group. The SectionIndexer methods map between the 28 sections
 * (star, A to Z, #) and list positions by matching each contact's firstWorld case-insensitively
 * against the section labels. A row shows its header only when it is the first position found for
 * its own section, so headers line up with groups only if contacts sharing a letter are
 * contiguous.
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
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * 带字母索引通讯录列表
 */
public class MailListIndexerAdapter extends BaseAdapter implements SectionIndexer
{
    private Activity mActivity = null;
    private List<NewContactModel.NewContact> listData = null;
    /**
     * Replaced by the constructor argument; only the value 3 turns on letter headers.
     */
    private int optType = 2;
    private int mPosition = -1;
    private String mAlphabetArray[] =
                    { "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    public MailListIndexerAdapter(Activity act, List<NewContactModel.NewContact> list, int optType)
    {
        mActivity = act;
        listData = list;
        this.optType = optType;
    }

    @Override
    public int getCount()
    {
        return listData.size();
    }

    @Override
    public Object getItem(int position)
    {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(
                            R.layout.mail_list_item_contact_indexer_view, null);
            holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
            holder.img_pic = (SoftReferenceImageView) convertView.findViewById(R.id.id_img_pic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
            // The default avatar is set once when the row is created and set again before each URL
            // load further down.
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        String userName = listData.get(position).text;
        if (!StringUtils.isEmpty2(userName))
        {
            holder.tv_name.setText(userName);
        }
        else
        {
            holder.tv_name.setText("");
        }
        holder.tv_phone.setText(listData.get(position).mobile);
        if (optType == 3)
        {
            holder.tv_indexer.setVisibility(View.VISIBLE);
            int section = getSectionForPosition(position);
            // For firstWorld values "A","A","B", position 1 is in section 1, whose first position
            // is 0, so its header is hidden. A contact whose firstWorld matches no label gets
            // section -1, for which getPositionForSection returns -1, so it never shows a header.
            if (position == getPositionForSection(section))
            {
                String strSection = mAlphabetArray[-1 == section ? 0 : section];
                holder.tv_indexer.setText(strSection);
                holder.tv_indexer.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tv_indexer.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.tv_indexer.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty2(listData.get(position).pictureURL))
        {
            holder.img_pic.setTag(listData.get(position).pictureURL);
            holder.img_pic.setDefaultImage(R.drawable.default_user_photo);
            holder.img_pic.setImageUrlAndSaveLocal(listData.get(position).pictureURL, true,
                            ImageView.ScaleType.CENTER_CROP);
        }
        else
        {
            // Contacts without a picture URL fall back to the default avatar drawable, so a
            // recycled row does not keep another contact's picture.
            holder.img_pic.setImageResource(R.drawable.default_user_photo);
        }
        return convertView;
    }


    /**
     * Calling this twice with the same position clears the selection: setSelPosition(4) sets 4,
     * and a second setSelPosition(4) resets it to -1.
     */
    public void setSelPosition(int p)
    {
        if (p == mPosition) mPosition = -1;
        else mPosition = p;
    }

    @Override
    public int getPositionForSection(int section)
    {
        // Valid sections are 0 to 27, matching the array's 28 labels. An out-of-range section, an
        // empty list or a label with no matching contact all yield -1, and a match is found by
        // scanning the list from the start.
        if (-1 < section && 28 > section && listData.size() > 0)
        {
            String world = mAlphabetArray[section];
            for (int index = 0, size = listData.size(); index < size; index++)
            {
                if (world.equalsIgnoreCase(listData.get(index).firstWorld))
                {
                    return index;
                }
            }
        }
        else
        {
            return -1;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        int section = -1;
        // firstWorld must be non-null because equalsIgnoreCase is called on it. Case is ignored,
        // so "b" maps to section 2, and a value not in the array returns -1.
        String world = listData.get(position).firstWorld;
        for (int index = 0, len = mAlphabetArray.length; index < len; index++)
        {
            if (world.equalsIgnoreCase(mAlphabetArray[index]))
            {
                section = index;
                break;
            }
        }
        return section;
    }

    @Override
    public Object[] getSections()
    {
        // Returns the label array itself rather than a copy.
        return mAlphabetArray;
    }

    private class ViewHolder
    {
        TextView tv_indexer = null;
        SoftReferenceImageView img_pic = null;
        TextView tv_name = null;
        TextView tv_phone = null;
    }
}
