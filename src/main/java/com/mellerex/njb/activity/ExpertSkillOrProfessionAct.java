/*
 * A multi-select list of either professions or skills for an expert profile, chosen by the "type"
 * extra. init reads the extras, sets the title and sends one request. The task listener copies the
 * returned names into a list and builds an adapter whose map holds one checked flag per row
 * position. Row taps flip the checkbox and record the state in that map. For professions, confirm
 * maps each checked position back to its ProfessionVo and sends the list to MineExpertMsgAct with
 * checkedType 1; for skills, confirm starts MineExpertMsgAct with an empty bundle.
 */
package com.mellerex.njb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.ExpertSkillOrProfessionRes;
import com.mellerex.njb.model.ProfessionVo;
import com.mellerex.njb.model.SkillVo;
import com.mellerex.njb.model.requestmodel.ExpertSkillOrProfessionReq;
import com.mellerex.njb.task.ExpertSkillOrProfessionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExpertSkillOrProfessionAct extends BaseTBFragmentAct implements View.OnClickListener {
	
	private ListView     lv_expert_skill;
	private LvAdapter    adapter;
	/**
	 * Compared with equals against the literals "profession" and "skill"; the request, the title
	 * and the confirm logic all branch on it.
	 */
	private String       type;       // 专业profession  或  专长skill
	/**
	 * Sent only for profession requests, while professionIds is sent only for skill requests.
	 */
	private int          locationId; // 哪个"地区"
	private String       professionIds;
	private String       professionName;
	private String       skillName;
	private ProfessionVo professionVo;
	
	private List<ProfessionVo>   professionList   = new ArrayList<ProfessionVo>();
	private List<String>         professionNameList = new ArrayList<String>();
	private List<String>         professionIdList = new ArrayList<String>();
	private ArrayList<ProfessionVo>    checkedProfessionList = new ArrayList<ProfessionVo>(); // 装载选中的专业
	/**
	 * Keys are row positions. On confirm this field is replaced by the adapter's own map.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>(); // 判断专长/专业（listView）是否被选中
	
	private List<SkillVo>  skillList = new ArrayList<SkillVo>();
	private List<String>   skillNameList = new ArrayList<String>();

	
	@Override
	public int getContentView() {
		return R.layout.expert_skill_profession;
	}

	@Override
	public void findViews() {
		lv_expert_skill = (ListView) findViewById(R.id.lv_expert_skill);
	}

	@Override
	public void init() {
		if (getIntent().getExtras() != null) {
			type = getIntent().getExtras().getString("type"); // 传过来的是在哪？是专家专业啊还是专长领域
			locationId = getIntent().getExtras().getInt("locationId");
			professionIds = getIntent().getExtras().getString("professionIds");
		}
		if (type.equals("profession")) {
			tv_title.setText("所学专业");
		} else if (type.equals("skill")) {
			tv_title.setText("专长领域");
		}
		id_bt_right.setText("确定");
		requestSkillOrProfession();
	}

	@Override
	public void setListener() {
		id_bt_right.setOnClickListener(this);
		lv_expert_skill.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getView stores the holder as each row's tag. The checkbox is flipped here and
				// the new state is written to the map, so recycled rows redraw with the right
				// state.
				LvAdapter.ViewHolder holder = (LvAdapter.ViewHolder) view.getTag();
				holder.item_cb.toggle();
				adapter.getIsSelected().put(position, holder.item_cb.isChecked());
			}

		});
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		Bundle bundle = null;
		switch (v.getId()) {
		case R.id.id_bt_right:
			intent = new Intent();
			bundle = new Bundle();
			if (type.equals("profession")) { // 专家专业
				// adapter is assigned only after a successful load, so confirming before data
				// arrives does nothing.
				if (adapter == null) {
					break;
				}
				isSelected = adapter.getIsSelected();
				// HashMap iteration does not follow position order, so checkedProfessionList may
				// not match the on-screen order.
				Iterator<Map.Entry<Integer, Boolean>> it = isSelected.entrySet().iterator();
				checkedProfessionList.clear();

				while (it.hasNext()) {
					Map.Entry<Integer, Boolean> entry = it.next();
					Integer key = entry.getKey();
					boolean value = entry.getValue();
					if (value) { // 被选中的专业
						// The name list was filled from professionList in the same order, so a
						// position indexes both; ticking rows 0 and 2 picks professionList.get(0)
						// and professionList.get(2).
						professionVo = professionList.get(key);
						// checkedProfessionList is a field and is cleared before each pass, so
						// pressing confirm twice does not add the same professions again.
						checkedProfessionList.add(professionVo);
					}
				}
				Log.e("ExpertSkillOrProfessionAct", "checkedProfessionList大小==" + checkedProfessionList.size());
				bundle.putSerializable("checkedProfessionList", checkedProfessionList);
				bundle.putInt("checkedType", 1); // 1表示选择的是专业
			}
			intent.putExtras(bundle);
			// Unlike the region picker, this activity is not finished, so it stays on the back
			// stack.
			intent.setClass(mActivity, MineExpertMsgAct.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Wraps a list of display names and keeps, for each position, whether that row is checked.
	 */
	class LvAdapter extends BaseAdapter {
		private List<String> list = new ArrayList<String>();
		private HashMap<Integer, Boolean> isSelected;
		private int isCheckedPos;

		public LvAdapter(List<String> list) {
			this.list = list;
			isSelected = new HashMap<Integer, Boolean>();
			initData();
		}

		public void setChecked(int isCheckedPos) {
			this.isCheckedPos = isCheckedPos;
		}
        
		/**
		 * getView unboxes the map value for each position, so every position needs an entry before
		 * the first draw; all start unchecked.
		 */
		private void initData() {
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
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
			ViewHolder vHolder;
			if (convertView == null) {
				vHolder = new ViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_skill_profession_item, null);
				vHolder.textView = (TextView) convertView.findViewById(R.id.item_choose_skill_name);
				vHolder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			vHolder.textView.setText(list.get(position));
			// The state always comes from the map, because a recycled view may still show the
			// check of another row.
			vHolder.item_cb.setChecked(getIsSelected().get(position));
			return convertView;
		}

		class ViewHolder {
			CheckBox item_cb;
			TextView textView;
		}

		/**
		 * The adapter owns this map; the activity reads and writes it through this accessor.
		 */
		private HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		private void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}
		
	}
	
	private OnTaskStatusListener<ExpertSkillOrProfessionRes> skillOrProfessionListener = new OnTaskStatusListener<ExpertSkillOrProfessionRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ExpertSkillOrProfessionRes result) {
			// The dialog is dismissed before any branch, so it closes on success, on an empty
			// result and on failure alike.
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (type.equals("profession")) { // 请求的是专家专业
					// The name and id lists are appended to, not cleared, and this load runs once
					// from init.
					professionList = result.vos;
					if (professionList != null && professionList.size() > 0) {
						for (int i = 0; i < professionList.size(); i++) {
							professionIdList.add("" + professionList.get(i).id);
							professionNameList.add(professionList.get(i).name);
						}
						
						// The adapter is assigned only when rows exist; on an empty result it
						// stays null and confirm does nothing.
						adapter = new LvAdapter(professionNameList);
						lv_expert_skill.setAdapter(adapter);
						
					} else {
						AlertUtils.showToast(ExpertSkillOrProfessionAct.this, "请求专家专业的数据为空！");
					}
					Log.e("ExpertSkillOrProfessionAct", "专家专业成功====");
				} else if (type.equals("skill")) { // 请求的是专家专长
					skillList = result.skills;
					if (skillList != null && skillList.size() > 0) {
						for (int i = 0; i < skillList.size(); i++) {
							skillNameList.add(skillList.get(i).name);
						}
						adapter = new LvAdapter(skillNameList);
						lv_expert_skill.setAdapter(adapter);
					} else {
						AlertUtils.showToast(ExpertSkillOrProfessionAct.this, "请求的专长为空");
					}
					Log.e("ExpertSkillOrProfessionAct", "====专家专长成功====");
				}
			} else { // 专家专业或专长请求失败
				Log.e("ExpertSkillOrProfessionAct", "专家专业或专长请求失败====");
				AlertUtils.showToast(ExpertSkillOrProfessionAct.this, "获取专家专业信息失败");
			}

		}
	};
	
	private void requestSkillOrProfession() {
		/**
		 * locationId：地区ID（type=profession,必传）
          professionIds: 专业ID列 表（type=skill 必传）
          type: skill（专长）/profession（所学专业）
		 */
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}
		ExpertSkillOrProfessionReq req = new ExpertSkillOrProfessionReq();
		req.initBaseParams(this);
		// An empty type leaves req.type unset, and the request is still sent.
		if (!StringUtils.isEmpty(type)) {
			req.type = type;
			if (type.equals("profession")) {
				req.locationId = locationId; 
			}
			if (type.equals("skill")) {
				req.professionIds = professionIds;
			}
		}
		
		ExpertSkillOrProfessionTask task = new ExpertSkillOrProfessionTask(this);
		task.setListener(skillOrProfessionListener);
		// The serialized request goes to the task; the result comes back through
		// skillOrProfessionListener.
		task.execute(req.toString());
		Log.e("ExpertSkillOrProfessionAct", "专家信息专业-请求参数====" + req.toString() + "==locationId==" + locationId
				+ "==type==" + type + "=professionIds=" + professionIds);
	}

}
