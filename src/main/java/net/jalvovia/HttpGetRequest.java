/*
 * Builds a GET URL by adding a query string from the parameter map, then opens an HTTPS connection
 * with 10000 ms connect and read timeouts plus any headers. It reads the body as UTF-8 text and
 * returns it with the status code in an HttpResponse. addHeader returns the request for chaining
 * and must be called before execute to have an effect. On any failure the stream and connection
 * are closed and the exception is rethrown.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import v4.Logger;

public class HttpGetRequest {
    private final String url;
    /**
     * Raw map: buildQuery casts each key and each non-null value to String, so entries of other
     * types throw ClassCastException.
     */
    private final Map params;
    private final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    private String buildQuery(Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Map.Entry entry;
        String encodedValue;
        Iterator iterator = params.entrySet().iterator();
        // An empty map gives an empty string, which appendQuery treats as nothing to add.
        if(!iterator.hasNext()) {
            return "";
        }
        entry = (Map.Entry)iterator.next();
        // Keys are appended unencoded, while values go through URLEncoder, e.g. "a b" becomes
        // "a+b".
        builder.append((String)entry.getKey());
        builder.append("=");
        // A null value produces "key=" with nothing after the equals sign.
        if(entry.getValue() == null) {
            builder.append("");
        } else {
            encodedValue = URLEncoder.encode((String)entry.getValue(), "UTF-8");
            builder.append(encodedValue);
        }
        // The first pair is written before the loop so each later pair can be prefixed with &. For
        // example {a=1, b=2} gives a=1&b=2, in the map's iteration order.
        for(;iterator.hasNext();) {
            entry = (Map.Entry)iterator.next();
            builder.append("&");
            builder.append((String)entry.getKey());
            builder.append("=");
            if(entry.getValue() == null) {
                builder.append("");
            } else {
                encodedValue = URLEncoder.encode((String)entry.getValue(), "UTF-8");
                builder.append(encodedValue);
            }
        }
        return builder.toString();
    }

    private String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String encodedResult = buildQuery(params);
        if(encodedResult.isEmpty())
            return url;
        if(url.contains("?")) {
            if(url.endsWith("&"))
                url += encodedResult;
            else {
                url += "&" + encodedResult;
                return url;
            }
        } else {
            url += "?" + encodedResult;
        }
        return url;
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder result = new StringBuilder();
        int readChars;
        // Reads in chunks of 8192 chars until end of stream, holding the whole body in memory.
        while ((readChars = reader.read(buffer)) != -1) {
            result.append(buffer, 0, readChars);
        }
        return result.toString();
    }

    public HttpResponse execute()
            throws IOException {
        String responseString;
        int resultCode;
        InputStream input;
        HttpsURLConnection connection;
        responseString = null;
        input = null;
        connection = null;

        try {
            String querifiedUrl = appendQuery(url, params);
            Logger.getLogger().i("GET Request URL: " + querifiedUrl);
            URL url = new URL(querifiedUrl);
            // The cast needs an https URL; a plain http URL yields a connection that fails this
            // cast with ClassCastException.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers from addHeader are added in HashMap iteration order.
            for(Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry header = (Map.Entry)iterator.next();
                connection.addRequestProperty((String)header.getKey(), (String)header.getValue());
            }
            connection.connect();
            resultCode = connection.getResponseCode();
            // For error statuses such as 404, getInputStream throws IOException, so the catch
            // block runs and the status code is never returned.
            input = connection.getInputStream();
            if(input != null) {
                responseString = readStream(input);
            }
        } catch(Throwable e) {
            if(input != null)
                input.close();
            if(connection != null)
                connection.disconnect();
            throw e;
        }
        if(input != null)
            input.close();
        // Reaching this line means the try block completed, so connection is non-null.
        connection.disconnect();
        return new HttpResponse(resultCode, responseString);
    }

    public HttpGetRequest addHeader(String key, String value) {
        // A repeated key replaces the earlier value.
        headers.put(key, value);
        return this;
    }
}
