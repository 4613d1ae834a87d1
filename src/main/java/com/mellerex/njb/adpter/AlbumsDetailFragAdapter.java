package com.mellerex.njb.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mellerex.njb.activity.albums.AlbumsDetailFrag;
import com.mellerex.njb.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情大图
 * 
 * 
 */
public class AlbumsDetailFragAdapter extends FragmentStatePagerAdapter {

	private List<AlbumItem> albumsList;
	public AlbumsDetailFragAdapter(Context ctx,FragmentManager fm,List<AlbumItem> list) {
		super(fm);
		// A null list becomes an empty one, so albumsList is not null after construction.
		albumsList = list== null?new ArrayList<AlbumItem>():list;
	}

	@Override
	public Fragment getItem(int position) {
		return albumsList == null?null:AlbumsDetailFrag.newInstance(albumsList.get(position));
	}

	@Override
	public int getCount() {
		return albumsList == null?0:albumsList.size();
	}
	/**
	 * 设置数据
	 * @param list
	 */
	public void setList(List<AlbumItem> list) {
		// The old list is cleared in place before being replaced, so a list passed in earlier is
		// emptied as well, unless the same list is passed again.
		if (albumsList != list) albumsList.clear();
		albumsList = list== null?new ArrayList<AlbumItem>():list;
		notifyDataSetChanged();
	}
	/**
	 * 获取列表数据
	 */
	public List<AlbumItem> getList(){
		return albumsList;
	}
}
