/*
 * Works out a gold price from a typed gram count and a chosen karat, using per-karat values kept
 * in shared preferences. Every click goes through onClick, which edits the gram text or the
 * selected karat button id and then calls updatePrice. updatePrice highlights the chosen karat,
 * reads its stored value, multiplies and writes both labels. onCreate also shows any interstitial
 * waiting in Global and loads a native ad into the template view, and onDestroy releases that ad.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CalculatorActivity extends Activity implements View.OnClickListener 
{
	double dPrice = 0;
	/**
	 * Gram count kept as typed text. It starts at "0", onClick appends digits, and updatePrice
	 * strips leading zeros, so "0" plus "7" shows as "7".
	 */
	String strGrams = "0";
	/**
	 * Layout id of the highlighted karat button; updatePrice uses it to pick the preference key.
	 */
	int iCurrentSelectedGoldKaratID = R.id.btn_karat24;
	String  strGramsDisplayText, strPriceDisplayText;
	private NativeAd shownNativeAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		strGramsDisplayText = getResources().getString(R.string.Grams);
		strPriceDisplayText = getResources().getString(R.string.Currency);

		// Shows the interstitial held in Global, if one is set, and records that it has been
		// shown.
		if (Global.interstitial != null)
		{
			Global.interstitial.show(this);
			Global.interstitial_isshown = true;
		}

		AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD))
				    		.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
				        @Override
				        public void onNativeAdLoaded(NativeAd nativeAd) {
							  TemplateView template = findViewById(R.id.my_template1);
							  template.setNativeAd(nativeAd);
							  shownNativeAd = nativeAd;
							  // The ad can arrive after this screen is destroyed, when onDestroy
							  // has already run, so it is released here instead.
							  if (isDestroyed()) {
								nativeAd.destroy();
				              }
				        }
				    })
				    .withAdListener(new AdListener() {
				        @Override
				        public void onAdFailedToLoad(LoadAdError loadAdError) {
				        }
				    })
				    .withNativeAdOptions(new NativeAdOptions.Builder()
				            .build())
				    .build();
		adLoader.loadAd(new AdRequest.Builder().build());
		updatePrice();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chart_options, menu);
		return true;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registers this screen as the ad context in Global; unlike the chart screens it does not
		// set isAppRunning.
		Global.globalContextForAD = this;
	}

	@Override
	protected void onDestroy()
	{
		if (shownNativeAd != null)
			shownNativeAd.destroy();
		super.onDestroy();
	}


	private void updatePrice()
	{
		// All four karat buttons go grey first, so only the selected one ends up highlighted
		// below.
		findViewById(R.id.btn_karat24).setBackgroundColor(Color.LTGRAY);
		findViewById(R.id.btn_karat22).setBackgroundColor(Color.LTGRAY);
		findViewById(R.id.btn_karat21).setBackgroundColor(Color.LTGRAY);
		findViewById(R.id.btn_karat18).setBackgroundColor(Color.LTGRAY);
		SharedPreferences settings = getSharedPreferences("BAHRAINGOLDPREFS", MODE_PRIVATE);
		String strPriceKey = "M24K";
		switch (iCurrentSelectedGoldKaratID)
		{
		case R.id.btn_karat24:
			findViewById(R.id.btn_karat24).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			strPriceKey = "M24K";
			break;
		case R.id.btn_karat22:
			findViewById(R.id.btn_karat22).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			strPriceKey = "M22K";
			break;
		case R.id.btn_karat21:
			findViewById(R.id.btn_karat21).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			strPriceKey = "M21K";
			break;
		case R.id.btn_karat18:
			findViewById(R.id.btn_karat18).setBackgroundColor(getResources().getColor(R.color.goldenlight));
			strPriceKey = "M18K";
			break;
		}
		//...reset to one gram when the entered number is too big to parse
		try
		{
			Integer.parseInt(strGrams);
		  }catch(Exception e)
		  {
			  Toast.makeText(getApplicationContext(), "Number too big for processing...resetting to 1 Gram", Toast.LENGTH_LONG).show();
			  strGrams = "1";
		  }
		// The stored text for the chosen karat key is parsed as a double.
		double flt_price = Double.parseDouble(settings.getString(strPriceKey,null));
		// With strGrams "3" and a stored 20.5 the result is 61.5, shown as "61.5". A count above
		// 2147483647 has already been reset to 1 by the try block.
		double Price = Integer.parseInt(strGrams) *  flt_price;
		TextView pricetext = findViewById(R.id.TextView_Price);
		String strDisplayValue = getLocalFreeDecimalValue(Price);
		pricetext.setText(strPriceDisplayText + strDisplayValue);
		// Round-trips through int to drop leading zeros, so "0012" becomes "12".
		strGrams = Integer.toString(Integer.parseInt(strGrams));
		TextView gramtext = findViewById(R.id.TextView_Grams);
		gramtext.setText(strGramsDisplayText + strGrams);		
	}

	//Lets do our own formatting...so no weird no of decimal digits
	public String getLocalFreeDecimalValue(Double value) 
	{
		// US symbols make the decimal separator always a dot. The pattern allows at most two
		// fraction digits and no grouping, so 1234.567 becomes "1234.57" and 5.0 becomes "5".
		DecimalFormat myformatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		myformatter.applyPattern("###.##");
		String value_display = myformatter.format(value);
		return value_display;
	}

	@Override
	public void onClick(View v) 
	{
		// Digit buttons append to the gram text, CE resets it to "0", delete trims one character
		// and karat buttons change the selection. updatePrice runs after every click, even for ids
		// that match no case.
		switch (v.getId())
		{
		case R.id.btn_one:
			strGrams = strGrams + "1";
			break;
		case R.id.btn_two:
			strGrams = strGrams + "2";
			break;
		case R.id.btn_three:
			strGrams = strGrams + "3";
			break;
		case R.id.btn_four:
			strGrams = strGrams + "4";
			break;
		case R.id.btn_five:
			strGrams = strGrams + "5";
			break;
		case R.id.btn_six:
			strGrams = strGrams + "6";
			break;
		case R.id.btn_seven:
			strGrams = strGrams + "7";
			break;
		case R.id.btn_eight:
			strGrams = strGrams + "8";
			break;
		case R.id.btn_nine:
			strGrams = strGrams + "9";
			break;
		case R.id.btn_zero:
			strGrams = strGrams + "0";
			break;
		case R.id.btn_zeroCE:
			strGrams = "0";
			break;
		case R.id.btn_delete:
			//..deleting the last digit leaves "0" instead of an empty value
			int len = strGrams.length() - 1;
			if(len == 0){strGrams = "0";break;}
			// Drops the last digit, so "125" becomes "12".
			strGrams = strGrams.substring(0, len);
			break;

		case R.id.btn_karat24:
			iCurrentSelectedGoldKaratID = R.id.btn_karat24;
			break;
		case R.id.btn_karat22:
			iCurrentSelectedGoldKaratID = R.id.btn_karat22;
			break;
		case R.id.btn_karat21:
			iCurrentSelectedGoldKaratID = R.id.btn_karat21;
			break;
		case R.id.btn_karat18:
			iCurrentSelectedGoldKaratID = R.id.btn_karat18;
			break;
		}
		updatePrice();	
	}
	
	


}
