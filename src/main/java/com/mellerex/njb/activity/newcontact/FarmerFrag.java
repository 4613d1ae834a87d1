/*
 * Shows the current user's farmer contacts as an alphabetically indexed list that can be filtered
 * by keyword. The hosting activity hands the whole contact list to addData, which copies it into
 * listPData and listData. setSearch then rebuilds listData from listPData, either in full or as
 * the matches of a keyword. The adapter reads listData, so each change resets the selected row and
 * lets changeViewStatus choose between the list and one of two empty layouts. Touches on the side
 * IndexView go through getSectionByStr and the adapter's section lookup to scroll the list.
 */
package com.mellerex.njb.activity.newcontact;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.NewContactIndexerAdapter;
import com.mellerex.njb.model.NewContactModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录-农户
 */
public class FarmerFrag extends BaseFrament
{

    /** app所在的上下文 */
    private Activity mActivity = null;

    /** 列表对象 */
    public RefreshListView listView = null;

    /** 没有数据的时候的布局 */
    private LinearLayout ll_noDataView = null;

    /** 当前用户信息，没有数据时用来决定显示哪个视图 */
    private UserInfoModel userInfo=null;
    
    /** 来自服务器的数据集合+翻译（过滤） =》listData */
    public List<NewContactModel.NewContact> listPData = new ArrayList<NewContactModel.NewContact>();

    /** 列表的数据集合 */
    public List<NewContactModel.NewContact> listData = new ArrayList<NewContactModel.NewContact>();

    /** 与通讯录相关的adapter */
    public NewContactIndexerAdapter contactAdapter = null;

    /** 没有数据的视图 */
    private View noDataView = null;

    /** 快速定位的时候显示的字母 */
    private TextView tv_toast = null;

    /**
     * 快速定位的view，作用是：对于特定的字母位置进行精确定位
     */
    private IndexView indexView = null;

    /**
     * Index letters in the order shown by the IndexView; a letter's array position is the section
     * number passed to the adapter, so "#" is 0 and "A" is 1.
     */
    private String[] alphabet = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    public FarmerFrag()
    {
        super();
    }

