/*
 * Tests the launcher GoldRatesActivity from the first fetch through the menu actions. Each test
 * writes the pages it needs or calls loaded, lets the looper run, and then reads views, Global
 * fields, toasts, dialogs and started intents. The order checked is fetch, then Show Prices, then
 * the interstitial or its absence. Only after that are the prices visible and sharing and charts
 * allowed.
 */
package org.teldeno.GoldBahrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoldRatesActivityTest extends AppTest {

    /**
     * The seven price views in karat order 24, 22, 21, 18, 14, 10, 6, which matches the order of
     * the strCarat fields.
     */
    static final int[] PRICES = {R.id.TextView_gram24, R.id.TextView_gram22, R.id.TextView_gram21,
            R.id.TextView_gram18, R.id.TextView_gram14, R.id.TextView_gram10, R.id.TextView_gram6};

    @Test
    public void startFetchesTheBahrainRowAndTheRatesThenOffersShowPrices() throws Exception {
        page(STORE, store("Bahrain", "45.50", "49.60"));
        page(RATES, rates("-0.25", day("December 16th", "49.60") + day("December 15th", "49.85")));
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        // Right after setup the fetch is still pending: the spinner and the banner show and the
        // Show Prices button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        idle(3);

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
        assertEquals(new SimpleDateFormat("dd MMM, yyyy").format(new Date()), text(activity, R.id.TextView_Date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextView_Date).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.TextView_gram24).getVisibility());
        String[] carats = {Global.strCarat24, Global.strCarat22, Global.strCarat21, Global.strCarat18,
                Global.strCarat14, Global.strCarat10, Global.strCarat6};
        // The 24K and 22K strings are copied from the store row. The rest are scaled from 24K by
        // karat over 24 and shown with at most two decimals: 49.6 × 21/24 = 43.4, 49.6 × 14/24 =
        // 28.933 → 28.93, 49.6 × 10/24 = 20.667 → 20.67.
        assertEquals("[49.60, 45.50, 43.4, 37.2, 28.93, 20.67, 12.4]", Arrays.toString(carats));
        assertEquals("-0.25", Global.GOLDTREND);
        // Chart row 0 takes the first day. The date loses its space and ordinal suffix, and the
        // 22K column is derived from 24K rather than read from the store row: 49.6 × 22/24 =
        // 45.47.
        assertEquals("[December16, 49.6, 45.47, 43.4, 37.2, 28.93, 20.67, 12.4]", Arrays.toString(Global.ArrAEDChartsData[0]));
        assertEquals("December15", Global.ArrAEDChartsData[1][0]);
        // Only two days were served, so row 2 keeps the nulls that freshApp put there.
        assertNull(Global.ArrAEDChartsData[2][0]);
    }

    @Test
    public void showPricesShowsTheInterstitialAndItsDismissalRevealsThePrices() throws Exception {
        GoldRatesActivity activity = loaded();
        assertNotNull(Global.interstitial);

        activity.findViewById(R.id.btn_ShowPrices).performClick();
        // The click shows the interstitial first, and the prices stay hidden until it is
        // dismissed.
        assertTrue(Global.interstitial_isshown);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.TextView_gram24).getVisibility());
        idle(2);

        assertNull(Global.interstitial);
        String shown = "";
        for (int id : PRICES) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            shown += text(activity, id) + " ";
        }
        // On screen every price has two decimals, while Global keeps the strings as computed, such
        // as 43.4.
        assertEquals("49.60 45.50 43.40 37.20 28.93 20.67 12.40 ", shown);
        assertEquals("Bahrain Dinar (BHD)", text(activity, R.id.textView1));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        View trend = activity.findViewById(R.id.TextView_gram6TREND);
        assertEquals("-0.25", text(activity, R.id.TextView_gram6TREND));
        // A negative trend gets a red background.
        assertEquals(Color.RED, ((ColorDrawable) trend.getBackground()).getColor());
        SharedPreferences prefs = activity.getSharedPreferences("BAHRAINGOLDPREFS", 0);
        // The 24, 22, 21 and 18 karat strings are stored unformatted in BAHRAINGOLDPREFS.
        assertEquals("49.60 45.50 43.4 37.2", prefs.getString("M24K", null) + " " + prefs.getString("M22K", null)
                + " " + prefs.getString("M21K", null) + " " + prefs.getString("M18K", null));
    }

    @Test
    public void afterARotationTheInterstitialsDismissalRevealsThePricesOnTheNewScreen() throws Exception {
        page(STORE, store("Bahrain", "45.50", "49.60"));
        page(RATES, rates("-0.25", day("December 16th", "49.60")));
        ActivityController<GoldRatesActivity> controller = Robolectric.buildActivity(GoldRatesActivity.class).setup();
        idle(1);
        assertNotNull(Global.interstitial);

        // recreate destroys the instance the interstitial was made for; the checks below show that
        // its dismissal still reveals the prices on the new instance.
        GoldRatesActivity rotated = controller.recreate().get();
        idle(3);
        showPrices(rotated);

        assertNull(Global.interstitial);
        assertEquals(View.VISIBLE, rotated.findViewById(R.id.TextView_gram24).getVisibility());
        assertEquals("49.60", text(rotated, R.id.TextView_gram24));
    }

    @Test
    public void withNoInterstitialThePricesShowAtOnceWithARisingTrendInGreen() throws Exception {
        page(STORE, store("Bahrain", "45.50", "49.60"));
        page(RATES, rates("+0.50", day("December 16th", "49.60")));
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        idle(3);
        // Clearing the interstitial after loading takes the no-ad path, so the click shows the
        // prices at once and interstitial_isshown stays false.
        Global.interstitial = null;

        activity.findViewById(R.id.btn_ShowPrices).performClick();

        assertFalse(Global.interstitial_isshown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextView_gram24).getVisibility());
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.TextView_gram24TREND).getBackground()).getColor());
    }

    @Test
    public void refreshFetchesAgainAndShowPricesThenShowsTheNewPrices() throws Exception {
        GoldRatesActivity activity = loaded();
        showPrices(activity);
        // Only the store page changes; the rates page written by loaded stays.
        page(STORE, store("Bahrain", "46.20", "50.40"));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_refresh));
        idle(1);
        // Refresh resets the interstitial state and brings back Show Prices, so the new prices
        // wait for another press.
        assertFalse(Global.interstitial_isInitialized);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ShowPrices).getVisibility());

        showPrices(activity);
        assertEquals("50.40", text(activity, R.id.TextView_gram24));
        assertEquals("46.20", text(activity, R.id.TextView_gram22));
    }

    @Test
    public void showAdShowsALoadingDialogThenTheInterstitial() throws Exception {
        GoldRatesActivity activity = loaded();

        activity.showAd();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading ad. Please wait...", shadowOf(dialog).getMessage().toString());
        assertFalse(Global.interstitial_isshown);

        // After two seconds the dialog is gone, the interstitial has been shown and the prices are
        // visible.
        idle(2);
        assertFalse(dialog.isShowing());
        assertTrue(Global.interstitial_isshown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextView_gram24).getVisibility());
    }

    @Test
    public void shareAndChartsAreRefusedBeforeShowPrices() throws Exception {
        GoldRatesActivity activity = loaded();
        for (int item : new int[] {R.id.action_share, R.id.action_charts}) {
            shadowOf(activity).clickMenuItem(item);
            assertEquals("Click Show Prices to enable all features!", ShadowToast.getTextOfLatestToast());
            // started returns null, so no screen was opened.
            assertNull(started(activity));
        }
    }

    @Test
    public void shareSendsTheSevenPricesWithTheCurrency() throws Exception {
        GoldRatesActivity activity = loaded();
        showPrices(activity);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared values are the Global strings, not the two-decimal screen text, so 21 karat
        // reads 43.4.
        String[] expected = {"24 Carat --\n 49.60 BHD", "22 Carat --\n 45.50 BHD", "21 Carat --\n 43.4 BHD",
                "18 Carat --\n 37.2 BHD", "14 Carat --\n 28.93 BHD", "10 Carat --\n 20.67 BHD", "6 Carat --\n 12.4 BHD"};
        for (String line : expected) {
            assertTrue(shared, shared.contains(line));
        }
    }

    @Test
    public void chartsOpenTheChartOptionsAfterShowPrices() throws Exception {
        GoldRatesActivity activity = loaded();
        showPrices(activity);
        shadowOf(activity).clickMenuItem(R.id.action_charts);
        assertEquals(ChartOptionsActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void normalizeValuesDropsThousandsCommasAndAppliesTheFactor() throws Exception {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        double factor = Double.parseDouble(activity.getString(R.string.multiply_factor));
        // Commas are dropped before parsing, so "1,234.5" becomes 1234.5, which is multiplied by
        // multiply_factor and turned back into text with String.valueOf.
        assertEquals(String.valueOf(1234.5 * factor), activity.normalizeValues("1,234.5"));
    }
}
