/*
 * Exercises the chart screens reached from ChartOptionsActivity. choose opens the options,
 * optionally switches the grid to the USD periods, clicks an item and returns the intent it
 * started. The tests use that intent to build ChartTRYShowActivity for karat charts or
 * ChartShowActivity for USD images. The karat test plots rows placed directly in
 * Global.ArrAEDChartsData. The USD test serves a generated PNG from the sites folder and pinches
 * the TouchImageView with synthetic two-finger events built by pinch and event.
 */
package org.teldeno.GoldBahrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChartsTest extends AppTest {

    /** Opens the chart options, optionally switches to the USD set, and picks a grid item. */
    Intent choose(boolean usd, int position) {
        ChartOptionsActivity options = Robolectric.buildActivity(ChartOptionsActivity.class).setup().get();
        if (usd) {
            options.findViewById(R.id.buttonChartsUSD).performClick();
        }
        GridView grid = options.findViewById(R.id.gridView1);
        // A null view is passed, and the position doubles as the row id.
        grid.performItemClick(null, position, position);
        return started(options);
    }

    @Test
    public void optionsListTheKaratChartsByDefaultAndTheUsdPeriodsAfterItsButton() {
        ChartOptionsActivity options = Robolectric.buildActivity(ChartOptionsActivity.class).setup().get();
        GridView grid = options.findViewById(R.id.gridView1);
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("24 Karat", grid.getAdapter().getItem(0));
        assertEquals("6 Karat", grid.getAdapter().getItem(6));

        options.findViewById(R.id.buttonChartsUSD).performClick();
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("Today (USD)", grid.getAdapter().getItem(0));
        assertEquals("10 Years (USD)", grid.getAdapter().getItem(6));

        // Karat picks go to ChartTRYShowActivity and USD picks go to ChartShowActivity; each
        // intent carries the grid position in CHART_SELECTED_1.
        Intent karat = choose(false, 3);
        assertEquals(ChartTRYShowActivity.class.getName(), karat.getComponent().getClassName());
        assertEquals(3, karat.getIntExtra("CHART_SELECTED_1", -1));
        Intent usd = choose(true, 5);
        assertEquals(ChartShowActivity.class.getName(), usd.getComponent().getClassName());
        assertEquals(5, usd.getIntExtra("CHART_SELECTED_1", -1));
    }

    @Test
    public void karatChartPlotsTheStoredDaysLastRowFirstAndUpGoesBack() {
        // Columns are the date, then 24K, then 22K, and the other five are blank. Item 1 is 22
        // Karat, so the chart plots the third column.
        String[][] days = {{"December16", "49.6", "45.47"}, {"August15", "49.85", "45.7"}, {"May14", "49.7", "45.56"}};
        for (int i = 0; i < days.length; i++) {
            Global.ArrAEDChartsData[i] = new String[] {days[i][0], days[i][1], days[i][2], "", "", "", "", ""};
        }
        ChartTRYShowActivity chart = Robolectric.buildActivity(ChartTRYShowActivity.class, choose(false, 1)).setup().get();

        assertEquals("22 Karat - BHD", chart.getTitle().toString());
        LineChart lineChart = chart.findViewById(R.id.chart);
        LineDataSet line = lineChart.getData().getDataSetByIndex(0);
        assertEquals(3, line.getEntryCount());
        for (int i = 0; i < 3; i++) {
            // Entries start at x = 1 with the last stored row first: x 1 is May14 at 45.56 and x 3
            // is December16 at 45.47.
            assertEquals(i + 1, line.getEntryForIndex(i).getX(), 0);
            assertEquals(Float.parseFloat(days[2 - i][2]), line.getEntryForIndex(i).getY(), 0);
        }
        String labels = "";
        for (int x = 1; x <= 3; x++) {
            labels += lineChart.getXAxis().getValueFormatter().getFormattedValue(x) + " ";
        }
        // The axis labels shorten each month to its first three letters and keep the day, so
        // December16 reads Dec16 while May14 stays as it is.
        assertEquals("May14 Aug15 Dec16 ", labels);

        shadowOf(chart).clickMenuItem(android.R.id.home);
        assertEquals(ChartOptionsActivity.class.getName(), started(chart).getComponent().getClassName());
        // Up navigation starts the options screen again and finishes this one.
        assertTrue(chart.isFinishing());
    }

    @Test
    public void usdChartDownloadsItsImageZoomsUpTo4xSharesAndGoesHome() throws Exception {
        File image = new File(sites.getRoot(), "goldprice.org/charts/gold_30_day_g_usd_x.png");
        image.getParentFile().mkdirs();
        // A blank 40 by 20 PNG is written where the 30-day USD chart is fetched from; the width
        // check below shows that the downloaded bitmap came from this file.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);

        ChartShowActivity chart = Robolectric.buildActivity(ChartShowActivity.class, choose(true, 1)).setup().get();
        // One second lets the download task's result pass through the main looper and set the
        // image.
        idle(1);

        assertEquals("30 Days (USD)", chart.getTitle().toString());
        TouchImageView view = chart.img;
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        float fitted = scale(view);
        // The spans grow twentyfold, from 200 to 4000, well past the zoom bound, so the scale
        // stops at 4 times the fitted scale read before the pinch.
        pinch(view, 200, 400, 4000);
        assertEquals(4 * fitted, scale(view), 1e-3);

        shadowOf(chart).clickMenuItem(R.id.action_share);
        Intent chooser = started(chart);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("30 Days (USD)") && shared.contains("https://goldprice.org/charts/gold_30_day_g_usd_x.png"));
        // Any null string joined into the message would appear as the word null, so its absence
        // shows that every part was set.
        assertFalse(shared, shared.contains("null"));
        shadowOf(chart).clickMenuItem(android.R.id.home);
        assertTrue(chart.isFinishing());
    }

    static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X is the horizontal scale; pinch scaling is uniform, so this value alone tracks
        // the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers go down the first span apart and spread through the others. */
    static void pinch(TouchImageView view, float... spans) {
        long down = SystemClock.uptimeMillis();
        // The first finger goes down alone, then the second joins with pointer index 1 encoded in
        // the action bits, in the order a real pinch arrives.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, spans[0]));
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, spans[0]));
        // The moves start from the first span as well, so the detector sees the gesture begin at
        // its down span before it spreads.
        for (float span : spans) {
            view.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 2, span));
        }
    }

    static MotionEvent event(long down, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The pointers sit symmetrically around x 160 at y 200, so their distance equals span
            // and the focus stays at (160, 200); for example, span 200 puts them at x 60 and x
            // 260.
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 200;
        }
        // Every event shares the gesture's down time; the remaining arguments give zero meta and
        // button state, unit precision, and zero device, edge flags, source and flags.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
