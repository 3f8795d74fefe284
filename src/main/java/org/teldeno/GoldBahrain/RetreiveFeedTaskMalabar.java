/*
 * Downloads a page of gold prices for several countries, finds the Bahrain row and publishes its
 * 22 and 24 carat prices as strings in Global, plus lower grades derived from the 24 carat one.
 * doInBackground keeps the launching Activity in mainUI and returns the page text. onPostExecute
 * cuts that text into country sections and reads each section's second row: its first cell names
 * the country and its next two cells hold the prices. setAllGUIData on the GoldRatesActivity runs
 * last whatever happened.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

class RetreiveFeedTaskMalabar extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;

    /**
     * Failure returns null. onPostExecute's split then throws into its catch, which ends the
     * progress bar, and setAllGUIData reports the failure.
     */
    protected String doInBackground(Activity... params) {
        try {
            // Kept for onPostExecute, which needs the Activity for the progress bar and for
            // setAllGUIData.
            mainUI = params[0];

            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet("https://www.malabargoldanddiamonds.com/ae/stores/saudi-arabia");
            HttpResponse response = httpClient.execute(httpGet, localContext);
            String result = "";
            String line = "";
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            response.getEntity().getContent()
                    )
            );

            while ((line = reader.readLine()) != null) {
                result += line + "\n";
            }
            reader.close();
            httpClient.getConnectionManager().shutdown();

            return result;
        } catch (Exception e) {
            // catch exceptions here
            this.exception = e;
            return null;
        }
    }

    /**
     * Keeps the text after the first '>' only when it sits past index 1; otherwise the six-space
     * default trims to "". Newlines and leftover tags are then removed, so <td class=c>Bahrain
     * followed by a newline becomes "Bahrain". Null input is caught and also yields "".
     */
    private String getCleanedString(String input) {
        String strReturnValue = "      ";
        try {
            int startIndex = input.indexOf(">");
            if (startIndex > 1) {
                strReturnValue = input.substring(startIndex + 1);
            }

            strReturnValue = strReturnValue.replace("\n", "");
            strReturnValue = strReturnValue.replaceAll("\\<[^>]*>", "");


        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return strReturnValue.trim();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Gives at most two decimals with a dot and no grouping, and drops trailing zeros and a
     * leading zero: 21.0 gives "21" and 0.5 gives ".5".
     */
    public String getLocalFreeDecimalValue(Double dValue) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("###.##");
        return decimalFormat.format(dValue);
    }

    protected void onProgressUpdate() {
    }

    protected void onPostExecute(String response) {
        try {
            Global.strTodayDate = new SimpleDateFormat("dd MMM, yyyy").format(new Date());

            // Each country section is checked until the Bahrain one is found
            String[] countrySections = response.split("other_country_span");
            // Index 0 is the text before the first marker and is skipped. The loop has no break,
            // so a later Bahrain section would overwrite the fields. A section with fewer than two
            // rows throws and abandons the rest.
            for (int i = 1; i < countrySections.length; i++) {
                String substr = countrySections[i];
                String[] substrArr = substr.split("</tr>");
                substr = substrArr[1];

                substrArr = substr.split("</td>");

                Boolean blValid = false;
                // Upper-casing makes the match ignore case, so "Bahrain" matches.
                String strCountry = getCleanedString(substrArr[0]).toUpperCase();
                if (strCountry.equals("BAHRAIN")) {
                    blValid = true;
                }

                if (blValid) {
                    // These two prices are stored as the page shows them, with only "BHD" removed
                    // and no reformatting.
                    String strCost22K = getCleanedString(substrArr[1]).replace("BHD", "").trim();
                    String strCost24K = getCleanedString(substrArr[2]).replace("BHD", "").trim();

                    Global.strCarat22 = strCost22K;
                    Global.strCarat24 = strCost24K;
                    Global.strCountry = "Bahrain";
                    Global.strCurrency = "BHD";
                    Global.strCurrencyFull = "Bahrain Dinar" + " " + "(" + Global.strCurrency + ")";

                    // Commas are not stripped here, so a thousands separator makes this parse
                    // throw after the 22 and 24 carat fields are already written.
                    Double dCarat24 = Double.parseDouble(strCost24K);
                    Double dBaseCarat24 = dCarat24 / 24;
                    // Example: a 24 carat price of 24.00 gives 1.0 per carat, so 21 carat becomes
                    // "21" and 18 carat becomes "18".
                    Double dCarat21 = dBaseCarat24 * 21;
                    Double dCarat18 = dBaseCarat24 * 18;
                    Double dCarat14 = dBaseCarat24 * 14;
                    Double dCarat10 = dBaseCarat24 * 10;
                    Double dCarat6 = dBaseCarat24 * 6;


                    Global.strCarat21 = getLocalFreeDecimalValue(dCarat21);
                    Global.strCarat18 = getLocalFreeDecimalValue(dCarat18);
                    Global.strCarat14 = getLocalFreeDecimalValue(dCarat14);
                    Global.strCarat10 = getLocalFreeDecimalValue(dCarat10);
                    Global.strCarat6 = getLocalFreeDecimalValue(dCarat6);



                    // When no section names Bahrain, nothing is written and no exception reaches
                    // the catch, so the progress bar is not hidden here.
                    Global.IsDataLoaded = true;

                }
            }
        } catch (Exception ex) {
            // Ends the progress bar, so that setAllGUIData reports the failure.
            ProgressBar progressBar = mainUI.findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.GONE);
        }
        ((GoldRatesActivity) mainUI).setAllGUIData();
    }
}
