/*
 * Base for HTTP requests built through chained setters that return the concrete subclass type T.
 * The URL is assembled from scheme, authority and path with Uri.Builder. GET and JSON POST helpers
 * read the whole reply as one string and follow 301/302 replies by calling themselves again with
 * the Location header. status holds the code of the latest reply, shared by every call on the
 * instance. Subclasses set their URL, and then doRequest and getParsedResponse run the call and
 * parse the result into E.
 */
package com.synoza.gyv.irateadminconfigs.http_requests;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.synoza.gyv.irateadminconfigs.IrateManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * T is the subclass, returned by the setters so calls can be chained; E is the type that
 * getParsedResponse produces.
 */
public abstract class BaseRequest<T extends BaseRequest, E> {
    private static final String TAG = "Log_iac_BaseRequest";

    /**
     * Overwritten at each hop of a redirect chain, so it ends with the final reply's code; it
     * keeps its previous value when the connection fails before any reply.
     */
    protected int status;
    protected boolean isLog = false;
    protected boolean isFollowRedirects = true;
    protected String scheme = "https";
    protected String encodedAuthority = "";
    protected String appendEncodedPath = "";
    protected String os = IrateManager.OS;
    protected ContentValues body = new ContentValues();

    /**
     * Keeps the caller's ContentValues object itself, so later addBody calls write into that same
     * object; addBody merges with putAll, and an existing key is overwritten.
     */
    public T setBody(ContentValues body) {
        this.body = body;
        return (T) this;
    }

    public T addBody(ContentValues body) {
        this.body.putAll(body);
        return (T) this;
    }

    public T setLog(boolean isLog) {
        this.isLog = isLog;
        return (T) this;
    }

    public T setURL(String scheme, String encodedAuthority, String appendEncodedPath) {
        this.scheme = scheme;
        this.encodedAuthority = encodedAuthority;
        this.appendEncodedPath = appendEncodedPath;
        return (T) this;
    }

    public T setURL(String encodedAuthority, String appendEncodedPath) {
        this.encodedAuthority = encodedAuthority;
        this.appendEncodedPath = appendEncodedPath;
        return (T) this;
    }

    public T setURL(String appendEncodedPath) {
        this.appendEncodedPath = appendEncodedPath;
        return (T) this;
    }

    public abstract T setURL(Context context, String... strings);

    /**
     * The path is appended as already encoded, so it must be percent-encoded beforehand. With the
     * defaults, the authority is empty until a setURL call fills it.
     */
    public String getUrl() {
        String url = new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(encodedAuthority)
                .appendEncodedPath(appendEncodedPath).toString();
        if (isLog)
            Log.i(TAG, "" + url);
        return url;
    }

    /**
     * Returns the reply body, or null on any IOException, after logging it.
     */
    protected String getRequest(String urlString) {
        String response = null;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            // This static call turns on redirect following for every HttpURLConnection in the
            // process, not just this one.
            HttpURLConnection.setFollowRedirects(true);
            status = urlConnection.getResponseCode();

            // A 301 or 302 that still reaches this point is requested again by recursion on its
            // Location header, and that result is returned.
            if (isFollowRedirects && (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP)) {
                String newUrl = urlConnection.getHeaderField("Location");
                response = getRequest(newUrl);
            } else {
                // getInputStream throws for codes of 400 or more, so error replies end in the
                // catch block and yield null.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                response = readStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Sends paramsJson as UTF-8 bytes in a POST and returns the reply body, or null on IOException
     * with nothing logged. A redirect repeats the same POST at the new location.
     */
    protected String postJsonRequest(String urlString, String paramsJson) {
        if (isLog)
            Log.i(TAG, "postJsonRequest paramsString: " + paramsJson);
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            DataOutputStream dStream = new DataOutputStream(urlConnection.getOutputStream());
            dStream.write(paramsJson.getBytes("UTF-8"));
            dStream.flush();
            dStream.close();

            status = urlConnection.getResponseCode();

            if (isFollowRedirects && (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP)) {
                String newUrl = urlConnection.getHeaderField("Location");
                return postJsonRequest(newUrl, paramsJson);
            } else {
                // Codes of 400 or more read the error stream, so the server's error body is
                // returned instead of null.
                InputStream in = new BufferedInputStream(urlConnection.getResponseCode() < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream());
                return readStream(in);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Joins all lines with their line breaks dropped, so "a\nb" becomes "ab". An empty stream
     * gives "". The reader uses the platform's default charset.
     */
    protected String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder response = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            response.append(line);
        }
        return response.toString();
    }

    /**
     * Encodes to UTF-8 bytes and decodes them again with the default charset.
     */
    protected String stringToUTF8(String string) throws UnsupportedEncodingException {
        return new String(string.getBytes("UTF-8"));
    }

    /**
     * Builds key=value pairs, each URL-encoded and joined by "&", in the ContentValues iteration
     * order. For example, a=x y gives "a=x+y". An empty set gives "", and a null value throws
     * NullPointerException at toString.
     */
    public static String paramsToUrlString(ContentValues paramsObj) {
        String data = "";

        Set s = paramsObj.valueSet();
        // To get Set of all keys use : ContentValues.keySet().

        Iterator itr = s.iterator();

    //	Lenght of ContentValues.
        Log.d("Constructing URL", "ContentValue Length : "+paramsObj.size());

        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            String key = me.getKey().toString();
            String value = me.getValue().toString();
            try {
                // A pair whose encoding throws is skipped, and the loop goes on.
                data +=  URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + "&";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Eleminates last "&" char.
        if (data.length() > 0)
            data = data.substring(0, data.length()-1);
        return data;
    }

    public abstract String doRequest();
    public abstract E getParsedResponse();

}
