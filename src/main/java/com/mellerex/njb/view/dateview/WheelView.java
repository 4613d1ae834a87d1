/*
 * Custom-drawn wheel that shows five adapter rows centred on currentItem, with gradient shades
 * over the top and bottom. The current value gets its own color and an optional label. Vertical
 * drags build up dragOffset, and each half row of offset steps currentItem through setCurrentItem,
 * which clamps the index and notifies the change listeners. Rows before the first item or after
 * the last come back null from the adapter and stay blank.
 */
package com.mellerex.njb.view.dateview;

/** Missing from the first commit; written from its callers: a vertical wheel of values (date/time pickers); dragging moves the current item. */

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {

	/** 当前项改变时回调 */
	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	/**
	 * Rows drawn at once, the current row plus two above and two below; the view height is also
	 * divided by this to get the row height.
	 */
	private static final int VISIBLE_ITEMS = 5;

	/** 为 false 时不响应拖动 */
	public boolean canTouch = true;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private String label;
	private int itemTextColor = Color.parseColor("#80000000");
	private int valueTextColor = Color.BLACK;
	/**
	 * Used as the gradient stops for both shades; it must hold at least two colors for the shades
	 * to be drawn.
	 */
	private int[] shadowsColors = { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	/**
	 * Pixels the text is shifted from rest. It stays between -ih/2 and ih/2, except at the first
	 * or last item, where it follows the finger until release.
	 */
	private float dragOffset;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Clamps a stale index when the new adapter is shorter; an empty adapter leaves
		// currentItem unchanged because setCurrentItem then returns early.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// E.g. with 12 items, 15 becomes 11 and -3 becomes 0; listeners fire only when the clamped
		// value differs from the current one.
		index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterates over a copy, so a listener may add or remove listeners during its callback.
			for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				l.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	/** 当前项后面的单位，如“年” */
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setItemTextColor(int color) {
		itemTextColor = color;
		invalidate();
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
		invalidate();
	}

	/** 上下阴影的渐变色 */
	public void setShadowsColor(int[] colors) {
		shadowsColors = colors;
		invalidate();
	}

	private float itemHeight() {
		int h = getHeight();
		// Before layout the height is 0, so a 40 dp row is assumed.
		return h > 0 ? h / (float) VISIBLE_ITEMS : 40 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = resolveSize((int) (80 * density), widthMeasureSpec);
		int h = resolveSize((int) (40 * density * VISIBLE_ITEMS), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		float ih = itemHeight();
		float centerY = getHeight() / 2f;
		// Text is 45% of the row height, and the baseline is moved down by 15% of the row so the
		// glyphs sit near each row's middle.
		paint.setTextSize(ih * 0.45f);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setShader(null);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			if (i == 0) {
				paint.setColor(valueTextColor);
				if (label != null) {
					text = text + label;
				}
			} else {
				paint.setColor(itemTextColor);
			}
			float y = centerY + i * ih + dragOffset + ih * 0.15f;
			canvas.drawText(text, getWidth() / 2f, y, paint);
		}
		if (shadowsColors != null && shadowsColors.length > 1) {
			Paint shadow = new Paint();
			// Each shade covers one and a half rows from its edge; the bottom gradient runs
			// upward, so both start with the first color at the outer edge.
			shadow.setShader(new LinearGradient(0, 0, 0, ih * 1.5f, shadowsColors, null, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, getWidth(), ih * 1.5f, shadow);
			shadow.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - ih * 1.5f, shadowsColors, null,
					Shader.TileMode.CLAMP));
			canvas.drawRect(0, getHeight() - ih * 1.5f, getWidth(), getHeight(), shadow);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !canTouch) {
			return false;
		}
		float ih = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragOffset = 0;
			// Stops parents such as a ScrollView from taking the drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			// 拖过半个项高就移动一项
			while (dragOffset > ih / 2 && currentItem > 0) {
				dragOffset -= ih;
				setCurrentItem(currentItem - 1);
			}
			while (dragOffset < -ih / 2 && currentItem < adapter.getItemsCount() - 1) {
				dragOffset += ih;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		default:
			// Release or cancel drops the leftover offset, so the current row snaps back to the
			// centre.
			dragOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
