/*
 * A vertical strip of index letters that divides its height evenly between the entries and reports
 * the entry under the finger. Touch handling maps the finger's y position to a slot, keeps that
 * slot in choose for highlighting, and sends the same event to two optional listeners, each with
 * its own enum of touch phases. choose is -1 whenever no finger is down, so nothing is
 * highlighted.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: the vertical letter index beside contact lists; touching it reports the letter under the finger. */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexView extends View {

	/** 触摸状态 */
	public enum TouchStatus {
		ACTION_DOWN, ACTION_MOVE, ACTION_UP
	}

	/** 触摸的字母改变时回调 */
	public interface OnTouchIndexListener {
		void onTouchingIndexChanged(TouchStatus touchStatus, String index);
	}

	/**
	 * The default index is "#" followed by A to Z, 27 entries in total; setIndex can replace it
	 * with any array.
	 */
	private String[] index = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchIndexListener listener;
	private IndexListener indexListener;
	/**
	 * Index of the highlighted entry, or -1 when nothing is touched.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();

	public IndexView(Context context) {
		super(context);
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * An empty or null array makes onDraw draw nothing and makes touches report nothing.
	 */
	public void setIndex(String[] index) {
		this.index = index;
		invalidate();
	}

	public void setIndexLetters(String[] letters) {
		setIndex(letters);
	}

	public void setOnTouchIndexChangedListener(OnTouchIndexListener listener) {
		this.listener = listener;
	}

	public void setIndexListener(IndexListener listener) {
		this.indexListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (index == null || index.length == 0) {
			return;
		}
		int height = getHeight();
		int width = getWidth();
		// Each entry gets an equal slice of the height; with a height of 540 pixels and 27 entries
		// each slice is 20 pixels.
		float singleHeight = height / (float) index.length;
		paint.setAntiAlias(true);
		// The text size is limited by both the slice height and the view width, so a 20-pixel
		// slice gives at most 14 pixels of text in a wide enough view.
		paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.8f));
		for (int i = 0; i < index.length; i++) {
			// The chosen entry is drawn in a different colour from the rest.
			paint.setColor(i == choose ? Color.parseColor("#22C064") : Color.parseColor("#666666"));
			float x = width / 2f - paint.measureText(index[i]) / 2f;
			// The baseline sits at 80% of each slice, so entry 3 in 20-pixel slices is drawn at y
			// = 60 + 16 = 76.
			float y = singleHeight * i + singleHeight * 0.8f;
			canvas.drawText(index[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (index == null || index.length == 0) {
			return true;
		}
		// The finger's fraction of the height scales to a slot; at y = 110 in a 540-pixel view
		// with 27 entries, 110 / 540 * 27 = 5.5, truncated to 5, which is "E" in the default
		// index.
		int c = (int) (event.getY() / getHeight() * index.length);
		// Clamping keeps the slot valid when the finger moves above or below the view, so a drag
		// past the bottom reports the last entry.
		c = Math.max(0, Math.min(index.length - 1, c));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			choose = c;
			notifyIndex(TouchStatus.ACTION_DOWN, IndexAction.ACTION_DOWN, index[c]);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves inside the same slot are ignored, so listeners hear only when the letter
			// actually changes.
			if (choose != c) {
				choose = c;
				notifyIndex(TouchStatus.ACTION_MOVE, IndexAction.ACTION_MOVE, index[c]);
			}
			break;
		// Every action other than down and move, including cancel, clears the highlight and
		// reports an up event with the letter last under the finger.
		default:
			choose = -1;
			notifyIndex(TouchStatus.ACTION_UP, IndexAction.ACTION_UP, index[c]);
			break;
		}
		invalidate();
		// Returning true for every event keeps the whole gesture in this view even when no
		// listener is set.
		return true;
	}

	/**
	 * Both listeners get the same letter; each only sees the phase in its own enum.
	 */
	private void notifyIndex(TouchStatus status, IndexAction action, String letter) {
		if (listener != null) {
			listener.onTouchingIndexChanged(status, letter);
		}
		if (indexListener != null) {
			indexListener.onIndexChanged(action, letter);
		}
	}
}
