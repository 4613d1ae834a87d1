/*
 * Lets the user pick contacts from the logged-in account's local address book for a new label, or
 * shows a label's members and turns them into an editable selection. init picks the mode from
 * intent extras. With no member list it loads all local contacts from the database; otherwise it
 * regroups the passed members by their first pinyin letter. Both paths put '#' entries after the
 * sorted lettered ones. userList is the list that searches, index jumps and the count bar work on,
 * while searchBeforeList is the snapshot the clear button restores and whose size is sent as the
 * total. The right title button either switches view mode into update mode or sends the chosen
 * contacts to the save-label screen, and results from that screen and the detail screen both
 * return under request code 102.
 */
package com.mellerex.njb.activity.newcontact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MailListMyContackBookAdapter;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.MailList;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.MailListUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.MatchTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 新建标签选择添加联系人界面
 *
 */
public class MailListNewlyBuildLabelAct extends BaseTBFragmentAct implements View.OnClickListener
{
    /** IndexView */
    private IndexView indexView = null;

    /** 头部字母 */
    private String[] alphabet = new String[] {
            "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    /** 提示语view */
    private TextView tv_toast = null;

    /** 显示的索引列表ListView */
    private ListView lvMailList;

    /** 按字母分类的的adapter */
    private MailListMyContackBookAdapter mAdapter;

    /** 用户数据列表 */
    private List<MailListMyContackBookRes.MyContackBookUserInfo> userList = null;

    /** 登陆用户的信息 */
    private UserInfoModel userInfo = null;

    /** 本地通讯录操作类 */
    private MailListUtils mlUtils = null;

    /**
     * Shared by getAllLocalData and doSearch, and each query replaces it; the database is closed
     * through mlUtils only on paths where rows were read.
     */
    private Cursor cursor = null;
    /**
     * "add" for a new label, "update" once clickRight has turned a viewed label into editing; any
     * other value, including null, means a label's members are being viewed.
     */
    private String jumpType = null;
    private TextView tv_sumContactPerson;
    private LinearLayout llContactPerson;
    private LinearLayout llMailListLabelSearch;
    private EditText etMailListLabelSearch;
    private ImageView id_img_del;
    private Button bt_search;
    /**
     * Label id from the intent, 0 when absent; forwarded unchanged to the save screen.
     */
    private int jumpId = 0;

    /**
     * Contacts chosen in the adapter when jumpToNewAct last ran; onActivityResult compares the
     * returned list against it, so it must be set before a 102 result from the save screen
     * arrives.
     */
    private List<MailListMyContackBookRes.MyContackBookUserInfo> saveList = null;
    private List<Integer> positionList = null;

    /**
     * Label title shown in view mode and forwarded to the save screen; replaced by the label name
     * that screen returns.
     */
    private String jumpTitle = null;
    /**
     * Unfiltered copy that the clear button restores; its size is sent as the label's total, and
     * jumpToNewAct does nothing while it is empty.
     */
    private List<MailListMyContackBookRes.MyContackBookUserInfo> searchBeforeList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();

    /**
     * Stays 1 until the first database search, so the fallback snapshot in onClick is taken at
     * most once.
     */
    private int firstInto = 1;
    /**
     * 1 means searches query the database through doSearch; init sets 2 when the intent supplied a
     * member list, and from then on searches filter userList in memory through doJumpSearch, even
     * after clickRight loads all contacts.
     */
    private int defaultSearch = 1;

    @Override
    public int getContentView()
    {
        return R.layout.mail_list_act;
    }

    @Override
    public void findViews()
    {
        // init and the listeners use these views, so this lookup must run before setListener and
        // init.
        lvMailList = (ListView) findViewById(R.id.lv_mailList);
        indexView = (IndexView) findViewById(R.id.id_indexview);
        tv_toast = (TextView) findViewById(R.id.id_tv_toast);
        llContactPerson = (LinearLayout) findViewById(R.id.ll_contactPerson);
        tv_sumContactPerson = (TextView) findViewById(R.id.tv_sumContactPerson);
        llMailListLabelSearch = (LinearLayout) findViewById(R.id.ll_mailListLabelSearch);
        etMailListLabelSearch = (EditText) findViewById(R.id.et_mailListLabelSearch);
        id_img_del = (ImageView) findViewById(R.id.id_img_del);
        bt_search = (Button) findViewById(R.id.id_bt_search);
        // The search bar is made visible here in code.
        llMailListLabelSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener()
    {
        indexView.setOnTouchIndexChangedListener(indexListener);
        lvMailList.setOnItemClickListener(itemClickListener);
        new MatchTextWatcher(MailListNewlyBuildLabelAct.this, etMailListLabelSearch, R.string.please_input_right_word);
        // The editor listener only consumes the Done action; searching starts from bt_search.
        etMailListLabelSearch.setOnEditorActionListener(searchEditorListener);
        etMailListLabelSearch.addTextChangedListener(textWatcher);
        bt_search.setOnClickListener(this);
        id_img_del.setOnClickListener(this);
    }

    @Override
    public void init()
    {
        // userInfo may be null, in which case getAllLocalData returns an empty list.
        userInfo = getUserInfo();
        mlUtils = new MailListUtils(mActivity);
        indexView.setIndex(alphabet);

        jumpType = getIntent().getStringExtra("jump_to_mail_list_label_add_type"); // 用于区别修改与新建操作
        jumpId = getIntent().getIntExtra("jump_to_mail_list_label_id", 0); // 获取标签id
        userList = (List<MailListMyContackBookRes.MyContackBookUserInfo>) getIntent().getSerializableExtra("jump_to_mail_list_label_user_list"); // 获取编辑标签时显示的用户列表

        // Only a case-insensitive "add" selects new-label mode; any other value, null included,
        // takes the view branch, which reads the label title from the intent.
        if (!StringUtils.isEmpty(jumpType) && "add".equalsIgnoreCase(jumpType))
        {
            tv_title.setText(R.string.str_mail_list_select_contact);
            id_bt_right.setText(R.string.btn_next);
        }
        else
        {
            jumpTitle = getIntent().getStringExtra("jump_to_mail_list_label_add_title");
            tv_title.setText(jumpTitle);
            id_bt_right.setText(R.string.str_mail_list_edit);
        }

        // No member list in the intent means new-label mode over the full address book: all local
        // contacts are loaded and copied into the snapshot for the clear button.
        if (userList == null)
        {
            userList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
            userList.addAll(getAllLocalData());
            if (userList != null)
            {
                searchBeforeList.addAll(userList);
            }
        }
        else
        {
            // A member list was passed, so searches must stay in memory over it, and each member's
            // index letter is recomputed from the name instead of taken from the stored value.
            defaultSearch = 2;
            List<MailListMyContackBookRes.MyContackBookUserInfo> firstList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>(); // 用于存放字母itme
            List<MailListMyContackBookRes.MyContackBookUserInfo> secondList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>(); // 用于存放数值item
            for (int index = 0; index < userList.size(); index++)
            {
                String firstWorld = PinYinUtils.getInstance().getFirstPinYin(userList.get(index).text); // 首字母
                // A type-1 result for the first letter files the member under that letter; any
                // other result files it under '#'.
                int searchType = PinYinUtils.getInstance().getTypeSearch(1, firstWorld); // 检索类型
                if (searchType == 1)
                {
                    userList.get(index).firstWorld = firstWorld;
                    firstList.add(userList.get(index));
                }
                else
                {
                    userList.get(index).firstWorld = "#";
                    secondList.add(userList.get(index));
                }
            }

            // Only the lettered group is sorted, and '#' members keep their incoming order after
            // it, the same ordering getAllLocalData produces; Collections.sort is stable, so
            // members sharing a letter also keep their relative order.
            Collections.sort(firstList, new ComparatorUser());
            userList.clear();
            userList.addAll(firstList);
            userList.addAll(secondList);
            // In label mode, the restore snapshot holds the label's members. Switching to edit in
            // clickRight replaces it with all local contacts, on which the saved-label total and
            // the selection indexes are based.
            searchBeforeList.addAll(userList);
        }

        if (mAdapter == null)
        {
            mAdapter = new MailListMyContackBookAdapter(mActivity, userList, jumpType);
        }

        // In add mode checkboxes are set up with a null second argument, so nothing is
        // preselected; view mode gets no checkboxes until clickRight starts editing.
        if ("add".equalsIgnoreCase(jumpType))
        {
            mAdapter.initShowCheckBox(userList, null, jumpType);
        }

        lvMailList.setAdapter(mAdapter);
        isShowTotalSize();
    }

    /**
     * Description: 获取本地联系人的数据
     *
     */
    private List<MailListMyContackBookRes.MyContackBookUserInfo> getAllLocalData()
    {
        // Stays empty when no user is logged in or the query returns no rows, so callers always
        // get a list, never null.
        List<MailListMyContackBookRes.MyContackBookUserInfo> localList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
        if (userInfo != null)
        {
            // The "all" query with an empty term fetches every contact of the account, and the
            // cursor is kept in the shared field.
            cursor = mlUtils.querySQL("all", "", userInfo.getAccount()); // 获取当前登录用户的所有联系人
            if (cursor != null && cursor.getCount() > 0)
            {
                List<MailListMyContackBookRes.MyContackBookUserInfo> firstList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>(); // 用于存放字母itme
                List<MailListMyContackBookRes.MyContackBookUserInfo> secondList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>(); // 用于存放数值item
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    MailListMyContackBookRes.MyContackBookUserInfo mcbui = new MailListMyContackBookRes.MyContackBookUserInfo();
                    mcbui.userId = cursor.getString(cursor.getColumnIndex(MailList.ID));
                    // Unlike init's member path, the index letter here comes from the database,
                    // and only a stored "#" puts the contact into the trailing group.
                    mcbui.firstWorld = cursor.getString(cursor.getColumnIndex(MailList.FIRSTWORLD));
                    mcbui.text = cursor.getString(cursor.getColumnIndex(MailList.TEXT));
                    mcbui.sex = cursor.getInt(cursor.getColumnIndex(MailList.SEX));
                    mcbui.mobile = cursor.getString(cursor.getColumnIndex(MailList.MOBILE));
                    mcbui.account = cursor.getString(cursor.getColumnIndex(MailList.ACCOUNT));
                    mcbui.pictureURL = cursor.getString(cursor.getColumnIndex(MailList.PICTUREURL));
                    mcbui.location = cursor.getString(cursor.getColumnIndex(MailList.LOCATION));
                    mcbui.role = cursor.getString(cursor.getColumnIndex(MailList.ROLE));

                    // firstWorld为 '#'的用户放入secondList列表用于后期排序，其他的放入firstList中
                    if ("#".equalsIgnoreCase(mcbui.firstWorld))
                    {
                        secondList.add(mcbui);
                    }
                    else
                    {
                        firstList.add(mcbui);
                    }

                    cursor.moveToNext();
                }

                Collections.sort(firstList, new ComparatorUser()); // firstWorld为A-Z的用户列表进行排序
                localList.addAll(firstList);
                localList.addAll(secondList); // 将firstWorld为'#'的用户放入localList列表中
                // closeDB is reached only when rows were read; an empty result skips it.
                mlUtils.closeDB();
            }
        }
        return localList;
    }

    /**
     * Description: 在传入的联系人列表中进行搜索
     *
     * @param searchContent
     */
    private void doJumpSearch(String searchContent)
    {
        // A -1 classification rejects the input with a toast and leaves the list untouched.
        int searchType = getTypeSearch(searchContent);
        if (searchType == -1)
        {
            AlertUtils.showToast(mActivity, "搜索的内容只能是中文、英文、电话号码!");
            return;
        }
        else
        {
            List<MailListMyContackBookRes.MyContackBookUserInfo> searchUserInfoList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
            // The filter runs over the current userList, which may already hold an earlier
            // search's hits, so repeated searches narrow further until the clear button restores
            // searchBeforeList.
            for (int i = 0; i < userList.size(); i++)
            {
                switch (searchType)
                {
                    // Type 0 matches the name, 1 the account and 2 the mobile number, each by
                    // substring; for example, if "12" is classed as type 2, every contact whose
                    // mobile contains "12" anywhere is kept.
                    case 0:
                        if (userList.get(i).text.contains(searchContent))
                        {
                            searchUserInfoList.add(userList.get(i));
                        }
                        break;
                    case 1:
                        if (userList.get(i).account.contains(searchContent))
                        {
                            searchUserInfoList.add(userList.get(i));
                        }
                        break;
                    case 2:
                        if (userList.get(i).mobile.contains(searchContent))
                        {
                            searchUserInfoList.add(userList.get(i));
                        }
                        break;
                    default:
                        break;
                }
            }

            // The snapshot taken here is only a fallback. If init already filled searchBeforeList,
            // it is kept, so the clear button restores the list from before any search.
            if (searchBeforeList != null && searchBeforeList.size() > 0)
            {
            }
            else
            {
                for (MailListMyContackBookRes.MyContackBookUserInfo item : userList)
                {
                    searchBeforeList.add(item);
                }
            }

            // userList is cleared and refilled only after the loop because the loop reads it; the
            // adapter's checkboxes are then reset for the filtered rows.
            userList.clear();
            userList.addAll(searchUserInfoList);
            mAdapter.resetCheckBox(searchUserInfoList);
            isShowTotalSize();
            Utils.hiddenKeyboard(mActivity);
        }
    }

    /**
     * Description: 获取搜索类型
     *
     * @param searchContent
     * @return
     */
    private int getTypeSearch(String searchContent)
    {
        // Tries types 0, 1 and 2 in that order and stops at the first one for which PinYinUtils
        // returns that same type; if none matches, the result of the type-2 check is returned. For
        // input longer than one character only the first character is classified, so for "abc"
        // only "a" decides the type.
        int searchType = -1;
        for (int i = 0; i < 3; i++)
        {
            if (searchContent.length() > 1)
            {
                searchType = PinYinUtils.getInstance().getTypeSearch(i, searchContent.substring(0, 1));
            }
            else
            {
                searchType = PinYinUtils.getInstance().getTypeSearch(i, searchContent);
            }

            if (searchType == i)
            {
                break;
            }
        }
        return searchType;
    }

    /**
     * @param searchContent 搜索内容
     * @Description: 执行搜索
     */
    private void doSearch(String searchContent)
    {
        // Uses the same classification as doJumpSearch but queries the database; the caller has
        // already emptied userList, so the rows read here become the whole list.
        int searchType = getTypeSearch(searchContent);
        if (searchType == -1)
        {
            AlertUtils.showToast(mActivity, "搜索的内容只能是中文、英文、电话号码!");
            return;
        }
        else
        {
            switch (searchType)
            {
                case 0:
                    // The modes "chinese", "english" and "number" correspond to types 0, 1 and 2;
                    // userInfo must be non-null on this path.
                    cursor = mlUtils.querySQL("chinese", searchContent, userInfo.getAccount());
                    break;
                case 1:
                    cursor = mlUtils.querySQL("english", searchContent, userInfo.getAccount());
                    break;
                case 2:
                    cursor = mlUtils.querySQL("number", searchContent, userInfo.getAccount());
                    break;
                default:
                    break;
            }

            // Zero rows show a dialog saying the user does not exist and leave userList empty; a
            // null cursor changes nothing.
            if (cursor != null && cursor.getCount() == 0)
            {
                final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
                exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener()
                {
                    @Override
                    public void onMenuClick(int index)
                    {
                        // Only menu index 1 dismisses the dialog.
                        if (1 == index)
                        {
                            exitDialog.dismiss();
                        }
                    }
                });
                exitDialog.show();
                exitDialog.setUserNotExist("用户不存在");
            }
            else if (cursor != null)
            {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    MailListMyContackBookRes.MyContackBookUserInfo mcbui = new MailListMyContackBookRes.MyContackBookUserInfo();
                    mcbui.userId = cursor.getString(cursor.getColumnIndex(MailList.ID));
                    mcbui.firstWorld = cursor.getString(cursor.getColumnIndex(MailList.FIRSTWORLD));
                    mcbui.text = cursor.getString(cursor.getColumnIndex(MailList.TEXT));
                    mcbui.sex = cursor.getInt(cursor.getColumnIndex(MailList.SEX));
                    mcbui.mobile = cursor.getString(cursor.getColumnIndex(MailList.MOBILE));
                    mcbui.account = cursor.getString(cursor.getColumnIndex(MailList.ACCOUNT));
                    mcbui.pictureURL = cursor.getString(cursor.getColumnIndex(MailList.PICTUREURL));
                    mcbui.location = cursor.getString(cursor.getColumnIndex(MailList.LOCATION));
                    mcbui.role = cursor.getString(cursor.getColumnIndex(MailList.ROLE));
                    // Hits are appended in query order; unlike the initial load, they are neither
                    // split into lettered and '#' groups nor sorted.
                    userList.add(mcbui);
                    cursor.moveToNext();
                }

                mlUtils.closeDB(); // 操作完数据库后关闭
                // The adapter receives the refilled list, and the count bar then shows the number
                // of hits.
                mAdapter.updateData(userList);
                isShowTotalSize();
            }
        }
    }

    /*****************************************
     * ---------------------------------------- * Description: 监听部分 *
     * ----------------------------------------
     *****************************************/
    private TextView.OnEditorActionListener searchEditorListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Returning true consumes the Done key so its default handling is skipped; any other
            // action returns false. No search starts from the keyboard.
            return actionId == EditorInfo.IME_ACTION_DONE;
        }
    };

    // IndexView监听
    private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener()
    {
        @Override
        public void onTouchingIndexChanged(IndexView.TouchStatus touchStatus, String s)
        {
            // Stays 0 when no adapter exists yet.
            int position = 0;
            if (mAdapter != null)
            {
                // The touched letter is first mapped to its index in alphabet, and the adapter
                // turns that index into a list position, where -1 is treated as no such section.
                position = mAdapter.getPositionForSection(getSectionByStr(s));
            }

            if (IndexView.TouchStatus.ACTION_DOWN == touchStatus)
            {
                tv_toast.setText(s);
                tv_toast.setVisibility(View.VISIBLE);

                // On touch-down an out-of-range position, such as -1 for a letter with no
                // contacts, scrolls to the top; otherwise the list selects the row one past the
                // adapter position.
                if (position >= 0 && position < userList.size())
                {
                    lvMailList.setSelection(position + 1);
                }
                else
                {
                    lvMailList.setSelection(0);
                }
            }
            else if (IndexView.TouchStatus.ACTION_UP == touchStatus)
            {
                tv_toast.setVisibility(View.GONE);
            }
            else if (IndexView.TouchStatus.ACTION_MOVE == touchStatus)
            {
                tv_toast.setText(s);
                // During a move a letter with no section leaves the list where it is instead of
                // jumping to the top.
                if (-1 != position)
                {
                    lvMailList.setSelection(position + 1);
                }
            }
            else
            {
                // Any other touch status hides the bubble, as ACTION_UP does.
                tv_toast.setVisibility(View.GONE);
            }
        }
    };

    // listView的监听
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The clicked contact goes to the detail screen with type "all". Request code 102 is
            // shared with the save-label screen, so onActivityResult handles both in one branch,
            // and a result other than RESULT_OK takes the path that reads the stored contact.
            MailListMyContackBookRes.MyContackBookUserInfo mbui = (MailListMyContackBookRes.MyContackBookUserInfo) mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(mActivity, MailListDetailAct.class);
            intent.putExtra("jump_to_mail_list_detail_type", "all");
            Bundle bundle = new Bundle();
            bundle.putSerializable("MyContackBookUserInfo", mbui);
            intent.putExtras(bundle);
            startActivityForResult(intent, 102);
        }
    };

    /**
     * Description: 获取字母在索引数组中的位置，未找到时返回0
     *
     * @param str
     * @return
     */
    private int getSectionByStr(String str)
    {
        // The match ignores case, so "c" and "C" both give 3; a string not in alphabet, such as
        // "1", gives 0, the star entry.
        for (int i = 0, size = alphabet.length; i < size; i++)
        {
            if (str.equalsIgnoreCase(alphabet[i]))
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * Description：首字母排序比较器
     *
     */
    private class ComparatorUser implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            MailListMyContackBookRes.MyContackBookUserInfo model1 = (MailListMyContackBookRes.MyContackBookUserInfo) o1;
            MailListMyContackBookRes.MyContackBookUserInfo model2 = (MailListMyContackBookRes.MyContackBookUserInfo) o2;
            // Orders by firstWorld ignoring case, so every contact sorted with this comparator
            // needs a non-null firstWorld.
            return model1.firstWorld.compareToIgnoreCase(model2.firstWorld);
        }
    }

    /**
     * Description: 跳转到新界面
     *
     */
    private void jumpToNewAct()
    {
        // The new empty list is immediately replaced by the adapter's chosen contacts, which
        // onActivityResult later compares against.
        saveList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
        saveList = mAdapter.getCurChosedList();
        // Nothing happens, not even a toast, while searchBeforeList is empty, meaning no contacts
        // were ever loaded.
        if (searchBeforeList != null && searchBeforeList.size() > 0)
        {
            // 跳转到确认保存标签界面
            if (saveList != null && saveList.size() > 0)
            {
                Intent intent = new Intent();
                intent.setClass(this, MailListSaveLabelDataAct.class);
                // jumpTitle is null in add mode, since only init's view branch and
                // onActivityResult assign it.
                intent.putExtra("jump_to_mail_list_label_add_title", jumpTitle);
                intent.putExtra("jump_to_mail_list_label_id", jumpId);
                // The operation sent is "add" or "update", because clickRight calls this method
                // only in those modes.
                intent.putExtra("jump_to_mail_list_label_operation", jumpType);
                intent.putExtra("jump_to_mail_list_label_sum_size", searchBeforeList.size()); // 设置总数据大小
                Serializable sl = (Serializable) saveList;
                Bundle bundle = new Bundle();
                bundle.putSerializable("jump_to_mail_list_label_user_list", sl);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }
            else
            {
                AlertUtils.showToast(mActivity, "请选择联系人!");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 102:
                if (RESULT_OK == resultCode)
                {
                    // The save screen returns a list under the same key used for sending, plus the
                    // label name, which becomes the title sent on the next jump.
                    List<MailListMyContackBookRes.MyContackBookUserInfo> updateList = (List<MailListMyContackBookRes.MyContackBookUserInfo>) data.getSerializableExtra("jump_to_mail_list_label_user_list");
                    String strLabelName = data.getStringExtra("labelName");
                    jumpTitle = strLabelName;
                    if (updateList != null && updateList.size() > 0)
                    {
                        // When every chosen contact came back, all selections are cleared and the
                        // adapter is reinitialised; otherwise only returned contacts that match
                        // saveList by account are unticked. For example, with 3 chosen and 2
                        // returned, those 2 rows are unticked and the third stays ticked.
                        if (updateList.size() == saveList.size())
                        {
                            mAdapter.getIsSelected().clear();
                            mAdapter.initData(false); // 进行初始化
                        }
                        else
                        {
                            for (int i = 0; i < updateList.size(); i++)
                            {
                                MailListMyContackBookRes.MyContackBookUserInfo mcbui = updateList.get(i);
                                for (int j = 0; j < saveList.size(); j++)
                                {
                                    if (mcbui.account.equals(saveList.get(j).account))
                                    {
                                        // Selection state is keyed by position in userList,
                                        // the rows the adapter shows, not by position in
                                        // saveList. The inner loop maps each account back to
                                        // that position.
                                        if (searchBeforeList != null && searchBeforeList.size() > j)
                                        {
                                            // This lookup runs only when the account matches and j
                                            // is below the snapshot size.
                                            for (int index = 0; index < userList.size(); index++)
                                            {
                                                if (saveList.get(j).account.equals(userList.get(index).account))
                                                {
                                                    mAdapter.getIsSelected().put(index, false);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The refresh happens only when the returned list is non-empty.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // 重新更新显示列表的数据源
                    MailListMyContackBookRes.MyContackBookUserInfo mcbui = new MailListMyContackBookRes.MyContackBookUserInfo();
                    // A non-OK result reads a contact and an operation state stored in shared
                    // preferences under fixed keys; the object created on the line above is
                    // discarded by this assignment.
                    mcbui = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("save_contact_caozuosucess_data", MailListMyContackBookRes.MyContackBookUserInfo.class);
                    String addOrDelete = StorageFactory.getInstance().getSharedPreference(mActivity).getString("save_contact_caozuosucess_state");
                    if (mcbui != null)
                    {
                        for (int j = 0; j < userList.size(); j++)
                        {
                            // 删除
                            if (mcbui.account.equals(userList.get(j).account))
                            {
                                // Only the state "delete" removes the matching contact, and the
                                // break stops after the first match; the adapter is refreshed
                                // whenever a stored contact exists, even if nothing was removed.
                                if (!StringUtils.isEmpty(addOrDelete) && "delete".equalsIgnoreCase(addOrDelete))
                                {
                                    userList.remove(j);
                                    break;
                                }
                            }
                        }
                        mAdapter.updateData(userList); // 更新显示数据源
                    }
                }
                break;
        }
    }

    @Override
    public void clickRight()
    {
        // Because && binds tighter than ||, this reads as: jumpType is empty, or it is neither
        // "add" nor "update". That is view mode, so the first tap switches to editing and later
        // taps go to jumpToNewAct.
        if (StringUtils.isEmpty(jumpType) || !"add".equalsIgnoreCase(jumpType) && !"update".equalsIgnoreCase(jumpType))
        {
            id_bt_right.setText(R.string.btn_next);
            jumpType = "update";
            List<MailListMyContackBookRes.MyContackBookUserInfo> originalList = userList;
            // Editing shows every local contact and passes the label's current members as the
            // second argument to initShowCheckBox; if the address book is empty, the members
            // themselves fill the list.
            userList = getAllLocalData();
            if (userList != null && userList.size() == 0)
            {
                userList.addAll(originalList);
                mAdapter.initShowCheckBox(originalList, originalList, jumpType);
            }
            else
            {
                mAdapter.initShowCheckBox(userList, originalList, jumpType);
            }
            searchBeforeList.clear();
            searchBeforeList.addAll(userList);
            isShowTotalSize();
        }
        else
        {
            jumpToNewAct();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.id_img_del:
                // setText("") also fires textWatcher, which hides this delete icon.
                etMailListLabelSearch.setText("");
                // userList is refilled in place from the snapshot, undoing any search in either
                // mode.
                userList.clear();
                for (MailListMyContackBookRes.MyContackBookUserInfo searchItem : searchBeforeList)
                {
                    userList.add(searchItem);
                }
                mAdapter.resetCheckBox(userList); // 重置选中的数据
                isShowTotalSize();
                break;
            case R.id.id_bt_search:
                if (StringUtils.isEmpty(etMailListLabelSearch.getText().toString()))
                {
                    AlertUtils.showToast(mActivity, "请输入搜索的内容!");
                    return;
                }
                else
                {
                    // When a member list came through the intent, the search stays in memory and
                    // never reaches the database.
                    if (defaultSearch == 2)
                    {
                        doJumpSearch(etMailListLabelSearch.getText().toString());
                        return;
                    }

                    // The fallback snapshot is taken only before the first database search;
                    // firstInto is incremented afterwards so a later, already filtered list is
                    // never snapshotted.
                    if (firstInto == 1)
                    {
                        if (searchBeforeList != null && searchBeforeList.size() > 0)
                        {
                        }
                        else
                        {
                            for (MailListMyContackBookRes.MyContackBookUserInfo item : userList)
                            {
                                searchBeforeList.add(item);
                            }
                        }

                        firstInto++;
                    }
                    // userList is emptied before the query so doSearch can append the hits; with
                    // no hits the list and count bar stay empty.
                    userList.clear();
                    mAdapter.notifyDataSetChanged();
                    isShowTotalSize();
                    Utils.hiddenKeyboard(mActivity);
                    doSearch(etMailListLabelSearch.getText().toString());
                }
                break;
        }
    }

    private android.text.TextWatcher textWatcher = new android.text.TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String str = s.toString();
            // The delete icon appears whenever StringUtils.isEmpty2 reports text; otherwise it is
            // made INVISIBLE, so it keeps its space in the layout.
            if (!StringUtils.isEmpty2(str))
            {
                id_img_del.setVisibility(View.VISIBLE);
            }
            else
            {
                id_img_del.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Description: 显示联系人的总数
     *
     */
    private void isShowTotalSize()
    {
        if (userList != null && userList.size() > 0)
        {
            // Counts the rows in userList, so after a search it shows the number of hits; for
            // example, 12 rows give "12位联系人".
            tv_sumContactPerson.setText(userList.size() + "位联系人");
            llContactPerson.setVisibility(View.VISIBLE);
        }
        else
        {
            // A null or empty list hides the whole count bar instead of showing zero.
            llContactPerson.setVisibility(View.GONE);
        }
    }
}
