/*
 * Sends an optional JSON array as the request body and hands the raw NetworkResponse to the
 * listener without parsing it, so callers decode the bytes themselves. The shorter constructor
 * picks GET when there is no body and POST when there is one.
 */
package com.orange.essentials.appsplus.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;

public class AppsPlusJsonRequest extends JsonRequest<NetworkResponse> {


    public AppsPlusJsonRequest(int method, String url, JSONArray requestParams, Response.Listener<NetworkResponse> listener,
                               Response.ErrorListener errorListener) {
        // A null array sends no body at all rather than the text "null".
        super(method, url, requestParams == null ? null : requestParams.toString(), listener, errorListener);
    }

    public AppsPlusJsonRequest(String url, JSONArray requestParams, Response.Listener<NetworkResponse> listener,
                               Response.ErrorListener errorListener) {
        this(requestParams == null ? Method.GET : Method.POST, url, requestParams, listener,
                errorListener);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response's cache headers decide how long Volley keeps it.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }
}
