/*
 * Lists city names from the shared rate table in a sorted grid, with a banner ad and a menu for
 * refresh and charts. Nothing in this file downloads data. The grid is filled only when the
 * refresh item calls refreshRates, which re-reads Global.ArrGoldRateList; onCreate does not fill
 * it.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity {

    ArrayAdapter<String> adapter;
    GridView gridView;

    ArrayList<String> city_names = new ArrayList<String>();
    private AdView adView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity, menu);

        return true;
    }

    /**
     * With data loaded, rebuilds the list from column 0 of the first MAX_COUNTRIES rows, skips
     * empty names, sorts the rest and replaces the grid adapter. Rows "B", "", "A" yield "A", "B".
     * With the spinner hidden and nothing loaded, it only shows a long toast.
     */
    public void setAllGUIData(){

        ProgressBar pBar = findViewById(R.id.progressBar1);
        if(Global.IsDataLoaded == false && pBar.getVisibility() == View.GONE){
            Toast toast =  Toast.makeText(getApplicationContext(), "Unable to fetch gold prices. Please make sure internet is working on device and try after some time. You may refresh using REFRESH OPTION in top bar ", Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        if(Global.IsDataLoaded == true){
            //create buttons
            city_names.clear();
            for(int x=0;x<Global.MAX_COUNTRIES;x++){
                String cityname = Global.ArrGoldRateList[x][0];
                if(!TextUtils.isEmpty(cityname))
                    city_names.add(cityname);
            }
            Collections.sort(city_names);
            gridView = findViewById(R.id.gridView1);
            adapter = new ArrayAdapter<String>(MainActivity.this, R.layout.custom_style_en, city_names);
            gridView.setAdapter(adapter);
        }

    }

    /**
     * Starts no download. It ends the spinner and rebuilds the grid from whatever Global already
     * holds, or reports that no rates are loaded.
     */
    private void refreshRates() {
        ProgressBar pBar = findViewById(R.id.progressBar1);
        // The spinner is hidden before the check, so a refresh without data always produces the
        // toast.
        pBar.setVisibility(View.GONE);

        setAllGUIData();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // Resets the interstitial flags shared with the rates screen, so that its next
            // onCreate requests an ad again and may show it.
            Global.interstitial_isInitialized = false;
            Global.interstitial_isshown = false;
            refreshRates();
            return true;
        }

        if(id == R.id.action_charts){
            Intent intent = new Intent(this, ChartOptionsActivity.class);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
