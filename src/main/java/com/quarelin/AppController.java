package com.quarelin;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * The application: holds the one Volley queue and the user details last read from the server.
 * The system property quarelin.backend (for example http://127.0.0.1:8080) replaces the scheme and
 * host of every request URL, keeping the path; without it URLs are used as written.
 */
public class AppController extends Application {
    private static AppController instance;
    private static JSONObject userData;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String backend = System.getProperty("quarelin.backend");
                    return backend == null ? url : url.replaceFirst("^[a-z]+://[^/]+", backend);
                }
            }));
        }
        requestQueue.add(request);
    }

    public static void setUserData(JSONObject data) {
        userData = data;
    }

    public static JSONObject getUserData() {
        return userData;
    }
}
