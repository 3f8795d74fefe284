/*
 * Holds process-wide static state shared among the app's activities, with no methods of its own.
 * ArrAEDChartsData feeds the chart screen, which reads it row by row; the rest are rates, flags
 * and ad objects that other code reads and writes directly.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Global {
    public static ProgressDialog progressDialog;
    public static InterstitialAd interstitial;
    public static boolean isAppRunning;

    public static int MAX_COUNTRIES;

    /**
     * Ten rows by eight columns; the chart reads column 0 as a date label and columns 1 to 7 as
     * price text, one column per chart option, and skips rows whose date is null.
     */
    public static String[][] ArrAEDChartsData = new String[10][8];
    public static boolean adLoaded = false;
    public static Activity globalContextForAD;
    public static double dUSDRatePerGram;
    public static double dCurrencyPerUSD;

    public static String[][] ArrGoldRateList = new String[125][7];
    public static boolean IsDataLoaded = false;
    public static String APP_COUNTRY = "Bahrain";
    public static boolean ALREADY_DISPLAYED = false;
    public static boolean interstitial_isshown = false;
    public static boolean interstitial_isInitialized = false;

    public static String strTodayDate = "";
    public static String strCarat24 = "";
    public static String strCarat22 = "";
    public static String strCarat21 = "";
    public static String strCarat18 = "";
    public static String strCarat10 = "";
    public static String strCarat6 = "";
    public static String strCarat14 = "";
    public static String strCurrency = "";
    public static String strCountry = "";
    public static String strCurrencyFull = "";
    public static String GOLDTREND;
}
