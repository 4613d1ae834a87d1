/*
 * Fills the second home tab. The title comes from NewMainAct2.channelMap entry 1, and the list
 * shows server-configured modules when dafultState is 2 and a user is stored, or else the address
 * book with three entry rows on top. Contacts are read from the local database for the stored
 * account, and MailListMyContackBookTask runs only when none are found; its result is sorted,
 * shown and saved back. Opening a contact sets the static iscontactFrag flag, and onResume then
 * merges the saved add-or-delete result into userList.
 */
package com.mellerex.njb.activity.newhomemine;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.newcontact.MailListAddAct;
import com.mellerex.njb.activity.newcontact.MailListDetailAct;
import com.mellerex.njb.activity.newcontact.MailListLabelAct;
import com.mellerex.njb.activity.newcontact.MailListLocalAct;
import com.mellerex.njb.adpter.MailListMyContackBookAdapter;
import com.mellerex.njb.adpter.NewContactFragMiddleAdapter;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.MailListMyContackBookReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.MailList;
import com.mellerex.njb.task.MailListMyContackBookTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.JXCustomMenuUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：首页第二个频道（B，通讯录）的fragment。
 * Missing from the first commit; written from NewMainAct2 (tab 1, channelMap 1, bModuleList), the
 * address book MailListMainAct whose content it shows, and NewContactFragMiddleAdapter (its module list).
 */
public class NewContactFrag extends BaseFrament implements View.OnClickListener {

