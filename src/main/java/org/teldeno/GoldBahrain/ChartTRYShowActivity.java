/*
 * Plots one column of the shared chart table as a line chart, titled by the option chosen in the
 * launching intent, and shows a native ad above it. onCreate loads the ad, reads the chart index,
 * finds the chart view and then calls setData, which needs both the index and the view to be set
 * first. The loaded ad is kept in a field so onDestroy can release it, or it is released at once
 * if it arrives after the activity is destroyed. The Up button returns to the parent activity with
 * a slide animation.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class ChartTRYShowActivity extends Activity {

	private LineChart lineChart;
	private NativeAd shownNativeAd;
	/**
	 * Chart option index taken from the intent; values 0 to 6 pick the title, and the price column
	 * read is this value plus one.
	 */
	int iSelectedChart;

	private void setData()
	{
		lineChart.getDescription().setEnabled(false);
		ArrayList<Entry> yValues = new ArrayList<>();
		ArrayList<String> arrXValue = new ArrayList<>();

		String strChartName = "";
		if(iSelectedChart == 0)
			strChartName = getResources().getString(R.string.ChartOptionsAED_1);
		if(iSelectedChart == 1)
			strChartName = getResources().getString(R.string.ChartOptionsAED_2);
		if(iSelectedChart == 2)
			strChartName = getResources().getString(R.string.ChartOptionsAED_3);
		if(iSelectedChart == 3)
			strChartName = getResources().getString(R.string.ChartOptionsAED_4);
		if(iSelectedChart == 4)
			strChartName = getResources().getString(R.string.ChartOptionsAED_5);
		if(iSelectedChart == 5)
			strChartName = getResources().getString(R.string.ChartOptionsAED_6);
		if(iSelectedChart == 6)
			strChartName = getResources().getString(R.string.ChartOptionsAED_7);

		setTitle(strChartName+ " - " + getResources().getString(R.string.ChartOptionsAED_Currency));

		// Index 0 is left blank so label k lines up with the entry at x = k, since x values start
		// at 1.
		arrXValue.add("");
		int xAxisCount = 1;
		// Walks the rows from last to first, so the last filled row gets x = 1; with all ten rows
		// filled, row 9 becomes x = 1 and row 0 becomes x = 10. Rows whose date is null are
		// skipped and do not use up an x value.
		for (int i=Global.ArrAEDChartsData.length; i>0; i--)
		{
			if(Global.ArrAEDChartsData[i-1][0] != null)
			{
				// Float.parseFloat throws if the cell is null or not numeric, which would end
				// onCreate with an exception.
				float price = Float.parseFloat(Global.ArrAEDChartsData[i-1][iSelectedChart + 1]);
				yValues.add(new Entry(xAxisCount , price));

				String strDate = Global.ArrAEDChartsData[i-1][0];
				// Shortens the longer month names so the axis labels take less room; any name not
				// listed here is kept as written.
				strDate = strDate.replace("January", "Jan");
				strDate = strDate.replace("February", "Feb");
				strDate = strDate.replace("March", "Mar");
				strDate = strDate.replace("April", "Apr");
				strDate = strDate.replace("August", "Aug");
				strDate = strDate.replace("September", "Sep");
				strDate = strDate.replace("October", "Oct");
				strDate = strDate.replace("November", "Nov");
				strDate = strDate.replace("December", "Dec");

				arrXValue.add(strDate);
				xAxisCount++;
			}
		}

		String strGraphText = getResources().getString(R.string.ChartText1);
		LineDataSet set1 = new LineDataSet(yValues, strGraphText);

		set1.setColor(Color.parseColor("#ff5500"));
		set1.setCircleColor(Color.YELLOW);
		set1.setValueTextColor(Color.WHITE);
		set1.setValueTextSize(12f);
		set1.setLineWidth(1f);

		XAxis xAxis = lineChart.getXAxis();
		xAxis.setTextColor(Color.YELLOW);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setValueFormatter(new IndexAxisValueFormatter(arrXValue));
		// Forces one label per point, so each label falls on a point's x.
		xAxis.setLabelCount(yValues.size(), true);

		YAxis rightAxis = lineChart.getAxisRight();
		YAxis leftAxis = lineChart.getAxisLeft();
		rightAxis.setTextColor(Color.CYAN);
		leftAxis.setTextColor(Color.CYAN);

		LineData data = new LineData(set1);
		lineChart.setData(data);
		lineChart.invalidate();

		Toast t = Toast.makeText(getApplicationContext(), "Please wait for chart to display", Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();

        // Grows the line up from the axis over two seconds, after the data is already set on the
        // chart.
        lineChart.animateY(2000);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charttry_show);
		// Show the Up button in the action bar.
		setupActionBar();

		AdLoader.Builder builder = new AdLoader.Builder(ChartTRYShowActivity.this,
				getResources().getString(R.string.ADMOB_NATIVEAD))
				.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
					@Override
					public void onNativeAdLoaded(NativeAd nativeAd) {
						TemplateView template = findViewById(R.id.my_templatesmall1);
						template.setNativeAd(nativeAd);
						shownNativeAd = nativeAd;
						// If the ad arrives after onDestroy has already run, onDestroy can no
						// longer release it, so it is released here instead.
						if (isDestroyed())
						{
							nativeAd.destroy();
						}
					}
				});

		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		}).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
		adLoader.loadAd(new AdRequest.Builder().build());

		Intent intent = getIntent();
		// Defaults to 0, the first chart option, when the extra is missing.
		iSelectedChart = intent.getIntExtra("CHART_SELECTED_1", 0);

		lineChart = findViewById(R.id.chart);
		lineChart.setTouchEnabled(true);
		lineChart.setPinchZoom(true);

		// Runs last because it reads both lineChart and iSelectedChart.
		setData();
	}

	@Override
	protected void onDestroy()
	{
		// Null when no ad has loaded yet.
		if (shownNativeAd != null)
			shownNativeAd.destroy();
		super.onDestroy();
	}

	/**
	 * Set up the {@link android.app.ActionBar} to show the Up button.
	 */
	private void setupActionBar()
	{
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pray_timings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// This ID represents the Home or Up button. In the case of this
				// activity, the Up button is shown. Use NavUtils to allow users
				// to navigate up one level in the application structure.
				NavUtils.navigateUpFromSameTask(this);
				// Must follow the navigation call so it replaces the default transition for that
				// navigation.
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				return true;
		}
		// Any other item falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
