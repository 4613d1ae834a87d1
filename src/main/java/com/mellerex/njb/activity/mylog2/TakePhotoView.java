/*
 * A photo-source menu view hosted by LogUploadActivity, with camera, album and cancel buttons.
 * Each constructor goes through getView, which inflates the menu layout, hides its title and wires
 * the buttons. Clicks are passed on to the activity's picture utility or its edit layout.
 */
package com.mellerex.njb.activity.mylog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mellerex.njb.R;

@SuppressLint("NewApi")
public class TakePhotoView extends LinearLayout implements View.OnClickListener {
    LinearLayout mainView;
    LogUploadActivity mActivity;
    Button btn_photograph, btn_albums, btn_cancel;

    public TakePhotoView(Context context) {
        super(context);
        getView(context);
    }

    public TakePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getView(context);
    }

    public TakePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);

    }

    private void getView(Context context) {
        // The view must be created with a LogUploadActivity context, or this cast fails.
        mActivity = (LogUploadActivity) context;
        mainView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.albums_dialog_menu, this);
        mainView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        findView();
        init();
        setListener();
    }

    private void findView() {
        btn_photograph = (Button) mainView.findViewById(R.id.btn_photograph);
        btn_albums = (Button) mainView.findViewById(R.id.btn_albums);
        btn_cancel = (Button) mainView.findViewById(R.id.btn_cancel);

    }

    private void init() {

    }

    private void setListener() {
        btn_photograph.setOnClickListener(this);
        btn_albums.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_albums:
                // The picker may return only as many photos as there is room left. For example, if
                // getPhotoMaxCount(0) returned 9 and selList already held 3, the limit passed
                // would be 6.
                mActivity.utils.getPicture(false, mActivity.utils.getPhotoMaxCount(0) - mActivity.selList.size(),
                        mActivity.selList);
                break;
            case R.id.btn_photograph:
                // This is the same call as for the album, except the first argument is true for
                // the camera.
                mActivity.utils.getPicture(true, mActivity.utils.getPhotoMaxCount(0) - mActivity.selList.size(),
                        mActivity.selList);
                break;
            case R.id.btn_cancel:
                // Cancel takes no photo and only calls showEditLayout(0) on the activity.
                mActivity.showEditLayout(0);
                break;
        }
    }
}