    /**
     * Taken in onCreate so it is ready when onCreateView runs.
     */
    private Activity mActivity;
    private LinearLayout ll_RootView;
    private TextView tv_title;
    private ListView myListView;
    private View view_nodata;
    private LinearLayout ll_loading;
    private UserInfoModel userInfo = null;
    /** 服务端配置的B频道模块 */
    private List<LocalFeatureList.FeatureModel> listMenu = null;
    /**
     * Non-null only in module mode, which is the only case in which the item click uses it.
     */
    private JXCustomMenuUtils menuUtils = null;
    /** 通讯录 */
    private MailListMyContackBookAdapter mAdapter;
    /**
     * Held by mAdapter by reference; setData clears and refills it in place.
     */
    private List<MyContackBookUserInfo> userList = new ArrayList<MyContackBookUserInfo>();
    /**
     * Created only when a user is stored, and before the task starts, so onPostExecute can save
     * through it.
     */
    private MailListUtils mlUtils = null;
    /** 从本页打开联系人详情时为 true：MailListDetailAct 保存修改结果后直接关闭，本页在 onResume 里读回 */
    public static boolean iscontactFrag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_newservice, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_RootView = (LinearLayout) view.findViewById(R.id.llRootView);
        view_nodata = view.findViewById(R.id.view_nodata);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        myListView = (ListView) view.findViewById(R.id.id_mylistview);
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ScreenUtils.setTranslucentStatus(mActivity, true);
            // Pads the root by the status bar height so content starts below the translucent bar.
            ll_RootView.setPadding(0, ScreenUtils.getBarHeight(mActivity), 0, 0);
        }
        myListView.setOnItemClickListener(itemClickListener);
        init(inflater);
        return view;
    }

    private void init(LayoutInflater inflater) {
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
        // Reads index 1 of channelMap; with one entry or none the string resource is used.
        if (NewMainAct2.channelMap.size() > 1) {
            tv_title.setText(NewMainAct2.channelMap.get(1));
        } else {
            tv_title.setText(R.string.str_contact);
        }
        ll_loading.setVisibility(View.GONE);
        // Module mode returns before the header is added and leaves mAdapter null; the item click
        // listener and onResume use that null to tell the modes apart.
        if (2 == NewMainAct2.dafultState && userInfo != null) {
            menuUtils = new JXCustomMenuUtils();
            listMenu = menuUtils.getMenuList(NewMainAct2.bModuleList);
            menuUtils.doSetUnread(listMenu);
            myListView.setAdapter(new NewContactFragMiddleAdapter(mActivity, listMenu));
            view_nodata.setVisibility(View.GONE);
            return;
        }
        // 通讯录：头部入口 + 联系人列表（与 MailListMainAct 相同）
        View headerView = inflater.inflate(R.layout.mail_list_main_act_header, null);
        // Added before setAdapter, which older Android versions require for header views.
        myListView.addHeaderView(headerView);
        headerView.findViewById(R.id.ll_mailListAdd).setOnClickListener(this);
        headerView.findViewById(R.id.ll_mailListLocal).setOnClickListener(this);
        headerView.findViewById(R.id.ll_mailListLabel).setOnClickListener(this);
        mAdapter = new MailListMyContackBookAdapter(mActivity, userList);
        myListView.setAdapter(mAdapter);
        view_nodata.setVisibility(View.GONE);
        // Without a stored user the list shows only the header, and nothing is loaded.
        if (userInfo == null) {
            return;
        }
        mlUtils = new MailListUtils(mActivity);
        // Reads the "all" contacts stored for this account; firstWorld comes back as it was saved.
        Cursor cursor = mlUtils.querySQL("all", "", userInfo.getAccount());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            List<MyContackBookUserInfo> list = new ArrayList<MyContackBookUserInfo>();
            while (!cursor.isAfterLast()) {
                MyContackBookUserInfo mcbui = new MyContackBookUserInfo();
                mcbui.userId = cursor.getString(cursor.getColumnIndex(MailList.ID));
                mcbui.firstWorld = cursor.getString(cursor.getColumnIndex(MailList.FIRSTWORLD));
                mcbui.text = cursor.getString(cursor.getColumnIndex(MailList.TEXT));
                mcbui.sex = cursor.getInt(cursor.getColumnIndex(MailList.SEX));
                mcbui.mobile = cursor.getString(cursor.getColumnIndex(MailList.MOBILE));
                mcbui.account = cursor.getString(cursor.getColumnIndex(MailList.ACCOUNT));
                mcbui.pictureURL = cursor.getString(cursor.getColumnIndex(MailList.PICTUREURL));
                mcbui.location = cursor.getString(cursor.getColumnIndex(MailList.LOCATION));
                mcbui.role = cursor.getString(cursor.getColumnIndex(MailList.ROLE));
                list.add(mcbui);
                cursor.moveToNext();
            }
            // The cursor is closed on both branches, including when it is empty.
            cursor.close();
            setData(list);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The server list is fetched only while the local table has no rows for this account.
            MailListMyContackBookReq model = new MailListMyContackBookReq();
            model.initBaseParams(mActivity);
            model.userId = userInfo.getUserId();
            MailListMyContackBookTask task = new MailListMyContackBookTask(mActivity);
            task.setListener(onTaskListener);
            task.execute(model.toString());
        }
    }

    private OnTaskStatusListener<MailListMyContackBookRes> onTaskListener = new OnTaskStatusListener<MailListMyContackBookRes>() {

        @Override
        public void onPreExecute() {
            // Shows the loading panel while the request runs.
            ll_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(MailListMyContackBookRes t) {
            ll_loading.setVisibility(View.GONE);
            // On success with users the list is filled and saved. A success with no users leaves
            // the list empty without the no-data panel, and only a failed response shows it.
            if (Utils.isOK(t) && t.userList != null && t.userList.size() > 0) {
                for (MyContackBookUserInfo u : t.userList) {
                    String firstWorld = PinYinUtils.getInstance().getFirstPinYin(u.text);
                    // A letter for which getTypeSearch(1, …) does not return 1 is replaced by "#",
                    // which sends that contact to the end group in setData.
                    u.firstWorld = 1 == PinYinUtils.getInstance().getTypeSearch(1, firstWorld) ? firstWorld : "#";
                }
                setData(t.userList);
                // Saves userList, the sorted list setData just built, not t.userList, under the
                // stored account.
                mlUtils.saveAllUserInfo(userList, userInfo.getAccount());
            } else if (!Utils.isOK(t)) {
                view_nodata.setVisibility(View.VISIBLE);
            }
        }
    };

    /** 按首字母排序，"#" 组排在最后 */
    private void setData(List<MyContackBookUserInfo> list) {
        List<MyContackBookUserInfo> firstList = new ArrayList<MyContackBookUserInfo>();
        List<MyContackBookUserInfo> secondList = new ArrayList<MyContackBookUserInfo>();
        for (MyContackBookUserInfo u : list) {
            // A null firstWorld goes to the "#" group, which also keeps null out of the
            // comparator.
            if (u.firstWorld == null || "#".equalsIgnoreCase(u.firstWorld)) {
                secondList.add(u);
            } else {
                firstList.add(u);
            }
        }
        // Only the lettered group is sorted; the "#" group keeps its arrival order. Example:
        // firstWorld values "b", "#", "a" end up as a, b, #.
        Collections.sort(firstList, new Comparator<MyContackBookUserInfo>() {
            @Override
            public int compare(MyContackBookUserInfo m1, MyContackBookUserInfo m2) {
                return m1.firstWorld.compareToIgnoreCase(m2.firstWorld);
            }
        });
        userList.clear();
        userList.addAll(firstList);
        userList.addAll(secondList);
        mAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // mAdapter null means module mode, where there is no header and the position indexes
            // listMenu directly.
            if (mAdapter == null) {
                menuUtils.doItemClick(mActivity, userInfo, 2, listMenu.get(position));
            } else if (position - 1 >= 0) {
                // 第0行是头部
                Intent intent = new Intent(mActivity, MailListDetailAct.class);
                intent.putExtra("jump_to_mail_list_detail_type", "all");
                Bundle bundle = new Bundle();
                // Subtracts 1 for the header to get the userList index of the tapped contact.
                bundle.putSerializable("MyContackBookUserInfo", (MyContackBookUserInfo) mAdapter.getItem(position - 1));
                intent.putExtras(bundle);
                // Set before starting the detail page so that onResume knows to read the result
                // back.
                iscontactFrag = true;
                startActivity(intent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after a detail page was opened from here, and only in contact mode.
        if (!iscontactFrag || mAdapter == null) {
            return;
        }
        // Cleared first so later resumes do not apply the same result again.
        iscontactFrag = false;
        // 联系人详情页的增删结果
        MyContackBookUserInfo mcbui = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("save_contact_caozuosucess_data", MyContackBookUserInfo.class);
        String addOrDelete = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getString("save_contact_caozuosucess_state");
        // Nothing is merged without a saved contact that has an account.
        if (mcbui == null || mcbui.account == null) {
            return;
        }
        List<MyContackBookUserInfo> list = new ArrayList<MyContackBookUserInfo>();
        // Drops every row whose account matches, ignoring case, and re-adds the saved contact only
        // for "add". Example: under "add" an edited contact replaces its old row; under any other
        // state it is only removed.
        for (MyContackBookUserInfo u : userList) {
            if (!mcbui.account.equalsIgnoreCase(u.account)) {
                list.add(u);
            }
        }
        if ("add".equalsIgnoreCase(addOrDelete)) {
            list.add(mcbui);
        }
        // Re-sorts so the merged contact lands in its letter group.
        setData(list);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_mailListAdd://添加新联系人
                intent.setClass(mActivity, MailListAddAct.class);
                break;
            case R.id.ll_mailListLocal://本地联系人
                intent.setClass(mActivity, MailListLocalAct.class);
                break;
            // Any view other than the add and local rows opens the label page.
            default://标签
                intent.setClass(mActivity, MailListLabelAct.class);
                break;
        }
        startActivity(intent);
    }
}
