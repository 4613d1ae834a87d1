/*
 * Grid adapter over the images of the activity's current folder. Each cell shows a thumbnail and a
 * toggle button whose selected state mirrors whether the path is in the activity's selectedPicture
 * list. A toggle edits that shared list directly, then rewrites the activity's complete and
 * preview buttons. It refuses a new selection once the count would pass the limit passed in as
 * content.
 */
package com.mellerex.njb.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.model.ImageItem;
import com.mellerex.njb.util.Toast;

import java.util.ArrayList;

/**
 * 磁盘中所有图片adapter<br/>
 */

public class AlbumsPictureAdapter extends BaseAdapter {
	private AlbumsSelAct albumsSelAct;
	/**
	 * Maximum number of pictures that may be selected; it is also shown as the denominator in the
	 * complete-button label.
	 */
	private int content;
	private ArrayList<String> totalList = new ArrayList<String>();
	private ArrayList<String> thumbSelList;

	public AlbumsPictureAdapter(AlbumsSelAct albumsSelAct, int content, ArrayList<String> thumbSelList) {
		this.albumsSelAct = albumsSelAct;
		this.content = content;
		this.thumbSelList = thumbSelList;
	}

	@Override
	public int getCount() {
		// Counts the images of whatever folder the activity currently holds, so it must be set
		// before the grid binds.
		return albumsSelAct.currentImageFolder.images.size();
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
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(albumsSelAct, R.layout.albums_picture_grid_item, null);
			holder = new ViewHolder();
			holder.iv = (ImageView)convertView.findViewById(R.id.id_img_pic);
			holder.checkBox = (Button)convertView.findViewById(R.id.id_bt_check);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//相册中只显示：选择按钮
		holder.checkBox.setVisibility(View.VISIBLE);
		//从当前相册中获取对应位置的数据
		final ImageItem item = albumsSelAct.currentImageFolder.images.get(position);
		albumsSelAct.loader.displayImage("file://"+item.getPath(), holder.iv, albumsSelAct.options);
		//获取图片的状态（是否被选中）
		boolean isSelected = albumsSelAct.selectedPicture.contains(item.getPath());
		// A fresh listener is attached on every bind, so a recycled button always acts on the item
		// at its current position.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!v.isSelected()){
					// The limit applies only when turning a selection on. With content 9 and 9
					// already chosen, a tenth tap shows the toast and changes nothing, while
					// deselecting always goes through.
					if(albumsSelAct.selectedPicture.size()+1>content){
						Toast.show(albumsSelAct, "最多选择" + content + "张", 0);
						return;
					}
				}
				totalList.clear();
				if (thumbSelList != null) {
					totalList.addAll(thumbSelList); 
				}
				totalList.addAll(albumsSelAct.selectedPicture);
				//如果是选中改为未选中
				if(albumsSelAct.selectedPicture.contains(item.getPath())){
					albumsSelAct.selectedPicture.remove(item.getPath());
				}else{
					//如果是未选中改为选中
					albumsSelAct.selectedPicture.add(item.getPath());
				}
				//刷新完成按钮和预览按钮
				albumsSelAct.id_bt_right.setEnabled(albumsSelAct.selectedPicture.size() > 0 ? true : false);
				String selNum;
				String selPreviw;
				if (albumsSelAct.selectedPicture.size() == 0) {
					selNum = albumsSelAct.getResources().getString(R.string.albums_complete);
					selPreviw = albumsSelAct.getResources().getString(R.string.albums_preview);
				} else {
					// Example: with content 9 and 3 selected, the labels read complete(3/9) and
					// preview(3). With none selected, the counts are dropped.
					selNum = albumsSelAct.getResources().getString(R.string.albums_complete) + "("
							+ albumsSelAct.selectedPicture.size() + "/" + content + ")";
					selPreviw = albumsSelAct.getResources().getString(R.string.albums_preview) + "("
							+ albumsSelAct.selectedPicture.size() + ")";
				}
				albumsSelAct.id_bt_right.setText(selNum.toString().trim());
				albumsSelAct.id_tv_preview.setText(selPreviw.toString().trim());
				// The button's state is re-read from the list rather than flipped, so it stays in
				// step with selectedPicture.
				v.setSelected(albumsSelAct.selectedPicture.contains(item.getPath()));
			}
		});
		//刷新选中状态
		holder.checkBox.setSelected(isSelected);
		return convertView;
	}
	
	class ViewHolder{
		ImageView iv;
		Button checkBox;
	}
}
