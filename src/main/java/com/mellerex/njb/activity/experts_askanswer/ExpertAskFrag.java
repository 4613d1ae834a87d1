/*
 * Lets the user pick an expert to ask: a list first shows locations, then the expert catalogs of a
 * tapped location, and a sliding drawer lists that location's and catalog's experts sorted by
 * first pinyin letter, with a letter index bar for jumping. daList backs the area list and holds
 * either locations or catalogs, with isLocation telling which, while locationList keeps the
 * locations so the back button can restore them. Experts load ten per page through reqData, which
 * accumulates rows in dataList and advances pageNo, with isLock allowing one request at a time.
 * The last tapped expert is kept in askId and modle for getAskId and getAnswerModle.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.MyAskSelectAdapter;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.AskExpertReq;
import com.mellerex.njb.model.AskExpertResult;
import com.mellerex.njb.model.AskExpertResult.AskExpertModle;
import com.mellerex.njb.model.AskSechPeopleReq;
import com.mellerex.njb.model.ExpertLocationListResult;
import com.mellerex.njb.model.MyAskSelectResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AskExpertTask;
import com.mellerex.njb.task.ExpertLocationListTask;
import com.mellerex.njb.task.MyAskSelectTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PinYinUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.IndexView;
import com.mellerex.njb.view.IndexView.TouchStatus;
import com.mellerex.njb.view.RefreshListView;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我要提问fragment
 *
 */
public class ExpertAskFrag extends BaseFrament implements View.OnClickListener {
    /**
     * Host activity; null when built through the no-argument constructor until onCreateView takes
     * it from getActivity.
     */
    private BaseTBFragmentAct mActivity = null;

    private TextView tv_back;
    private View areaNoDataView = null;
    private RefreshListView areaListView = null;
    private SlidingDrawer slidingDrawer = null;

    private XListView userListView = null;
    private View userNoDataView = null;
    private MyAskSelectAdapter myAskSelectAdapter;
    private SelectAreaAdapter selectAreaAdapter;

    private TextView tv_toast = null;
    private IndexView indexView = null;
    private TextView tv_nodata;
    /**
     * Index letters in index-bar order; a letter's index here is the section number
     * getSectionByStr hands to the adapter, so "#" is section 0 and "A" is 1.
     */
    private String[] alphabet = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Backing list of selectAreaAdapter, shared by reference; its rows are locations when
     * isLocation is true and expert catalogs otherwise.
     */
    public ArrayList<AskExpertModle> daList = new ArrayList<AskExpertResult.AskExpertModle>();

    private int cityType = 1;
    /**
     * Experts loaded so far across all pages; rebuilt from page 1 on refresh or a new catalog, and
     * the source for the adapter, the selection and index scrolling.
     */
    private List<AnswerModle> dataList = new ArrayList<AnswerModle>();
    private String type = "Expert";
    /**
     * Static, so every instance of this fragment shares one counter; it holds the next page to
     * request and is advanced only after a full page arrives.
     */
    public static int pageNo = 1;
    /**
     * Location sent with both catalog and expert requests; starts as the stored user's location,
     * then follows the tapped area row.
     */
    public int locationId = 0;
    private int upLocationId = 0;
    /**
     * Id of the expert last tapped in the drawer list, 0 until one is tapped.
     */
    public int askId = 0;
    public int qusetionId = 0;
    private UserInfoModel userInfoModel;

    public int getQusetionId() {
        return qusetionId;
    }


    public void setQusetionId(int qusetionId) {
        this.qusetionId = qusetionId;
    }

    /**
     * Catalog filter for expert requests; reset to 0 when the back button returns to the location
     * list.
     */
    public int catalogId = 0;
    private  AnswerModle modle;
    public String sechName = "";
    /**
     * True while an expert request is running; reqData drops calls while it is set.
     */
    private boolean isLock = false;


    /**
     * Android recreates fragments through this no-argument constructor, leaving mActivity to be
     * filled in onCreateView.
     */
    public ExpertAskFrag() {
    }

    public ExpertAskFrag(BaseTBFragmentAct act) {
        mActivity = act;
    }

    private void setPageNo(int pageno) {
        pageNo = pageno;
    }

