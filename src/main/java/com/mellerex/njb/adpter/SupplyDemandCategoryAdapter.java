/*
 * Fills a grid with Type_Mole categories, one text cell per category showing its typeName. The
 * cell at the position given to setSeclection gets the pressed background and text colour, and
 * every other cell gets the normal pair. setSeclection only stores the position, so the highlight
 * moves on the next getView after the caller refreshes the grid. Each newly inflated cell also
 * registers a one-shot pre-draw listener that makes btn_classification square.
 */
package com.mellerex.njb.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Supply_Type_Mole;

import java.util.ArrayList;

/**
 * 供求类目网格，高亮选中的类目
 * 
 */
public class SupplyDemandCategoryAdapter extends BaseAdapter {

    private Context                             ctx;

    private ArrayList<Supply_Type_Mole.Type_Mole> categoryList;
    /**
     * -1 matches no position, so no cell is highlighted until setSeclection is called.
     */
    private int clickTemp = -1;

    public SupplyDemandCategoryAdapter(Context ctx) {
        this(ctx, null);
    }

    public SupplyDemandCategoryAdapter(Context ctx, ArrayList<Supply_Type_Mole.Type_Mole> list) {
        this.ctx = ctx;
        // A null list becomes an empty one so getCount returns 0; a given list is stored by
        // reference, so its later changes show after notifyDataSetChanged.
        this.categoryList = list != null ? list : new ArrayList<Supply_Type_Mole.Type_Mole>();
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            view = new ViewHolder();

            convertView = LayoutInflater.from(ctx).inflate(R.layout.supply_demand_category_gridview_item,
                    parent, false);
            view.btn_classification = (TextView) convertView
                    .findViewById(R.id.btn_classification);
            view.btn_classification2 = (TextView) convertView.findViewById(R.id.btn_classification2);

            convertView.setTag(view);
            // Button等高和宽
            setHeightEqWidth(view.btn_classification);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        view.btn_classification.setVisibility(View.GONE);
        view.btn_classification2.setVisibility(View.VISIBLE);
        if(clickTemp == position){
            view.btn_classification2.setBackgroundResource(R.drawable.supply_demand_type_green_press);
            view.btn_classification2.setTextColor(ctx.getResources().getColor(R.color.jx_supply_demand_detail_bg));
        }
        else{
            view.btn_classification2.setBackgroundResource(R.drawable.supply_demand_type_green_normal);
            view.btn_classification2.setTextColor(ctx.getResources().getColor(R.color.supply_demand_unsel_type_bg));
        }
        view.btn_classification2.setText(categoryList.get(position).typeName);

        return convertView;
    }

    // Button等高和宽
    private void setHeightEqWidth(final View v) {

        ViewTreeObserver vto = v.getViewTreeObserver();
        // Before the next draw, the listener reads the measured width and sets both width and
        // height to it; a measured width of 120 px gives a 120 x 120 cell. It then removes itself,
        // so it runs only once, and returning true lets that draw go ahead.
        final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                final int length = v.getMeasuredWidth();
                lp.width = length;
                lp.height = length;
                v.setLayoutParams(lp);
                // The observer is fetched again because a ViewTreeObserver obtained earlier can
                // stop being alive.
                ViewTreeObserver vto_tmp = v.getViewTreeObserver();
                vto_tmp.removeOnPreDrawListener(this);

                // Refreshes the grid so the cells are laid out again with their new square size.
                notifyDataSetChanged();
                return true;
            }
        };
        vto.addOnPreDrawListener(preDrawListener);
    }
    /**
     * Stores the position only; the caller must refresh the grid for the highlight to move.
     */
    public void setSeclection(int position){
        this.clickTemp = position;
    }

    class ViewHolder {
        public TextView btn_classification;
        public TextView btn_classification2;
    }
}
