/*
 * Checks MainActivity's refresh and charts menu items against data placed straight into Global,
 * with no page fetch: one test supplies a city list and the other keeps freshApp's empty state.
 */
package org.teldeno.GoldBahrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void refreshListsTheCityNamesSortedAndChartsOpensTheChartOptions() {
        String[] cities = {"Riffa", "Manama", "Isa Town", "Hamad Town"};
        for (int i = 0; i < cities.length; i++) {
            Global.ArrGoldRateList[i][0] = cities[i];
        }
        // MAX_COUNTRIES limits the list to the first three cities, so Hamad Town is left out and
        // the other three come back sorted.
        Global.MAX_COUNTRIES = 3;
        Global.IsDataLoaded = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        ListAdapter grid = ((GridView) main.findViewById(R.id.gridView1)).getAdapter();
        assertEquals(3, grid.getCount());
        assertEquals("Isa Town Manama Riffa", grid.getItem(0) + " " + grid.getItem(1) + " " + grid.getItem(2));
        assertEquals(View.GONE, main.findViewById(R.id.progressBar1).getVisibility());

        shadowOf(main).clickMenuItem(R.id.action_charts);
        assertEquals(ChartOptionsActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void refreshWithNoRatesEndsTheSpinnerWithTheFailureToast() {
        // IsDataLoaded is still false from freshApp, so refresh ends with the failure toast and
        // the spinner hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(main).clickMenuItem(R.id.action_refresh);

        assertEquals(View.GONE, main.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to fetch gold prices."));
    }
}