    private int getPageNo() {
        return pageNo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the attached activity cast to BaseTBFragmentAct, so the fragment must be
        // hosted by that type.
        if (mActivity == null) {
            mActivity = (BaseTBFragmentAct) getActivity();
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tech_ask_farg_view, container, false);
        // Order matters: views must be found before listeners and data setup use them.
        findView(view);
        setListener();
        InitData();
        return view;
    }

    private void findView(View view) {
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        areaNoDataView = view.findViewById(R.id.area_nodata);
        areaListView = (RefreshListView) view.findViewById(R.id.area_listview);
        slidingDrawer = (SlidingDrawer) view.findViewById(R.id.slidingdrawer);
        userNoDataView = view.findViewById(R.id.id_nodata);
        userListView = (XListView) view.findViewById(R.id.id_listview);
        indexView = (IndexView) view.findViewById(R.id.id_indexview);
        tv_toast = (TextView) view.findViewById(R.id.id_tv_toast);
        // The message view is looked up inside the no-data layout, not the fragment root.
        tv_nodata = (TextView) userNoDataView.findViewById(R.id.nodate_tv_message);
        tv_nodata.setVisibility(View.VISIBLE);
        tv_nodata.setText(getString(R.string.nodata_expert));
        userListView.setHeaderDividersEnabled(false);
    }

    private void setListener() {
        tv_back.setOnClickListener(this);
        indexView.setOnTouchIndexChangedListener(indexListener);
    }

