/*
 * Fetches a URL off the main thread and hands the body to a callback back on it. doInBackground
 * yields the body decoded as UTF-8, or a logged null on a non-200 status or an IOException.
 * onPostExecute calls OnSuccess only when the body is non-null and OnProcess accepts it, and calls
 * OnError otherwise. Callback must not be null.
 */
package com.eltetix.model;

import android.os.AsyncTask;

import com.eltetix.lib.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest extends AsyncTask<Void, Void, String> {
    public interface HttpRequestCallback {
        boolean OnProcess(String Str);

        void OnSuccess();

        void OnError();
    }

    String Url;
    HttpRequestCallback Callback;

    public HttpRequest(String Url, HttpRequestCallback Callback) {
        this.Url = Url;
        this.Callback = Callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Url).openConnection();
            try {
                // Any status other than 200 counts as a failure. That includes redirects
                // HttpURLConnection does not follow, such as from http to https.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Debug.Log("HttpRequest " + Url + " status " + connection.getResponseCode(), true);
                    return null;
                }
                InputStream input = connection.getInputStream();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, n);
                }
                return output.toString("UTF-8");
            } finally {
                // Runs on both the early return and the read path.
                connection.disconnect();
            }
        } catch (IOException ex) {
            Debug.Exception(ex);
            return null;
        }
    }

    // On the main thread, and not once cancelled, so a cancelled request leaves the shared lists alone
    @Override
    protected void onPostExecute(String Body) {
        if (Body != null && Callback.OnProcess(Body)) {
            Callback.OnSuccess();
        } else {
            Callback.OnError();
        }
    }
}
