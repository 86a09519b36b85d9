/*
 * Keeps one shared set of network helpers: a Volley request queue, an image loader backed by a
 * bitmap cache, and a Gson instance, all created by the first getInstance call. sendAPI builds a
 * JSON object request, tags it with the default tag and queues it. Volley later calls one of two
 * inner listeners. The success listener logs the body and passes either the raw JSONObject or a
 * Gson-mapped object to the caller's ResponseListener. The error listener reduces a failure to a
 * message string for onError.
 */
package com.lg.smartinverterpayback.inverter.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {

    public static final String TAG = "NetworkManager";
    /**
     * These values match Volley's Request.Method GET and POST codes, so they are passed straight
     * to JsonObjectRequest.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private static NetworkManager mInstance;
    private RequestQueue mRequestQueue;
    private LruBitmapCache mLruBitmapCache;
    private ImageLoader mImageLoader;

    /**
     * The application context is stored rather than the caller's context, so the singleton does
     * not hold an Activity alive.
     */
    private Context mApplicationContext;

    private Gson mGson;

    private NetworkManager(Context applicationContext) {
        mApplicationContext = applicationContext.getApplicationContext();
        // The queue must exist before the next line, because getImageLoader reads the
        // mRequestQueue field directly rather than through getRequestQueue.
        mRequestQueue = getRequestQueue();
        mImageLoader = getImageLoader();
        mGson = new Gson();
    }

    /**
     * Synchronized so that two threads calling first at once cannot build two instances; later
     * calls ignore the context argument.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NetworkManager(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mApplicationContext);
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mLruBitmapCache = new LruBitmapCache();
            mImageLoader = new ImageLoader(this.mRequestQueue, mLruBitmapCache);
        }
        return mImageLoader;
    }

    /**
     * Clears Volley's disk response cache and, if images were ever loaded, the in-memory bitmap
     * cache too.
     */
    public void clearCache() {
        mRequestQueue.getCache().clear();
        if (mLruBitmapCache != null) {
            mLruBitmapCache.evictAll();
        }
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) cancels every
        // request that went through sendAPI.
        String mTag = TextUtils.isEmpty(tag) ? TAG : tag;
        request.setTag(mTag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        addToRequestQueue(request, TAG);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void sendAPI(String url, Class<?> pojo, ResponseListener listener) {
        sendAPI(url, pojo, null, listener);
    }

    public void sendAPI(String url, Class<?> pojo, JSONObject message,
            ResponseListener listener) {
        // Defaults to GET.
        sendAPI(METHOD_GET, url, pojo, message, listener);
    }

    /**
     * Passing pojo as null makes the callback receive the raw JSONObject instead of a mapped
     * object.
     */
    public void sendAPI(int method, String url, Class<?> pojo,
            JSONObject message, ResponseListener listener) {
        VolleyResponseListener response = new VolleyResponseListener(pojo,
                listener);
        VolleyResponseErrorListener errorResponse = new VolleyResponseErrorListener(
                listener);

        JsonObjectRequest request = new JsonObjectRequest(method, url, message,
                response, errorResponse);
        addToRequestQueue(request);
    }

    class VolleyResponseListener implements Response.Listener<JSONObject> {

        ResponseListener mListener;
        Class<?> mClass;

        VolleyResponseListener(Class<?> pojo, ResponseListener listener) {
            this.mListener = listener;
            this.mClass = pojo;
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    // toString(4) pretty-prints the body with four-space indentation for the debug
                    // log.
                    IMLog.d(TAG, jsonObject.toString(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                IMLog.d(TAG, "jsonObject is null");
            }

            // Gson maps the JSON text onto a new instance of mClass; for example {"a":1} gives an
            // object whose field a holds 1.
            if (mClass == null) {
                mListener.onResponse(jsonObject);
            } else {
                Object pojo = mGson.fromJson(jsonObject.toString(), mClass);
                mListener.onResponse(pojo);
            }
        }
    }

    class VolleyResponseErrorListener implements Response.ErrorListener {

        ResponseListener mResponseListener;

        VolleyResponseErrorListener(ResponseListener listener) {
            this.mResponseListener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Errors that carry a message pass it to onError. A null error or null message shows a
            // toast and passes a generic message to onError instead.
            if (error != null && error.getMessage() != null) {
                IMLog.d(TAG, "error Message = [" + error.getMessage() + "]");
                mResponseListener.onError(error.getMessage());
            } else {
                Toast.makeText(mApplicationContext,
                        "There is a malfunction in Server", Toast.LENGTH_SHORT)
                        .show();
                mResponseListener.onError("There is a malfunction in Server");
            }
        }
    }
}
