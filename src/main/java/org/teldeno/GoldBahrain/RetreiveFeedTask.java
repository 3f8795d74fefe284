/*
 * Runs in the background to download a JSON document of currency rates. On the main thread it
 * records today's date and the rate whose name matches BAHRAIN in Global. doInBackground returns
 * the whole body as text, or null on any failure, keeping the exception in a field. onPostExecute
 * always sets strTodayDate, then stops on null or scans the rates array.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RetreiveFeedTask extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Activity... params) {

        try {

                mainUI = params[0];
                String url = "https://www.mycurrency.net/US.json";

                DefaultHttpClient client = new DefaultHttpClient();
                BasicHttpContext localContext = new BasicHttpContext();

                HttpGet httpget = new HttpGet(url);
                HttpResponse response = client.execute(httpget, localContext);

                StringBuilder stringBuilder = new StringBuilder();

                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                String line = null;

                // Each line is re-terminated with "\n", so the returned text ends with a newline.
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line + "\n");
                }
                reader.close();
                client.getConnectionManager().shutdown();
                return stringBuilder.toString();
            }
            catch (Exception e)
            {
                this.exception = e;
            }

            return null;
        }


    /**
     * Returns the text after the first '>' when that sign sits beyond index 1, with newlines
     * removed and trimmed, so "<b>12.5\n" gives "12.5". Otherwise, and for a null source, the
     * result is empty.
     */
    private String getCleanedString(String src){
        String myString="      ";
        try {
        int loc = src.indexOf(">");
        if(loc > 1)
            myString=  src.substring(loc+1);
        myString = myString.replace("\n","");

        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }

        return myString.trim();
}

    protected void onProgressUpdate() {
    }

    @Override
    protected void onPostExecute(String response) {
        // The date is set before the null check, so a failed download still updates strTodayDate,
        // formatted as day, short month name and year with the default locale's month names.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy");
        Global.strTodayDate =  df.format(new Date());

        if(response == null) {
            return;
        }


        try {
            String SELECTED_CURRENCY = "BAHRAIN";

            JSONObject jsonPropRate = new JSONObject(response);
            JSONArray propRateList = jsonPropRate.getJSONArray("rates");
            // Names match case-insensitively, and the first match wins. Without a match the rate
            // stays unchanged.
            for (int i = 0; i < propRateList.length(); i++) {
                JSONObject rec = propRateList.getJSONObject(i);
                rec.getString("id");
                String country_name = rec.getString("name");
                System.out.println(rec.getString("name"));

                // toUpperCase uses the default locale.
                if( country_name.toUpperCase().equals(SELECTED_CURRENCY)){
                    // A non-numeric rate throws, and the generic catch below absorbs it, leaving
                    // the previous rate in place.
                    Global.dCurrencyPerUSD =  Double.parseDouble(rec.getString("rate"));
                    break;
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
        }

    }

}
