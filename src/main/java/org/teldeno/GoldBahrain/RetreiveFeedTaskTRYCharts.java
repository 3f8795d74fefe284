/*
 * Downloads a Bahrain gold price history page and fills two things: Global.GOLDTREND from the row
 * after "Yesterday", and Global.ArrAEDChartsData with a label and seven carat prices for each
 * accepted row. The two parses sit in separate try blocks, so a failure in the first doesn't stop
 * the second. Both swallow their exceptions without touching the progress bar. The date and
 * IsDataLoaded are left alone, and setAllGUIData on the GoldRatesActivity runs last.
 */
package org.teldeno.GoldBahrain;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

class RetreiveFeedTaskTRYCharts extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;

    /**
     * At most two decimals, a dot and no grouping: 210.0 gives "210" and 0.5 gives ".5".
     */
    public String getLocalFreeDecimalValue(Double dValue) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("###.##");
        return decimalFormat.format(dValue);
    }

    protected String doInBackground(Activity... params) {
        try {
            mainUI = params[0];

            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet("https://www.goldrate24.com/gold-prices/middle-east/bahrain/");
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
     * Keeps the text after the first '>' only when it is past index 1; otherwise the default trims
     * to "". It then drops newlines, every space, leftover tags and commas, so "<td> 1,234.50"
     * becomes "1234.50".
     */
    private String getCleanedString(String input) {
        String strReturnValue = "      ";
        try {
            int startIndex = input.indexOf(">");
            if (startIndex > 1) {
                strReturnValue = input.substring(startIndex + 1);
            }

            strReturnValue = strReturnValue.replace("\n", "").replace(" ", "");
            strReturnValue = strReturnValue.replaceAll("\\<.*?\\>", "");
            strReturnValue = strReturnValue.replace(",", "").trim();

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

        return strReturnValue.trim();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    protected void onProgressUpdate() {
    }

    protected void onPostExecute(String response) {
        try {
            // The row following "Yesterday" is cut at its end and its third cell is kept; a
            // missing marker or cell throws and leaves GOLDTREND with its old value.
            String[] substrArr = response.split("Yesterday");
            substrArr = substrArr[1].split("</tr>");
            String substr = substrArr[0];
            substrArr = substr.split("</td>");
            Global.GOLDTREND = getCleanedString(substrArr[2]);
        } catch (Exception ex) {
        }

        try {
            String[] substrArr = response.split("row section");
            String substr = substrArr[1];
            substrArr = substr.split("</table>");
            substr = substrArr[0];
            // Only the text between "row section" and the next table end is used; element 0 of
            // this split is the text before the first "<tr>".
            substrArr = substr.split("<tr>");
            Double dCarat24 = 0D;

            int intComboIndex = 0;
            // Rows 2 through 11 are tried, ten at most. Fewer rows throw
            // ArrayIndexOutOfBoundsException, and entries already written stay.
            for (int i = 2; i <= 11; i++) {
                String[] cellArr = substrArr[i].split("</td>");
                substr = cellArr[0];
                // Rows whose first cell is under four characters are skipped. intComboIndex only
                // grows on accepted rows, so entries stay packed from index 0.
                if (substr.trim().length() >= 4) {
                    substr = getCleanedString(substr.split("</th>")[0]);
                    int len = substr.length();

                    // The label loses its last two characters; a label shorter than two throws and
                    // ends the loop.
                    substr = substr.substring(0, len - 2);
                    Global.ArrAEDChartsData[intComboIndex][0] = substr;

                    String strCost24K = getCleanedString(cellArr[1]);

                    dCarat24 = Double.parseDouble(strCost24K);
                    // Example: a cell of "240" gives 10 per carat, so columns 1 to 7 hold "240",
                    // "220", "210", "180", "140", "100" and "60".
                    dCarat24 = dCarat24 / 24;

                    Global.ArrAEDChartsData[intComboIndex][1] = getLocalFreeDecimalValue(dCarat24 * 24);
                    Global.ArrAEDChartsData[intComboIndex][2] = getLocalFreeDecimalValue(dCarat24 * 22);
                    Global.ArrAEDChartsData[intComboIndex][3] = getLocalFreeDecimalValue(dCarat24 * 21);
                    Global.ArrAEDChartsData[intComboIndex][4] = getLocalFreeDecimalValue(dCarat24 * 18);
                    Global.ArrAEDChartsData[intComboIndex][5] = getLocalFreeDecimalValue(dCarat24 * 14);
                    Global.ArrAEDChartsData[intComboIndex][6] = getLocalFreeDecimalValue(dCarat24 * 10);
                    Global.ArrAEDChartsData[intComboIndex][7] = getLocalFreeDecimalValue(dCarat24 * 6);

                    intComboIndex++;
                }

            }

        } catch (Exception ex) {
        }
        ((GoldRatesActivity) mainUI).setAllGUIData();
    }
}
