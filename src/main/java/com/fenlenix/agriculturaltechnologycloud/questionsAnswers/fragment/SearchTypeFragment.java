/*
 * Two-level type picker. The list shows first-level types under the parentId argument, and the
 * grid shows second-level types of the chosen first-level item. The arguments set the mode: flag
 * selects typeid (6 for FOR_PINZHONG, 7 for FOR_FENLEI, where the grid is hidden), ismore enables
 * multi-select through TypeSelectedListener, and isGroup forwards grid picks to that listener.
 * getType loads level 1 and, for its first response, loads level 2 for the first item. Both
 * adapters call setSelectItem, which either loads level 2, returns the pick to the host activity
 * and finishes it, or passes the pick to the listener. Earlier picks in typeid1 go with each
 * loaded list through JiHeChaChong.shaixuan into the adapters.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.njb.R;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturaltechnologycloud.main.BaseFragment;
import com.fenlenix.agriculturaltechnologycloud.main.net.ATFenlenixApi;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.adapter.SearchTypeOneAdapter;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.SearchTypeBean;
import com.fenlenix.agriculturaltechnologycloud.utils.JiHeChaChong;
import com.fenlenix.agriculturaltechnologycloud.utils.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchTypeFragment extends BaseFragment implements SearchTypeOneAdapter.SelectItemListener {
    private static final String TAG = SearchTypeFragment.class.getSimpleName();
    @BindView(R.id.type)
    ListView list;              //分类
    @BindView(R.id.type2)
    GridView grid;                 //品种
    /**
     * First-level rows, replaced by each level-1 response.
     */
    private List<SearchTypeBean> type1;
    private SearchTypeOneAdapter adapter;
    private SearchTypeOneAdapter adapter2;
    /**
     * Second-level rows for the most recently loaded first-level item.
     */
    private List<SearchTypeBean> type2;
    private int parentid;               //父id
    /**
     * Also used as the result code for setResult.
     */
    public static final int FOR_FENLEI = 0;
    public static final int FOR_PINZHONG = 1;
    /**
     * Stays 0 when flag matches neither mode.
     */
    private int typeid;                 //ID
    private int flag;
    private boolean ismore;
    private ArrayList<SearchTypeBean> typeid1;
    /**
     * Passed with type2 to the grid adapter.
     */
    private ArrayList<SearchTypeBean> shaixuanlevel1 = new ArrayList<>();
    /**
     * Passed with type1 to the list adapter.
     */
    private ArrayList<SearchTypeBean> shaixuanlevel2 = new ArrayList<>();
    /**
     * Makes the automatic level-2 load happen only for the first level-1 response.
     */
    private boolean isfrist = true;
    /**
     * Must be set through setTypeSelectedListener before a multi-select or group pick, since
     * setType is called on it directly.
     */
    public TypeSelectedListener listener;
    private boolean isGroup = false;
    private int searchid;
    private int level;
    private int parentid1;

    @Override
    protected int getLayoutId() {
        return com.fenlenix.agriculturaltechnologycloud.R.layout.fragment_searchtype;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ButterKnife.bind(this, root);
        // The arguments are read without a null check, so the fragment must be created with a
        // Bundle.
        Bundle arguments = getArguments();
        //父id
        parentid = arguments.getInt("parentId", -1);
        flag = arguments.getInt("flag", -1);
        //显示多选
        ismore = arguments.getBoolean("ismore", false);

        //是否是分组选择品种（成员类型）
        isGroup = arguments.getBoolean("isGroup", false);

        //搜索ID集合
        typeid1 = (ArrayList<SearchTypeBean>) arguments.getSerializable("typeid");
        if (flag == FOR_PINZHONG) {
            //品种
            typeid = 6;
        }

        if (flag == FOR_FENLEI) {
            typeid = 7;
            // In category mode only the list is used, and a tap on it returns the result directly.
            grid.setVisibility(View.GONE);
        }
        Log.e(TAG, parentid + "parentId");
        // The second argument is the level the adapter reports back as the second parameter of
        // setSelectItem.
        adapter = new SearchTypeOneAdapter(getContext(), 1);
        adapter2 = new SearchTypeOneAdapter(getContext(), 2);
        adapter2.setOnSelectItemListener(this);
        adapter.setOnSelectItemListener(this);
        list.setAdapter(adapter);
        grid.setAdapter(adapter2);


    }

    @Override
    protected void initData() {
        super.initData();
        getType(parentid, 1);
        setData();
    }

    private void setData() {


    }

    /**
     * parentids is sent as the parent to query; level decides which list and adapter the response
     * fills.
     */
    public void getType(final int parentids, final int level) {
        ATFenlenixApi.gettypeTags(getActivity(), typeid + "", parentids + "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "gettype_error" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                // An empty response is ignored and both adapters keep their old data.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                if (level == 1) {
                    type1 = (List<SearchTypeBean>) JsonUtil.parseJsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                    }.getType());
                    // An empty level-1 result returns here, which keeps type1.get(0) below from
                    // running on an empty list.
                    if (type1 == null || type1.size() < 1) {
                        return;
                    }
                } else if (level == 2) {
                    type2 = (List<SearchTypeBean>) JsonUtil.parseJsonToList(response, new TypeToken<List<SearchTypeBean>>() {
                    }.getType());
                }

                if (level == 1) {
                    if (ismore && type1 != null) {
                        // In multi-select mode the earlier picks in typeid1 are matched against
                        // the level-1 rows.
                        shaixuanlevel2 = JiHeChaChong.shaixuan(typeid1, type1);
                    }

                    adapter.setData(type1, shaixuanlevel2);
                    // The first row is highlighted each time level 1 loads.
                    adapter.setSelectedPosition(0);
                    if (isfrist) {
                        // Loads the children of the first category so the grid is filled at start;
                        // later level-1 responses skip this.
                        getType(type1.get(0).getId(), 2);
                        isfrist = false;
                    }
                } else if (level == 2) {
                    if (ismore && type1 != null) {
                        shaixuanlevel1 = JiHeChaChong.shaixuan(typeid1, type2);
                    }
                    adapter2.setData(type2, shaixuanlevel1);
                }

            }
        });
    }

    @Override
    public void setSelectItem(int position, int parentid) {

        if (parentid == 1) {
            if (list != null) {
                // parentid1 is the tapped item's own parent id, returned with it in category mode.
                parentid1 = type1.get(position).getParentid();
                adapter.setSelectedPosition(position);

                if (flag == FOR_FENLEI) {
                    Intent intent = new Intent();
                    intent.putExtra("type", type1.get(position));
                    intent.putExtra("parentid", parentid1);
                    getActivity().setResult(FOR_FENLEI, intent);

                    // Multi-select keeps the screen open and hands the item to the listener;
                    // single select closes the activity.
                    if (ismore) {
                        listener.setType(type1.get(position));
                    } else {
                        getActivity().finish();
                    }

                } else {
                    // In variety mode a list tap loads that item's children into the grid.
                    getType(type1.get(position).getId(), 2);

                }

            }
        } else if (parentid == 2) {

            adapter2.setSelectedPosition(position);

            if (ismore) {
                listener.setType(type2.get(position));
                // Refreshes the list after a multi-select pick from the grid.
                adapter.notifyDataSetChanged();
            } else if (isGroup) {
                //选择品种做为成员类型
                listener.setType(type2.get(position));
            } else {

                Intent intent = new Intent();
                intent.putExtra("type", type2.get(position));
                // The parent of a level-2 item is the level-1 category it was loaded for.
                intent.putExtra("parentid", type2.get(position).getParentid());
                // The result code matches the mode the picker was opened in.
                if (flag == FOR_PINZHONG) {
                    getActivity().setResult(FOR_PINZHONG, intent);
                } else if (flag == FOR_FENLEI) {
                    getActivity().setResult(FOR_FENLEI, intent);

                }


                getActivity().finish();
            }
        }

    }

    public void setTypeSelectedListener(TypeSelectedListener selectedListener) {
        this.listener = selectedListener;
    }

    /**
     * Replaces typeid1 with the host's current picks, recomputes the grid's marks and unchecks the
     * removed item in type2. type2 must already be loaded.
     */
    public void setDeletBean(List<SearchTypeBean> searchTypeBean, SearchTypeBean deletebean) {
        this.typeid1 = (ArrayList<SearchTypeBean>) searchTypeBean;
        if (typeid1 != null) {
            ArrayList<SearchTypeBean> shaixuan = JiHeChaChong.shaixuan(typeid1, type2);
            if (deletebean != null) {
                for (int i = 0; i < type2.size(); i++) {
                    // Items are matched by id, and only the first match is unchecked.
                    if (deletebean.getId() == type2.get(i).getId()) {
                        type2.get(i).setChecked(false);
                        break;
                    }
                }

            }

            adapter2.setData(type2, shaixuan);
        }
    }

    /**
     * Receives picks in multi-select and group mode instead of a result being returned to the host
     * activity.
     */
    public interface TypeSelectedListener {
        public void setType(SearchTypeBean type);
    }
}
