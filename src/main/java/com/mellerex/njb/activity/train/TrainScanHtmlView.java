/*
 * Shows a local HTML file in a WebView under a title bar naming the given ware, with zoom controls
 * and UTF-8 as the default text encoding. The constructor finds the views first, then loads the
 * file and attaches listeners, because both later steps use those views. Tapping the back image or
 * the title calls dismiss() on the host activity's d_scanOnline_htm.
 */
package com.mellerex.njb.activity.train;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LessonListRes;
import com.mellerex.njb.view.LanternTextView;

public class TrainScanHtmlView extends LinearLayout implements View.OnClickListener {
    private TrainLessonDetailActivity activity;
    private String htmlPath;

    private ImageView img_back = null;
    private LanternTextView tv_title = null;
    private Button bt_right;
    private WebView wv_content = null;
    private LessonListRes.Lesson.Ware ware;

    public TrainScanHtmlView(Context context, LessonListRes.Lesson.Ware ware, String path) {
        super(context);
        // The context must be a TrainLessonDetailActivity, or this cast throws ClassCastException.
        activity = (TrainLessonDetailActivity) context;
        this.ware = ware;
        htmlPath = path;
        initView();
        initData();
        setListener();
    }


    private void initView() {
        android.view.LayoutInflater.from(getContext()).inflate(R.layout.train_scan_html, this);
        initTitleView();
        wv_content = (WebView) this.findViewById(R.id.id_content);
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setDefaultTextEncodingName("utf-8");
    }

    private void initTitleView() {
        img_back = (ImageView) this.findViewById(R.id.id_img_title_back);
        tv_title = (LanternTextView) this.findViewById(R.id.tv_title);
        bt_right = (Button) this.findViewById(R.id.id_bt_right);
        // INVISIBLE hides the button but keeps its space in the title bar.
        bt_right.setVisibility(INVISIBLE);
        tv_title.setText(ware.name);
    }

    private void initData() {
        // A relative path gets a leading slash so the URL is absolute: a/b.html becomes
        // file:/a/b.html.
        if (!htmlPath.startsWith("/")) {
            htmlPath = "/" + htmlPath;
        }
        String url = "file:" + htmlPath;
        wv_content.loadUrl(url);
    }


    void setListener() {
        img_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_title_back:
            case R.id.tv_title:
                activity.d_scanOnline_htm.dismiss();
                break;

            default:
                break;
        }
    }
}
