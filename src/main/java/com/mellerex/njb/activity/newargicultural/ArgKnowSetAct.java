/*
 * Shows the catalogs a user can follow in a grid and lets the user toggle each one before sending
 * the whole set back to the server. init starts QueryFocusCatalogTask, and its listener refills
 * cataloglist, the list the grid adapter was built on in findViews. Grid taps flip an entry's
 * isFocus and move it to the front or the end. The confirm button builds a SetFocusReq from every
 * entry in the current order and runs SetFocusTask. The isClicked flag blocks a second submit
 * until a failure clears it.
 */
package com.mellerex.njb.activity.newargicultural;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.KnowSetGridViewAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.QueryFocusCatalogList;
import com.mellerex.njb.model.requestmodel.QueryFocusCatalogReq;
import com.mellerex.njb.model.requestmodel.SetFocusReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.QueryFocusCatalogTask;
import com.mellerex.njb.task.SetFocusTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 * 农技知识设置关注
 *
 */
public class ArgKnowSetAct extends BaseActivity implements View.OnClickListener {
    private ImageView img_back = null;
    private TextView tv_title = null;
    private Button btn_right = null;
    
    private GridView gvClassification;
    private KnowSetGridViewAdapter adapter;
    private QueryFocusCatalogTask queryfocustask;
    private QueryFocusCatalogReq queryfocusreq;
    private ArrayList<QueryFocusCatalogList.CatalogList> cataloglist = new ArrayList<QueryFocusCatalogList.CatalogList>();//查询关注知识点列表
    
    private SetFocusTask setfoucstask;
    private SetFocusReq setFocusReq;
    /**
     * Reset to false on both failure branches so the user can resubmit; on success the screen
     * closes and it stays true.
     */
    private boolean isClicked = false;//是否点击确认按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.argknow_set_act);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        img_back = (ImageView) findViewById(R.id.id_img_title_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (Button) findViewById(R.id.id_bt_right);
        gvClassification = (GridView) findViewById(R.id.grid_argknow_set);
        if(cataloglist!=null){
        	adapter = new KnowSetGridViewAdapter(this,cataloglist);
        	gvClassification.setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        img_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        gvClassification.setOnItemClickListener(gvlistener);
    }

    @Override
    public void init() {
        tv_title.setText(R.string.str_attention_knowledge);
        btn_right.setText("确认");
        GetfocusCatalog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                // Calls finish() directly, so this path skips onBackPressed and does not set its
                // result.
                mActivity.finish();
                break;
            case R.id.id_bt_right:    //设置关注知识点
            	if(!isClicked){
            		isClicked = true;
            		SubmitsetFocus();
            	}
                break;
            default:
                break;
        }
    }
    
    /**
     * 查询用户已经定制的知识点列表
     */
	private OnTaskStatusListener<QueryFocusCatalogList> queryfocusListener = new OnTaskStatusListener<QueryFocusCatalogList>() {

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		// The list is cleared and refilled in place and then the adapter is notified. The adapter
		// must already exist, which findViews ensures by creating it.
		@Override
		public void onPostExecute(QueryFocusCatalogList result) {
			if (result != null) {
				cataloglist.clear();
				cataloglist.addAll(result.catalogLists);
				adapter.notifyDataSetChanged();
			} else {
				AlertUtils.showToast(mActivity, "数据加载失败");
			}
			dismissProgressDialog();
		}
	};

    public void GetfocusCatalog(){
    	 // Both objects are created fresh on each call; the request is sent as its string form.
    	 queryfocustask = new QueryFocusCatalogTask();
         queryfocusreq = new QueryFocusCatalogReq();
         queryfocusreq.initBaseParams(this.mActivity);
         queryfocustask.setListener(queryfocusListener);
         queryfocustask.execute(queryfocusreq.toString());
    }
    
    /**
     * 设置关注的知识点信息
     */
	private OnTaskStatusListener<BaseResult> setfocusreqListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {
			showProgressDialog("","" );
		}

		@Override
		public void onPostExecute(BaseResult t) {
			String msg;
			// msg is only shown when t is null, so here it is always the load_info_failed string;
			// non-null failures get a fixed toast instead.
			if (t != null && !TextUtils.isEmpty(t.responseDesc)) {
				msg = t.responseDesc;
			} else {
				msg = getString( R.string.load_info_failed);
			}
			if (t != null) {	
				if (Utils.isOK(t)) {
					AlertUtils.showToast(mActivity, "设置关注知识点成功");
					// Success leaves through onBackPressed, which returns RESULT_OK with the
					// "szcg" extra to the caller.
					onBackPressed();
				} else {
					isClicked = false;
					AlertUtils.showToast(mActivity, "设置关注知识点失败");
				}
			} else {
				AlertUtils.showToast(mActivity, msg);
				isClicked = false;
			}
			dismissProgressDialog();
		}


	};

    
    private AdapterView.OnItemClickListener gvlistener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			if(cataloglist!=null){
				// Index 0 receives the focused entry, which shifts the old copy to position+1 for
				// removal; for [A,B,C], tapping C gives [C,A,B,C] and then [C,A,B]. Unfocusing
				// appends, and removing position drops the original; tapping A gives [A,B,C,A] and
				// then [B,C,A]. Any other isFocus value is left unchanged.
				if((cataloglist.get(position)).isFocus == 0){                   //标记为关注并移到最前
					cataloglist.get(position).isFocus = 1;	
					cataloglist.add(0, cataloglist.get(position));
					cataloglist.remove(position+1);
				}else if(1 == (cataloglist.get(position)).isFocus){				
					cataloglist.get(position).isFocus = 0;
					cataloglist.add(cataloglist.get(position));
					cataloglist.remove(position);	
				}
				adapter.notifyDataSetChanged();
			}		
		}
    };
    
    public void SubmitsetFocus(){
    	setFocusReq = new SetFocusReq();
    	if(cataloglist != null){     
			// Every entry is sent with its isFocus value, not just the focused ones. Each entry
			// goes to index i, so the request keeps the grid's current order.
			for( int i =0;i<cataloglist.size();i++){						//遍历cataloglist
				SetFocusReq.SetFocusModel setfocusmodel = new SetFocusReq.SetFocusModel();
				setfocusmodel.catalogId = cataloglist.get(i).catalogId;
				setfocusmodel.isFocus = cataloglist.get(i).isFocus;
				setFocusReq.catalogList.add(i, setfocusmodel);
			}
		}
    	setFocusReq.initBaseParams(this);			
		setfoucstask = new SetFocusTask(mActivity);
		setfoucstask.setListener(setfocusreqListener);
		setfoucstask.execute(setFocusReq.toString());
    }
    
    @Override
	public void onBackPressed() {
		// Any back press, including the system back key, reports RESULT_OK with "szcg" set to
		// "true".
		Intent intent = getIntent();
		intent.putExtra("szcg", "true");
		setResult(RESULT_OK, intent);
		finish();
	}
}
