/*
 * Draws a line or curve chart: horizontal scale lines with value labels on the left, one evenly
 * spaced column per value with labels along the bottom, and a square marker per data point that
 * can be dragged vertically. setData or the setters store the data. Each onDraw derives
 * drawValues, either the given values or the sorted keys of valueMap, and maps them through
 * valueMap to screen points via computePoints. onTouchEvent shares the points array and
 * touchedPoint with onDraw: a press picks a marker, a move shifts its y and invalidates, and a
 * release lets the next draw rebuild the points from the data.
 */
package com.mellerex.njb.activity.price;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class MyChartView extends View {
	Context ctx;

	private ChartType chartType = ChartType.Line;
	/**
	 * Starts as 100 empty slots; onDraw replaces it with one point per drawn value, and
	 * onTouchEvent reads whichever array is current.
	 */
	private Point[] points = new Point[100];

	/**
	 * 0 means not yet measured. The first onDraw sets it to the view height minus bottomPadding,
	 * and later draws keep that value, so padding changes after the first draw do not move the
	 * plot.
	 */
	int plotHeight = 0;
	// 设置最大值和尺子尺子的距离
	int maxValue = 30;
	/**
	 * maxValue / step gives the number of scale intervals, so maxValue must be at least step or
	 * the line spacing divides by zero; with 30 and 5 there are 6 intervals and 7 lines.
	 */
	int step = 5;
	HashMap<Double, Double> valueMap;
	ArrayList<Double> drawValues;
	String unitSuffix = "";
	ArrayList<Double> values;
	ArrayList<String> labels;
	String axisSuffix = "";
	Boolean showGrid = false;
	private Point touchedPoint;// 当前触摸的点
	// 顶部和底部的空隙
	int topPadding = 15;
	int bottomPadding = 40;
	/**
	 * Applied on each draw only when non-zero, so 0 leaves the current background alone.
	 */
	int backgroundColor = 0;
	int backgroundRes = 0;

	public MyChartView(Context context) {
		super(context);
		this.ctx = context;
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;
	}

	public MyChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ctx = context;
	}

	public final void setTopPadding() {
		topPadding = 20;
	}

	public final void setBottomPadding() {
		bottomPadding = 50;
	}

	public final void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public final void setStep(int step) {
		this.step = step;
	}

	public final void setChartType(ChartType chartType) {
		this.chartType = chartType;
	}

	public final void setValueMap(HashMap<Double, Double> valueMap) {
		this.valueMap = valueMap;
	}

	public final void setData(HashMap<Double, Double> valueMap, int maxValue,
			int step, String unitSuffix, String axisSuffix, Boolean showGrid,
			ArrayList<Double> values, ArrayList<String> labels) {
		this.values = values;
		this.labels = labels;
		this.valueMap = valueMap;
		this.maxValue = maxValue;
		this.step = step;
		this.unitSuffix = unitSuffix;
		this.axisSuffix = axisSuffix;
		this.showGrid = showGrid;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (backgroundColor != 0) {
			setBackgroundColor(backgroundColor);
		}
		if (backgroundRes != 0) {
			setBackgroundResource(backgroundRes);
		}
		if (values == null) {
			HashMap<Double, Double> valueMap = this.valueMap;
			ArrayList<Double> values = new ArrayList<Double>();
			ArrayList<Double> temp = null;
			if (valueMap != null) {
				// Use the keys of the map as the values to draw
				temp = values;
				for (Map.Entry<Double, Double> e : valueMap.entrySet()) {
					temp.add(e.getKey());
				}

				// Selection sort
				for (int i = 0; i < temp.size(); i++) {
					Double currentValue = temp.get(i);
					int currentIndex = i;
					for (int j = i + 1; j < temp.size(); j++) {
						Double indexValue = temp.get(j);
						if (indexValue.doubleValue() < currentValue
								.doubleValue()) {
							currentValue = indexValue;
							currentIndex = j;
						}
					}
					// Swap the index and the value with the old one
					temp.set(currentIndex, temp.get(i));
					temp.set(i, currentValue);
				}
			}
			// With neither values nor valueMap set, drawValues stays null and only the scale lines
			// and their labels are drawn.
			drawValues = temp;
		} else {
			drawValues = values;
		}
		int h = getHeight();
		this.plotHeight = (plotHeight == 0 ? (h - bottomPadding) : plotHeight);

		int w = getWidth();
		// Left margin of 50 dp rounded to pixels; at a density of 3 that is (int)(150 + 0.5) =
		// 150.
		int padding = (int) (50 * ctx.getResources().getDisplayMetrics().density + 0.5f);
		int numberHorizontalLines = maxValue / step;
		int topLine = 0;

		// Draw the step lines
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		// Line i sits at plotHeight - plotHeight / n * i + topPadding, using integer division; for
		// plotHeight 460, n = 6 and topPadding 15, that gives 475 for i = 0 and 19 for i = 6, the
		// top line, which is drawn red.
		for (int i = topLine; i < numberHorizontalLines + 1; i++) {
			if (i == numberHorizontalLines) {
				paint.setColor(Color.RED);
			}
			canvas.drawLine(padding, plotHeight
					- (plotHeight / numberHorizontalLines * i) + topPadding, w,
					plotHeight - (plotHeight / numberHorizontalLines * i)
							+ topPadding, paint);
			int labelValue = step * i;
			drawLabel(labelValue + axisSuffix, padding / 2, plotHeight
					- plotHeight / numberHorizontalLines * i + topPadding,
					canvas);
		}
		ArrayList<Integer> valueLoc = new ArrayList<Integer>();
		paint.setColor(Color.GRAY);
		if (drawValues != null) {
			for (int i = 0; i < drawValues.size(); i++) {
				// Columns split the width right of the margin evenly, starting at the margin; with
				// w 1080, padding 150 and 5 values, the x positions are 150, 336, 522, 708 and
				// 894.
				valueLoc.add((w - padding) / drawValues.size() * i + padding);
				// showGrid is a Boolean, false until setData gives it; setData must not give null.
				if (showGrid) {
					canvas.drawLine((w - padding) / drawValues.size() * i
							+ padding, topPadding, (w - padding)
							/ drawValues.size() * i + padding, plotHeight
							+ topPadding, paint);
				}
				// When labels is given it is read by the same index, so it needs an entry for each
				// drawn value; bottom labels have their baseline 40 px below the plot, which is
				// the view's bottom edge when bottomPadding is the default 40.
				if (labels != null) {
					drawLabel(labels.get(i) + unitSuffix,
							(w - padding) / drawValues.size() * i + padding,
							plotHeight + 40, canvas);
				} else {
					drawLabel(drawValues.get(i) + unitSuffix,
							(w - padding) / drawValues.size() * i + padding,
							plotHeight + 40, canvas);
				}
			}

			// Each value's y comes from valueMap, so every drawn value must be a key there,
			// including when values is given explicitly. While a point is dragged the points are
			// kept, so the drawing shows the dragged point where onTouchEvent moved it.
			if (touchedPoint == null)
				points = computePoints(drawValues, valueMap, valueLoc,
						this.maxValue, this.plotHeight);
			paint.setColor(Color.GREEN);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(0);
			if (chartType == ChartType.Curve) {
				drawCurve(points, canvas, paint);
			} else {
				drawPolyline(points, canvas, paint);
			}
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < points.length; i++) {
				Point p = points[i];
				canvas.drawRect(pointRect(p), paint);
			}
		}
	}

	/**
	 * A 10 px square centred on the point, used both to draw the marker and to hit-test a press.
	 */
	private static RectF pointRect(Point p) {
		return new RectF(p.x - 5, p.y - 5, p.x + 5, p.y + 5);
	}

	private Point[] computePoints(ArrayList<Double> drawValues,
			HashMap<Double, Double> valueMap, ArrayList<Integer> valueLoc,
			int maxValue, int plotHeight2) {
		Point[] points = new Point[drawValues.size()];
		for (int i = 0; i < drawValues.size(); i++) {
			// Scales the mapped value against maxValue; with plotHeight 460, maxValue 30 and a
			// value of 15, y is 460 - 230 = 230, and adding topPadding gives 245, while values
			// above maxValue land above the top line.
			int y = plotHeight2
					- (int) ((plotHeight2 * (valueMap.get(drawValues.get(i)) / maxValue)));
			points[i] = new Point(valueLoc.get(i), y + topPadding);
		}
		return points;
	}

	private static void drawLabel(String text, int marginRight, int y,
			Canvas canvas) {
		Paint paint = new Paint();
		paint.setAlpha(255);
		// Text is centred on the given x with y as its baseline, at a fixed size of 20 px.
		paint.setTextSize(20);
		paint.setTypeface(Typeface.create("宋体", Typeface.ITALIC));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, marginRight, y, paint);
	}

	private static void drawPolyline(Point[] points, Canvas canvas, Paint paint) {
		Point previous = new Point();
		Point current = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			previous = points[i];
			current = points[i + 1];
			canvas.drawLine(previous.x, previous.y, current.x, current.y, paint);
		}
	}

	private static void drawCurve(Point[] points, Canvas canvas, Paint paint) {
		Point previous = new Point();
		Point current = new Point();
		for (int i = 0; i < points.length - 1; i++) {
			previous = points[i];
			current = points[i + 1];
			// Both control points use the midpoint x and keep the end points' heights, so each
			// segment leaves and enters flat, making an S-shaped step between values.
			int midx = (previous.x + current.x) / 2;
			Point p1 = new Point();
			Point p2 = new Point();
			p1.y = previous.y;
			p1.x = midx;
			p2.y = current.y;
			p2.x = midx;
			Path path = new Path();
			path.moveTo(previous.x, previous.y);
			path.cubicTo(p1.x, p1.y, p2.x, p2.y, current.x, current.y);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// When markers overlap the loop keeps going, so the last matching point wins.
			for (int i = 0; i < points.length; i++) {
				Point p = points[i];
				// the initial array holds no points until data has been drawn
				if (p != null && pointRect(p).contains(event.getX(), event.getY())) {
					System.out.println("-yes-" + i);
					touchedPoint = p;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves the stored point directly and redraws; once the point is let go, the next
			// onDraw rebuilds points from the data, so the change lasts only until then.
			if (touchedPoint != null) {
				touchedPoint.y = (int) event.getY();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			touchedPoint = null;
			break;
		default:
			break;
		}
		// Returning true for every event keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}
}
