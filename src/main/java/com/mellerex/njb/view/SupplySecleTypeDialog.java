/*
 * Runs a two-level product category picker in a dialog: the top level loads on open, picking an
 * entry loads its children, and picking a child forms a combined name. requestLocation starts a
 * Supply_TypeTask whose result returns to locationListener, which fills dateList or dateListDown
 * according to conunt and points the single adapter at that list. conunt, isLock and both lists
 * are shared by the click handler, the back button and the listener, so a level-1 click sets
 * conunt to 2 before its request goes out. Callers read selectedcatalogId, selectedsubCatalogId
 * and selectedName, and must call setonClick before the dialog first shows for the OK button to be
 * handled.
 */
package com.mellerex.njb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.model.Supply_TypeReq;
import com.mellerex.njb.model.Supply_Type_Mole;
import com.mellerex.njb.model.Supply_Type_Mole.Type_Mole;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Supply_TypeTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分类选择（两级）
 *
 */
public class SupplySecleTypeDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Activity mActivity = null;
    private TextView tv_title = null;
    private TextView tv_back = null;
    private Button btn_ok = null;
    private Button btn_cancel = null;
    private ListView listview = null;
    private SelectAreaAdapter adapter = null;
    /**
     * First list given to the adapter; it is never filled, so the list shows nothing until a
     * successful response switches the adapter to dateList.
     */
    private List<Type_Mole> allList = new ArrayList<Type_Mole>();
    /**
     * Top-level entries; the adapter shows this list while conunt is 1.
     */
    private List<Type_Mole> dateList = new ArrayList<Type_Mole>();
    /**
     * Children of the chosen top-level entry, cleared when the user goes back.
     */
    private List<Type_Mole> dateListDown = new ArrayList<Type_Mole>();
    // 1: 一级分类, 2: 二级分类
    private int conunt = 1;
    /**
     * Chosen top-level id, 0 until a pick; each new top-level pick resets selectedsubCatalogId to
     * 0.
     */
    public int selectedcatalogId = 0;
    public int selectedsubCatalogId = 0;
    /**
     * Holds either the top-level name alone or "parent-child", such as "蔬菜-白菜"; cleared on back.
     */
    public String selectedName = "";
    private View.OnClickListener onClickListener;
    /**
     * Position of the chosen top-level entry, used to scroll back to it when returning to level 1.
     */
    private int selectdIndex;
    private int selectdIndexDowm;
    /**
     * Blocks further clicks while a level-2 request is pending. It is cleared on a level-1 pick
     * and set again when a non-empty result arrives. On an empty or failed result, or when
     * offline, level 1 is restored and the list is unlocked.
     */
    private boolean isLock = true;

    /**
     * Name of the chosen top-level entry, kept as the prefix for the combined level-2 name.
     */
    private String typeName = "";

    public SupplySecleTypeDialog(Activity activity) {
        super(activity, R.style.dialog_albums_menu);
        this.mActivity = activity;
    }

    public void setonClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView because
        // Android rejects window features once content has been added.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correct_crm_address);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();// 获取对话框当前的参数值
        // The dialog spans the screen width minus 30 pixels, for example 1050 on a display 1080
        // pixels wide.
        lp.width = wm.getDefaultDisplay().getWidth() - 30;// 宽度设置
        getWindow().setAttributes(lp);

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("请选择产品分类");
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        listview = (ListView) dialogWindow.findViewById(R.id.listview);
        tv_back.setVisibility(View.GONE);
        tv_back.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // The OK listener is read here, so a listener set after the dialog first shows is never
        // attached.
        btn_ok.setOnClickListener(onClickListener);
        Handler mHandler = new Handler();
        // The first load uses id 0 for the top level and runs 80 ms later rather than inline.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                requestLocation(0);
            }
        }, 80);

        adapter = new SelectAreaAdapter(mActivity, allList, -1);
        listview.setAdapter(adapter);


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clicks count only while isLock is true; a level-1 pick clears it, so further
                // taps are ignored until the children arrive or level 1 is restored.
                if (isLock) {
                    if (conunt == 1) {
                        isLock = false;
                        typeName = dateList.get(position).typeName;
                        selectedName = dateList.get(position).typeName;
                        selectedcatalogId = dateList.get(position).typeId;
                        selectedsubCatalogId = 0;
                        dateList.get(position).isChosed = true;
                        selectdIndex = position;
                        for (Type_Mole itemDto : dateList) {
                            // Entries are unmarked by typeId rather than by position, so another
                            // entry with the same id as the picked one stays marked.
                            if (dateList.get(position).typeId != itemDto.typeId) {
                                itemDto.isChosed = false;
                            }
                        }
                        // The level flips to 2 before the request is sent, so the response
                        // lands in dateListDown.
                        conunt = 2;
                        requestLocation(dateList.get(position).typeId);
                        adapter.notifyDataSetChanged();

                    } else {
                        selectedName = "";
                        // Joins the stored parent name and the child name with a hyphen; the
                        // parent id set at level 1 is kept alongside the child id.
                        selectedName = typeName + "-" + dateListDown.get(position).typeName;
                        selectedsubCatalogId = dateListDown.get(position).typeId;
                        dateListDown.get(position).isChosed = true;
                        selectdIndexDowm = position;
                        for (Type_Mole itemDto : dateListDown) {
                            if (dateListDown.get(position).typeId != itemDto.typeId) {
                                itemDto.isChosed = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:

                // Back acts only at level 2: it shows the top-level list again with its marks,
                // drops the children and hides itself. selectedcatalogId and selectedsubCatalogId
                // keep their last values.
                if (conunt == 2) {
                    adapter.setData(dateList);
                    dateListDown.clear();
                    selectedName = "";
                    tv_back.setVisibility(View.GONE);
                    conunt = 1;
                    listview.setSelection(selectdIndex);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public class SelectAreaAdapter extends BaseAdapter {
        public int curPosition = -1;
        private Context ctx;
        private List<Type_Mole> list;

        /**
         * Leaves list null, so setData must be called before the ListView asks for a count.
         */
        public SelectAreaAdapter(Context context) {
            this.ctx = context;
        }

        public SelectAreaAdapter(Context context, List<Type_Mole> list) {
            this.ctx = context;
            this.list = list;
        }

        public SelectAreaAdapter(Context context, List<Type_Mole> list, int curPosition) {
            this.ctx = context;
            this.list = list;
            this.curPosition = curPosition;
        }

        /**
         * Swaps the backing list by reference and redraws; later changes to that list show after
         * the next notifyDataSetChanged.
         */
        public void setData(List<Type_Mole> list) {
            this.list = list;
            this.notifyDataSetChanged();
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
            // The row position doubles as the id, so ids change whenever setData swaps the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler = null;
            // Each row is inflated once and its views are cached in the tag for reuse. The
            // checkbox image is set on every call so a reused row never keeps an old mark.
            if (null == convertView) {
                convertView = LayoutInflater.from(ctx).inflate(
                        R.layout.correct_crm_address_item, null);
                viewHodler = new ViewHodler();
                viewHodler.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                viewHodler.iv_image = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            viewHodler.tv_name.setText(list.get(position).typeName);
            if (list.get(position).isChosed) {
                viewHodler.iv_image.setImageResource(R.drawable.checkbox_select);
            } else {
                viewHodler.iv_image.setImageResource(R.drawable.checkbox_noselect);
            }
            return convertView;
        }

        class ViewHodler{
            TextView tv_name;
            ImageView iv_image;
        }
    }

    OnTaskStatusListener<Supply_Type_Mole> locationListener = new OnTaskStatusListener<Supply_Type_Mole>() {
        @Override
        public void onPreExecute() {
            // A progress dialog is shown and dismissed only when the host is a LoginActivity;
            // other hosts get none.
            if (mActivity instanceof LoginActivity) {
                ((LoginActivity) mActivity).showProgressDialog("", "");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Supply_Type_Mole result) {
            if (mActivity instanceof LoginActivity) {
                ((LoginActivity) mActivity).dismissProgressDialog();
            }
            if (Utils.isOK(result)) {
                if (result.typeVos.size() > 0) {
                    // conunt was set before the request, so it tells which level this response
                    // belongs to. Results are appended to that level's list, and the back button
                    // appears only when children are shown.
                    if (conunt == 1) {
                        allList.clear();
                        dateList.addAll(result.typeVos);
                        adapter.setData(dateList);
                    } else {
                        allList.clear();
                        dateListDown.addAll(result.typeVos);
                        adapter.setData(dateListDown);
                        tv_back.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // Unlocking here lets the user pick from the list that was just loaded.
                    isLock = true;
                } else {
                    // An empty list, like a failed one, returns to level 1. The adapter still
                    // shows the top-level list because it switches only on success, so clicks map
                    // to dateList again.
                    restoreLevelOne();
                    AlertUtils.showToast(mActivity, "暂无数据");
                }
            } else {
                restoreLevelOne();
                // A null result gives the no-data toast; otherwise the response code is shown as
                // text.
                if (result == null) {
                    AlertUtils.showToast(mActivity, "暂无数据");
                } else {
                    AlertUtils.showToast(mActivity, result.responseCode + "");
                }

            }
        }
    };

    /**
     * Puts the click handler back on level 1 and unlocks it; used after empty, failed and offline
     * loads.
     */
    private void restoreLevelOne() {
        conunt = 1;
        isLock = true;
    }

    /**
     * 请求查询
     */
    void requestLocation(int catalogId) {
        // When offline, no task runs, so level 1 is restored and the list is unlocked.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            restoreLevelOne();
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            // Id 0 sends an empty parentId to ask for the top level; any other id is sent as its
            // decimal string, so 12 becomes "12".
            Supply_TypeReq req = new Supply_TypeReq();
            req.initBaseParams(mActivity);
            if (catalogId != 0) {
                req.parentId = catalogId + "";
            } else {
                req.parentId = "";
            }
            Supply_TypeTask task = new Supply_TypeTask();
            task.setListener(locationListener);
            // The request is sent in its string form, and the response arrives in
            // locationListener.
            task.execute(req.toString());
        }
    }
}