    private void InitData() {
        // Reads the stored user under the "userinfo" key; without it locationId stays 0 and the
        // self-removal in reqData is skipped.
        userInfoModel = StorageFactory.getInstance().getSharedPreference(getActivity()).getDao("userinfo", UserInfoModel.class);
        if (userInfoModel != null) {
            locationId = userInfoModel.getLocationId();
        }
        selectAreaAdapter = new SelectAreaAdapter(mActivity, daList);
        areaListView.setAdapter(selectAreaAdapter);
        // Loads the top-level locations; its result switches the area list into location mode.
        getExpertLocationList(locationId);

        areaListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are taken minus one, treating position 0 as a non-data row, the same
                // offset index scrolling adds back with setSelection(position + 1). In location
                // mode a tap drills into that location's catalogs; in catalog mode it restarts
                // paging and opens or refreshes the expert drawer for that catalog.
                if (isLocation) {
                    locationId = daList.get(position - 1).id;
                    tv_back.setText(daList.get(position - 1).name);
                    reqExpertMessage(locationId);

                } else {
                    setPageNo(1);
                    catalogId = daList.get(position - 1).id;
                    setUserData(true, sechName);
                }

            }
        });

        indexView.setIndex(alphabet);
        if (myAskSelectAdapter == null) {
            myAskSelectAdapter = new MyAskSelectAdapter(mActivity);
        }
        userListView.setAdapter(myAskSelectAdapter);
        // Load-more stays off until a full page shows there may be more.
        userListView.setPullLoadEnable(false);
        userListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears both the fragment's list and the adapter's so page 1
                // replaces the rows instead of extending them.
                setPageNo(1);
                dataList.clear();
                myAskSelectAdapter.clearList();
                userListView.setPullLoadEnable(false);
                reqData(locationId, type, qusetionId, catalogId, getPageNo(), sechName);
            }

            @Override
            public void onLoadMore() {
                // Uses the page number already advanced by the previous full result, e.g. page 2
                // after page 1 returned ten rows.
                reqData(locationId, type, qusetionId, catalogId, getPageNo(), sechName);
            }
        });

        userListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every item is unmarked, then the tapped one is marked and
                // remembered; taps on an empty list do nothing.
                if (dataList != null && dataList.size() > 0) {
                    for (AnswerModle m : dataList) {
                        m.isSelect = false;
                    }
                    dataList.get(position - 1).isSelect = true;
                    myAskSelectAdapter.notifyDataSetChanged();
                    askId = dataList.get(position - 1).id;
                    modle = dataList.get(position - 1);
                }
            }
        });

        userNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Back refills the area list with the saved locations and clears catalogId so
                // later expert requests drop the old catalog filter; if no locations were ever
                // loaded it only shows a toast.
                if (locationList != null && locationList.size() > 0) {
                    daList.clear();
                    daList.addAll(locationList);
                    selectAreaAdapter.setData(daList);
                    tv_back.setVisibility(View.GONE);
                    catalogId = 0;
                    isLocation = true;
                } else {
                    AlertUtils.showToast(mActivity, "未获取上级选项");
                }

                break;

            default:
                break;
        }
    }

    /**
     * 获取所选地区下的专家分类
     *
     * @param locationId 地区ID
     */
    public void reqExpertMessage(int locationId) {
        // Offline it only toasts; the area list and drawer keep their current state.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
            return;
        }
        AskExpertReq req = new AskExpertReq();
        req.initBaseParams(mActivity);
        req.locationId = locationId;
        AskExpertTask task = new AskExpertTask();
        task.setListener(new OnTaskStatusListener<AskExpertResult>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... progress) {
            }

            @Override
            public void onPostExecute(final AskExpertResult t) {
                if (Utils.isOK(t)) {
                    areaNoDataView.setVisibility(View.GONE);
                    areaListView.setVisibility(View.VISIBLE);
                    // On success the area list switches from locations to the returned catalogs.
                    daList.clear();
                    daList.addAll(t.expertCatalogVos);
                    selectAreaAdapter.setData(daList);
                }
                // These run even when the request fails, so the list still leaves location mode
                // and shows the back button.
                tv_back.setVisibility(View.VISIBLE);
                isLocation = false;
                // Passing false reloads experts only if the drawer is already open, so a new
                // location refreshes an open list without opening a closed one.
                setUserData(false, sechName);
                dismissProgressDialog();

            }
        });
        task.execute(req.toString());

    }

    /**
     * 分页查询可选专家列表
     *
     * @param locationId   城市ID
     * @param type         类型
     * @param qusetionId   提问的ID
     * @param catalogId    专家分类ID
     * @param listPageNo   当前的页数
     * @param sechString   搜索的名字
     */
    public void reqData(int locationId, String type, int qusetionId, int catalogId, int listPageNo, String sechString) {
        // Offline, the refresh indicator and any dialog are dismissed; isLock is not touched
        // because no request starts.
        if (!NetIOUtils.isNetworkAvailable(getActivity())) {
            AlertUtils.showToast(getActivity(), getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            userListView.stopRefresh();
        } else {
            // Calls made while a request is running are dropped, not queued.
            if (!isLock) {
                isLock = true;
                AskSechPeopleReq req = new AskSechPeopleReq();
                req.initBaseParams(mActivity);
                req.pageNo = listPageNo;
                // Page size 10 is also the threshold below which a result is treated as the last
                // page.
                req.pageSize = 10;
                req.locationId = locationId;
                req.type = type;
                req.searchName = sechString;
                req.questionId = qusetionId;
                req.catalogId = catalogId;
                MyAskSelectTask task = new MyAskSelectTask();
                task.setOnTaskStatusListener(new OnTaskStatusListener<MyAskSelectResult>() {

                    @Override
                    public void onPreExecute() {
                        showProgressDialog("", "");
                    }

                    @Override
                    public void onProgressUpdate(Void... values) {

                    }

                    @Override
                    public void onPostExecute(MyAskSelectResult t) {
                        if (Utils.isOK(t)) {
                            if (t.technicianList != null && t.technicianList.size() > 0) {
                                // New page rows are appended to earlier pages, then the adapter is
                                // emptied and given the whole combined list.
                                dataList.addAll(t.technicianList);
                                myAskSelectAdapter.clearList();
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Removes the logged-in user from the expert list so a user
                                    // cannot pick themselves; skipped when userInfoModel is null,
                                    // otherwise its user id must be numeric. Removing while counting
                                    // up skips the element that shifts into index i.
                                    if (userInfoModel != null && dataList.get(i).id == Integer.valueOf(userInfoModel.getUserId())) {
                                        dataList.remove(dataList.get(i));
                                    }
                                }
                                // Sorting after the self-removal keeps the whole accumulated list,
                                // not just the new page, ordered by first letter.
                                getChange(dataList);
                                myAskSelectAdapter.setDateList(dataList);
                                myAskSelectAdapter.notifyDataSetChanged();
                                // Advances only on a full page that is not the last: with pageNo
                                // 1, totalPage 3 and ten rows, pageNo becomes 2 and load-more
                                // turns on; with pageNo 3 of 3, or with seven rows, load-more
                                // turns off and pageNo stays.
                                if (t.technicianList.size() == 10) {
                                    if (getPageNo() + 1 <= t.totalPage) {
                                        setPageNo(getPageNo() + 1);
                                        userListView.setPullLoadEnable(true);
                                    } else {
                                        userListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    userListView.setPullLoadEnable(false);
                                }
                            }
                            // Visibility follows the accumulated list, so an empty later page
                            // leaves earlier rows showing.
                            if (dataList != null && dataList.size() > 0) {
                                userListView.setVisibility(View.VISIBLE);
                                userNoDataView.setVisibility(View.GONE);
                            } else {
                                userListView.setVisibility(View.GONE);
                                userNoDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            userListView.setVisibility(View.GONE);
                            userNoDataView.setVisibility(View.VISIBLE);
                        }
                        // Runs on success and failure alike, releasing the lock and stopping both
                        // pull indicators.
                        isLock = false;
                        userListView.stopRefresh();
                        userListView.stopLoadMore();
                        dismissProgressDialog();
                    }
                });
                task.execute(req.toString());
            }
        }
    }

    /**
     * 获取首字母并按首字母排序
     *
     * @param dataList
     */
    public void getChange(List<AnswerModle> dataList) {
        // Computes each item's first pinyin letter into firstWorld, which the comparator and the
        // adapter's section lookup rely on; the sort works in place on the passed list.
        int length = dataList.size();
        for (int i = 0; i < length; i++) {
            String name = PinYinUtils.getInstance().getFirstPinYin(dataList.get(i).name);
            dataList.get(i).firstWorld = name;
        }
        ComparatorUser comparator = new ComparatorUser();
        Collections.sort(dataList, comparator);
    }

    public class ComparatorUser implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            AnswerModle motheruser0 = (AnswerModle) arg0;
            AnswerModle motheruser1 = (AnswerModle) arg1;
            // Raw comparator that casts both arguments to AnswerModle and orders them by first
            // letter ignoring case, so "a" and "A" tie; Collections.sort is stable, keeping tied
            // items in arrival order.
            int flag = motheruser0.firstWorld.compareToIgnoreCase(motheruser1.firstWorld);
            return flag;
        }
    }

    /**
     * 监听右侧字母导航菜单的选择
     */
    private IndexView.OnTouchIndexListener indexListener = new IndexView.OnTouchIndexListener() {

        @Override
        public void onTouchingIndexChanged(TouchStatus touchStatus, String letter) {
            // Maps the touched letter to a section number and asks the adapter for that section's
            // row; a negative result falls back to one before the currently selected item.
            int position = myAskSelectAdapter.getPositionForSection(getSectionByStr(letter));
            if (position < 0) {// 当为空
                position = userListView.getSelectedItemPosition() - 1;
            }
            // On press the letter shows in the toast view, and the list jumps only when the
            // position is inside dataList; the +1 skips the leading non-data row.
            if (TouchStatus.ACTION_DOWN == touchStatus) {
                tv_toast.setText(letter);
                tv_toast.setVisibility(View.VISIBLE);
                // 设置listview滚动的位置
                if (position >= 0 && position < dataList.size()) {
                    userListView.setSelection(position + 1);
                }
            } else if (TouchStatus.ACTION_UP == touchStatus) {
                tv_toast.setVisibility(View.GONE);
            } else if (TouchStatus.ACTION_MOVE == touchStatus) {// 移动的changed
                // On move the toast follows the finger and the list jumps for any position other
                // than -1, without the range check used on press.
                tv_toast.setText(letter);
                if (-1 != position) {
                    userListView.setSelection(position + 1);
                }
            } else {
                tv_toast.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 获取字母在索引表中的位置，未找到时返回0
     *
     * @param str
     */
    private int getSectionByStr(String str) {
        // Returns the index of the first case-insensitive match in alphabet: "c" gives 3, "#"
        // gives 0, and so does any string not in the table.
        int position = 0;
        int size = alphabet.length;
        for (int i = 0; i < size; i++) {
            if (str.equalsIgnoreCase(alphabet[i])) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setUserData(boolean isShowUserList, String sechString) {
        // Three cases: drawer closed with true opens it and reloads from page 1; drawer open
        // reloads from page 1 whatever the flag; drawer closed with false does nothing and leaves
        // sechName unchanged.
        if (!slidingDrawer.isOpened() && isShowUserList) {
            slidingDrawer.animateOpen();
            dataList.clear();
            setPageNo(1);
            sechName = sechString;
            reqData(locationId, type, qusetionId, catalogId, getPageNo(), sechName);
        } else {
            if (slidingDrawer.isOpened()) {
                dataList.clear();
                setPageNo(1);
                sechName = sechString;
                reqData(locationId, type, qusetionId, catalogId, getPageNo(), sechName);
            }
        }

    }

    public int getAskId() {
        return askId;
    }


    public AnswerModle getAnswerModle() {
        return modle;
    }

    /**
     * Locations built by getExpertLocationList, kept so the back button can refill the area list
     * after it has shown catalogs.
     */
    private List<AskExpertResult.AskExpertModle> locationList = new ArrayList<>();

    /**
     * Adapter for the area list; each row shows a leading arrow in location mode and none in
     * catalog mode, read from the fragment's isLocation when the row is bound.
     */
    public class SelectAreaAdapter extends BaseAdapter {

        private Context ctx;
        private List<AskExpertModle> list;
        public int curPosition = -1;

        public SelectAreaAdapter(Context ctx) {
            super();
            this.ctx = ctx;
        }

        public SelectAreaAdapter(Context ctx, List<AskExpertModle> list) {
            super();
            this.ctx = ctx;
            this.list = list;
        }

        public SelectAreaAdapter(Context ctx, List<AskExpertModle> list, int curPosition) {
            super();
            this.ctx = ctx;
            this.list = list;
            this.curPosition = curPosition;
        }

        /**
         * Replaces the list reference and redraws; callers pass daList, the list this adapter
         * already holds, so this mainly triggers the redraw.
         */
        public void setData(List<AskExpertModle> list) {
            this.list = list;
            notifyDataSetChanged();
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
            // Row ids are positions, not model ids; the click handlers read ids from daList
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler = null;
            // View-holder reuse: a row is inflated and tagged with its holder only when no
            // recycled view is given.
            if (convertView == null) {

                convertView = LayoutInflater.from(ctx).inflate(R.layout.correct_crm_address_item, null);

                viewHodler = new ViewHodler();
                viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHodler.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);

                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            if (isLocation) {
                viewHodler.tv_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_contact_arrow, 0, 0, 0);
            } else {
                viewHodler.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            viewHodler.tv_name.setText(list.get(position).name);

            // The image is hidden on every row.
            viewHodler.iv_image.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHodler {
            TextView tv_name;
            ImageView iv_image;
        }

    }


    /**
     * Fetches location options for the given location and turns each id/text pair into an
     * AskExpertModle so one adapter can show both locations and catalogs.
     */
    public void getExpertLocationList(int locationId) {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
            return;
        }
        AskExpertReq req = new AskExpertReq();
        req.initBaseParams(mActivity);
        req.locationId = locationId;
        ExpertLocationListTask task = new ExpertLocationListTask();
        task.setListener(new OnTaskStatusListener<ExpertLocationListResult>() {
            @Override
            public void onPreExecute() {
                showProgressDialog("", "");
            }

            @Override
            public void onProgressUpdate(Void... progress) {
            }

            @Override
            public void onPostExecute(final ExpertLocationListResult t) {
                if (Utils.isOK(t)) {
                    if (t.locationVos != null && t.locationVos.size() > 0) {
                        areaNoDataView.setVisibility(View.GONE);
                        areaListView.setVisibility(View.VISIBLE);
                        // Entries are appended to locationList, which this method never clears.
                        for (int i = 0; i < t.locationVos.size(); i++) {
                            AskExpertModle model = new AskExpertModle();
                            model.id = t.locationVos.get(i).id;
                            model.name = t.locationVos.get(i).text;
                            locationList.add(model);
                        }
                        if (locationList.size() > 0) {
                            daList.clear();
                            daList.addAll(locationList);
                            selectAreaAdapter.setData(daList);
                            tv_back.setVisibility(View.GONE);
                            isLocation = true;
                        }


                    }

                } else {
                    // A failed result shows the no-data view and toasts the server's description
                    // when one is given; an OK result with no locations changes nothing on screen.
                    areaNoDataView.setVisibility(View.VISIBLE);
                    areaListView.setVisibility(View.GONE);
                    if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                        AlertUtils.showToast(mActivity, t.responseDesc);
                    }
                }
                // The dialog is dismissed on every outcome.
                dismissProgressDialog();


            }
        });
        task.execute(req.toString());
    }

    /**
     * True when the area list shows locations, false when it shows catalogs; read by the area
     * click handler and the adapter's row binding.
     */
    private boolean isLocation = false;
}
