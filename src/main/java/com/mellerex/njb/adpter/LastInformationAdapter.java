package com.mellerex.njb.adpter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.AllLastInformationModel;
import com.mellerex.njb.model.UnRead;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

public class LastInformationAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<AllLastInformationModel> list = new ArrayList<AllLastInformationModel>();
	/**
	 * The order here defines section indices; getPositionForSection assumes exactly 6 entries.
	 */
	private String[] stypeString = { "farmingRemind", "question", "techService", "assignment","newsCenter","notice"};
	private UnRead unread;

	public LastInformationAdapter(Activity act, List<AllLastInformationModel> list,UnRead unread) {
		mActivity = act;
		this.unread=unread;
		if (list == null) {
			this.list = new ArrayList<AllLastInformationModel>();
		} else {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.lastinformation_item, null);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			TextPaint tp = holder.tv_type.getPaint(); 
			tp.setFakeBoldText(true); 
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iv_souluetu = (SoftReferenceImageView) convertView.findViewById(R.id.iv_souluetu);
			holder.iv_biaotu = (SoftReferenceImageView) convertView.findViewById(R.id.iv_biaotu);
			holder.tv_infontop_line2=(TextView)convertView.findViewById(R.id.tv_infontop_line2);
			holder.tv_unread_number=(TextView)convertView.findViewById(R.id.tv_unread_number1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The holder is attached as a tag to these child views too, so listeners or callers can
		// reach it from the view.
		holder.iv_biaotu.setTag(holder);
		holder.tv_name.setTag(holder);
		holder.tv_time.setTag(holder);
		/**
		 * 决定不同类型条目的分类标题的显示位置
		 */
		// 获取当前记录分类的位置
		int section = getSectionForPosition(position);
		// 当前位置所属分类的第一次于当前位置相同，则当前位置为分类开始位置
		String type = stypeString[-1 != section ? section : 0];
		// A header shows only on the first row of each section. "answer" counts as "question", so
		// both share one 专家问答 header.
		if (position == getPositionForSection(section)) {
			if ("farmingRemind".equalsIgnoreCase(type)) {
				holder.tv_type.setText("农事提醒");
				holder.tv_unread_number.setVisibility(View.GONE);
			}
			if ("question".equalsIgnoreCase(type)||"answer".equalsIgnoreCase(type)) {
				holder.tv_type.setText("专家问答");
				holder.tv_unread_number.setVisibility(View.GONE);
			}
			if ("newsCenter".equalsIgnoreCase(type)) {
				holder.tv_type.setText("新闻中心");
				holder.tv_unread_number.setVisibility(View.GONE);
			}
			if ("notice".equalsIgnoreCase(type)) {
				holder.tv_type.setText("通知公告");
				if (unread.getUnReadNoticeCount()>0) {
					holder.tv_unread_number.setVisibility(View.VISIBLE);
					// Counts above 99 show as "99+", for example 150 shows "99+". unread must be
					// non-null when a notice or assignment header is shown.
					if (unread.getUnReadNoticeCount()<=99) {
						holder.tv_unread_number.setText(unread.getUnReadNoticeCount()+"");
					}else {
						holder.tv_unread_number.setText("99+");
					}
				}else {
					holder.tv_unread_number.setVisibility(View.GONE);
				}
				
			}
			if ("techService".equalsIgnoreCase(type)) {
				holder.tv_type.setText("农技服务评价");
				holder.tv_unread_number.setVisibility(View.GONE);
			}
			if ("assignment".equalsIgnoreCase(type)) {
				holder.tv_type.setText("最新任务");
				if (unread.getUnReadTaskCount()>0) {
					holder.tv_unread_number.setVisibility(View.VISIBLE);
					if (unread.getUnReadTaskCount()<=99) {
						holder.tv_unread_number.setText(unread.getUnReadTaskCount()+"");
					}else {
						holder.tv_unread_number.setText("99+");
					}
				}else {
					holder.tv_unread_number.setVisibility(View.GONE);
				}
				
			}
			holder.tv_infontop_line2.setVisibility(View.VISIBLE);
			holder.tv_type.setVisibility(View.VISIBLE);
		} else {
			holder.tv_type.setVisibility(View.GONE);
			holder.tv_unread_number.setVisibility(View.GONE);
			holder.tv_infontop_line2.setVisibility(View.GONE);
		}
		// The item type decides the content for farming reminders and questions or answers. The
		// other branches use the section type, which differs for unknown types.
		if ("farmingRemind".equalsIgnoreCase(list.get(position).getType())) {
			holder.iv_biaotu.setVisibility(View.GONE);
			holder.tv_time.setVisibility(View.VISIBLE);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_name.setText(list.get(position).getSubmitDateStr());
			holder.tv_time.setText(list.get(position).getUserName());
			if (list.get(position).getContentLists() != null&& list.get(position).getContentLists().size()>0) {
				// The image loads only when the first content entry's url equals "2". The
				// non-empty check is implied by that match.
				if ("2".equalsIgnoreCase(list.get(position).getContentLists().get(0).getUrl())&&!StringUtils.isEmpty(list.get(position).getContentLists().get(0).getUrl())) {
					holder.iv_souluetu.setVisibility(View.VISIBLE);
					holder.iv_souluetu.setImageUrlAndSaveLocal(list.get(position).getContentLists().get(0).getUrl(),true, ImageView.ScaleType.CENTER_CROP);
				}
			}
		}
		if ("question".equalsIgnoreCase(list.get(position).getType())) {
			holder.iv_biaotu.setVisibility(View.VISIBLE);
			holder.iv_biaotu.setImageResource(R.drawable.quest_img);
			if (list.get(position).fileNames!=null&&list.get(position).fileNames.size()>0) {
				holder.tv_title.setText("[图片]");
			}else{
				if (list.get(position).getAudios()!=null&&list.get(position).getAudios().size()>0) {
					holder.tv_title.setText("[音频]");
				}
			}
			// Non-empty text content overrides the [图片] or [音频] placeholder set just above.
			if (!StringUtils.isEmpty(list.get(position).getContent())) {
				holder.tv_title.setText(list.get(position).getContent());
			}
			holder.tv_name.setText(list.get(position).getUsername()+"邀请你回答");
			holder.tv_time.setVisibility(View.GONE);
		}
		if ("answer".equalsIgnoreCase(list.get(position).getType())) {
			holder.iv_biaotu.setVisibility(View.VISIBLE);
			holder.iv_biaotu.setImageResource(R.drawable.answer_img);
			if (list.get(position).fileNames!=null&&list.get(position).fileNames.size()>0) {
				holder.tv_title.setText("[图片]");
			}else{
				if (list.get(position).getAudios()!=null&&list.get(position).getAudios().size()>0) {
					holder.tv_title.setText("[音频]");
				}
			}
			if (!StringUtils.isEmpty(list.get(position).getContent())) {
				holder.tv_title.setText(list.get(position).getContent());
			}
			holder.tv_name.setText(list.get(position).getUsername()+"回答了问题");
			holder.tv_time.setVisibility(View.GONE);
		}
		if ("techService".equalsIgnoreCase(type)) {
			holder.iv_biaotu.setVisibility(View.GONE);
			holder.tv_title.setText(list.get(position).getContent());
			holder.tv_name.setText(list.get(position).getPublishTime());
			holder.tv_time.setVisibility(View.GONE);
		}
		if ("newsCenter".equalsIgnoreCase(type)) {
			holder.iv_biaotu.setVisibility(View.GONE);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_name.setText(list.get(position).getPubTimeText());
			holder.tv_time.setText(list.get(position).getAuthor());
		}
		if ("notice".equalsIgnoreCase(type)) {
			holder.iv_biaotu.setVisibility(View.GONE);
			holder.tv_time.setVisibility(View.GONE);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_name.setText(list.get(position).getPubTimeText());
		}
		if ("assignment".equalsIgnoreCase(type)) {
			holder.iv_biaotu.setVisibility(View.GONE);
			holder.tv_time.setVisibility(View.VISIBLE);
			holder.tv_title.setText(list.get(position).getTitle());
			holder.tv_name.setText(list.get(position).getPublishUserName());
			// publishTime must be at least 8 characters, or substring throws.
			holder.tv_time.setText(DateUtils.getFormatDate3(mActivity,list.get(position).getPublishTime().substring(0, 8)));
			// This badge shows the total size of the whole list, not the unread count, and it
			// overwrites the header badge on the first assignment row.
			if (list!=null&&list.size()>0) {
				holder.tv_unread_number.setVisibility(View.VISIBLE);
				if (list.size()<=99) {
					holder.tv_unread_number.setText(list.size()+"");
				}else {
					holder.tv_unread_number.setText("99+");
				}
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_type;
		TextView tv_title;
		TextView tv_name;
		TextView tv_time;
		SoftReferenceImageView iv_souluetu;
		SoftReferenceImageView iv_biaotu;
		TextView tv_infontop_line2;
		TextView tv_unread_number;
	}

	/**
	 * 获取指定位置条目所属分类的索引
	 * 
	 * @param position
	 * @return 分类索引，未知类型返回-1
	 */
	public int getSectionForPosition(int position) {
		String type = list.get(position).getType();
		// "answer" is folded into "question" so both map to the same section. A null type throws
		// here.
		if ("answer".equals(list.get(position).getType())) {
			type = "question";
		}
		int id = -1;
		for (int i = 0; i < stypeString.length; i++) {
			if (type.equalsIgnoreCase(stypeString[i])) {
				id = i;
				break;
			}
		}
		return id;
	}

	/**
	 * 获取指定分类第一个条目的位置
	 * 
	 * @param sectionIndex
	 *            指定的分类
	 * @return 返回位置，没有则返回-1
	 */
	public int getPositionForSection(int sectionIndex) {
		int position = -1;
		// Only indices 0 to 5 and a non-empty list are searched; anything else returns -1.
		if (-1 < sectionIndex && sectionIndex < 6 && list.size() > 0) {
			String world = stypeString[sectionIndex];
			int size = list.size();
			for (int index = 0; index < size; index++) {
				String type = "";
				if ("answer".equals(list.get(index).getType())) {
					type = "question";
				} else {
					type = list.get(index).getType();
				}
				if (world.equalsIgnoreCase(type)) {
					position = index;
					return position;
				}
			}
		}
		return position;
	}

}
