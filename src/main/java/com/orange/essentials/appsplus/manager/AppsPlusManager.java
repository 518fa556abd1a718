package com.orange.essentials.appsplus.manager;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.orange.essentials.appsplus.api.AppsPlusSendStatData;
import com.orange.essentials.appsplus.handler.AppsPlusReceivedAppListHandler;
import com.orange.essentials.appsplus.model.AppsPlusApplication;
import com.orange.essentials.appsplus.model.AppsPlusSection;
import com.orange.essentials.appsplus.net.AppsPlusJsonRequest;
import com.orange.essentials.appsplus.net.AppsPlusVolleySingleton;
import com.orange.essentials.appsplus.util.AppsPlusLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Loads the AppsPlus application list from its server and sends it the usage markers (viewList,
 * store, shared...) while tracking is enabled.
 *
 * The server's address is the system property "appsplus.url". A GET of {url}{appId}?lang= answers
 * a JSON array of sections: {"type", "desc", "apps": [{"type", "title", "mid", "iconUrl", "link",
 * "desc" (HTML), "published" (UTC, yyyy-MM-ddTHH:mm:ssZ)}]}. Markers are POSTed to
 * {url}{appId}/stats as a JSON array of {"marker", "datetime", "mid"}.
 */
public class AppsPlusManager {
    /**
     * Error code given to the handler when the server could not be reached.
     */
    public static final int ERROR_NETWORK = 1;
    public static final String URL_PROPERTY = "appsplus.url";
    private static final String DEFAULT_URL = "https://api2.service.example/v2/appsplus/";

    private static AppsPlusManager instance;

    private final AppsPlusConfig config;
    private boolean trackingEnabled = true;

    private AppsPlusManager(AppsPlusConfig config) {
        this.config = config;
        AppsPlusLogger.setLoggingEnabled(config.loggingEnabled);
    }

    public static synchronized void with(AppsPlusConfig config) {
        instance = new AppsPlusManager(config);
    }

    public static synchronized AppsPlusManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppsPlusManager.with(config) has not been called");
        }
        return instance;
    }

    /**
     * With tracking disabled no marker is sent.
     */
    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public AppsPlusReceivedAppListHandler getAppListHandler() {
        return config.onAppsPlusReceivedAppListHandler;
    }

    private static String getUrl() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    /**
     * Asks the server for the list; the handler gets it, or the error.
     */
    public void refresh(final AppsPlusReceivedAppListHandler handler) {
        handler.onRequestAppListUpdate();
        String url = Uri.parse(getUrl()).buildUpon()
                .appendPath(config.appId)
                .appendQueryParameter("lang", Locale.getDefault().getLanguage())
                .build().toString();
        AppsPlusLogger.d("AppsPlusManager - requesting " + url);
        AppsPlusJsonRequest request = new AppsPlusJsonRequest(url, null, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                ArrayList<AppsPlusSection> sections;
                try {
                    sections = parseSections(body(response));
                } catch (JSONException | UnsupportedEncodingException e) {
                    AppsPlusLogger.e("AppsPlusManager - unreadable list: " + e);
                    handler.onReceivedAppListErrorHandler(response.statusCode);
                    return;
                }
                handler.onReceivedAppList(sections, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppsPlusLogger.e("AppsPlusManager - list request failed: " + error);
                handler.onReceivedAppListErrorHandler(errorCode(error));
            }
        });
        AppsPlusVolleySingleton.getInstance(config.context).getRequestQueue().add(request);
    }

    public void sendMarker(String marker) {
        sendMarker(marker, "");
    }

    public void sendMarker(String marker, String mid) {
        if (!trackingEnabled) {
            return;
        }
        JSONArray body = new JSONArray();
        try {
            body.put(new AppsPlusSendStatData(marker, now(), mid).toJSON());
        } catch (JSONException e) {
            AppsPlusLogger.e("AppsPlusManager - marker not written: " + e);
            return;
        }
        AppsPlusJsonRequest request = new AppsPlusJsonRequest(
                Uri.parse(getUrl()).buildUpon().appendPath(config.appId).appendPath("stats").build().toString(), body, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                AppsPlusLogger.d("AppsPlusManager - marker sent: " + marker);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppsPlusLogger.e("AppsPlusManager - marker not sent: " + error);
            }
        });
        AppsPlusVolleySingleton.getInstance(config.context).getRequestQueue().add(request);
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String now() {
        return dateFormat().format(new Date());
    }

    private static int errorCode(VolleyError error) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return ERROR_NETWORK;
        }
        return error.networkResponse == null ? 0 : error.networkResponse.statusCode;
    }

    private static String body(NetworkResponse response) throws UnsupportedEncodingException {
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }

    private static ArrayList<AppsPlusSection> parseSections(String json) throws JSONException {
        ArrayList<AppsPlusSection> sections = new ArrayList<>();
        JSONArray sectionsJson = new JSONArray(json);
        for (int i = 0; i < sectionsJson.length(); i++) {
            JSONObject sectionJson = sectionsJson.getJSONObject(i);
            AppsPlusSection section = new AppsPlusSection();
            section.type = sectionJson.optString("type", section.type);
            section.desc = sectionJson.optString("desc", section.desc);
            JSONArray appsJson = sectionJson.optJSONArray("apps");
            for (int j = 0; appsJson != null && j < appsJson.length(); j++) {
                section.appsPlusApplications.add(parseApplication(appsJson.getJSONObject(j)));
            }
            sections.add(section);
        }
        return sections;
    }

    private static AppsPlusApplication parseApplication(JSONObject json) {
        AppsPlusApplication application = new AppsPlusApplication();
        application.type = json.optString("type", application.type);
        application.title = json.optString("title", application.title);
        application.mid = json.optString("mid", application.mid);
        application.iconUrl = json.optString("iconUrl", application.iconUrl);
        application.link = json.optString("link", application.link);
        application.generateDescriptionFromHtml(json.optString("desc", ""));
        String published = json.optString("published", "");
        try {
            if (!published.isEmpty()) {
                application.published = dateFormat().parse(published);
            }
        } catch (ParseException e) {
            AppsPlusLogger.e("AppsPlusManager - bad published date " + published);
        }
        return application;
    }
}
