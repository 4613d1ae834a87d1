/*
 * Draws one or two series of values as a line chart over equal-width slots, one slot per entry of
 * keyList. SetTuView or the setters store the data and scale, and each change calls invalidate so
 * onDraw repaints. onMeasure sizes the view from the number of keys when the parent leaves the
 * width open, as a horizontal scroller does. Values are scaled from 0 at the bottom of the plot to
 * totalvalue at its top, with grid lines every pjvalue, and each point carries its value as a
 * label shifted back by fValue.
 */
package com.mellerex.njb.activity.price2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (PriceProductDetailAct, weather3.WeatherForcastView).
 * 折线图：每个x键占一格，点在格子中间；纵轴从0到totalvalue，pjvalue为横线间隔。
 * 第二条线（setMap2）与第一条共用纵轴。点上的数值显示为 值 - fValue（调用方为负温度整体上移了fValue）。
 */
public class MyChartView2 extends View {

    public enum Mstyle {
        Line, Curve
    }

    /** 调用方加到每个值上的偏移，显示时减去 */
    public double fValue = 0;

    private Mstyle mstyle = Mstyle.Line;
    /**
     * Values keyed by the x key; keyList gives the order in which keys take slots, so a key
     * missing from the map leaves its slot without a point.
     */
    private HashMap<Double, Double> map;
    private HashMap<Double, Double> map2;
    /**
     * When given, it orders the second series; otherwise that series uses keyList.
     */
    private ArrayList<Double> keyList;
    private ArrayList<Double> keyList2;
    /**
     * Axis text per slot index; xstr is appended to each.
     */
    private ArrayList<String> xListStr;
    private int totalvalue = 1;
    private int pjvalue = 1;
    private String xstr = "";
    private String ystr = "";
    private boolean isylineshow;
    /**
     * Bottom margin in raw pixels, not scaled by density; the x labels are drawn inside it.
     */
    private int marginb = 40;
    /**
     * Top margin of 25dp in pixels, leaving room for labels drawn above the highest points.
     */
    private int marginTop;
    private String colorStr = "#f7941d";
    private String colorStr2 = "#3d9ee8";
    /**
     * Converts dp to pixels; read once in the constructor.
     */
    private final float density;

    public MyChartView2(Context context) {
        this(context, null);
    }

