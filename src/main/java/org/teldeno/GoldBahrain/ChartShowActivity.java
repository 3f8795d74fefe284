/*
 * Shows one gold price chart image, picked by the index in the launching Intent, in a zoomable
 * view. onCreate maps the index to a title and an image address, then hands the address to
 * DownloadImageTask together with the TouchImageView. It makes that view the whole content and
 * goes full screen in landscape. The action bar's up arrow closes the screen, and the share item
 * sends the title, the current date and the image address as plain text.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartShowActivity extends Activity {
   private AlarmManager alarmManager;
   TouchImageView img;
   int iSelectedChart;
   private String strImageURL;

   /**
    * Marks the app as running while visible and registers this screen as the ad context; onStop
    * clears the flag while this screen is still that context.
    */
   @Override
   protected void onStart()
   {
	   super.onStart();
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

   /**
    * Compares the default display's width and height. Equal gives square, narrower gives portrait
    * and wider gives landscape, so a 1080 by 1920 display reports portrait.
    */
   public int getScreenOrientation()
   {
       Display getOrient = getWindowManager().getDefaultDisplay();
       int orientation = Configuration.ORIENTATION_UNDEFINED;
       if(getOrient.getWidth()==getOrient.getHeight())
       {
           orientation = Configuration.ORIENTATION_SQUARE;
       } 
       else
       {        
           if(getOrient.getWidth() < getOrient.getHeight())
           {
               orientation = Configuration.ORIENTATION_PORTRAIT;
           }else 
           { 
        	   if (getOrient.getWidth() > getOrient.getHeight())
            	{
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
    }
       return orientation;
	}

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setupActionBar();

      alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
      strImageURL = "";
      //Extract the data…
      iSelectedChart = getIntent().getIntExtra("CHART_SELECTED_1", 0);
      String strTitle = "";
      // A missing extra reads as 0, the first chart. An index outside 0 to 6 matches no case and
      // leaves the title and image address empty.
      switch(iSelectedChart)
      {
      case 0:
    	  strTitle = getResources().getString(R.string.ChartOptions_1);
    	  strImageURL = "https://goldprice.org/charts/gold_1d_o_USD_z.png";
          break;
      case 1:
      	  strTitle = getResources().getString(R.string.ChartOptions_2);
    	  strImageURL = "https://goldprice.org/charts/gold_30_day_g_usd_x.png";
          break;
      case 2:
    	  strTitle = getResources().getString(R.string.ChartOptions_3);
    	  strImageURL = "https://goldprice.org/charts/gold_60_day_g_usd_x.png";
          break;
      case 3:
    	  strTitle = getResources().getString(R.string.ChartOptions_4);
    	  strImageURL = "https://goldprice.org/charts/gold_6_month_g_usd_x.png";
          break;
      case 4:
    	  strTitle = getResources().getString(R.string.ChartOptions_5);
    	  strImageURL = "https://goldprice.org/charts/gold_1_year_g_usd_x.png";
          break;
      case 5:
    	  strTitle = getResources().getString(R.string.ChartOptions_6);
    	  strImageURL = "https://goldprice.org/charts/gold_5_year_g_usd_x.png";
           break;
      case 6:
    	  strTitle = getResources().getString(R.string.ChartOptions_7);
    	  strImageURL = "https://goldprice.org/charts/gold_10_year_g_usd_x.png";
           break;

      }
      setTitle(strTitle);
    	 // Creates the zoomable view only when none exists yet; the same instance goes to the
    	 // download task and becomes the content.
    	 if (img == null) {
    	     img = new TouchImageView(this);
    	 }
    	new DownloadImageTask(img)
        .execute(strImageURL);
		// Sets the view's zoom limit to 4 before it becomes the content.
		img.setMaxZoom(4f);
		setContentView(img);
        //Hide the status bar when in landscape
 	    if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
 	        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	    }
		
 	    
   }//oncreateend here
   
	@Override
	public void onDestroy() { 
	 super.onDestroy();
	}
   
   private void setupActionBar() {
         // Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
         getActionBar().setDisplayHomeAsUpEnabled(true);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.pray_timings, menu);

      return true;
   }

   
   private void decideDisplayLanguage(String strMode)
   {
 	 strMode.equals("AR");
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) 
   {

      switch (item.getItemId()) {
         // The up arrow just finishes this screen, returning to whatever launched it.
         case android.R.id.home:
            finish();

            return true;
         case R.id.action_share:

        	 Date date = new Date();
             // The pattern gives the day name, day of month, short month name and four-digit year
             // in the device's default locale.
             SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
             String dateString = sdf.format(date);
             
             Intent sharing_intent= new Intent(Intent.ACTION_SEND);
             sharing_intent.setType("text/plain");
             // Asks for the share target to open as a separate document entry in recents.
             sharing_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

             sharing_intent.putExtra(Intent.EXTRA_SUBJECT, "Gold Chart " + this.getTitle());
             // The text puts the chart title and date on one line and the image address on the
             // next.
             sharing_intent.putExtra(Intent.EXTRA_TEXT, "Gold Chart " + this.getTitle() + " on " + dateString + "\n " + strImageURL + "\n");
             // The chooser, titled "Share via", lets the user pick the target app.
             startActivity(Intent.createChooser(sharing_intent,"Share via"));
             return true;
             
              default:
            // Other items fall through to the platform's handling.
            return super.onOptionsItemSelected(item);
      }
  }
}
