/*
 * Shows a grid of chosen local image paths plus one trailing "add" cell, up to a cap of cells, and
 * turns taps into callbacks. getView binds each cell, tags its image, delete button and delete
 * area with the path, and sets the adapter itself as their click and long-click handler. onClick
 * and onLongClick read that tag back and map it to an index in selList before calling the
 * registered listeners, with a confirm dialog between a delete tap and its callback. The adapter
 * never removes a path itself; callers change the data through setSelList or addFilePath, which
 * both refresh the grid.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.view.CommonAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SupplyDemandPublishShowPicAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    /** 已选择的图片路径 */
    private ArrayList<String> selList = new ArrayList<String>();
    /** 最大展示 */
    private static int max_default = 4;
    private OnItemClickListener listener;
    /**
     * Cell cap used by getCount; the add cell counts toward it.
     */
    private int max = max_default;
    private OnLongClickListener longClickListener;
    private Context ctx;

    public SupplyDemandPublishShowPicAdapter(Context ctx, ArrayList<String> selList, int max) {
        this.ctx = ctx;
        if (selList != null) {
            // Copies the paths into the adapter's own list, so the caller's list is not kept; a
            // null list starts the grid with only the add cell when max is above zero.
            this.selList.addAll(selList);
        }
        this.max = max;
    }

    public SupplyDemandPublishShowPicAdapter(Context ctx) {
        this(ctx, null);
    }

    public SupplyDemandPublishShowPicAdapter(Context ctx, ArrayList<String> selList) {
        this(ctx, selList, max_default);
    }

    @Override
    public int getCount() {
        // One extra cell for adding while there are fewer paths than max, else exactly max cells.
        // With max 4: 2 paths give 3 cells, 4 paths give 4 cells with no add cell, and 6 paths
        // also give 4, so the last two are never shown.
        return max > selList.size() ? selList.size() + 1 : max;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the last path report the same marker string that getView and the click
        // handlers use for the add cell.
        return position < selList.size() ? selList.get(position) : "add_new_default";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取选择的数据列表
     * 
     * @return
     */
    public ArrayList<String> getSelList() {
        // Returns the live internal list, so changes made through it are not shown until something
        // calls notifyDataSetChanged.
        return selList;
    }

    /**
     * 设置选择列表
     * 
     * @param jumpSelList
     */
    public void setSelList(ArrayList<String> jumpSelList) {
        // jumpSelList must be non-null, since addAll is called on it after the list is already
        // cleared.
        selList.clear();
        selList.addAll(jumpSelList);
        notifyDataSetChanged();
    }

    public void addFilePath(String filePath) {
        selList.add(filePath);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            view = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.supply_demand_gridview_item, parent, false);
            view.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            view.btn_cover = (Button) convertView.findViewById(R.id.btn_cover);
            view.btn_del = (Button) convertView.findViewById(R.id.btn_del);
            view.lay_del = (LinearLayout) convertView.findViewById(R.id.lay_del);
            convertView.setTag(view);
            // Only freshly inflated cells get the square-sizing hook; recycled cells keep the size
            // set on their first draw.
            setHeightEqWidth(view.iv_pic);
        } else
            view = (ViewHolder) convertView.getTag();
        // Listeners are set on every bind, recycled or not; all three point to this adapter, which
        // tells the views apart by type in onClick.
        view.iv_pic.setOnClickListener(this);
        view.btn_del.setOnClickListener(this);
        view.lay_del.setOnClickListener(this);
        view.iv_pic.setOnLongClickListener(this);
        String path;
        if (selList.size() > position) {
            path = selList.get(position);
            // A null path is shown as the empty string so the tag is never null; indexOf("") later
            // gives -1 unless an empty path is stored.
            if (path == null) {
                path = "";
            }
        } else {
            path = "add_new_default";
        }

        // Only the first real image carries the cover badge; the add cell at position 0 of an
        // empty grid does not.
        if (selList.size() > 0 && position == 0) {
            view.btn_cover.setVisibility(View.VISIBLE);
        } else {
            view.btn_cover.setVisibility(View.GONE);
        }
        // The same path goes on all three views so whichever one is tapped can recover it.
        view.iv_pic.setTag(path);
        view.btn_del.setTag(path);
        view.lay_del.setTag(path);
        if ("add_new_default".equals(path)) {
            view.btn_del.setVisibility(View.GONE);
            // Cancelling any pending load keeps an earlier image meant for this recycled view from
            // landing on top of the add icon.
            ImageLoader.getInstance().cancelDisplayTask(view.iv_pic);
            view.iv_pic.setImageResource(R.drawable.news_add_selector);
        } else {
            view.btn_del.setVisibility(View.VISIBLE);
            String url = "file://" + path;
            ImageLoader.getInstance().displayImage(url, view.iv_pic);
        }

        return convertView;
    }

    /** 设置图片高度 */
    private void setHeightEqWidth(final View v) {
        // Makes the view square once: on the first pre-draw it copies the measured width into both
        // width and height of its layout params.
        ViewTreeObserver vto = v.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener preDrawListener = null;

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                int length = v.getMeasuredWidth();
                lp.width = length;
                lp.height = length;
                v.setLayoutParams(lp);

                ViewTreeObserver vto_tmp = v.getViewTreeObserver();
                // The listener removes itself so the resize runs once per view, then refreshes the
                // adapter so cells lay out again with the new height.
                vto_tmp.removeOnPreDrawListener(this);
                notifyDataSetChanged();
                return true;
            }
        };

        vto.addOnPreDrawListener(preDrawListener);
    }

    private class ViewHolder {
        public LinearLayout lay_del;
        public ImageView iv_pic;
        public Button btn_del;
        public Button btn_cover;
    }

    @Override
    public void onClick(View v) {
        // Among the Buttons only btn_del gets this listener, so this branch is the delete button;
        // the type checks are what tell the three views apart.
        if (v instanceof Button) {
            final Button btn_del = (Button) v;
            CommonAlertDialog exitDialog = new CommonAlertDialog(ctx);
            exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    // 1表示点击了确定
                    if (1 == index) {
                        String path = (String) btn_del.getTag();
                        // indexOf returns the first match, so with duplicate paths the callback
                        // reports the earliest index, and a path no longer in the list reports -1.
                        int position = selList.indexOf(path);
                        if (listener != null) {
                            listener.onItemClick(btn_del, position, path);
                        }
                    }

                }
            });
            exitDialog.show();
            exitDialog.setContent("确定删除该图片？");

        } else if (v instanceof LinearLayout) {
            // Same confirm-then-callback flow as the delete button, for the delete area around it.
            final LinearLayout btn_del = (LinearLayout) v;
            CommonAlertDialog exitDialog = new CommonAlertDialog(ctx);
            exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    // 1表示点击了确定
                    if (1 == index) {
                        String path = (String) btn_del.getTag();
                        int position = selList.indexOf(path);
                        if (listener != null) {
                            listener.onItemClick(btn_del, position, path);
                        }
                    }

                }
            });
            exitDialog.show();
            exitDialog.setContent("确定删除该图片？");

        } else if (v instanceof ImageView) {
            ImageView iv_pic = (ImageView) v;
            String path = (String) iv_pic.getTag();
            int position = selList.indexOf(path);
            // A tap on the add cell carries the marker string, which is not in the list, so it is
            // reported at position selList.size(), one past the last path.
            if (-1 == position) {
                position = selList.size();
            }

            if (listener != null) {
                listener.onItemClick(iv_pic, position, path);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 外部触发点击事件
    public static interface OnItemClickListener {

        /**
         * Receives the tapped view, its index in selList (selList.size() for the add cell) and its
         * path.
         */
        public void onItemClick(View v, int position, String path);
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof ImageView) {
            ImageView iv_pic = (ImageView) v;
            String path = (String) iv_pic.getTag();
            int position = selList.indexOf(path);
            if (-1 == position) {
                position = selList.size();
            }

            if (longClickListener != null) {
                longClickListener.onLongClick(iv_pic, position);
            }
        }
        // Returning false leaves the long press unconsumed, so the normal click can still follow
        // when the finger lifts.
        return false;
    }

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    // 外部触发长按事件
    public static interface OnLongClickListener {

        public void onLongClick(View v, int position);
    }
}