    public MyChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        marginTop = (int) (25 * density);
    }

    /**
     * Single-series form: passes null for map2 and keyList2.
     */
    public void SetTuView(HashMap<Double, Double> map, int totalvalue, int pjvalue, String xstr, String ystr,
                          boolean isylineshow, ArrayList<Double> keyList, ArrayList<String> xListStr) {
        SetTuView(map, null, totalvalue, pjvalue, xstr, ystr, isylineshow, keyList, null, xListStr);
    }

    public void SetTuView(HashMap<Double, Double> map, HashMap<Double, Double> map2, int totalvalue, int pjvalue,
                          String xstr, String ystr, boolean isylineshow, ArrayList<Double> keyList,
                          ArrayList<Double> keyList2, ArrayList<String> xListStr) {
        this.map = map;
        this.map2 = map2;
        this.totalvalue = totalvalue;
        this.pjvalue = pjvalue;
        this.xstr = xstr == null ? "" : xstr;
        this.ystr = ystr == null ? "" : ystr;
        this.isylineshow = isylineshow;
        this.keyList = keyList;
        this.keyList2 = keyList2;
        this.xListStr = xListStr;
        invalidate();
    }

    public void setTotalvalue(int totalvalue) {
        this.totalvalue = totalvalue;
        invalidate();
    }

    public void setPjvalue(int pjvalue) {
        this.pjvalue = pjvalue;
        invalidate();
    }

    public void setMap(HashMap<Double, Double> map) {
        this.map = map;
        invalidate();
    }

    public void setMap2(HashMap<Double, Double> map2) {
        this.map2 = map2;
        invalidate();
    }

    public void setMarginb(int marginb) {
        this.marginb = marginb;
        invalidate();
    }

    /**
     * Parsed by Color.parseColor on every draw, so it must be a color string that method accepts,
     * such as #rrggbb.
     */
    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
        invalidate();
    }

    public void setMstyle(Mstyle mstyle) {
        this.mstyle = mstyle;
        invalidate();
    }

    private int count() {
        return keyList == null ? 0 : keyList.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在横向滚动容器里（宽度不限）按点数给宽度，每格60dp
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (Math.max(count(), 1) * 60 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // Example for the width: 7 keys at density 2 give 7 × 60 × 2 = 840 px, and with no keys
        // one slot's width is still used. Height falls back to 200dp when the parent leaves it
        // open.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        // Nothing is drawn without keys, without the first series, or with a non-positive top of
        // scale, which yOf would otherwise divide by.
        if (n == 0 || map == null || totalvalue <= 0) {
            return;
        }
        float slot = (float) getWidth() / n;
        // The plot is the band between marginTop and getHeight() - marginb.
        float plotHeight = getHeight() - marginb - marginTop;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 横线：0, pjvalue, 2*pjvalue ... totalvalue
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1);
        // A zero or negative pjvalue would stop the loop from advancing, so it falls back to a
        // single step from 0 to totalvalue.
        int step = pjvalue > 0 ? pjvalue : totalvalue;
        for (int v = 0; v <= totalvalue; v += step) {
            float y = yOf(v, plotHeight);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        // 竖线和x轴文字
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            // Points sit in the middle of their slot. Example: width 600 with 4 keys gives slots
            // of 150 and centres at 75, 225, 375 and 525.
            float x = slot * i + slot / 2;
            if (isylineshow) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, marginTop, x, marginTop + plotHeight, paint);
            }
            if (xListStr != null && i < xListStr.size()) {
                paint.setColor(Color.GRAY);
                // Axis labels sit 20dp below the plot bottom, inside marginb.
                canvas.drawText(xListStr.get(i) + xstr, x, marginTop + plotHeight + 20 * density, paint);
            }
        }
        drawSeries(canvas, map, keyList, Color.parseColor(colorStr), slot, plotHeight, true);
        if (map2 != null) {
            // The second series shares the vertical scale, and its labels go below its points
            // while the first series labels above.
            drawSeries(canvas, map2, keyList2 != null ? keyList2 : keyList, Color.parseColor(colorStr2), slot,
                    plotHeight, false);
        }
    }

    /**
     * Maps a value to a y pixel: 0 lands on the plot bottom and totalvalue on marginTop. Example:
     * marginTop 50, plotHeight 300, totalvalue 40 and value 10 give 50 + 300 - 75 = 275. Values
     * outside 0 to totalvalue fall outside the plot.
     */
    private float yOf(double value, float plotHeight) {
        return (float) (marginTop + plotHeight - plotHeight * value / totalvalue);
    }

    private void drawSeries(Canvas canvas, HashMap<Double, Double> values, List<Double> keys, int color, float slot,
                            float plotHeight, boolean labelAbove) {
        if (keys == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(color);
        text.setTextSize(12 * density);
        text.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        float px = 0, py = 0;
        boolean first = true;
        for (int i = 0; i < keys.size(); i++) {
            Double v = values.get(keys.get(i));
            // A missing value skips its slot, but the path continues, so the line joins the points
            // on either side.
            if (v == null) {
                continue;
            }
            // x comes from the index in keys, not from the key value, so points are spaced evenly
            // whatever the key numbers are.
            float x = slot * i + slot / 2;
            float y = yOf(v, plotHeight);
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else if (mstyle == Mstyle.Curve) {
                float midx = (px + x) / 2;
                // Both control points sit halfway across, one at the previous height and one at
                // the new one, so each segment leaves and arrives level.
                path.cubicTo(midx, py, midx, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            px = x;
            py = y;
            // The dot uses the text paint, which is filled, unlike the stroked line paint.
            canvas.drawCircle(x, y, 3 * density, text);
            double shown = v - fValue;
            // Whole numbers print without a decimal part. Example: v 25 with fValue 10 prints 15,
            // while v 22.5 prints 12.5; ystr is appended to either.
            String label = (shown == Math.rint(shown) ? String.valueOf((long) shown) : String.valueOf(shown)) + ystr;
            canvas.drawText(label, x, labelAbove ? y - 8 * density : y + 18 * density, text);
        }
        // The line is stroked after the loop, so it is painted over the dots and labels.
        canvas.drawPath(path, paint);
    }
}
