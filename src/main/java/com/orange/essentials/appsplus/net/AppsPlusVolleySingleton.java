package com.orange.essentials.appsplus.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of AppsPlus, and its image loader with an in-memory cache of icons.
 */
public class AppsPlusVolleySingleton {
    private static AppsPlusVolleySingleton instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private AppsPlusVolleySingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new AppsPlusImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized AppsPlusVolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new AppsPlusVolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
