package com.orange.essentials.appsplus.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

/**
 * The one Volley queue of AppsPlus, and its image loader with an in-memory cache of icons.
 */
public class AppsPlusVolleySingleton {
    private static AppsPlusVolleySingleton instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    private AppsPlusVolleySingleton(Context context) {
        // Built here rather than by Volley.newRequestQueue, whose fallback for old Android versions
        // needs the Apache HTTP classes, which recent Android versions lack.
        requestQueue = new RequestQueue(
                new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "appsplus")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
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
