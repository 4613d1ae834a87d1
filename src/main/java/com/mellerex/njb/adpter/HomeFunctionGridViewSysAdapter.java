/*
 * Feeds a grid of menu cells from HomeMenuModel entries, using the same cell layout as the feature
 * grid. Each cell is a square one third of the screen wide, with an icon from a drawable resource
 * id, a name and an optional count badge. getView inflates a cell only when no recycled view is
 * given and caches the child views in a ViewHolder set as the tag. It then rebinds every field for
 * the current position.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

/**
 * 首页功能GridView的adpater
 */
public class HomeFunctionGridViewSysAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Kept by reference from the constructor. The list must be non-null, and it must hold no null
     * entries, because getView calls their getters directly.
     */
    private List<HomeMenuModel> listData = null;

    public HomeFunctionGridViewSysAdapter(Activity act , List<HomeMenuModel> list) {
        mActivity = act;
        listData = list;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        WindowManager wm = mActivity.getWindowManager() ;
        if(convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.home_function_griview_item, null);
            holder = new ViewHolder();
    		holder.iv_function = (SoftReferenceImageView) convertView.findViewById(R.id.iv_function);
    		holder.tv_function = (TextView) convertView.findViewById(R.id.tv_function);
    		holder.ll_function = (LinearLayout) convertView.findViewById(R.id.ll_function);
    		holder.img_number = (TextView) convertView.findViewById(R.id.id_tv_number);
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) holder.ll_function.getLayoutParams(); 
        // Integer division by three: 720 pixels gives a 240 by 240 cell. Setting the params back
        // on the view is what applies the new size.
        linearParams.width=  wm.getDefaultDisplay().getWidth()/3;
                linearParams.height=linearParams.width;
        holder.ll_function.setLayoutParams(linearParams); 

        // The model's resource id is applied as the background drawable, not as the image source.
        holder.iv_function.setBackgroundResource(listData.get(position).getRid()) ;
        holder.tv_function.setText(listData.get(position).getMenuName());
        
        // The badge is hidden and reset first so a recycled cell loses any badge from its previous
        // item. Only exactly 99 gets a suffix, so it reads "99+".
        holder.img_number.setVisibility(View.GONE);
        holder.img_number.setText("0");
        if (listData.get(position).getNumber() > 0) {
			int number = listData.get(position).getNumber();
			String strNumber = "";
			if (99 == number) {
				strNumber = number + "+";
			} else {
				strNumber = number + "";
			}
			holder.img_number.setVisibility(View.VISIBLE);
			holder.img_number.setText(strNumber);

        }
            
        return convertView;
    }

    private class ViewHolder {
    	SoftReferenceImageView iv_function;
        TextView tv_function;
        LinearLayout ll_function;
        TextView img_number = null;
    }

}
