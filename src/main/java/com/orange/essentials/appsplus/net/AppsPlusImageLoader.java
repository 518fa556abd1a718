/*
 * Extends Volley's ImageLoader so that fetched images decode as RGB_565 bitmaps and get cache
 * times set here instead of from the server's headers. Each request reports success or failure
 * back to the loader under its cache key. The overridden parsing takes the entry produced by the
 * default image parsing, gives it a soft expiry one hour ahead and a later hard expiry, and
 * returns it with the bitmap.
 */
package com.orange.essentials.appsplus.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;

public class AppsPlusImageLoader extends ImageLoader {

    public AppsPlusImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    @Override
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {

        return new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                onGetImageSuccess(cacheKey, response);
            }

        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        }) {

            @Override
            public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
                Response<Bitmap> superResponse = super.parseNetworkResponse(response);
                // Failed decodes and responses without a cache entry are passed through unchanged.
                if (!superResponse.isSuccess()) {
                    return superResponse;
                }
                long now = System.currentTimeMillis();
                long expirationTime = now + 3_600_000; // soft ttl 1 hour

                Cache.Entry cacheEntry = superResponse.cacheEntry;
                if (cacheEntry == null) {
                    return superResponse;
                }
                // Past the soft time but before the hard one, Volley serves the cached bitmap and
                // refreshes it in the background.
                cacheEntry.softTtl = expirationTime;
                cacheEntry.ttl = now + 1471228928L;

                return Response.success(superResponse.result, cacheEntry);
            }
        };
    }
}
