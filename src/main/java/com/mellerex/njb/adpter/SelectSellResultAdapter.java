/*
 * Renders price records as list rows grouped by day. Each row shows a coloured species line built
 * as HTML, the average price per kilogram, the first picture, and an area made from the level-5
 * location name followed by the village name. A date header with its lines is shown on the first
 * row and on every row whose creation day differs from the previous row's. Other rows show only a
 * separator line. Because headers compare neighbouring rows, records from one day form a single
 * group only if they sit next to each other in the list.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Location;
import com.mellerex.njb.model.PriceInfoRes;
import com.mellerex.njb.model.Type;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.List;

public class SelectSellResultAdapter extends BaseAdapter
{
	private Context ctx;
	private List<PriceInfoRes.Price> infos;
	
	public SelectSellResultAdapter(Context ctx, List<PriceInfoRes.Price> infos)
	{
		this.ctx = ctx;
		this.infos = infos;
	}
	
	@Override
	public int getCount()
	{
		return infos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return infos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// speciesList is read without a null check before its size is tested below, so each record
		// must carry a non-null species list.
		List<Location> locationList = infos.get(position).locationList;
		List<Type> typeList = infos.get(position).speciesList;
		
		// A null convertView means a new row must be inflated and its children cached in a holder
		// set as the tag. Otherwise the holder is taken back from the recycled view.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_sell_select_result, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
			holder.tv_food = (TextView) convertView.findViewById(R.id.tv_food);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.view_line = convertView.findViewById(R.id.view_line);
			holder.line_bottom = convertView.findViewById(R.id.line_bottom);
			holder.iv_pic = (SoftReferenceImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.line_top = convertView.findViewById(R.id.line_top);
			convertView.setTag(holder);
			
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		StringBuilder html = new StringBuilder();
		html.append("<html><body>");
		// Level-1 names are grey and level-2 names are black, each followed by a non-breaking
		// space. Names at any other level are black and separated by 、, with none after the last
		// entry. Example: levels 1, 2, 3, 3 named A, B, C, D render as A B C、D.
		if(typeList.size()>0)
		{
			for(int i=0; i<typeList.size(); i++)
			{
				if(typeList.get(i).level==1)
				{
					html.append("<font color=\"#666666\">" + typeList.get(i).name
							+ "</font>&nbsp;");
				}else if (typeList.get(i).level==2) {
					
					html.append("<font color=\"#000000\">" + typeList.get(i).name
							+ "</font>&nbsp;");
				}else {
					html.append("<font color=\"#000000\">" + typeList.get(i).name
							+ "</font>");
					if(i<typeList.size()-1)
					{
						html.append("、");
					}
				}
			}
		}
		html.append("<html><body>");
		
		holder.tv_food.setText(Html.fromHtml(html.toString()));
		
		if(infos.get(position).createTime!=null)
		{
			// The date is formatted with unpadded month and day and split on hyphens. The three
			// parts are shown as year, month and day with 年, 月 and 日 appended. If fewer than three
			// parts come back, the text is left unchanged.
			String [] date = DateUtils.getDate(infos.get(position).createTime, "yyyy-M-d").split("-");
			if(date!=null&&date.length>2)
			{
				holder.tv_date.setText(date[0]+"年"+date[1]+"月"+date[2]+"日");
			}
		}
		holder.iv_pic.setDefaultImage(R.drawable.icon_sell_info_default);
		// Only the first URL in pictureList is loaded, and only when the list is non-empty.
		if(infos.get(position).pictureList!=null&&infos.get(position).pictureList.size()>0)
		{
			if(infos.get(position).pictureList!=null)
			{
				holder.iv_pic.setImageUrlAndSaveLocal(infos.get(position).pictureList.get(0), true, null);
			}
		}
		if(infos.get(position).avgPrice!=null)
		{
			holder.tv_price.setText(StringUtils.FloatToString(infos.get(position).avgPrice)+"元/公斤");
		}
		String townname="";
		// The town name comes from the first non-null location with levelType 5. The loop breaks
		// there, so any later level-5 entries are ignored.
		if(locationList!=null&&locationList.size()>0)
		{
			for(int i=0; i<locationList.size(); i++)
			{
				Location location = locationList.get(i);
				if(location!=null)
				{
					if(location.levelType==5)
					{
						townname = location.name;
						break;
					}
				}
			}
		}
		
		String villagename="";
		// The village name is used only when the village exists and its name is non-empty, so it
		// never contributes null text.
		if(infos.get(position).village!=null)
		{
			if(!StringUtils.isEmpty(infos.get(position).village.name))
			{
				villagename = infos.get(position).village.name;
			}
		}
		// The area shows the town name followed by the village name. It is set only when that
		// concatenation is non-empty.
		if(!StringUtils.isEmpty(townname+villagename))
		{
			holder.tv_area.setText(townname+villagename);
		}
		
		// The first row always opens a group. Later rows compare their creation day with the
		// previous row's at day precision, so records from the same day share the previous row's
		// header.
		if(position>0)
		{
			if(!DateUtils.isTheSameDay(infos.get(position).createTime, infos.get(position-1).createTime, "yyyy-MM-dd"))
			{
				holder.ll_title.setVisibility(View.VISIBLE);
				holder.line_bottom.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.GONE);
				holder.line_top.setVisibility(View.VISIBLE);
			}else {
				holder.ll_title.setVisibility(View.GONE);
				holder.line_bottom.setVisibility(View.GONE);
				holder.view_line.setVisibility(View.VISIBLE);
				holder.line_top.setVisibility(View.GONE);
			}
		}else {
			holder.ll_title.setVisibility(View.VISIBLE);
			holder.line_bottom.setVisibility(View.VISIBLE);
			holder.view_line.setVisibility(View.GONE);
			holder.line_top.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the cached child views of one row, including the top line that only this adapter
	 * toggles.
	 */
	public class ViewHolder
	{
		TextView tv_date;
		TextView tv_name;
		LinearLayout ll_title;
		TextView tv_food;
		TextView tv_area;
		View view_line;
		View line_bottom;
		SoftReferenceImageView iv_pic;
		TextView tv_price;
		View line_top;

	}

}
