/*
 * Grid adapter with one cell per picture path plus one add cell at the end. Every getView builds a
 * new cell: a picture cell has the decoded image and a delete button, the last cell has an add
 * icon. The image and the delete button both report their position to the listener, which tells
 * them apart by the view passed. setPathList replaces the list and refreshes.
 */
package com.mellerex.njb.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Missing from the first commit; written from its caller AgricMsgReleaseAct: the grid of chosen
 * pictures, each with a delete button, and after them one "add" cell; taps go to the
 * OnPictureClickListener with the cell's position.
 */
public class PictureGridAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<String> pathList = new ArrayList<String>();
	private OnPictureClickListener listener;

	public PictureGridAdapter(Context context) {
		this.context = context;
	}

	public void setOnPictureClickListener(OnPictureClickListener listener) {
		this.listener = listener;
	}

	public void setPathList(ArrayList<String> pathList) {
		this.pathList = pathList;
		notifyDataSetChanged();
	}

	public ArrayList<String> getPathList() {
		return pathList;
	}

	@Override
	public int getCount() {
		// One extra cell for adding: 3 paths give 4 cells, and position 3 is the add cell.
		return pathList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no item.
		return position < pathList.size() ? pathList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused; each call builds a new cell.
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(context);
		cell.addView(image);
		if (position < pathList.size()) {
			// The image is decoded from its file path every time the cell is built.
			image.setImageBitmap(android.graphics.BitmapFactory.decodeFile(pathList.get(position)));
			Button delete = new Button(context);
			delete.setText("删除");
			delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With no listener set, taps do nothing.
					if (listener != null) listener.onPictureClick(v, position);
				}
			});
			cell.addView(delete);
		} else {
			image.setImageResource(android.R.drawable.ic_input_add);
		}
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For the add cell, position equals pathList.size().
				if (listener != null) listener.onPictureClick(v, position);
			}
		});
		return cell;
	}
}
