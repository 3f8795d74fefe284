/*
 * Shows the day's gold price per gram for seven carat grades behind a Show Prices button, which
 * plays an interstitial ad first when one is ready. onCreate loads a banner and hides or shows the
 * price views according to Global.IsDataLoaded. It also requests the interstitial when no request
 * has been made yet, and schedules refreshRates after three seconds if nothing is loaded.
 * ShowGoldScreenData reveals the prices with a count-up animation, trend badges and a native ad,
 * then saves four rates to shared preferences. The Global flags isAppRunning and
 * globalContextForAD track which screen is in front, and interstitial_isInitialized and
 * interstitial_isshown limit how often the interstitial is requested and displayed until the
 * refresh item clears them.
 */
package org.teldeno.GoldBahrain;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class GoldRatesActivity extends Activity {

    GridView gridView;
    private Spinner spinner1;
    int current_clicked =0;
    private AdView adView;
    /**
     * Holds the most recently loaded native ad so that onDestroy can release it.
     */
    private NativeAd shownNativeAd;

    /**
     * Reads the shared load flag together with the spinner. A hidden spinner with no data means a
     * fetch has ended without rates, so it toasts and stops. Loaded data hides the spinner and
     * reveals the date and the Show Prices button, but the prices stay hidden until that button is
     * pressed. While the spinner is visible and nothing is loaded, it does nothing.
     */
    public void setAllGUIData(){

        ProgressBar pBar = findViewById(R.id.progressBar1);
        if(Global.IsDataLoaded == false && pBar.getVisibility() == View.GONE){
            Toast toast =  Toast.makeText(getApplicationContext(), "Unable to fetch gold prices. Please make sure internet is working  ", Toast.LENGTH_SHORT);
             toast.show();
            return;
        }
        if(Global.IsDataLoaded == true){
            pBar.setVisibility(View.GONE);
            TextView txtDate = findViewById(R.id.TextView_Date);
            txtDate.setText(Global.strTodayDate);
            txtDate.setVisibility((View.VISIBLE));
            //show button
            Button btnShowResults = findViewById(R.id.btn_ShowPrices);
            btnShowResults.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the spinner and clears IsDataLoaded before starting the two fetch tasks, so that
     * setAllGUIData sees a load in progress. Both tasks receive this activity as their only
     * parameter.
     */
    private void refreshRates() {
        ProgressBar pBar = findViewById(R.id.progressBar1);
        pBar.setVisibility(View.VISIBLE);

        Global.IsDataLoaded = false;
        RetreiveFeedTaskMalabar asyncTask_malabar = new RetreiveFeedTaskMalabar();
        asyncTask_malabar.execute(GoldRatesActivity.this);

        RetreiveFeedTaskTRYCharts asyncTask_tryCharts = new RetreiveFeedTaskTRYCharts();
        asyncTask_tryCharts.execute(GoldRatesActivity.this);

        // The spinner was just made visible, so the failure toast cannot fire from this call. The
        // date and button appear here only if IsDataLoaded has already turned true.
        setAllGUIData();

    }

    /**
     * Removes thousands separators and multiplies by the multiply_factor string resource,
     * returning Double's text form. For "1,250.5" and a factor of 2 the result is "2501.0". A null
     * input, or text that is not a number once the commas are gone, throws.
     */
    public String normalizeValues(String s) {
        String strValue = s.replace(",", "");

        Double dValue = new Double(strValue);
        Double dFactor = new Double(getResources().getString(R.string.multiply_factor));

        Double dProduct = dValue * dFactor;

        return String.valueOf(dProduct);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes this screen the context that the ad loading dialog opens on, and marks the app as
        // in front. onStop clears the flag only while this screen still holds that context.
        Global.globalContextForAD = this;
        Global.isAppRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Left set when another screen of the app became the ad context in its onStart.
        if (Global.globalContextForAD == this)
            Global.isAppRunning = false;
    }

    /**
     * Opens a "Loading ad" dialog on the current ad context. Two seconds later it dismisses the
     * dialog and shows the interstitial, if one has loaded and the app is still in front. The
     * guard requires that an ad request was issued and that no interstitial has been shown since
     * the flags were last reset.
     */
    public void showAd(){
        if(Global.isAppRunning && Global.interstitial_isInitialized && !Global.interstitial_isshown){
            try {
                Global.progressDialog =
                        ProgressDialog.show(Global.globalContextForAD, "",
                                "Loading ad. Please wait...", true);
            }catch(Exception e){ }

            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                public void run() {
                    // Dismisses only a dialog that is still showing on a context that is not
                    // finishing. The catch absorbs a dismiss that fails anyway.
                    if (Global.progressDialog != null && !Global.globalContextForAD.isFinishing() && Global.progressDialog.isShowing()) {
                       try {
                           Global.progressDialog.dismiss();
                       }catch(Exception e){ }
                    }
                    // isAppRunning is checked again because the user may have left during the
                    // two-second wait.
                    if (Global.interstitial != null && Global.isAppRunning) {
                        // The ad is shown over this activity, not over globalContextForAD, which
                        // may belong to another screen.
                        Global.interstitial.show(GoldRatesActivity.this);
                        Global.interstitial_isshown=true;
                    }
                }
            }, 2000);

        }
    }

    /**
     * Counts the text view from initialValue to finalValue over two seconds, writing each frame
     * with two decimals. From 1.0 to 25.5 it starts at "1.00" and ends at "25.50". String.format
     * uses the default locale, so on some devices the decimal separator is a comma.
     */
    public void animateTextView(float initialValue, float finalValue, final TextView  textview) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(initialValue, finalValue);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                String animatedValue = String.format("%.2f", Double.parseDouble(valueAnimator.getAnimatedValue().toString()));
                textview.setText(animatedValue);
            }
        });
        valueAnimator.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_rates);

        adView = findViewById(R.id.adView);
        // Initialisation is started without waiting for its callback, and the banner request
        // follows at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // When rates are already in Global, for example after a rotation, they are shown at once
        // and the Show Prices step is skipped. Otherwise every price view starts hidden.
        if(Global.IsDataLoaded)
            ShowGoldScreenData();
        else
            HideGoldScreenData();

        // After an ad, the prices are revealed by this callback: when the button press shows the
        // interstitial, it does not call ShowGoldScreenData and leaves that call to the dismissal
        // here.
        final FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        Global.interstitial = null;
                        Global.interstitial_isshown = true;
                        ShowGoldScreenData();
                    }

                };
        // The flag is set right after the load call, before any result arrives, so it means the ad
        // was requested, not that it loaded.
        if (!(Global.interstitial_isInitialized)) {
            AdRequest adRequest1 = new AdRequest.Builder().build();

            // The dismissal callback is attached only after a successful load. After a failed
            // load, interstitial stays null and the button reveals the prices directly.
            InterstitialAd.load(GoldRatesActivity.this,"ca-app-pub-0000000000000000/0000000000", adRequest1,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            Global.interstitial = interstitialAd;
                            Global.interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Global.interstitial = null;
                        }
                    }
            );

            Global.interstitial_isInitialized = true;
        } else if (Global.interstitial != null) {
            // An ad loaded by an earlier instance, such as before a rotation, reveals the prices on
            // this one.
            Global.interstitial.setFullScreenContentCallback(fullScreenContentCallback);
        }

        Button btnShowResults = findViewById(R.id.btn_ShowPrices);

        // Shows the interstitial only when it has loaded, has not been shown and the app is in
        // front; otherwise the prices appear at once. In both cases the button is hidden and the
        // date is made visible.
        btnShowResults.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(Global.isAppRunning && !Global.interstitial_isshown && Global.interstitial != null){
                    if (Global.interstitial != null && Global.isAppRunning) {
                        Global.interstitial.show(GoldRatesActivity.this);
                        Global.interstitial_isshown=true;
                    }
                }else {
                    ShowGoldScreenData();
                }
                Global.ALREADY_DISPLAYED = true;
                v.setVisibility(View.GONE);
                TextView txtDate = findViewById(R.id.TextView_Date);
                txtDate.setVisibility((View.VISIBLE));
            }
        });

        // Load rates after a short delay when nothing is loaded yet
        Handler h = new Handler();
        // The fetch is scheduled only when nothing is loaded, so recreating the screen with rates
        // already in Global starts no new fetch.
        if(Global.IsDataLoaded == false)
            h.postDelayed(new Runnable() {
              public void run() {
                  refreshRates();
              }
            }, 3000);
    }

    /**
     * Writes the single shared GOLDTREND text into the given badge, red when it contains a minus
     * sign and green otherwise. "-0.35" turns red and "+0.35" turns green. Every carat badge
     * receives the same text and colour. A null or empty trend leaves the badge untouched.
     */
    private void DecideGoldTrend(int viewID){
        if(TextUtils.isEmpty(Global.GOLDTREND) == true){
            return;
        }

        TextView txtTrend = findViewById(viewID);
        txtTrend.setVisibility((View.VISIBLE));
        txtTrend.setTypeface(null, Typeface.BOLD);

        txtTrend.setText(Global.GOLDTREND);
        if(Global.GOLDTREND.indexOf('-')> -1){
            txtTrend.setBackgroundColor(Color.RED);
        }else {
           txtTrend.setBackgroundColor(Color.GREEN);
        }

    }

    /**
     * Hides the spinner, placeholder image, banner and Show Prices button, and requests a native
     * ad into the template. It shows the titles and the seven carat prices counting up from 1.0,
     * sets the trend badges, and saves four grades to preferences. Each strCarat value must parse
     * as a float. An empty or non-numeric one throws from Float.parseFloat before the trends and
     * preferences are written.
     */
    private void ShowGoldScreenData(){
        ProgressBar pBar = findViewById(R.id.progressBar1);
        pBar.setVisibility(View.GONE);

        ImageView imgview = findViewById(R.id.imageView);
        imgview.setVisibility(View.GONE);

        // The banner is hidden whether or not the native ad later loads.
        adView.setVisibility(View.GONE);

        //Native Ads

        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);
                        shownNativeAd = nativeAd;

                        // If this callback occurs after the activity is destroyed, the ad must be destroyed.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    // A failed native load leaves the template as it was; nothing in this class
                    // retries it.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        //End of Native Ad

        TextView txtDate = findViewById(R.id.TextView_Date);
        txtDate.setText(Global.strTodayDate);
        txtDate.setVisibility((View.VISIBLE));
        Button btnShowResults = findViewById(R.id.btn_ShowPrices);
        btnShowResults.setVisibility(View.GONE);

        TextView txtMyView = findViewById(R.id.textView1);
        txtMyView.setText(Global.strCurrencyFull);

        TextView txtGoldTitle_24 = findViewById(R.id.TextView_Title_gram24);
        txtGoldTitle_24.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_22 = findViewById(R.id.TextView_Title_gram22);
        txtGoldTitle_22.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_21 = findViewById(R.id.TextView_Title_gram21);
        txtGoldTitle_21.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_18 = findViewById(R.id.TextView_Title_gram18);
        txtGoldTitle_18.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_14 = findViewById(R.id.TextView_Title_gram14);
        txtGoldTitle_14.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_10 = findViewById(R.id.TextView_Title_gram10);
        txtGoldTitle_10.setVisibility((View.VISIBLE));

        TextView txtGoldTitle_6 = findViewById(R.id.TextView_Title_gram6);
        txtGoldTitle_6.setVisibility((View.VISIBLE));


        TextView textView_TOTAL_PRICE = findViewById(R.id.textView2);
        textView_TOTAL_PRICE.setVisibility((View.VISIBLE));

        TextView txtMyView2 = findViewById(R.id.TextView_gram24);
        txtMyView2.setVisibility((View.VISIBLE));
        // The displayed value ends on the parsed rate formatted to two decimals, not on the raw
        // string from Global.
        animateTextView(1.0f, Float.parseFloat(Global.strCarat24), txtMyView2);

        txtMyView2.setTypeface(null, Typeface.BOLD);
        txtMyView2.setTextColor(Color.BLACK);

        TextView txtMyView3 = findViewById(R.id.TextView_gram22);
        txtMyView3.setVisibility((View.VISIBLE));
        txtMyView3.setTypeface(null, Typeface.BOLD);
        animateTextView(1.0f, Float.parseFloat(Global.strCarat22), txtMyView3);
        txtMyView3.setTextColor(Color.BLACK);

        TextView txtMyView3a = findViewById(R.id.TextView_gram21);
        txtMyView3a.setVisibility((View.VISIBLE));
        animateTextView(1.0f, Float.parseFloat(Global.strCarat21), txtMyView3a);
        txtMyView3a.setTypeface(null, Typeface.BOLD);
        txtMyView3a.setTextColor(Color.BLACK);

        TextView txtMyView4 = findViewById(R.id.TextView_gram18);
        txtMyView4.setVisibility((View.VISIBLE));
        animateTextView(1.0f, Float.parseFloat(Global.strCarat18), txtMyView4);

        txtMyView4.setTypeface(null, Typeface.BOLD);
        txtMyView4.setTextColor(Color.BLACK);

        TextView txtMyView5 = findViewById(R.id.TextView_gram14);
        txtMyView5.setVisibility((View.VISIBLE));
        animateTextView(1.0f, Float.parseFloat(Global.strCarat14), txtMyView5);

        txtMyView5.setTypeface(null, Typeface.BOLD);
        txtMyView5.setTextColor(Color.BLACK);

        TextView txtMyView5a = findViewById(R.id.TextView_gram10);
        txtMyView5a.setVisibility((View.VISIBLE));
        animateTextView(1.0f, Float.parseFloat(Global.strCarat10), txtMyView5a);

        txtMyView5a.setTypeface(null, Typeface.BOLD);
        txtMyView5a.setTextColor(Color.BLACK);

        TextView txtMyView6 = findViewById(R.id.TextView_gram6);
        txtMyView6.setVisibility((View.VISIBLE));
        animateTextView(1.0f, Float.parseFloat(Global.strCarat6), txtMyView6);
        txtMyView6.setTextColor(Color.BLACK);
        txtMyView6.setTypeface(null, Typeface.BOLD);

        DecideGoldTrend(R.id.TextView_gram24TREND);
        DecideGoldTrend(R.id.TextView_gram22TREND);
        DecideGoldTrend(R.id.TextView_gram21TREND);
        DecideGoldTrend(R.id.TextView_gram18TREND);
        DecideGoldTrend(R.id.TextView_gram14TREND);
        DecideGoldTrend(R.id.TextView_gram10TREND);
        DecideGoldTrend(R.id.TextView_gram6TREND);

        // Only the 24K, 22K, 21K and 18K rates are saved, under keys M24K to M18K in the private
        // BAHRAINGOLDPREFS file. commit writes synchronously on the main thread.
        String PREFS_NAME = "BAHRAINGOLDPREFS";
        SharedPreferences settings = getApplicationContext().getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        prefEditor.putString("M24K", Global.strCarat24);
        prefEditor.putString("M22K", Global.strCarat22);
        //add 18K and 21K
        prefEditor.putString("M21K", Global.strCarat21);
        prefEditor.putString("M18K", Global.strCarat18);
        // Commit the edits!
        prefEditor.commit();
    }

    /**
     * Hides the titles, trend badges, values, total label and date with INVISIBLE, which keeps
     * their layout space so the screen does not shift when they appear. The spinner, Show Prices
     * button and ads are left as they are.
     */
    private void HideGoldScreenData(){

        TextView txtGoldTitle_24 = findViewById(R.id.TextView_Title_gram24);
        txtGoldTitle_24.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_22 = findViewById(R.id.TextView_Title_gram22);
        txtGoldTitle_22.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_21 = findViewById(R.id.TextView_Title_gram21);
        txtGoldTitle_21.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_18 = findViewById(R.id.TextView_Title_gram18);
        txtGoldTitle_18.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_14 = findViewById(R.id.TextView_Title_gram14);
        txtGoldTitle_14.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_10 = findViewById(R.id.TextView_Title_gram10);
        txtGoldTitle_10.setVisibility((View.INVISIBLE));

        TextView txtGoldTitle_6 = findViewById(R.id.TextView_Title_gram6);
        txtGoldTitle_6.setVisibility((View.INVISIBLE));


        findViewById(R.id.TextView_gram24TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram22TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram21TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram18TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram14TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram10TREND).setVisibility(View.INVISIBLE);
        findViewById(R.id.TextView_gram6TREND).setVisibility(View.INVISIBLE);

        TextView txtMyView2 = findViewById(R.id.TextView_gram24);
        txtMyView2.setVisibility((View.INVISIBLE));

        TextView txtMyView3 = findViewById(R.id.TextView_gram22);
        txtMyView3.setVisibility((View.INVISIBLE));

        TextView txtMyView3a = findViewById(R.id.TextView_gram21);
        txtMyView3a.setVisibility((View.INVISIBLE));

        TextView txtMyView4 = findViewById(R.id.TextView_gram18);
        txtMyView4.setVisibility((View.INVISIBLE));


        TextView txtMyView5 = findViewById(R.id.TextView_gram14);
        txtMyView5.setVisibility((View.INVISIBLE));

        TextView txtDate= findViewById(R.id.TextView_Date);
        txtDate.setVisibility((View.INVISIBLE));

        TextView txtMyView5a = findViewById(R.id.TextView_gram10);
        txtMyView5a.setVisibility((View.INVISIBLE));


        TextView txtMyView6 = findViewById(R.id.TextView_gram6);
        txtMyView6.setVisibility((View.INVISIBLE));

        TextView textView_TOTAL_PRICE = findViewById(R.id.textView2);
        textView_TOTAL_PRICE.setVisibility((View.INVISIBLE));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.city_list, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the last native ad held. An ad that arrives after destruction is destroyed in
        // its own load callback instead.
        if (shownNativeAd != null)
            shownNativeAd.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Clears both interstitial flags so that a new ad may be requested and shown. The
            // request itself happens only in onCreate, because refreshRates loads no ad.
            Global.interstitial_isInitialized = false;
            Global.interstitial_isshown = false;
            refreshRates();
            return true;
        }

        // The calculator needs a 24K rate and prices that have already been revealed. A visible
        // Show Prices button means they have not.
        if(id == R.id.action_calculator){
            Button btnShowResults = findViewById(R.id.btn_ShowPrices);
            if(Global.strCarat24 == ""){
                Toast toast =  Toast.makeText(getApplicationContext(), "Calculator cannot work until gold rates are loaded successfully.\n Unable to fetch gold prices. Please make sure internet is working on device and try after some time. You may refresh using REFRESH OPTION in top bar ", Toast.LENGTH_SHORT);
                toast.show();
                return  true;
            }else if(btnShowResults.getVisibility() == View.VISIBLE){
                Toast toast =  Toast.makeText(getApplicationContext(), "Click Show Prices to enable all features!", Toast.LENGTH_SHORT);
                toast.show();
                return  true;
            }
            Intent intent = new Intent(this, CalculatorActivity.class);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }if(id == R.id.action_charts){
            Button btnShowResults = findViewById(R.id.btn_ShowPrices);
            // Charts are blocked only until the prices are revealed, not on missing rates.
            if(btnShowResults.getVisibility() == View.VISIBLE){
                Toast toast =  Toast.makeText(getApplicationContext(), "Click Show Prices to enable all features!", Toast.LENGTH_SHORT);
                toast.show();
                return  true;
            }
            Intent intent = new Intent(this, ChartOptionsActivity.class);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        if(id == R.id.action_share){

            Button btnShowResults = findViewById(R.id.btn_ShowPrices);
            if(btnShowResults.getVisibility() == View.VISIBLE){
                Toast toast =  Toast.makeText(getApplicationContext(), "Click Show Prices to enable all features!", Toast.LENGTH_SHORT);
                toast.show();
                return  true;
            }

            // Builds a plain-text summary with country, date and all seven grades in the shared
            // currency, and offers it through the system chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Gold/Silver Rates for "+Global.APP_COUNTRY + " on " + Global.strTodayDate);
            String strData = "Gold/Silver Rates for " + Global.APP_COUNTRY + " on " + Global.strTodayDate + " \n\n";

            strData = strData + "24 Carat --\n " + Global.strCarat24 + " " + Global.strCurrency + "\n\n";
            strData = strData + "22 Carat --\n " + Global.strCarat22 + " " + Global.strCurrency + "\n\n";
            strData = strData + "21 Carat --\n " + Global.strCarat21 + " " + Global.strCurrency + "\n\n";
            strData = strData + "18 Carat --\n " + Global.strCarat18 + " " + Global.strCurrency + "\n\n";
            strData = strData + "14 Carat --\n " + Global.strCarat14 + " " + Global.strCurrency + "\n\n";
            strData = strData + "10 Carat --\n " + Global.strCarat10 + " " + Global.strCurrency + "\n\n";
            strData = strData + "6 Carat --\n " + Global.strCarat6 + " " + Global.strCurrency + "\n\n";


            sharingIntent.putExtra(Intent.EXTRA_TEXT,  strData);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
