/*
 * Shows a paged list of sell prices in a pull-to-refresh list, ordered by location when position
 * is 1 and by species otherwise. onCreateView reads position, wires the views and listeners, then
 * init fills the list from the shared-preference cache before it requests page 0 from the network.
 * Every request goes through loadSellInfoData, and the isLock flag lets only one run at a time.
 * onSellInfoTaskListener appends results to the shared priceList, advances pageNo after full
 * pages, rewrites the cache for page 0 and releases the lock. updateSellData lets outside code
 * restart from page 0.
 */
package com.mellerex.njb.activity.sell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.SellInfoAdapter;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.PriceInfoReq;
import com.mellerex.njb.model.PriceInfoRes;
import com.mellerex.njb.model.SellInfoCache;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SellInfoTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SellInfoFrag extends BaseFrament {
    private View pView = null;
    private View nodataView = null;
    private SellInfoAdapter sellinfoAdapter = null;
    private XListView listView = null;
    /**
     * Chooses the order type, the adapter layout and which list of the cache entry is read and
     * written; 1 means the location list.
     */
    private int position;
    private Activity mActivity;
    /**
     * Zero-based page to request next. Refresh and updateSellData reset it to 0, and only a full
     * page of 10 rows advances it.
     */
    private int pageNo = 0;
    /**
     * True while a request is in flight. loadSellInfoData drops new calls while it is set, and
     * onPostExecute clears it on every outcome.
     */
    private boolean isLock;
    private String orderType = "";
    /**
     * Set by pull gestures so that onPreExecute skips the progress dialog while the list's own
     * indicator is showing; cleared after each response.
     */
    public boolean isShowPregress = false;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<PriceInfoRes.Price> priceList = new ArrayList<PriceInfoRes.Price>();

    public SellInfoFrag() {
    }

    /**
     * Arguments go into a Bundle so the fragment can read position in onCreateView. mActivity is
     * set again from getActivity() in onCreateView, so the no-arg constructor also works.
     */
    public SellInfoFrag(Activity act, String str, String strTitle, int position) {
        mActivity = act;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("strType", str);
        args.putString("strTitle", strTitle);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = getActivity();
        pView = inflater.inflate(R.layout.sell_info_frag, container, false);
        // Position must be read before findViews, because the adapter constructor takes it.
        position = getArguments().getInt("position");
        findViews(pView);
        setListener();
        // Runs after findViews because getCache toggles listView and nodataView.
        init();
        return pView;
    }

    private void findViews(View view) {
        nodataView = pView.findViewById(R.id.id_nodataview);
        listView = (XListView) pView.findViewById(R.id.id_listview);
        sellinfoAdapter = new SellInfoAdapter(mActivity, priceList, position);
        listView.setAdapter(sellinfoAdapter);
        listView.setPullRefreshEnable(true);
        // 停止加载更多
        listView.setPullLoadEnable(false);
    }

    private void setListener() {
        listView.setXListViewListener(iXListViewListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Row 0 is the XListView header, so index - 1 maps into priceList; tapping the
                // first data row gives index 1, which becomes priceList.get(0).
                if ((index - 1) >= 0) {
                    if (priceList.size() > 0) {
                        Intent intent = new Intent(mActivity, PriceDetailActivity.class);
                        intent.putExtra("isUpdate", false);
                        PriceInfoRes.Price price = priceList.get(index - 1);
                        // PriceDetailActivity receives a LogPriceRecordRes.Price under
                        // "priceModel", so the fields are copied across. avgPrice is converted to
                        // double only when non-null and otherwise keeps its default, and id
                        // becomes a string by concatenation.
                        LogPriceRecordRes.Price model = new LogPriceRecordRes.Price();
                        if (price.avgPrice != null) {
                            model.avgPrice = price.avgPrice.doubleValue();
                        }
                        model.id = price.id + "";
                        model.locationList = price.locationList;
                        model.pictureList = price.pictureList;
                        model.reportDate = price.reportDate;
                        model.speciesList = price.speciesList;
                        model.village = new LogPriceRecordRes.Price.Village();
                        model.village.id = price.village.id;
                        model.village.name = price.village.name;
                        model.village.townId = price.village.townId;
                        intent.putExtra("priceModel", model);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void init() {
        // orderType is sent with every request from this fragment.
        if (position == 1) {
            orderType = "location";
        } else {
            orderType = "species";
        }
        // Cached rows are shown first so the list is filled before the network answer arrives.
        getCache();
        loadSellInfoData();
    }

    void notifyDataChange() {
        if (sellinfoAdapter != null) {
            sellinfoAdapter.notifyDataSetChanged();
        }
    }

    private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // A pull while a request is in flight only closes the header; no second request is
            // queued.
            if (isLock) {
                listView.stopRefresh();
                return;
            }
            // Restarts at the first page and turns off load-more until a response shows a full
            // page again.
            pageNo = 0;
            listView.setPullLoadEnable(false);
            isShowPregress = true;
            loadSellInfoData();
        }

        @Override
        public void onLoadMore() {
            // Uses the current pageNo, which the previous full page has already advanced.
            isShowPregress = true;
            loadSellInfoData();
        }
    };

    /**
     * 加载销售价格信息
     */
    private void loadSellInfoData() {
        // Without a network, both indicators and the dialog are stopped and load-more is disabled,
        // so the list is not left in a loading state.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
            dismissProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        } else {
            if (!isLock) {
                isLock = true;
                PriceInfoReq requestmodel = new PriceInfoReq();
                requestmodel.initBaseParams(mActivity);
                requestmodel.pageNo = pageNo;
                // The page size of 10 must match the size check in onPostExecute that decides
                // whether more pages exist.
                requestmodel.pageSize = 10;
                requestmodel.orderType = orderType;
                SellInfoTask productPriceTask = new SellInfoTask(mActivity);
                // 设置监听器
                productPriceTask.setListener(onSellInfoTaskListener);
                productPriceTask.execute(requestmodel.toString());
            }
        }
    }

    OnTaskStatusListener<PriceInfoRes> onSellInfoTaskListener = new OnTaskStatusListener<PriceInfoRes>() {
        @Override
        public void onPreExecute() {
            // The dialog appears only for loads not started by a pull, such as init and
            // updateSellData.
            if (!isShowPregress) {
                showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(PriceInfoRes result) {
            if (result != null && Utils.isOK(result)) {
                // Page 0 replaces the list; later pages append to it.
                if (pageNo == 0) {
                    priceList.clear();
                }
                if (result.priceList != null && result.priceList.size() > 0) {
                    priceList.addAll(result.priceList);
                    // Only the first page is cached. The stored object is read back first so that
                    // the other position's list in the same "sellinfo_cache" entry is kept.
                    if (pageNo == 0) {
                        SellInfoCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
                                .getDao("sellinfo_cache", SellInfoCache.class);
                        if (cache == null) {
                            cache = new SellInfoCache();
                        }
                        if (position == 1) {
                            cache.setPriceAreaList(result.priceList);
                        } else {
                            cache.setPriceSortList(result.priceList);
                        }
                        StorageFactory.getInstance().getSharedPreference(mActivity)
                                .saveDao("sellinfo_cache", cache);
                    }
                    // A full page may mean more rows exist. If page 0 returns 10 rows, pageNo
                    // becomes 1 and load-more turns on; if it returns 7, pageNo stays 0 and
                    // load-more turns off.
                    if (result.priceList.size() == 10) {
                        pageNo++;
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    listView.setVisibility(View.VISIBLE);
                    nodataView.setVisibility(View.GONE);
                } else {
                    // An empty first page still overwrites this position's cached list with the
                    // result's list, which may be null, and shows the no-data view. An empty later
                    // page only turns load-more off.
                    if (pageNo == 0) {
                        SellInfoCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
                                .getDao("sellinfo_cache", SellInfoCache.class);
                        if (cache == null) {
                            cache = new SellInfoCache();
                        }
                        if (position == 1) {
                            cache.setPriceAreaList(result.priceList);
                        } else {
                            cache.setPriceSortList(result.priceList);
                        }
                        StorageFactory.getInstance().getSharedPreference(mActivity)
                                .saveDao("sellinfo_cache", cache);
                        
                        listView.setVisibility(View.GONE);
                        nodataView.setVisibility(View.VISIBLE);
                    }
                    listView.setPullLoadEnable(false);
                }
                sellinfoAdapter.notifyDataSetChanged();
            } else {
                // On failure, priceList and pageNo are left unchanged.
                AlertUtils.showToast(mActivity, "加载失败，请重新加载");
            }
            // Cleanup runs on both success and failure so the next request can start.
            listView.stopRefresh();
            listView.stopLoadMore();
            isShowPregress = false;
            isLock = false;
            dismissProgressDialog();
        }
    };

    /**
     * 获取缓存
     */
    private void getCache() {
        // Position 1 reads the area list and position 2 the sort list. Only a non-empty cached
        // list replaces priceList.
        SellInfoCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("sellinfo_cache", SellInfoCache.class);
        if (cache != null) {
            if (position == 1) {
                if ((cache.priceAreaList != null)
                        && (cache.priceAreaList.size() > 0)) {
                    priceList.clear();
                    priceList.addAll(cache.priceAreaList);
                }
            }
            if (position == 2) {
                if ((cache.priceSortList != null)
                        && (cache.priceSortList.size() > 0)) {
                    priceList.clear();
                    priceList.addAll(cache.priceSortList);
                }
            }
        }
        // With no rows, the list is hidden and the no-data view is shown until a response brings
        // rows.
        if (priceList != null && priceList.size() > 0) {
            nodataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            nodataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads from page 0 and is ignored while a request is in flight. Unlike onRefresh it leaves
     * isShowPregress false, so the progress dialog appears.
     */
    public void updateSellData() {
        if (isLock) {
            return;
        }
        pageNo = 0;
        loadSellInfoData();
    }
}
