/*
 * Offers two sets of seven gold chart names in a grid, switched by two buttons, and opens a chart
 * screen for the tapped entry. Each button refills the shared name list from string resources and
 * gives the grid a new adapter and a new item listener, so the screen launched matches the last
 * set shown. The first set opens ChartShowActivity and the second opens ChartTRYShowActivity, and
 * both receive the grid position under "CHART_SELECTED_1". onCreate starts on the second set, and
 * onStart and onStop keep Global's running flag and ad context in step.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

public class ChartOptionsActivity extends Activity {

	GridView gridView;
	/**
	 * Backing list for both grid sets; it is cleared before each refill so it holds seven names
	 * after either button.
	 */
	ArrayList<String> chart_names = new ArrayList<String>();
	@Override
	protected void onStart()
	{
		super.onStart();
		// Registers this screen as the ad context and marks the app as running; onStop clears the
		// flag while this screen is still that context.
		Global.globalContextForAD = this;
		Global.isAppRunning = true;
	}	

	@Override
	protected void onStop()
	{
		super.onStop();
		// Left set when another screen of the app became the ad context in its onStart.
		if (Global.globalContextForAD == this)
			Global.isAppRunning = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_options);
		// Shows the interstitial held in Global, if one is set, and records that it has been
		// shown.
		if (Global.interstitial != null)
		{
			Global.interstitial.show(this);	
			Global.interstitial_isshown = true;
		}
		setTitle(getResources().getString(R.string.title_activity_chart_options));
		   Button btnUSD = findViewById(R.id.buttonChartsUSD);
		   btnUSD.setOnClickListener(new View.OnClickListener() 
		   								    {
										     public void onClick(View v) 
										     {	 									    	
										    	 // Clearing first stops these names being added after
										    	 // whatever set is listed now.
										    	 chart_names.clear();
										    	 chart_names.add(getResources().getString(R.string.ChartOptions_1));
											     chart_names.add(getResources().getString(R.string.ChartOptions_2));
											     chart_names.add(getResources().getString(R.string.ChartOptions_3));
											     chart_names.add(getResources().getString(R.string.ChartOptions_4));
											     chart_names.add(getResources().getString(R.string.ChartOptions_5));
											     chart_names.add(getResources().getString(R.string.ChartOptions_6));
											     chart_names.add(getResources().getString(R.string.ChartOptions_7));
											     								     
											     gridView = findViewById(R.id.gridView1);
													gridView.setVerticalSpacing(10);	
													gridView.setHorizontalSpacing(10);					
													// A new adapter over the same list is set on every
													// click, so the grid redraws with the refilled
													// names.
													ArrayAdapter adapter = new ArrayAdapter(ChartOptionsActivity.this, R.layout.custom_style, chart_names);
													gridView.setAdapter(adapter);
													// Replacing the item listener here ties grid taps to
													// this set's chart screen.
													gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
													{
														public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
													{
															System.out.print(position);
														Intent intent1 = new Intent(ChartOptionsActivity.this, ChartShowActivity.class);
														// The position, 0 to 6, is the only extra;
														// ChartShowActivity maps each of these to a title
														// and an image.
														intent1.putExtra("CHART_SELECTED_1", position);
														try 
														{
															// A failed launch is caught and printed, leaving the
															// user on this screen.
															startActivity(intent1);

														} catch (Exception e) 
														{
															e.printStackTrace();
														}
														}
													});		
										     }
		   								    });
		   	
			Button btnTRY = findViewById(R.id.buttonChartsTRY);
			   btnTRY.setOnClickListener(new View.OnClickListener() 
			   								    {
											     public void onClick(View v) 
											     {	
											    	 chart_names.clear();
											    	 chart_names.add(getResources().getString(R.string.ChartOptionsAED_1));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_2));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_3));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_4));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_5));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_6));
												     chart_names.add(getResources().getString(R.string.ChartOptionsAED_7));
												     								     
												     gridView = findViewById(R.id.gridView1);
														gridView.setVerticalSpacing(10);	
														gridView.setHorizontalSpacing(10);					
														ArrayAdapter adapter = new ArrayAdapter(ChartOptionsActivity.this, R.layout.custom_style, chart_names);
														gridView.setAdapter(adapter);
														gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
														{
															public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
														{
																System.out.print(position);
															// Same handling as the first set, but taps open
															// ChartTRYShowActivity instead.
															Intent intent1 = new Intent(ChartOptionsActivity.this, ChartTRYShowActivity.class);
															intent1.putExtra("CHART_SELECTED_1", position);
															try 
															{
																startActivity(intent1);

															} catch (Exception e) 
															{
																e.printStackTrace();
															}
															}
														});		
											     }
			   								    });
		        //..show the second chart set by default
			   btnTRY.callOnClick(); 

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chart_options, menu);

		// Returning true makes the inflated menu visible.
		return true;
	}

}
