/*
 * Builds a header-plus-list picker in code and walks a region tree one level at a time through
 * AddressDao. The picked stack holds one chosen region per level, and current mirrors the adapter
 * rows, so a row tap maps its position back to a CityInfoBean. A tap descends through getChildren
 * until a level has no children or the level cap is reached: 3 levels, or 4 when a full listener
 * is set. The names and the last region's code then go to whichever listeners are set, and a tap
 * on the header pops one level. reset() must run before first use, because the list starts empty.
 */
package com.fenlenix.agriculturaltechnologycloud.address;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers: the region picker inside AddressDialog.
 * It walks the region database one level at a time (province, city, county and, for a "full"
 * listener, town) and reports the chosen names with the code of the last one. Extra entries given
 * by the caller (e.g. "全国") head the province list and are reported as they are.
 */
public class AddressDialogEngine {

    public interface OnSaveItemClickListener {
        void onSaveItemClick(String province, String city, String county, String code);
    }

    public interface OnSaveItemClickListenerFull {
        void onSaveItemClickFull(String province, String city, String county, String town, String code);
    }

    private final AddressDao dao;
    private final List<CityInfoBean> extraItems;
    private final LinearLayout root;
    private final TextView pathView;
    private final ArrayAdapter<String> adapter;
    /**
     * Always holds the same items in the same order as the adapter's rows; onItemClick indexes
     * into it by position.
     */
    private final List<CityInfoBean> current = new ArrayList<>();
    /**
     * Chosen regions by depth: index 0 is the province, then city, county and town; its size is
     * the current level.
     */
    private final List<CityInfoBean> picked = new ArrayList<>();
    private OnSaveItemClickListener listener;
    private OnSaveItemClickListenerFull listenerFull;

    public AddressDialogEngine(Context context, List<CityInfoBean> extraItems) {
        this.dao = new AddressDao(context);
        // A null list becomes empty, so the contains() check in pick and the copy in reset need no
        // null checks.
        this.extraItems = extraItems == null ? new ArrayList<CityInfoBean>() : extraItems;
        // 12 dp converted to pixels for the current screen; at density 2.0 this is 24 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        pathView = new TextView(context);
        pathView.setPadding(pad, pad, pad, pad);
        pathView.setText("请选择地区");
        // Tapping the path header goes back one level.
        pathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        root.addView(pathView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(current.get(position));
            }
        });
        // Height 0 with weight 1 lets the list take whatever space the header leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getView() {
        return root;
    }

    public void setOnSaveItemClickListener(OnSaveItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnSaveItemClickListenerFull(OnSaveItemClickListenerFull listenerFull) {
        this.listenerFull = listenerFull;
    }

    /** Starts again at the province list. */
    public void reset() {
        picked.clear();
        // Copies the extras first so they head the list, then adds the provinces; the extras list
        // itself is never modified.
        List<CityInfoBean> items = new ArrayList<>(extraItems);
        items.addAll(dao.getProvince());
        showItems(items);
    }

    private void back() {
        // At the province level there is nothing to go back to.
        if (picked.isEmpty()) {
            return;
        }
        picked.remove(picked.size() - 1);
        if (picked.isEmpty()) {
            reset();
        } else {
            // Lists the children of the new last pick, which is the level it was chosen from; with
            // picked [P, C], back() pops C and lists P's cities.
            showItems(dao.getChildren(picked.get(picked.size() - 1).getCode()));
        }
    }

    private void pick(CityInfoBean item) {
        // Extras are special only at the province level: they are reported as they are, without
        // descending, and picked stays empty. CityInfoBean has no equals, so contains() compares
        // identity, and that matches because reset puts these same instances into the list.
        if (picked.isEmpty() && extraItems.contains(item)) {
            report(item.getName(), "", "", "", item.getCode());
            return;
        }
        picked.add(item);
        // With only the short listener, picking province, city and county makes the size 3, which
        // is not below 3, so no lookup happens and the county ends the walk.
        int lastLevel = listenerFull != null ? 4 : 3;
        List<CityInfoBean> children = picked.size() < lastLevel ? dao.getChildren(item.getCode()) : new ArrayList<CityInfoBean>();
        if (children.isEmpty()) {
            // Levels below the depth come back blank; a city with no counties reports province,
            // city, blank, blank and the city's code.
            report(name(0), name(1), name(2), name(3), item.getCode());
            // Popping the final pick keeps the list on the same level, so if the dialog stays open
            // another tap reports cleanly.
            picked.remove(picked.size() - 1);
        } else {
            showItems(children);
        }
    }

    private String name(int level) {
        // Any level beyond the current depth yields an empty name rather than an index error.
        return level < picked.size() ? picked.get(level).getName() : "";
    }

    private void report(String province, String city, String county, String town, String code) {
        // Both listeners fire if both are set; the short one never receives the town.
        if (listenerFull != null) {
            listenerFull.onSaveItemClickFull(province, city, county, town, code);
        }
        if (listener != null) {
            listener.onSaveItemClick(province, city, county, code);
        }
    }

    private void showItems(List<CityInfoBean> items) {
        current.clear();
        current.addAll(items);
        adapter.clear();
        for (CityInfoBean bean : items) {
            adapter.add(bean.getName());
        }
        StringBuilder path = new StringBuilder();
        for (CityInfoBean bean : picked) {
            path.append(bean.getName()).append(' ');
        }
        // At the top, the header shows the plain prompt; below that it shows the chosen path plus
        // a hint that tapping goes back.
        pathView.setText(picked.isEmpty() ? "请选择地区" : path.append(" (点此返回上一级)").toString());
    }
}
