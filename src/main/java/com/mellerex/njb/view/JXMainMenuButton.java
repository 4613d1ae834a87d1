/*
 * A compound menu button made of an icon and a caption, inflated from jiangxi_main_menu_button.
 * Only the attribute-set constructor inflates the layout and finds the two children. With the
 * one-argument constructor, imgView and tv stay null, so every setter needs an instance built from
 * XML.
 */
package com.mellerex.njb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;

public class JXMainMenuButton extends RelativeLayout {

	private SoftReferenceImageView imgView;
	private TextView tv;

	public JXMainMenuButton(Context context) {
		super(context);
	}

	public JXMainMenuButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context).inflate(R.layout.jiangxi_main_menu_button, this, true);
		imgView = (SoftReferenceImageView) findViewById(R.id.imageView1);
		tv = (TextView) findViewById(R.id.tv_jxMainMenu);
	}

	/**
	 * 设置图标
	 * 
	 * @param imageUrl
	 */
	public void setImageResource(int imageUrl) {
		// Sets the view's background from a resource id, not its image.
		imgView.setBackgroundResource(imageUrl);
	}
	
	/**
	 * 设置图标
	 * 
	 * @param imageUrl
	 */
	public void setImageResource(String imageUrl) {
		// Loads the image from the URL through SoftReferenceImageView, passing true and FIT_XY
		// scaling.
		imgView.setImageUrlAndSaveLocal(imageUrl, true, ImageView.ScaleType.FIT_XY);
	}
	
	/**
	 * 设置默认图标
	 * 
	 * @param imageUrl
	 */
	public void setDefaultImageResource(int imageUrl) {
		imgView.setDefaultImage(imageUrl);
	}
	

	/**
	 * 设置描述文字
	 * 
	 * @param text
	 */
	public void setText(String text) {
		tv.setText(text);
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param color
	 */
	public void setTextColor(int color) {
		tv.setTextColor(color);
	}

}
