/*
 * Shows a full-width bottom popup holding a comment text field and a publish button. The layout is
 * inflated and its views bound by ButterKnife before any listener is attached, because the bound
 * fields are null until then. Tapping publish hands the EditText to the registered
 * OnItemClickListener. Tapping above the input container dismisses the popup, and every dismissal
 * hides the soft keyboard first.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.utils.KeyBoardTool;

public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    private OnItemClickListener mListener;
    private Context context;
    @BindView(R.id.isvisable)
    ImageView isvisable;
    @BindView(R.id.answer_editText)
    public EditText answerEditText;
    @BindView(R.id.btn_publish_comment)
    TextView btnPublishComment;
    @BindView(R.id.input_comment_container)
    LinearLayout inputCommentContainer;


    /**
     * Receives the EditText itself rather than its text, so the caller decides what to read or
     * reset.
     */
    public interface OnItemClickListener {
        void setOnItemClick(EditText editText);
    }

    public CustomPopupWindow(Context context) {
        super(context);
        this.context = context;
        init(context);
        setPopupWindow(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.bottom_edittext, null, false);
        ButterKnife.bind(this, mPopView);
        btnPublishComment.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(Context context) {
        this.setContentView(this.mPopView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take input and the keyboard can open inside the popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touch y is relative to mPopView, so any release above the top edge of the input
                // container counts as a tap outside the input area.
                int height = mPopView.findViewById(R.id.input_comment_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        KeyBoardTool.getInstances(context).hideKeyboard(answerEditText);
                    }
                }

                // Returning true consumes every touch on the popup view, including those inside
                // the input area.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Publishing does nothing until a listener is set.
        if (mListener != null)
            mListener.setOnItemClick(answerEditText);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window is removed, whichever path triggers the
        // dismissal.
        KeyBoardTool.getInstances(context).hideKeyboard(answerEditText);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

}
