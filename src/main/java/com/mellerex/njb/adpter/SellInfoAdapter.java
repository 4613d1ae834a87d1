/*
 * Renders price records as rows whose group headers depend on a mode passed at construction. Mode
 * 1 groups consecutive rows by day and by the joined level-4 and level-5 location names. Any other
 * mode groups them by day and by the first level-1 species name. The group label goes into tv_name
 * and the date into tv_date. A header appears on the first row and wherever the grouping key
 * changes from the previous row's key, which is recomputed from that row's data on every bind.
 * Groups therefore stay contiguous only if the list is ordered by those keys.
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

public class SellInfoAdapter extends BaseAdapter
{
	private Context ctx;
	private List<PriceInfoRes.Price> infos;
	/**
	 * Grouping mode. Inside getView this field is shadowed by the row parameter, so it is read
	 * there as this.position.
	 */
	private int position;
	
	/**
	 * 构造函数
	 * 
	 * @param ctx
	 * @param infos
	 * @param position
	 */
	public SellInfoAdapter(Context ctx, List<PriceInfoRes.Price> infos, int position)
	{
		this.ctx = ctx;
		this.infos = infos;
		this.position = position;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		List<Location> locationList = infos.get(position).locationList;
		List<Type> typeList = infos.get(position).speciesList;
		
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ctx).inflate(R.layout.content_item_sell_info, null);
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
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		StringBuilder html = new StringBuilder();
		html.append("<html><body>");
		// Species line rules: level 1 is grey and level 2 is black, each followed by a space.
		// Other levels are black and joined by 、, with no separator after the last name.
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
			// The formatted unpadded year-month-day string is shown as is, without being split
			// into parts.
			holder.tv_date.setText(DateUtils.getDate(infos.get(position).createTime, "yyyy-M-d"));
		}
		holder.iv_pic.setDefaultImage(R.drawable.icon_sell_info_default);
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
		String provicename="";
		// This loop does not stop early, so for each level the last non-empty name wins. For
		// example, two level-5 entries A then B leave townname as B.
		if(locationList!=null&&locationList.size()>0)
		{
			for(int i=0; i<locationList.size(); i++)
			{
				Location location = locationList.get(i);
				if(location!=null)
				{
					if(location.levelType==5 && !StringUtils.isEmpty(location.name))
					{
						townname = location.name;
					}else if(location.levelType==4&&!StringUtils.isEmpty(location.name))
					{
						provicename = location.name;
					}
				}
			}
		}
		
		String villagename="";
		if(infos.get(position).village!=null)
		{
			villagename = infos.get(position).village.name;
		}
		// The area is the town name followed by the village name, set only when the joined string
		// is non-empty.
		if(!StringUtils.isEmpty(townname+villagename))
		{
			holder.tv_area.setText(townname+villagename);
		}
		
		// 1：按地区分组显示标题；其他：按品种分组显示标题
		if(this.position==1)
		{
			// The label joins the level-4 name before the level-5 name. For example, P and T give
			// PT, and the label is set only if the result is non-empty.
			if(!StringUtils.isEmpty(provicename+townname))
			{
				holder.tv_name.setText(provicename+townname);
			}
			if(position>0)
			{
				// The previous row's location names are rebuilt with the same last-non-empty-wins
				// rule, so both joined keys are derived alike.
				String pro1="";
				String provice1="";
				if(infos.get(position-1).locationList!=null)
				{
					for(int i=0; i<infos.get(position-1).locationList.size(); i++)
					{
						Location location = infos.get(position-1).locationList.get(i);
						if(location!=null)
						{
							if(location.levelType==5 && !StringUtils.isEmpty(location.name))
							{
								pro1 = location.name;
							}else if(location.levelType==4&&!StringUtils.isEmpty(location.name))
							{
								provice1 = location.name;
							}
						}
					}
				}
				// The header is hidden only when both the day and the joined location key match
				// the previous row. A change in either one starts a new group.
				if(DateUtils.isTheSameDay(infos.get(position).createTime, infos.get(position-1).createTime, "yyyy-MM-dd")&&(provicename+townname).equals(provice1+pro1))
				{
					holder.ll_title.setVisibility(View.GONE);
					holder.line_bottom.setVisibility(View.GONE);
					holder.view_line.setVisibility(View.VISIBLE);
				}else {
					holder.ll_title.setVisibility(View.VISIBLE);
					holder.line_bottom.setVisibility(View.VISIBLE);
					holder.view_line.setVisibility(View.GONE);
				}
			}else {
				holder.ll_title.setVisibility(View.VISIBLE);
				holder.line_bottom.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.GONE);
			}
		}else {
			// Species mode: the label is the first level-1 entry with a non-empty name, skipping
			// level-1 entries whose name is empty.
			String name="";
			for(int i=0; i<typeList.size(); i++)
			{
				Type type = typeList.get(i);
				if(type!=null)
				{
					if(type.level==1 && !StringUtils.isEmpty(type.name))
					{
						name = type.name;
						break;
					}
				}
			}
			if(!StringUtils.isEmpty(name))
			{
				holder.tv_name.setText(name);
			}
			if(position>0)
			{
				String name1="";
				if(infos.get(position-1).speciesList!=null)
				{
					// For the previous row, the search stops at the first level-1 entry even if
					// its name is empty. In that case name1 stays empty rather than moving on to a
					// later level-1 entry.
					for(int i=0; i<infos.get(position-1).speciesList.size(); i++)
					{
						if(infos.get(position-1).speciesList.get(i).level==1)
						{
							Type type = infos.get(position-1).speciesList.get(i);
							if(type!=null)
							{
								if(!StringUtils.isEmpty(type.name))
								{
									name1 = type.name;
								}
							}
							break;
						}
					}
				}
				
				// A new header appears when either the day or the species label differs. Two
				// same-day rows that both lack a label compare equal and share one group.
				if(DateUtils.isTheSameDay(infos.get(position).createTime, infos.get(position-1).createTime, "yyyy-MM-dd")&&name.equals(name1))
				{
					holder.ll_title.setVisibility(View.GONE);
					holder.line_bottom.setVisibility(View.GONE);
					holder.view_line.setVisibility(View.VISIBLE);
				}else {
					holder.ll_title.setVisibility(View.VISIBLE);
					holder.line_bottom.setVisibility(View.VISIBLE);
					holder.view_line.setVisibility(View.GONE);
				}
			}else {
				holder.ll_title.setVisibility(View.VISIBLE);
				holder.line_bottom.setVisibility(View.VISIBLE);
				holder.view_line.setVisibility(View.GONE);
			}
		}
		

		return convertView;
	}
	
	/**
	 * Caches one row's child views for reuse by getView.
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

	}
}
