/*
 * Downloads a gold price page on a worker thread, takes the 24 carat price from its HTML table,
 * derives the lower grades from it and publishes them as strings in Global. doInBackground keeps
 * the launching Activity in mainUI and returns the page text, or null on any failure.
 * onPostExecute then parses that text on the main thread. Parsing relies on fixed markers and cell
 * positions, so a changed page shows up as an exception there. Whatever happens, setAllGUIData on
 * the Activity, cast to GoldRatesActivity, runs last.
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

class RetreiveFeedTaskLIVEPRICEOFGOLD extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;

    protected String doInBackground(Activity... params) {
        try {
            // Kept for onPostExecute, which hides the progress bar and calls setAllGUIData through
            // it, so the Activity must be the first execute argument.
            mainUI = params[0];

            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet("https://www.livepriceofgold.com/bahrain-gold-price.html");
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
            // Null makes the first split in onPostExecute throw, which sends it down the failure
            // path.
            return null;
        }
    }

    private String getCleanedString(String input) {
        String strReturnValue = "      ";
        try {
            int startIndex = input.indexOf(">");
            if (startIndex > 1) {
                strReturnValue = input.substring(startIndex + 1);
            }

            strReturnValue = strReturnValue.replace("\n", "");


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
     * The pattern "###.##" in US locale gives a dot, at most two decimals and no grouping, and
     * drops trailing zeros and a leading zero: 21.0 gives "21", 1234.567 gives "1234.57" and 0.5
     * gives ".5".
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
            // The date is stamped before parsing, so it changes even when the rest fails.
            Global.strTodayDate = new SimpleDateFormat("dd MMM, yyyy").format(new Date());

            // Uses the text after the first marker, then the second row there and its third cell;
            // a missing piece throws ArrayIndexOutOfBoundsException.
            String substr = response.split("data-table-price")[1];
            String[] substrArr = substr.split("</tr>");
            substr = substrArr[1];

            substrArr = substr.split("</td>");
            substr = substrArr[2];

            //Remove HTML Tags
            substr = substr.replaceAll("\\<[^>]*>", "");
            substr = substr.replace(",", "");

            substr = substr.replaceAll("\\s+", "");

            Double dCarat24 = Double.parseDouble(substr);
            // Each grade is the 24 carat price times carats over 24: reading 24.00 gives 1.0 per
            // carat, so 22 carat is 22.00, 21 carat is 21.00 and 6 carat is 6.00.
            Double dCarat22 = dCarat24 / 24;
            Double dCarat21 = dCarat24 / 24;
            Double dCarat18 = dCarat24 / 24;
            Double dCarat14 = dCarat24 / 24;
            Double dCarat10 = dCarat24 / 24;
            Double dCarat6 = dCarat24 / 24;

            dCarat24 = dCarat22 * 24;
            dCarat22 = dCarat22 * 22;
            dCarat21 = dCarat21 * 21;
            dCarat18 = dCarat18 * 18;
            dCarat14 = dCarat14 * 14;
            dCarat10 = dCarat10 * 10;
            dCarat6 = dCarat6 * 6;

            String strDecimalCarat24 = getLocalFreeDecimalValue(dCarat24);
            String strDecimalCarat22 = getLocalFreeDecimalValue(dCarat22);
            String strDecimalCarat21 = getLocalFreeDecimalValue(dCarat21);
            String strDecimalCarat18 = getLocalFreeDecimalValue(dCarat18);
            String strDecimalCarat14 = getLocalFreeDecimalValue(dCarat14);
            String strDecimalCarat10 = getLocalFreeDecimalValue(dCarat10);
            String strDecimalCarat6 = getLocalFreeDecimalValue(dCarat6);

            Global.strCountry = "Bahrain";
            Global.strCurrency = "BHD";
            Global.strCurrencyFull = "Bahrain Dinar" + " " + "(" + Global.strCurrency + ")";

            Global.strCarat24 = strDecimalCarat24;
            Global.strCarat22 = strDecimalCarat22;
            Global.strCarat21 = strDecimalCarat21;
            Global.strCarat18 = strDecimalCarat18;
            Global.strCarat14 = strDecimalCarat14;
            Global.strCarat10 = strDecimalCarat10;
            Global.strCarat6 = strDecimalCarat6;

            // Set only on success; a failed parse leaves this flag and every rate field as they
            // were.
            Global.IsDataLoaded = true;

        } catch (Exception ex) {
            // On failure the spinner is hidden before setAllGUIData runs.
            ProgressBar progressBar = mainUI.findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.GONE);
        }

        ((GoldRatesActivity) mainUI).setAllGUIData();
    }
}
