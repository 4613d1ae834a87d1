/*
 * Shows text collapsed to a set number of lines, with a toggle that animates the height between
 * the collapsed and full size. The constructor inflates the layout, reads the text and line-count
 * attributes, wires the toggle, and then adds the inflated view as the only child. setText fills
 * the content and posts a measurement that runs after layout. That measurement sets the collapsed
 * height and shows the toggle only when the text has more lines than the limit.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;

public class ExpandText extends RelativeLayout {
    private String textcontent;
    /**
     * Collapsed line limit; the linesnumber attribute overrides it, and 3 is also used when the
     * attribute is absent.
     */
    private int mMaxlines = 3;

    private TextView content;
    private TextView expand;

    public ExpandText(Context context) {
        this(context, null);
    }

    public ExpandText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View init = init(context);
        setAttr(context, attrs, defStyleAttr);
        bindListener();
        addView(init, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    private void bindListener() {
        expand.setOnClickListener(new OnClickListener() {
            // The expanded state lives in the listener and starts false, matching the collapsed
            // height that bindText sets.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                //清除动画
                content.clearAnimation();
                //起始高度记录为当前高度
                final int startValue = content.getHeight();
                //每次点击增加的高度=总高度-起始高度
                final int delta;
                //旋转动画设置
                RotateAnimation rotateAnimation;
                //动画持续时间
                final int tempTime = 350;
                // Delta is measured from the current height, so a click during an animation
                // continues from where the height stopped. Example with 40 px lines, 5 text lines
                // and a limit of 3: expanding from 120 gives 200 - 120 = 80, and collapsing back
                // gives 120 - 200 = -80.
                if (isExpand) {
                    delta = content.getLineHeight() * content.getLineCount() - startValue;
                    rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(tempTime);
                    rotateAnimation.setFillAfter(true);
                    expand.setText("收起");
                } else {
                    delta = content.getLineHeight() * mMaxlines - startValue;
                    rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(tempTime);
                    rotateAnimation.setFillAfter(true);
                    expand.setText("展开");
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation t) {
                        // Each frame sets the height linearly from startValue to startValue +
                        // delta as interpolatedTime runs from 0 to 1.
                        content.setHeight((int) (startValue + delta
                                * interpolatedTime));
                    }
                };
                animation.setDuration(tempTime);
                content.startAnimation(animation);
            }
        });
    }

    private void bindText() {
        // 使用post获取最新文本行数
        post(new Runnable() {
            @Override
            public void run() {
                int currentline = content.getLineCount();
                // The height is set explicitly as lines times line height: 2 lines with a limit of
                // 3 give 2 * lineHeight and no toggle, while 7 lines give 3 * lineHeight with the
                // toggle shown.
                if (currentline < mMaxlines) {
                    content.setMaxLines(currentline);
                    content.setHeight(currentline * content.getLineHeight());
                } else {
                    content.setMaxLines(mMaxlines);
                    content.setHeight(mMaxlines * content.getLineHeight());
                }
                //根据行数改变扩展按钮状态
                expand.setVisibility(content.getLineCount() > mMaxlines ? View.VISIBLE: View.GONE);
                expand.setText( content.getLineCount() > mMaxlines?"展开":"收起");
            }
        });
    }

    private void setAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // 获取控件属性
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandText, defStyleAttr, 0);
        // Only attributes actually set are visited through getIndexCount/getIndex, so unset ones
        // keep their field defaults.
        final int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            final int index = array.getIndex(i);
            // 展示的内容
            if (index == R.styleable.ExpandText_text) {
                textcontent = array.getString(index);

            }
            // 展示的行数
            else if (index == R.styleable.ExpandText_linesnumber) {
                mMaxlines = array.getInt(index, 3);
            }
        }

    }

    private View init(Context context) {
        // Inflated without a parent; the constructor attaches it with match-parent width and
        // wrap-content height.
        View inflate = LayoutInflater.from(context).inflate(R.layout.expandtext, null, true);
        content = (TextView) inflate.findViewById(R.id.contents);
        expand = (TextView) inflate.findViewById(R.id.tv_toggle);
        return inflate;
    }

    public void setText(String text) {
        // Null or empty text clears the content and hides the toggle without remeasuring the
        // height.
        if(!TextUtils.isEmpty(text)) {
            content.setText(text);
            bindText();
        }
        else{
            expand.setVisibility(View.GONE);
            content.setText("");
        }
    }
}
