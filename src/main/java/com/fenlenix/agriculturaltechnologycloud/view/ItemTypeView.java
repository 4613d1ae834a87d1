/*
 * A compound view that shows a label with a delete icon beside it, built by inflating one layout
 * and adding it as the only child. Every constructor runs the same inflation, so views created in
 * code or from XML behave alike. setText and setDelete then pass their arguments on to the label
 * and the icon.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;

public class ItemTypeView extends RelativeLayout {
    private TextView select;
    private ImageView delete;

    public ItemTypeView(Context context) {
        super(context);
        init(context);
    }

    public ItemTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type, null, false);
        select = (TextView) view.findViewById(R.id.selected_text_view);
        delete = (ImageView) view.findViewById(R.id.delete_image_view);
        addView(view);
    }

    public void setText(String str) {
        select.setText(str);
    }

    /**
     * Replaces any earlier click listener on the delete icon.
     */
    public void setDelete(OnClickListener listener) {
        delete.setOnClickListener(listener);
    }

}
