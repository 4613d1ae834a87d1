/*
 * A farmer picker shown inside a dialog of LogUploadActivity, which owns all the data it edits:
 * farmerNames (the rows shown), farmerVos (the current selection) and searchText. The constructor
 * copies these first, so the back arrow or title can roll them back, while the OK button keeps the
 * changes. Tapping a row adds or removes that farmer through the activity's selection methods.
 * Searching rebuilds farmerNames in place from the activity's full farmers list. When the view
 * leaves the window, it writes the selected names into the activity's tv_name label.
 */
package com.mellerex.njb.activity.mylog2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.DialogListviewButtonAdapter2;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LogUploadItem;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.MatchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SearchAndSelectedFarmersDialog2 extends LinearLayout implements View.OnClickListener {
    LogUploadActivity mActivity;
    LinearLayout mainView;
    Button b_search, b_ok, btn_clear_search;

    EditText et_search_text;

    ListView listview;

    String temSearchText;
    ArrayList<FarmerList.Farmer> temFarmerNames = new ArrayList<FarmerList.Farmer>();
    List<LogUploadItem.FarmerVo> temFarmerVos = new ArrayList<LogUploadItem.FarmerVo>();

    DialogListviewButtonAdapter2 adapter;

    Button id_bt_right;
    ImageView id_img_title_back;
    TextView tv_title, tv_click;

    public SearchAndSelectedFarmersDialog2(Context context) {
        super(context);
        // The context must be a LogUploadActivity, or this cast throws ClassCastException.
        this.mActivity = ((LogUploadActivity) context);
        mainView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_log_select_farmer_listview, this);
        // These copies are taken before any edit, so they hold the state as it was when the dialog
        // opened. addAll copies the list, but the farmer objects inside are shared with the
        // activity.
        temSearchText = mActivity.searchText;
        temFarmerNames.addAll(mActivity.farmerNames);
        temFarmerVos.addAll(mActivity.farmerVos);
        initView();

        setListener();

    }

    private void initView() {
        et_search_text = (EditText) mainView.findViewById(R.id.et_search_text);
        listview = (ListView) mainView.findViewById(R.id.listview);
        id_bt_right = (Button) mainView.findViewById(R.id.id_bt_right);
        b_search = (Button) mainView.findViewById(R.id.b_search);
        btn_clear_search = (Button) mainView.findViewById(R.id.btn_clear_search2);
        b_ok = (Button) mainView.findViewById(R.id.b_ok);
        id_img_title_back = (ImageView) mainView.findViewById(R.id.id_img_title_back);
        id_bt_right.setVisibility(View.GONE);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("农户列表");
        tv_click = (TextView) findViewById(R.id.tv_click);
        tv_click.setVisibility(View.VISIBLE);
        tv_click.setText("添加农户");

        et_search_text.setText("" + mActivity.searchText);

        new MatchTextWatcher(mActivity, et_search_text, R.string.please_input_right_word);
        et_search_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text.
                if (s.length() > 0) {
                    btn_clear_search.setVisibility(View.VISIBLE);
                } else {
                    btn_clear_search.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter gets the activity's own farmerNames list. Search and cancel clear and refill
        // that same list, so notifyDataSetChanged is enough to show their results.
        adapter = new DialogListviewButtonAdapter2(mActivity, mActivity.farmerNames);
        listview.setAdapter(adapter);
        listview.setDivider(null);

        // When the activity carries a taskId, the add-farmer link is hidden.
        if (!TextUtils.isEmpty(mActivity.taskId)) {
            tv_click.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        tv_click.setOnClickListener(this);
        b_ok.setOnClickListener(this);
        b_search.setOnClickListener(this);
        btn_clear_search.setOnClickListener(this);
        id_img_title_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes farmerNames, the same list the adapter displays.
                FarmerList.Farmer farmer = mActivity.farmerNames.get(position);
                // A farmer who is already selected is removed before the limit is checked, so
                // removing still works when 15 are selected.
                if (mActivity.hasContain(farmer)) {
                    mActivity.removeSelectFarmer(farmer);
                } else {
                    // With 15 farmers already selected, tapping an unselected one shows a toast
                    // and returns before the list is redrawn.
                    if (mActivity.farmerVos.size() == 15) {
                        AlertUtils.showToast(mActivity, "最多可选择15人，已经达到上限。");
                        return;
                    }
                    mActivity.addSelectFarmer(farmer);
                }

                adapter.notifyDataSetChanged();
                // The search text is saved back to the activity only when the field is non-empty.
                if (!StringUtils.isEmpty(et_search_text.getText().toString())) {
                    mActivity.searchText = et_search_text.getText().toString();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                mActivity.showAddFarmerDialog(mActivity);
                break;
            case R.id.id_img_title_back:
            case R.id.tv_title:
                // Clearing and then calling addAll keeps the activity's list objects, so the
                // adapter's reference stays valid while the copied contents come back.
                mActivity.searchText = temSearchText;
                mActivity.farmerNames.clear();
                mActivity.farmerNames.addAll(temFarmerNames);
                mActivity.farmerVos.clear();
                mActivity.farmerVos.addAll(temFarmerVos);
                adapter.notifyDataSetChanged();

                // Dismissing the dialog detaches this view, so onDetachedFromWindow then refreshes
                // the activity's label.
                mActivity.d_select_farmer.dismiss();
                break;
            case R.id.btn_clear_search2:
                et_search_text.setText("");
                break;
            case R.id.b_search:
                changeListViewContent();
                adapter.changeData(mActivity.farmerNames);
                // An empty result after filtering shows a "no data" toast.
                if (mActivity.farmerNames.size() == 0) {
                    AlertUtils.showToast(mActivity, "暂无数据");
                }

                break;
            // OK keeps every change made in the dialog and just dismisses it.
            case R.id.b_ok:
                mActivity.d_select_farmer.dismiss();
                break;
        }
    }

    /**
     * 改变农户选择列表
     */
    public void changeListViewContent() {
        // An empty query hands the list rebuild to setFarmerList, clears the stored search text
        // and resets the label placeholder.
        if (StringUtils.isEmpty(et_search_text.getText().toString())) {
            mActivity.setFarmerList();
            mActivity.searchText = "";
            if (mActivity.farmerNames != null) {
                mActivity.tv_name.setText("请选择");
            }

        } else {
            FarmerList temFarmersL = new FarmerList();
            String inputContent = et_search_text.getText().toString();
            // The match is a plain substring test with String.contains, and farmers without a name
            // are skipped. For example, the query "张" matches both "张三" and "小张".
            for (int i = 0; i < mActivity.farmers.farmerList.size(); i++) {
                if (mActivity.farmers.farmerList.get(i).farmerName != null) {
                    if (mActivity.farmers.farmerList.get(i).farmerName.contains(inputContent)) {
                        temFarmersL.farmerList.add(mActivity.farmers.farmerList.get(i));
                    }

                }
            }

            // farmerNames is cleared even when nothing matches, which leaves an empty list behind
            // for the b_search branch to report.
            mActivity.farmerNames.clear();
            if (temFarmersL.farmerList.size() > 0) {

                for (int i = 0; i < temFarmersL.farmerList.size(); i++) {
                    mActivity.farmerNames.add(temFarmersL.farmerList.get(i));
                }

            }
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With no search text stored, the activity's list is rebuilt through setFarmerList when
        // the dialog closes.
        if (StringUtils.isEmpty(mActivity.searchText)) {
            mActivity.setFarmerList();
        }

        // The label shows the selected names, or the placeholder when getFarmersNames returns an
        // empty string.
        if (StringUtils.isEmpty(mActivity.getFarmersNames(mActivity.farmerVos))) {
            mActivity.tv_name.setText("请选择");
        } else {
            mActivity.tv_name.setText(mActivity.getFarmersNames(mActivity.farmerVos));
        }
    }

}
