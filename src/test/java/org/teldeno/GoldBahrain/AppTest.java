/*
 * Base class for the Robolectric tests. Before each test it points the app at a fresh temporary
 * folder, makes AsyncTask work run inline and resets the Global fields, so no state carries over
 * between tests. Subclasses write HTML pages into that folder with page, start activities, and
 * advance the paused main looper with idle so that delayed posts and task results can land. The
 * remaining helpers read view text and the next started intent.
 */
package org.teldeno.GoldBahrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app in Robolectric against pages that each test writes into its own sites folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Paths relative to the sites folder where the store and rates pages are written for the app's
     * fetches to find.
     */
    static final String STORE = "www.malabargoldanddiamonds.com/ae/stores/saudi-arabia";
    static final String RATES = "www.goldrate24.com/gold-prices/middle-east/bahrain/index.html";

    @Rule
    public TemporaryFolder sites = new TemporaryFolder();

    @Before
    public void freshApp() {
        // TemporaryFolder makes a new root for each test, so pages from one test are never seen by
        // another.
        System.setProperty("sites.folder", sites.getRoot().getPath());
        // With Runnable::run as the executor, doInBackground runs during execute on the calling
        // thread; the result still reaches onPostExecute through the main looper, which is why the
        // tests call idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Global fields are static and survive from one test to the next in the same JVM, so each
        // one a test reads or sets is cleared here.
        Global.IsDataLoaded = Global.ALREADY_DISPLAYED = Global.isAppRunning = false;
        Global.interstitial_isInitialized = Global.interstitial_isshown = false;
        Global.interstitial = null;
        Global.progressDialog = null;
        Global.strCarat24 = Global.strCarat22 = Global.strCarat21 = Global.strCarat18 = "";
        Global.strCarat14 = Global.strCarat10 = Global.strCarat6 = Global.strCurrency = Global.strCurrencyFull = "";
        Global.strTodayDate = "";
        Global.GOLDTREND = null;
        // Fresh arrays, 10 by 8 and 125 by 7, ensure no rows filled by an earlier test remain.
        Global.ArrAEDChartsData = new String[10][8];
        Global.ArrGoldRateList = new String[125][7];
        Global.MAX_COUNTRIES = 0;
        Global.dCurrencyPerUSD = Global.dUSDRatePerGram = 0;
    }

    @After
    public void defaultSites() {
        // Clearing the property keeps this test's folder path from reaching code that runs later
        // in the same JVM.
        System.clearProperty("sites.folder");
    }

    void page(String path, String content) throws IOException {
        File file = new File(sites.getRoot(), path);
        // Creates the intermediate folders so that nested page paths can be written.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
    }

    /** A store page with a UAE row before the row of the given country. */
    static String store(String country, String carat22, String carat24) {
        // The UAE table comes first, so the tests check that the named country's row is chosen
        // rather than the first one. The 22K and 24K prices go in the second and third cells with
        // a BHD prefix.
        return "<table><tr><th><span class=\"other_country_span\">UAE</span></th></tr>\n"
                + "<tr><td>UAE</td><td>AED 478.50</td><td>AED 522.00</td></tr></table>\n"
                + "<table><tr><th><span class=\"other_country_span\">" + country + "</span></th></tr>\n"
                + "<tr><td>" + country + "</td><td>BHD " + carat22 + "</td><td>BHD " + carat24 + "</td></tr></table>\n";
    }

    /** A rates page with the trend row, then a table of the given rows. */
    static String rates(String trend, String rows) {
        // The trend is the third cell of the first table. The day rows sit in the table inside the
        // row section div, after a header row.
        return "<table><tr><td>Yesterday</td><td>BHD 49.85</td><td>" + trend + "</td></tr></table>\n"
                + "<div class=\"row section\"><table>\n<tr><th>Date</th><th>24K</th></tr>\n" + rows + "</table></div>\n";
    }

    static String day(String date, String carat24) {
        return "<tr><td>" + date + "</td><td>" + carat24 + "</td></tr>\n";
    }

    /** Starts the launcher with the sample store and rates pages, and lets the first fetch run. */
    GoldRatesActivity loaded() throws IOException {
        page(STORE, store("Bahrain", "45.50", "49.60"));
        page(RATES, rates("-0.25", day("December 16th", "49.60") + day("December 15th", "49.85") + day("May 14th", "49.70")));
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        // Three seconds of looper time let the fetch results and any delayed posts run before the
        // activity is returned.
        idle(3);
        return activity;
    }

    /** Presses Show Prices and lets the interstitial close and the prices count up. */
    static void showPrices(Activity activity) {
        activity.findViewById(R.id.btn_ShowPrices).performClick();
        idle(2);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity) {
        // Returns null when nothing was started, which the refusal tests rely on.
        return shadowOf(activity).getNextStartedActivity();
    }
}
