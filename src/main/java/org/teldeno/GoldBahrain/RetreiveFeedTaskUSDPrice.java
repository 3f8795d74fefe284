/*
 * Downloads a page quoting gold in US dollars and reads one price cell from it. It turns that
 * price into a per-gram dollar rate in Global.dUSDRatePerGram, converts the rate with
 * Global.dCurrencyPerUSD into a 24 carat local price, and publishes every carat grade as a
 * formatted string in Global. doInBackground keeps the launching Activity and returns the page
 * text or null; onPostExecute parses and calculates on the main thread. This task never sets
 * dCurrencyPerUSD, so it must already hold the conversion factor. Failures are swallowed, and
 * setAllGUIData on the GoldRatesActivity still runs last.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.os.AsyncTask;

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

class RetreiveFeedTaskUSDPrice extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;


    protected String doInBackground(Activity... params) {
        try {
            // Kept for onPostExecute, which calls setAllGUIData through it, so the Activity must
            // be the first execute argument.
            mainUI = params[0];

            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet("http://khaleejtimes.com/gold-forex");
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
            // Null makes the first split in onPostExecute throw, and the empty catch there skips
            // straight to setAllGUIData.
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
     * Gives at most two decimals with a dot and no grouping, and drops trailing zeros and a
     * leading zero: 1.0 gives "1" and 0.9166 gives ".92".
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


            // Takes the text after the first "red_head1", then the text after the first "oil_r1"
            // within it, and later the second cell of that row.
            String substr = response.split("red_head1")[1];
            substr = substr.split("oil_r1")[1];
            String[] substrArr = substr.split("</tr>");
            substr = substrArr[0];

            substrArr = substr.split("</td>");
            substr = substrArr[1];


            //Remove HTML Tags
            substr = substr.replaceAll("\\<[^>]*>", "");
            substr = substr.replace(",", "");
            // Whitespace collapses to single spaces instead of vanishing. parseDouble ignores
            // leading and trailing spaces, but a space inside the number makes it throw.
            substr = substr.replaceAll("\\s+", " ");

            // Divisor turning the quoted price into a per-gram rate
            Double dUSDPrice24K = 31.1 * 24;

            double dCost24K = Double.parseDouble(substr);
            // 31.1 * 24 is 746.4, so a quoted 1866 becomes 2.5, which is stored as the per-gram
            // dollar rate.
            dCost24K = dCost24K / dUSDPrice24K;
            Global.dUSDRatePerGram = dCost24K;

            // With dCurrencyPerUSD at 0.4, that rate of 2.5 gives 1.0 as the 24 carat local price.
            dCost24K = Global.dUSDRatePerGram * Global.dCurrencyPerUSD;

            Double dCarat24 = dCost24K;
            // Each grade is the 24 carat price times carats over 24: from 1.0, 22 carat is 0.9166,
            // formatted ".92", and 24 carat is "1".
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




            // Set only on success; a failure leaves this flag and the rate strings as they were.
            Global.IsDataLoaded = true;

        } catch (Exception ex) {
        }
        ((GoldRatesActivity) mainUI).setAllGUIData();
    }
}
