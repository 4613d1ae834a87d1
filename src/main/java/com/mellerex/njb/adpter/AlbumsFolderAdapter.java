/*
 * Lists the image folders held by the AlbumsSelAct it was given, showing each folder's first
 * image, its image count and its name, with a check mark on the folder that activity has selected.
 * The data, the image loader and its display options are all read directly from that activity's
 * fields on every getView call, so the activity must fill mDirPaths before the list is shown.
 */
package com.mellerex.njb.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.model.ImageFloder;

/**
 * 相册选择
 * 
 * 
 */
public class AlbumsFolderAdapter extends BaseAdapter {

	private AlbumsSelAct albumsSelAct;
	public AlbumsFolderAdapter() {
	}
	public AlbumsFolderAdapter( AlbumsSelAct albumsSelAct) {
		this.albumsSelAct = albumsSelAct;
	}

	@Override
	public int getCount() {
		return albumsSelAct.mDirPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(albumsSelAct,R.layout.albums_sel_list_dir_item, null);
			viewHolder = new FolderViewHolder();
			viewHolder.id_dir_item_image = (ImageView) convertView
					.findViewById(R.id.id_img_dir_item);
			viewHolder.id_dir_item_name = (TextView) convertView
					.findViewById(R.id.id_tv_dir_item_name);
			viewHolder.id_dir_item_count = (TextView) convertView
					.findViewById(R.id.id_tv_dir_item_count);
			viewHolder.choose = (ImageView) convertView
					.findViewById(R.id.id_img_choose);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FolderViewHolder) convertView.getTag();
		}

		ImageFloder item = albumsSelAct.mDirPaths.get(position);

		albumsSelAct.loader.displayImage("file://" + item.getFirstImagePath(),
				viewHolder.id_dir_item_image, albumsSelAct.options);

		viewHolder.id_dir_item_count.setText(item.images.size()+"张");
		String sName = "";
		// Row 0 is labelled with the all-pictures string instead of its folder name.
		if (position == 0) {
			sName = albumsSelAct.getResources().getString(R.string.albums_all_pic);
		}else{
			sName = item.getName();
		}
		viewHolder.id_dir_item_name.setText(sName.toString().trim());
		
		// The folders are compared by reference, so the mark shows only for the exact ImageFloder
		// object the activity holds as current.
		viewHolder.choose.setVisibility(albumsSelAct.currentImageFolder == item?View.VISIBLE:View.GONE);
		return convertView;
	}

	class FolderViewHolder {
		ImageView id_dir_item_image;
		TextView id_dir_item_name;
		TextView id_dir_item_count;
		ImageView choose;
	}
}
