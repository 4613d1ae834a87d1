/*
 * Builds the agricultural-knowledge screen: a tab strip over a ViewPager with a recommended page,
 * one page per knowledge category and a favourites page. Categories come from a catalogue request
 * whose successful result is saved under "knowledge_tablists". When offline, the saved copy is
 * used instead. getArgKnowledgeTabName parses the tree and changeMole turns each category into an
 * entry of msgList. setData then builds the pages and tab names in the same order and calls
 * initTab, and onItemSelect and pageListener keep the tab and page positions matched. The "more"
 * button opens a popup that links to all knowledge and to the recommendation settings, and a
 * successful settings result reloads the favourites page.
 */
package com.mellerex.njb.activity.newargicultural;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.NewsViewpageAdapter;
import com.mellerex.njb.model.KnowMessageMole;
import com.mellerex.njb.model.KnowledgeCaterogyModel;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.KnowledgeCaterogyTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyTabView;
import com.mellerex.parser.JsonMapperUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 农技知识
 *
 */
public class ArgKnowMainFragAct extends BaseTBFragmentAct implements View.OnClickListener,
        MyTabView.OnItemSelectListener
{
    /**
     * The request code for the recommendation settings screen, which onActivityResult checks.
     */
    private static final int DETAILRECODE = 100;
    private MyTabView mTabView;
    private String[] tabNames;
    private ImageView img_back = null;
    private TextView tv_title = null;
    private Button btn_right = null;
    private Button iv_operate_intercalate_image;
    private Button iv_operate_allknow_image;
    private View popView;
    private PopupWindow pw;
    /** 友盟统计，记录真正意义上的进入页面 **/
    int YouMengTiems = 0;
    public View noDataView = null;
    private ViewPager viewPager = null;
    /**
     * Replaced by the root's children only when the parsed tree is a single node whose pId is "0".
     * Otherwise it keeps its earlier value.
     */
    private List<KnowledgeCaterogyModel.CataTree> knowledgeCataList = new ArrayList<>();
    private KnowledgeCaterogyModel.CataTree[] knowledgeCata = null;
    /**
     * Each call to changeMole only appends here, and this class never clears the list.
     */
    private List<KnowMessageMole> msgList = new ArrayList<>();
    private KnowledgeCaterogyModel knowledgeCaterogyModel;
    public FragmentManager fragmentManager;
    private ArgKnowledgeListFrag categoryListFrag;
    private ArgKnowledgeListFrag recommendedListFrag;
    private ArgKnowledgeListFrag collectionListFrag;
    private Boolean isPrepared;
    private LinearLayout ll_argknow_search_btn;

    @Override
    public int getContentView()
    {
        // Logged when the layout is requested, so it is recorded once each time the activity is
        // created.
        NetStatUtil.onEvent("0760020900", "进入【农技知识】模块", null);
        return R.layout.argknow_main_frag_act;
    }

    @Override
    public void findViews()
    {
        initTitleView();
        ll_argknow_search_btn=(LinearLayout)findViewById(R.id.ll_argknow_search_btn);
        viewPager = (ViewPager)findViewById(R.id.id_viewpager);
    }

    @Override
    public void setListener()
    {
        ll_argknow_search_btn.setOnClickListener(this);
        viewPager.setOnPageChangeListener(pageListener);
    }

    @Override
    public void init()
    {
        // The saved tree is read before the branch, but the online branch ignores it and requests
        // a fresh one.
        knowledgeCaterogyModel = StorageFactory.getInstance()
            .getSharedPreference(mActivity).getDao("knowledge_tablists", KnowledgeCaterogyModel.class);
        // 有网，无网适配。如果选联网则重新获取分类目录并设置
        if (!NetIOUtils.isNetworkAvailable(mActivity))
        {
            // Offline, a missing saved tree is not parsed, so only the recommended and favourites
            // tabs are shown.
            if (knowledgeCaterogyModel != null) getArgKnowledgeTabName(knowledgeCaterogyModel);
            // With an empty msgList this builds two pages: recommended and favourites.
            setData();
        }
        else
        {
            loadKnowledgeCata();           
            Log.e("ArgKnowMainFragAct","init正在进行中， 请求知识tab目录");
        }
    }

    /**
     * 初始化Tab选项
     */
    private void initTab()
    {    	
        // Needs tabNames, which setData fills just before it calls this method.
        mTabView = new MyTabView(this, null, tabNames, R.drawable.bg_line_select);
        mTabView.setItemSelectListener(this);
        final LinearLayout menuLayout = (LinearLayout)findViewById(R.id.ll_tab_menu);
        menuLayout.addView(mTabView.getView());
    }

    @Override
    public void onItemSelect(int position) {    	
        // Tab position equals page index because setData builds tabNames and fragmentLists in the
        // same order.
        viewPager.setCurrentItem(position);   
    }
    /**
     * 初始化Title部分
     */
    private void initTitleView()
    {
        img_back = (ImageView)findViewById(R.id.id_img_title_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        btn_right = (Button)findViewById(R.id.id_bt_right);
        btn_right.setText("更多");
        // The popup content is inflated once and reused by each PopupWindow created in onClick.
        popView = LayoutInflater.from(mActivity).inflate(R.layout.argknowfrag_operate_item, null);
        iv_operate_intercalate_image = (Button)popView.findViewById(R.id.iv_operate_intercalate_image);
        iv_operate_allknow_image = (Button)popView.findViewById(R.id.iv_operate_allknow_image);
        tv_title.setText(R.string.str_arg_knowledge);
        tv_title.setOnClickListener(this);
        img_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        iv_operate_intercalate_image.setOnClickListener(this);
        iv_operate_allknow_image.setOnClickListener(this);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        YouMengTiems++;
        if (YouMengTiems == 1)
        {
            MobclickAgent.onEvent(mActivity, "enter_technologyKnowledge_n");
        }
    }

    @Override
    public void onClick(View v)
    { 
        switch (v.getId()){  
        // Both the back arrow and the title act as back.
        case R.id.id_img_title_back:
           case R.id.tv_title:
               onBackPressed();
               break;  
        case R.id.ll_argknow_search_btn://搜索按钮
        	Intent intent_search = new Intent();
        	intent_search.setClass(mActivity, KnowledgeSearchAct.class);
        	startActivity(intent_search);
			break;
		case R.id.iv_operate_allknow_image://更多下面的  所有农技知识按钮
			Intent intent2 = new Intent();
            intent2.setClass(mActivity, AllKnowledgeAct.class);
            startActivity(intent2);
            disPopwindow();
			break;
		case R.id.iv_operate_intercalate_image://设置推荐
			NetStatUtil.onEvent("0760020910", "点击农技知识-更多-设置推荐", null);
			Intent intent = new Intent();
            intent.setClass(mActivity, ArgKnowSetAct.class);
            // Started for a result so that onActivityResult can reload favourites after the
            // settings change.
            startActivityForResult(intent, DETAILRECODE);
            disPopwindow();
			break;
		case R.id.id_bt_right:
			 // A new popup is made on each press, and pw keeps the latest one so disPopwindow can
			 // close it.
			 pw = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                setPopWindowAttr(pw);
			break;
		default: break;
     }
    }
   /**
    *  为viewpager设置数据
    */
    private void setData()
    {  	
        // Page order is recommended (type 0), one type-2 page per category with its id, then
        // favourites (type 1). For example, 3 categories give 5 pages with indices 0 for
        // recommended, 1 to 3 for the categories and 4 for favourites.
        List<Fragment> fragmentLists = new ArrayList<Fragment>();
        recommendedListFrag = new ArgKnowledgeListFrag(0);//推荐知识
        collectionListFrag= new ArgKnowledgeListFrag(1);//我的收藏
        fragmentLists.add(recommendedListFrag);
        for (int i = 0; i < msgList.size(); i++){
        	// The category id must be numeric, or parseInt throws NumberFormatException.
        	int id = Integer.parseInt(msgList.get(i).getId());
        	Log.e("ArgKnowMainFragAct","===msgList--id==="+msgList.get(i).getId());
   			// After the loop this field holds only the last category's fragment.
   			categoryListFrag = new ArgKnowledgeListFrag(2,id);
   			fragmentLists.add(categoryListFrag);
   	    }
        fragmentLists.add(collectionListFrag);    
   	    
        // Two slots beyond the categories hold the recommended and favourites names. With 3
        // categories the array length is 5.
        tabNames =new String[msgList.size()+2];
        Log.e("ArgKnowMainFragAct","主页分类目录msgList.size()大小==="+msgList.size());
   	    tabNames[0] = "推荐知识";
   	    for (int i = 0; i < msgList.size(); i++){
   	    	tabNames[i+1] = msgList.get(i).getText();
   	    	Log.e("ArgKnowMainFragAct","主页分类目录tabNames==="+tabNames[i+1]);
   	    }
   	    tabNames[msgList.size()+1] = "我的收藏";    	
    
        NewsViewpageAdapter viewAdapter = new NewsViewpageAdapter(getSupportFragmentManager(), fragmentLists);
        viewPager.setAdapter(viewAdapter);
        // There are msgList.size()+2 pages, so a limit of size+1 keeps every other page alive. For
        // example, 5 pages with a limit of 4 never recreate any page.
        viewPager.setOffscreenPageLimit(msgList.size()+1);
        initTab();
    }
    
    /**
     * ViewPager的监听事件，是当页面切换的时候回调用到的 从而使alltab中的背景和字体发生改变
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
    {

        /*
         * 滑动时调用此方法。
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        /*
         * 当页面切换时调用此方法,在这个方法中进而去刷新alltab，以达到更新tab背景的目的。
         */
        @Override
        public void onPageSelected(int arg0)
        {
            // This is the reverse of onItemSelect: a swipe moves the tab highlight to the new
            // page.
            mTabView.setSelected(arg0);

        }

        /*
         * 滑动状态改变时调用此方法，参数arg0有三个值：0、1、2；
         */
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

    };

    /**
     * ArgKnowledgeFragment的PopopWindow设置项
     */
    private void setPopWindowAttr(PopupWindow pw)
    {
        // A background drawable is set so that outside touches can dismiss the popup.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(btn_right, btn_right.getGravity(), 0);
        pw.update();
    }

    /**
     * 销毁PopWindow
     */
    private void disPopwindow()
    {
        // pw stays null until "more" is first pressed, so this does nothing before then.
        if (pw != null && pw.isShowing())
        {
            pw.dismiss();
        }
    }
    /**
     * 重写添加标签页成功后，刷新知识类别目录
     */
    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result marked "szcg" = "true" reloads the categories; cancelling or failing
        // leaves the tabs as they are, and so does a failed catalogue request (no pages yet).
        if(resultCode==RESULT_OK&&requestCode==DETAILRECODE){
            if(resultCode==RESULT_OK){
               if("true".equals(data.getStringExtra("szcg")) && collectionListFrag != null){
                   // Only the favourites page is asked to reload, from its first page; isPrepared
                   // makes the answer replace its list instead of being added to it.
                   collectionListFrag.pageNo = 0;
                   collectionListFrag.isPrepared = true;
                   collectionListFrag.reqKnowledgeCata();//加载农技目录
               }
            }
        }
    };

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics agent can time the visit.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed()
    {
        NetStatUtil.onEvent("0760020907", "点击农技知识-返回", null);
        super.onBackPressed();
    }
    /**
     * 加载分类目录
     */
    private void loadKnowledgeCata()
    {
		// When offline, only a toast is shown and no tabs are built.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
		} else {
			Log.e("ArgKnowMainFragAct", "分类目录开始请求中。。。");
			BaseRequest baseRequest = new BaseRequest();
            // The request's string form is the task's only argument.
            baseRequest.initBaseParams(mActivity);
            KnowledgeCaterogyTask requestTask = new KnowledgeCaterogyTask(this);
            requestTask.setListener(onTaskKnowCataStatusListener);
            Log.e("ArgKnowMainFragAct", "分类目录开始回调中。。。");
            requestTask.execute(baseRequest.toString());
		}
    }

    /** 农技目录请求结果回调 */
    private OnTaskStatusListener<KnowledgeCaterogyModel> onTaskKnowCataStatusListener = new OnTaskStatusListener<KnowledgeCaterogyModel>() {

        @Override
        public void onPreExecute() {
            // The dialog opens before the request and is closed in onPostExecute on both the
            // success and failure paths.
            showProgressDialog("", "");
        }

        @Override
        public void onProgressUpdate(Void... values) {


        }

        @Override
        public void onPostExecute(KnowledgeCaterogyModel result) {
            if (Utils.isOK(result)) {
            	 // Saved only on success, so a later offline start reads the last good tree.
            	 StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("knowledge_tablists", result);
                getArgKnowledgeTabName(result);
                setData();
            }else{
                // 提示数据请求失败，加载失败
                AlertUtils.showToast(mActivity, "请求目录失败");
            }
            dismissProgressDialog();
        }
    };
    /**
     * 获取分类目录名字
     */
    private void getArgKnowledgeTabName(KnowledgeCaterogyModel result){
    	 // Parses the result's cataTree into an array of CataTree nodes.
    	 knowledgeCata = JsonMapperUtils.toObject(result.cataTree, KnowledgeCaterogyModel.CataTree[].class);
    	 // Only a single root whose pId is "0" is unwrapped, and its children become the tabs.
    	 if (knowledgeCata != null && knowledgeCata.length == 1
                 && "0".equalsIgnoreCase(knowledgeCata[0].pId)) {
             knowledgeCataList = knowledgeCata[0].children;
         }
         // 二级目录主项
         if (knowledgeCataList != null && knowledgeCataList.size() > 0) {
             for (KnowledgeCaterogyModel.CataTree mole : knowledgeCataList) {
             	changeMole(mole);
             }
             Log.e("ArgKnowMainFragAct","主页分类目录msgList==="+msgList.size());
         }
    }
    /** 处理目录数据转换成msgList */
    public void changeMole(KnowledgeCaterogyModel.CataTree cataTree){
    	// Nodes that are null or have empty text are skipped, so they get no tab.
    	if(cataTree != null && !TextUtils.isEmpty(cataTree.text)){
    		boolean hasParent = true;
    		boolean hasChildren = true;
    		boolean hasNextLedge = true;
    		// Integer.valueOf throws if pId is not numeric. A pId of -1 marks a node without a
    		// parent.
    		if(Integer.valueOf(cataTree.pId) == -1){
    			hasParent = false;
    		}
    		if(cataTree.children == null || cataTree.children.size() <= 0){
    			hasChildren = false;
    		}
    		// hasNextLedge is always passed as true, and the node's catalogLevel is passed through
    		// unchanged.
    		KnowMessageMole messageMole = new KnowMessageMole(cataTree.pId, cataTree.id, cataTree.text, false, hasParent, hasChildren, hasNextLedge,cataTree.catalogLevel);
    		msgList.add(messageMole);
    	}
    }
}
