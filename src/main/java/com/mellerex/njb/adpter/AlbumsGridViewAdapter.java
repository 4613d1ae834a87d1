package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.view.CommonAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows picked image paths as square grid cells, followed by one add tile while fewer than max
 * paths are picked. Each cell's image, delete button and delete area carry the path as their tag,
 * and onClick reads it back to report the path and its index to the OnItemClickListener. On
 * delete, the adapter does not remove the path itself; it only tells the listener after the user
 * confirms.
 */
public class AlbumsGridViewAdapter extends BaseAdapter implements View.OnClickListener{
	private Context ctx;
	private ArrayList<String> selList;
	private OnItemClickListener listener;
	/**
	 * Limit used when no max is given; it is shared by all instances.
	 */
	private static int max_default = 4;
	private int max = max_default;
	
	
	public AlbumsGridViewAdapter(Context _ctx,ArrayList<String> _selList,int max){
		ctx = _ctx;
		selList = _selList == null?new ArrayList<String>():_selList;		
		this.max = max; 
	}
	
	public AlbumsGridViewAdapter(Context _ctx) {
		this(_ctx,null);
	}
	public AlbumsGridViewAdapter(Context _ctx,ArrayList<String> _selList) {
		this(_ctx,_selList, max_default);
	}
	

	@Override
	public int getCount() {
		// One extra cell holds the add tile until the limit is reached; with max 4, two paths give
		// 3 cells, four paths give 4, and six paths still give 4.
		return max>selList.size()?selList.size()+1:max;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the picked paths return the add tile's marker string.
		return position < selList.size()?selList.get(position):"add_new_default";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 得到选择的照片列表
	 * @return
	 */
	public ArrayList<String> getSelList() {
		return selList;
	}
	/**
	 * 设置选择的照片列表
	 * @param selList
	 */
	public void setSelList(ArrayList<String> selList) {
		// A null list is ignored, but the grid is still refreshed.
		if (selList != null) {
			this.selList = selList;
		}
		this.notifyDataSetChanged();
	}
	/**
	 * 添加图片路径
	 * @param filePath
	 */
	public void addFilePath(String filePath){
		// There is no limit check here; getCount simply stops showing paths beyond max.
		selList.add(filePath);
		this.notifyDataSetChanged();
	}
	
	public View getView(int position,View convertView,ViewGroup parent){
		ViewHolder viewholder;
		if(convertView == null){
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(ctx).inflate(R.layout.albums_gridview_item, parent, false);
			viewholder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewholder.btn_del = (Button) convertView.findViewById(R.id.btn_del);
			viewholder.lay_del = (LinearLayout) convertView.findViewById(R.id.lay_del);
			convertView.setTag(viewholder);
			// Sizing is set up only once for each inflated view, and recycled views keep their
			// square size.
			setHeightEqWidth(viewholder.iv_pic);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.iv_pic.setOnClickListener(this);
		viewholder.btn_del.setOnClickListener(this);
		viewholder.lay_del.setOnClickListener(this);
		String path=null;
		if(selList.size()>position){
			path = selList.get(position);
			// A null entry is tagged as an empty string, so later tag reads always get a String.
			path = path == null?"":path;
		}else{
			path = "add_new_default";
		}
		viewholder.iv_pic.setTag(path);
		viewholder.btn_del.setTag(path);
		viewholder.lay_del.setTag(path);
		
		if("add_new_default".equals(path)){
			viewholder.btn_del.setVisibility(View.GONE);
			// Any load still pending on a recycled view is cancelled so it cannot replace the add
			// icon.
			ImageLoader.getInstance().cancelDisplayTask(viewholder.iv_pic);
			viewholder.iv_pic.setScaleType(ImageView.ScaleType.FIT_XY);
			viewholder.iv_pic.setImageResource(R.drawable.log_picture);	
		}else{
			viewholder.btn_del.setVisibility(View.VISIBLE);
			viewholder.iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewholder.iv_pic.setImageResource(R.drawable.car_running0);
			path = ("file://"+path);
			ImageLoader.getInstance().displayImage(path,viewholder.iv_pic);
		}
		
		return convertView;
	}
	/**
	 * 强制高度等于宽度
	 * @param v
	 */
	private void setHeightEqWidth(final View v){
		ViewTreeObserver vto = v.getViewTreeObserver();
		//当GridView中的某元素被createView时，会触发onPreDraw
		ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Runs before the first draw, once the width is measured, and copies that width to
				// the height; it then removes itself so it runs only once, and refreshes the grid
				// so it lays out with the new size.
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				int length = v.getMeasuredWidth();
				lp.width = length;
				lp.height = length;
				v.setLayoutParams(lp);

				ViewTreeObserver vto_tmp = v.getViewTreeObserver();
				vto_tmp.removeOnPreDrawListener(this);
				AlbumsGridViewAdapter.this.notifyDataSetChanged();
				return true;
			}
		};
		vto.addOnPreDrawListener(preDrawListener);
	}
	private class ViewHolder{
		public ImageView iv_pic;
		public Button btn_del;
		public LinearLayout lay_del;
	}

	@Override
	public void onClick(View v) {
		// Only the delete button and the image view are handled; a tap on lay_del matches neither
		// type and does nothing.
		if(v instanceof Button){
			final Button btn_del = (Button) v;
			CommonAlertDialog exitDialog = new CommonAlertDialog(ctx);
			exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener(){

				@Override
				public void onMenuClick(int index) {
					// Index 1 of the dialog is the confirm choice; the position is looked up only
					// then, from the button's tag at that moment.
					if (1 == index) {//确定
						String path = (String) btn_del.getTag();
						int position = selList.indexOf(path);
						if(listener != null){
							listener.onItemClick(btn_del, position,path);
						}
					}
				}
				
			});
			exitDialog.show();
			exitDialog.setContent("确定删除该图片？");
		}else if(v instanceof ImageView){
			ImageView iv_pic = (ImageView) v;	
			String path = (String) iv_pic.getTag();
			int position = selList.indexOf(path);
			// The add tile's marker is not in selList, so it is reported at position
			// selList.size(); with two paths picked, the add tile gives 2.
			if(-1 == position){
				position = selList.size();
			}

			if(listener != null){
				listener.onItemClick(iv_pic, position,path);
			}
		
		}
	}
	/**
	 * 监听回调接口
	 */
	public interface OnItemClickListener{
		public void onItemClick(View v,int position,String path);
	}
	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener = listener;
	}


}
