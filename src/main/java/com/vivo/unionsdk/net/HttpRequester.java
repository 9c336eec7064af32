/*
 * Fetches a url with query parameters on the single worker thread, parses the body with the given
 * JsonDataRequest, and posts either the result or an error back to the main looper for the
 * listener. Any exception from redirecting, fetching or parsing becomes a DataLoadError, so the
 * listener hears one callback per request.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

/**
 * Sends a request off the main thread and answers its listener on the main thread. The system
 * property "unionsdk.server" (such as http://127.0.0.1:8080) sends every request to that server
 * instead of the host in the url.
 */
public class HttpRequester {

    public static void request(final String url, final Map<String, String> params, final DataLoadListener listener, final JsonDataRequest parser) {
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                BaseResult result = null;
                DataLoadError error = null;
                try {
                    // The order matters: the host is swapped first, then the params are appended
                    // to the new url, then the body is fetched and parsed; a DataLoadError from
                    // the parser is kept as it is.
                    result = parser.parse(fetch(UrlHelpers.appendParams(target(url), params)));
                } catch (DataLoadError e) {
                    error = e;
                } catch (Exception e) {
                    // Other failures, such as a timeout or a bad url, are wrapped with the
                    // exception's text.
                    error = new DataLoadError(String.valueOf(e));
                }
                LOG.d("HttpRequester", url + " -> " + (error == null ? "ok" : error.getMessage()));
                final BaseResult loaded = result;
                final DataLoadError failed = error;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failed == null) {
                            listener.onDataLoadSucceeded(loaded);
                        } else {
                            listener.onDataLoadFailed(failed);
                        }
                    }
                });
            }
        });
    }

    private static String target(String url) {
        String server = System.getProperty("unionsdk.server");
        // Only the raw path is kept, so the original query and fragment are dropped; a url with
        // path /x/y and query q=1 becomes the server followed by /x/y, with the query lost.
        return server == null ? url : server + URI.create(url).getRawPath();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
