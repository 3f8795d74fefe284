// Part of a small replacement for the MPAndroidChart library, which no registry here serves: a view
// that keeps its LineData and axis settings and draws each data set as a line, with the x labels
// that its formatter gives and the lowest and highest value on each y axis. It neither pans nor
// zooms, and its animation is a plain redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Chart view that fits every data set's points into a box inset 48 dp on each side, then draws
 * each set's circles, value labels, line and label. Unlike MPAndroidChart, it ignores touch and
 * pinch zoom and never draws the description. Each y axis is labelled only with its lowest and
 * highest value, and this happens even when the axis is disabled.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Only redraws, where the library animates the values in over the given duration.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, where the library shows a no-data message.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        float text = 12 * dp;
        float left = 48 * dp, right = getWidth() - 48 * dp, top = 3 * text, bottom = getHeight() - 3 * text;
        float spanX = Math.max(maxX - minX, 1f), spanY = Math.max(maxY - minY, 1e-6f);
        paint.setTextSize(text);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(axisLeft.getTextColor());
        canvas.drawText(String.valueOf(maxY), left - dp * 4, top, paint);
        canvas.drawText(String.valueOf(minY), left - dp * 4, bottom, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(axisRight.getTextColor());
        canvas.drawText(String.valueOf(maxY), right + dp * 4, top, paint);
        canvas.drawText(String.valueOf(minY), right + dp * 4, bottom, paint);

        if (xAxis.getValueFormatter() != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(xAxis.getTextColor());
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 2 * text : top - text;
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float x = count > 1 ? minX + spanX * i / (count - 1) : minX;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x),
                        left + (x - minX) / spanX * (right - left), labelY, paint);
            }
        }

        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / spanX * (right - left);
                float py = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, 4 * dp, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * dp);
                canvas.drawText(String.valueOf(e.getY()), px, py - 6 * dp, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(text);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), left, (s + 1) * text, paint);
        }
    }
}
