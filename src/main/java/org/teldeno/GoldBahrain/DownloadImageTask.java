/*
 * Fetches one image over HTTP off the main thread and shows it in the ImageView given to the
 * constructor. doInBackground downloads and decodes the first URL and returns the bitmap, or null
 * on any exception. onPostExecute then runs on the main thread and sets the bitmap only when it is
 * non-null, so a failure keeps the previous picture.
 */
package org.teldeno.GoldBahrain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

/**
 * Downloads the image at the given URL in the background and sets it on the view. A failed
 * download or an undecodable image leaves the view as it was.
 */
class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;

    public DownloadImageTask(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Only urls[0] is used and any further arguments are ignored; an empty array throws inside the
     * try and so also ends as null.
     */
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet = new HttpGet(urls[0]);
            HttpResponse response = httpClient.execute(httpGet, localContext);
            InputStream content = response.getEntity().getContent();
            try {
                // decodeStream returns null for bytes it cannot decode; the finally closes the
                // stream and shuts the client down whether decoding succeeds or throws.
                return BitmapFactory.decodeStream(content);
            } finally {
                content.close();
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
