/*
 * Custom LinearLayout that, when built from XML through either constructor, inflates the
 * news_listview layout into itself and keeps the XListView found there.
 */
package com.mellerex.njb.activity.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.view.XListView.XListView;

public class NewsLayoutView extends LinearLayout
{
    
    private Context context = null;
    
    private XListView listView = null;
    
    public NewsLayoutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    public NewsLayoutView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
    
    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this view as root attaches the inflated layout to it, and inflate then returns
        // this view, so the lookup below searches the attached content.
        View view = inflater.inflate(R.layout.news_listview, this);
        listView = (XListView) view.findViewById(R.id.listview);
    }
}
