/*
 * Lists recommended contacts grouped under alphabet headers and lets the user submit a
 * recommendation for each one. SectionIndexer maps each row's firstWorld to an index in a 27-entry
 * array (# then A–Z), and getView shows a header only on the first row of each section. Each row's
 * status button comes from the contact's status and from a date cache kept in shared preferences,
 * keyed by phone number. A click may call upRecmmend, which sends the request in a background
 * task. On success it stores today's date for that number, updates the matching rows' status and
 * sets the flag read by isUpdate.
 */
package com.mellerex.njb.adpter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.RecommendDateMapCache;
import com.mellerex.njb.model.RecommendModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserRecommendAddResult;
import com.mellerex.njb.model.UserRecommendReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.UserRecommendUpTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserRecommendAdapter extends BaseAdapter implements SectionIndexer{
	private String[] mAlphabetArray = { "#","A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O","P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y","Z"};
    private  List<RecommendModle> dataList ;
    private BaseTBFragmentAct mActivity;
    private UserInfoModel uInfoModel;
    /**
     * Set when an upload succeeds and never reset here, so isUpdate tells the owning screen
     * whether any status changed while this adapter existed.
     */
    private boolean flag = false;
    
    public UserRecommendAdapter(List<RecommendModle> mList,BaseTBFragmentAct activity) {
        this.dataList = mList;
        this.mActivity=activity;
        // User info is read once at construction; upRecmmend later takes the user id from it.
        uInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
    }
    
    public boolean isUpdate(){
    	return flag;
    }
    
    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        if (convertView == null) {
            holder  = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.userrecommen_item_view, null);
            holder.tv_indexer = (TextView) convertView.findViewById(R.id.id_tv_indexer);
            holder.tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.id_tv_phone);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_addCancelAttention);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        // 当前分类首字母的int值
        final int section = getSectionForPosition(position);
        // A header shows only on the first row with its letter. For firstWorld values A, A, B,
        // rows 0 and 2 show A and B and row 1 hides its header. A letter outside the array gives
        // section -1, which getPositionForSection answers with -1, so that row never shows a
        // header.
        if (position == getPositionForSection(section)) {
            String strSection = mAlphabetArray[-1 == section ? 0 : section];
            holder.tv_indexer.setText(strSection);
            holder.tv_indexer.setVisibility(View.VISIBLE);
        } else {
            holder.tv_indexer.setVisibility(View.GONE);
        }
        holder.tv_name.setText(dataList.get(position).getRealName());
        holder.tv_phone.setText(dataList.get(position).getReferenceMobileNo());
        
        final String sta = dataList.get(position).getStatus();
        // null shows an active 推荐 button, New or Clicked depend on the date cache, and Successful
        // and Duplicated show grey text. Any other status leaves the recycled button as it last
        // was.
        if (sta==null) {
        	//空为未上传
        	holder.tv_status.setBackgroundResource(R.drawable.bt_commit_up);
        	holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.white));
        	holder.tv_status.setText("推荐");
        	holder.tv_status.setClickable(true);
        	holder.tv_status.setTextSize(16);
        	
		}else if(sta.equals("New")|sta.equals("Clicked")){
        	//New  Clicked为上传
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		String data = sdf.format(new Date());
    		// getPositionForDate returns this position only when the cache holds a date for this
    		// phone number whose margin from today is under 1. A recently recommended contact then
    		// reads 已推荐, and an older one offers the button again.
    		int index = getPositionForDate(data, position);
    		if(position == index){
    			holder.tv_status.setBackgroundResource(0);
            	holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
            	holder.tv_status.setText("已推荐");
            	holder.tv_status.setTextSize(12);
    		}else{
    			holder.tv_status.setBackgroundResource(R.drawable.bt_commit_up);
            	holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.white));
            	holder.tv_status.setText("推荐");
            	holder.tv_status.setClickable(true);
            	holder.tv_status.setTextSize(16);
    		}
			
        	
		}else if(sta.equals("Successful")){
			holder.tv_status.setBackgroundResource(0);
        	holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
        	holder.tv_status.setText("推荐成功");
        	holder.tv_status.setClickable(false);
        	holder.tv_status.setTextSize(12);
        	
        	
		}else if(sta.equals("Duplicated")){
			holder.tv_status.setBackgroundResource(0);
        	holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.text_gray));
        	holder.tv_status.setText("已被他人推荐");
        	holder.tv_status.setClickable(false);
        	holder.tv_status.setTextSize(12);
        	
		}
        
        
        
        // Attaching a listener makes the view clickable, so every status reaches this handler. The
        // handler re-reads the status and repeats the date check to decide whether to upload.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NetStatUtil.onEvent("0760022103","推荐农户-我推荐的农户", null);
				//空为未上传
				if (dataList.get(position).getStatus()==null) {
					upRecmmend(dataList.get(position));

				}else{
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		    		String data = sdf.format(new Date());
		    		int index = getPositionForDate(data, position);
		    		// A click within the date margin does nothing, and neither does one on a
		    		// Successful or Duplicated contact. Anything else, such as an older New or
		    		// Clicked entry, is uploaded again.
		    		if(position == index ){
		    			
		    		}else{
		    			Log.e("点击时状态为:", dataList.get(position).getStatus()+"");
			    		boolean s = dataList.get(position).getStatus().equals("Successful");
			    		boolean d = dataList.get(position).getStatus().equals("Duplicated");
			    		if (s|d) {
			    			
			    		}else{
			    			upRecmmend(dataList.get(position));
			    		}
		    		}
				}
				
				
			}
		});
        
        return convertView;
    }
    
    class ViewHolder {
        TextView tv_indexer;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_status;
        int position = -1;
    }

    @Override
    public Object[] getSections() {
        return mAlphabetArray;
    }

    @Override
    public int getPositionForSection(int section) {
        String world;
    	int position = -1;
		// Sections outside 0..26 or an empty list give -1. Otherwise the first row whose
		// firstWorld equals the letter, ignoring case, is returned.
		if (-1 < section && section < 27 && dataList.size() > 0) {
			world = mAlphabetArray[section];
			int count = dataList.size();
			for (int i = 0; i < count; i++) {
				if (world.equalsIgnoreCase(dataList.get(i).firstWorld)) {
					position = i;
					break;
				}
			}
		}

        return position;
    }
    
    public int getPositionForDate(String date,int position){
    	int number = -1;
    	// The cache is loaded from shared preferences on every call, which means once for each
    	// bound New or Clicked row and once for each click.
    	RecommendDateMapCache caChe = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("recommend_date_map_cache", RecommendDateMapCache.class);
    	if (caChe!=null && caChe.dateMap.size()>0 && caChe.dateMap.get(dataList.get(position).getReferenceMobileNo())!=null ) {
			// Dates compared here are the yyyy-MM-dd strings written by upRecmmend; a margin under
			// 1 counts as recently recommended.
			int year = DateUtils.getMargin(date, caChe.dateMap.get(dataList.get(position).getReferenceMobileNo()));
			if (year<1) {
				
				number = position;
			}
		}
    	
    	return number;
    }


    @Override
    public int getSectionForPosition(int position) {
    	// Linear search of the 27 letters ignoring case: a firstWorld of "b" gives 2, and anything
    	// not in the array gives -1.
    	String world = dataList.get(position).firstWorld;
    	int sec = -1;
    	int count = mAlphabetArray.length;
		for (int i=0; i<count; i++) {
			if (world.equalsIgnoreCase(mAlphabetArray[i])) {
				sec = i;
				break;
			}
		}
    	
        return sec;
    }

    public void upRecmmend(final RecommendModle modle ){
  	  	
    	
    	UserRecommendReq req = new UserRecommendReq();

  	  	// The user id is parsed from its stored string form, and the row's current status is sent
  	  	// with the request.
  	  	req.userId = Integer.valueOf(uInfoModel.getUserId());
  	  	req.realName = modle.getRealName();
	  	req.referenceMobileNo = modle.getReferenceMobileNo();
  	  	req.status = modle.getStatus();
  	  	req.initBaseParams(mActivity);

  	  	UserRecommendUpTask task = new UserRecommendUpTask();
  	  	task.setListener(new OnTaskStatusListener<UserRecommendAddResult>() {

  	  		@Override
  	  		public void onPreExecute() {
  	  			// The progress dialog opened here is closed at the end of onPostExecute on both
  	  			// the success and failure paths.
  	  			mActivity.showProgressDialog("", "");
  	  		}

  	  		@Override
  	  		public void onProgressUpdate(Void... values) {
  	  		}

  	  		@Override
  	  		public void onPostExecute(UserRecommendAddResult t) {
  					if (Utils.isOK(t)) {
  						AlertUtils.showToast(mActivity, "推荐成功");
  						RecommendDateMapCache caChe = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("recommend_date_map_cache", RecommendDateMapCache.class);
  						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  			    		String data = sdf.format(new Date());
  						// Each pass of this loop writes today's date under the same phone number,
  						// so afterwards the cache maps that number to today. A missing or empty
  						// cache is replaced by a new one holding just this entry.
  						if (caChe!=null && caChe.dateMap.size()>0) {
  							for (int i = 0; i < caChe.dateMap.size(); i++) {
								
  							if (caChe.dateMap.get(modle.getReferenceMobileNo())!=null) {
								caChe.dateMap.remove(modle.getReferenceMobileNo());
								caChe.dateMap.put(modle.getReferenceMobileNo(), data);
							}else{
								caChe.dateMap.put(modle.getReferenceMobileNo(), data);
							}
  							}
							StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("recommend_date_map_cache", caChe);
						}else{
							RecommendDateMapCache caChe1 = new RecommendDateMapCache();
							caChe1.dateMap.put(modle.getReferenceMobileNo(), data);
							StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("recommend_date_map_cache", caChe1);
						}
  						
  						// Every row with the same phone number takes the status from the result,
  						// and the list is refreshed once per matching row.
  						for (int i = 0; i < dataList.size(); i++) {
  							if (modle.getReferenceMobileNo().equals(dataList.get(i).getReferenceMobileNo())) {
  								flag = true;
  								dataList.get(i).setStatus(t.status);
  	  	  						UserRecommendAdapter.this.notifyDataSetChanged();
							}
						}
  					} else {
  						AlertUtils.showToast(mActivity, "推荐失败");
  					}
  				mActivity.dismissProgressDialog();
  	  		}
  	  	});
  	  	// The request goes to the task in its toString form, and the result comes back through the
  	  	// listener above.
  	  	task.execute(req.toString());


      }


}