    public FarmerFrag(Activity act)
    {
        super();
        this.mActivity = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mActivity == null)
        {
            // When the no-argument constructor was used, the context comes from the attached
            // activity here.
            mActivity = getActivity();
        }
        View view = inflater.inflate(R.layout.new_contact_farmer_frag, container, false);
        findView(view);
        setListener();
        // initData needs the views that findView looks up, so these calls must stay in this order.
        initData();
        return view;
    }

    /**
     * 查找view
     * 
     * @param rootView
     */
    private void findView(View rootView)
    {
        ll_noDataView = (LinearLayout) rootView.findViewById(R.id.ll_noDataView);
        noDataView = rootView.findViewById(R.id.id_nodata);
        listView = (RefreshListView) rootView.findViewById(R.id.id_listview);
        indexView = (IndexView) rootView.findViewById(R.id.id_indexview);
        tv_toast = (TextView) rootView.findViewById(R.id.id_tv_toast);
        listView.setHeaderDividersEnabled(false);

    }

    /**
     * 对于view的监听
     */
    private void setListener()
    {
        indexView.setOnTouchIndexChangedListener(indexListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Utils.closeKeyboard(mActivity);
            // List position 0 is the list's first row, which the code treats as a hidden extra
            // row, so data index = list position - 1; tapping list position 3 selects listData
            // index 2.
            setPosition(position - 1);
        }

    };

    /**
     * 快速定位的回调事件监听
     */
    private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener()
    {

        @Override
        public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String str)
        {

            // The adapter maps the section number to a data index, for example "C" → section 3 →
            // index of the first C contact; on ACTION_DOWN that index must lie within listData
            // before the list scrolls, while on ACTION_MOVE it only has to differ from -1.
            int position = contactAdapter.getPositionForSection(getSectionByStr(str));

            if (IndexView.TouchStatus.ACTION_DOWN == touchStatus)
            {
                tv_toast.setText(str);
                tv_toast.setVisibility(View.VISIBLE);
                if (position >= 0 && position < listData.size())
                {
                    listView.setSelection(position + 1);// 默认隐藏第一项，故此+1放到修改了
                }
            }
            else if (IndexView.TouchStatus.ACTION_UP == touchStatus)
            {
                tv_toast.setVisibility(View.GONE);
            }
            else if (IndexView.TouchStatus.ACTION_MOVE == touchStatus)
            {
                tv_toast.setText(str);
                if (-1 != position)
                {
                    listView.setSelection(position + 1);// 默认隐藏第一项，故此+1放到修改了
                }
            }
            else
            {
                tv_toast.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 初始化数据
     */
    private void initData()
    {
        indexView.setIndex(alphabet);
        if (contactAdapter == null)
        {
            // An adapter created earlier by setOnBtnClickListener is kept, so a listener set
            // before the view existed is not lost.
            contactAdapter = new NewContactIndexerAdapter(mActivity, listData, 1);
        }
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(itemClickListener);
        

        noDataView.setVisibility(View.GONE);
        ll_noDataView.setVisibility(View.GONE);
        
        // 读取保存的用户信息
        userInfo = StorageFactory.getInstance()
                .getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);

    }

    /**
     * 设置选中的位置
     * 
     * @param position
     */
    private void setPosition(int position)
    {
        // Stores the selected index in the adapter and redraws every row; -1 is passed whenever
        // listData is rebuilt.
        contactAdapter.setSelPosition(position);
        contactAdapter.notifyDataSetChanged();
        if (position == listData.size() - 1)
        {
            // When the last contact is selected, for example index 4 of 5, the list scrolls to
            // list position 4 so that row stays on screen.
            listView.setSelection(position);
        }
    }

    /**
     * 设置监听由Activity来进行调用设置！进而达到与Act的数据共享
     * 
     * @param onBtnListener
     */
    public void setOnBtnClickListener(NewContactIndexerAdapter.OnBtnClickListener onBtnListener)
    {
        // The activity may call this before onCreateView, so the adapter is created here over the
        // same listData that initData later attaches.
        if (contactAdapter == null)
        {
            contactAdapter = new NewContactIndexerAdapter(mActivity, listData, 1);
        }
        contactAdapter.setOnBtnClickListener(onBtnListener);
    }

    /**
     * 添加数据到农户页面中去，并且改变视图的展示信息（比如：由没数据，变为有数据，等等情况）
     * 
     * @param list
     */
    public void addData(List<NewContactModel.NewContact> list)
    {
        // A null list leaves both lists unchanged but still refreshes which view is visible; this
        // touches the views, so it must be called after onCreateView.
        if (list != null)
        {
            // The caller hands over the whole contact list each time (cached, then from the
            // server), so listPData and listData are rebuilt from it and every contact appears once.
            listPData.clear();
            listPData.addAll(list);
            listData.clear();
            listData.addAll(listPData);
            setPosition(-1);
        }
        changeViewStatus();
    }

    /**
     * 描述：设置搜索的内容<br/>
     * 
     * @param str
     */
    public void setSearch(String str)
    {
        // An empty keyword restores the full listPData copy, and any other keyword narrows
        // listData to the contacts that match it.
        if (StringUtils.isEmpty2(str))
        {
            listData.clear();
            listData.addAll(listPData);
        }
        else
        {
            filterContact(str);
        }
        setPosition(-1);
        changeViewStatus();
    }

    /**
     * 描述：过滤通过关键字<br/>
     * 
     * @param name
     */
    private void filterContact(String name)
    {
        // With no source data, listData is left as it is; otherwise it is replaced by the matches
        // in source order.
        if (listPData.size() > 0)
        {
            List<NewContactModel.NewContact> tlist = new ArrayList<NewContactModel.NewContact>();
            int size = listPData.size();
            for (int i = 0; i < size; i++)
            {
                // Plain case-sensitive substring test on name or mobile number: "138" keeps a
                // contact whose mobile is "13800001111".
                if (-1 != listPData.get(i).text.indexOf(name) || -1 != listPData.get(i).mobile.indexOf(name))
                {
                    tlist.add(listPData.get(i));
                }
            }
            listData.clear();
            listData.addAll(tlist);
        }
    }

    /**
     * 更改界面显示<br/>
     * 
     * <p />
     * 注意点：没有数据的时候，农户显示添加布局，其他用户显示提示信息
     */
    private void changeViewStatus()
    {
        if (listData.size() <= 0)
        {

            // With an empty list, a "Farmer" user (case ignored) gets ll_noDataView, and any other
            // or unknown user gets noDataView.
            if (userInfo != null && "Farmer".equalsIgnoreCase(userInfo.getUserType()))
            {
                ll_noDataView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);

            }
            else
            {
                ll_noDataView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);

            }

            listView.setVisibility(View.GONE);
        }
        else
        {
            ll_noDataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 描述：判断改变的字段所在数组对应的位置<br/>
     * 
     * @param world
     * @return
     */
    private int getSectionByStr(String world)
    {
        int length = 0;
        // Case-insensitive search of alphabet: "c" returns 3, and a string not in the array
        // returns 0, the same section as "#".
        for (int i = 0, size = alphabet.length; i < size; i++)
        {
            if (world.equalsIgnoreCase(alphabet[i]))
            {
                length = i;
                break;
            }
        }
        return length;
    }

    /**
     * 放手的时候，隐藏indexView上显示的字母<br/>
     */
    public void setHiddenWorldToast()
    {
        if (null != tv_toast)
        {
            tv_toast.setVisibility(View.GONE);
        }

        // Sends IndexView a synthetic ACTION_UP at the current time so that it ends any touch
        // still in progress, then asks it to redraw from any thread.
        if (indexView != null)
        {
            indexView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, 0, 0, 0));
            indexView.postInvalidate();
        }
    }

}
