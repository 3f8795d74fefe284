/*
 * Drives the fetch tasks against pages in the sites folder and checks the Global fields they fill.
 * Two tests go through GoldRatesActivity's own start. The others build the activity, write a page,
 * then call execute on a single task with the activity as its argument; one second of looper time
 * then delivers the result.
 */
package org.teldeno.GoldBahrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RateTasksTest extends AppTest {

    /**
     * Joins the seven karat strings, in order from 24 down to 6, for a single comparison.
     */
    static String carats() {
        return Arrays.toString(new String[] {Global.strCarat24, Global.strCarat22, Global.strCarat21, Global.strCarat18,
                Global.strCarat14, Global.strCarat10, Global.strCarat6});
    }

    @Test
    public void storeWithoutABahrainRowLeavesTheRatesUnloaded() throws Exception {
        // Only an Oman row is served and no rates page is written, so nothing is loaded and Show
        // Prices stays hidden.
        page(STORE, store("Oman", "4.70", "5.10"));
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        idle(3);

        assertFalse(Global.IsDataLoaded);
        assertEquals("", Global.strCarat24);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
    }

    @Test
    public void ratesPageSkipsRowsWithAShortFirstCellAndReadsAtMostTenRows() throws Exception {
        // The first day has a thousands comma and is followed by a bare row with no cells, then
        // eleven more days from December 15 down to 5. Rows 0 to 8 end up holding December 16,
        // then 15 down to 8, with the comma dropped (1049.7), and row 9 stays null.
        String rows = day("December 16th", "1,049.70") + "<tr>\n";
        for (int d = 15; d >= 5; d--) {
            rows += day("December " + d + "th", "48." + d);
        }
        page(STORE, store("Bahrain", "45.50", "49.60"));
        page(RATES, rates("+1.25", rows));
        Robolectric.buildActivity(GoldRatesActivity.class).setup();
        idle(3);

        assertEquals("+1.25", Global.GOLDTREND);
        assertEquals("December16", Global.ArrAEDChartsData[0][0]);
        assertEquals("1049.7", Global.ArrAEDChartsData[0][1]);
        assertEquals("December15", Global.ArrAEDChartsData[1][0]);
        assertEquals("December8", Global.ArrAEDChartsData[8][0]);
        assertNull(Global.ArrAEDChartsData[9][0]);
    }

    @Test
    public void livePriceTaskDerivesAllKaratsFromThe24KPrice() throws Exception {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        page("www.livepriceofgold.com/bahrain-gold-price.html", "<table class=\"data-table-price\">\n"
                + "<tr><th>Karat</th><th>Unit</th><th>Price</th></tr>\n<tr><td>24K</td><td>Gram</td><td> 49.20 </td></tr></table>");

        // From the 24K price of 49.20, each karat is 49.2 × karat/24: 22 → 45.1, 21 → 43.05, 18 →
        // 36.9, 14 → 28.7, 10 → 20.5, 6 → 12.3.
        new RetreiveFeedTaskLIVEPRICEOFGOLD().execute(activity);
        idle(1);

        assertEquals("[49.2, 45.1, 43.05, 36.9, 28.7, 20.5, 12.3]", carats());
        assertEquals("Bahrain Dinar (BHD)", Global.strCurrencyFull);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
    }

    @Test
    public void currencyTaskTakesTheFirstBahrainRateOfTheList() throws Exception {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        // Two entries carry the country name in different case; the task keeps the first rate,
        // 0.376, and the later 9.5 does not replace it.
        page("www.mycurrency.net/US.json", "{\"rates\":[{\"id\":\"AE\",\"name\":\"United Arab Emirates\",\"rate\":\"3.6725\"},"
                + "{\"id\":\"BH\",\"name\":\"Bahrain\",\"rate\":\"0.376\"},{\"id\":\"X\",\"name\":\"BAHRAIN\",\"rate\":\"9.5\"}]}");

        new RetreiveFeedTask().execute(activity);
        idle(1);

        assertEquals(0.376, Global.dCurrencyPerUSD, 0);
    }

    @Test
    public void usdPriceTaskMakesTheQuotePerGramInDinars() throws Exception {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        page("khaleejtimes.com/gold-forex", "<div class=\"red_head1\">Gold</div><table><tr class=\"oil_r1\">"
                + "<td>Gold (USD/oz)</td><td><b>2,985.60</b></td></tr></table>");
        // The task reads dCurrencyPerUSD, so it is set before execute; the quote 2,985.60, comma
        // included, becomes dUSDRatePerGram and the seven karat strings.
        Global.dCurrencyPerUSD = 0.376;

        new RetreiveFeedTaskUSDPrice().execute(activity);
        idle(1);

        assertEquals(4.0, Global.dUSDRatePerGram, 1e-9);
        assertEquals("[1.5, 1.38, 1.32, 1.13, 0.88, 0.63, 0.38]", carats());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
    }
}
