/*
 * Keeps the user's access token renewed in the background by repeating a login call shortly before
 * the stored expiry time. onCreate reads login_from and expires_time once from the "home_swapper"
 * preferences, turns the expiry into a timer period, and starts a Timer. Each tick calls either
 * callEmailLogin (a refresh_token grant) or callFacebookLogin. A successful response updates the
 * access_token field and writes the new token data to the preferences. The period and login choice
 * are fixed at creation, so a new expires_time only takes effect when the service is created
 * again.
 */
package com.brinotor.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.brinotor.webservice.AppController;
import com.brinotor.webservice.URL;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenService extends Service {
    Context context;
    Timer timer = null;

    // Shared Preferences
    private SharedPreferences preferences;

    private String access_token = "";
    private String expires_time;
    private String login_from;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.v("ShowView", "Main Service on create");
        super.onCreate();
        // Kept so the error handler in callEmailLogin can pass a Context to Constants.showMessage.
        context = this;
        // Shared Preferences
        preferences = this.getSharedPreferences(
                "home_swapper", Context.MODE_PRIVATE);
        // With nothing stored, the default "EMAIL" sends every tick down the refresh-token path.
        login_from = preferences.getString("login_from", "EMAIL");
        expires_time = preferences.getString("expires_time", "");

        // Refresh the token two minutes before it expires
        long time = TimeUnit.MINUTES.toMillis(Integer.parseInt(expires_time)) - TimeUnit.MINUTES.toMillis(2);
        System.out.println("=======time==" + time);

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // login_from is the value read in onCreate; callFacebookLogin writes "FACEBOOK" to
                // preferences but does not change this field.
                if (login_from.equals("EMAIL")) {
                    callEmailLogin();
                } else {
                    callFacebookLogin();
                }
            }
        }, time, time);
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    public IBinder onUnBind(Intent intent) {
        return null;
    }

    public void onStop() {

    }

    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Posts a refresh_token grant with the stored refresh token to the LOGIN URL, not an email and
     * password.
     */
    private void callEmailLogin() {

        String url = URL.LOGIN.getUrl();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // Stored in the field as well as in preferences, so later header
                            // builds in this service use the new token.
                            access_token = jsonResponse
                                    .getString("access_token");
                            String expires_in = jsonResponse
                                    .getString("expires_in");
                            System.out.println("====Refresh Access Token=");
                            SharedPreferences.Editor editor = preferences
                                    .edit();
                            editor.putString("access_token", access_token);
                            // The new expires_in is saved as expires_time, which onCreate parses
                            // only the next time the service is created.
                            editor.putString("expires_time", expires_in);
                            editor.putString("token_type", jsonResponse
                                    .getString("token_type"));
                            // The refresh token is replaced only when the response carries one;
                            // otherwise the old one stays for the next tick.
                            if (jsonResponse.has("refresh_token"))
                                editor.putString("refresh_token", jsonResponse
                                        .getString("refresh_token"));
                            // Any missing key throws before this commit, so none of the edits
                            // above are saved.
                            editor.commit();
                        } catch (Exception ex) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("Error ",
                                "Error: " + error.toString());
                        error.printStackTrace();
                        NetworkResponse networkResponse = error.networkResponse;
                        // Only a server reply carries a networkResponse; timeouts and connection
                        // failures skip the body handling.
                        if (error.networkResponse != null) {
                            try {
                                Log.v("",
                                        ".getResponseError code :"
                                                + networkResponse.statusCode);
                                byte[] htmlBodyBytes = error.networkResponse.data;
                                // The charset comes from the Content-Type header, and Volley's
                                // parser uses ISO-8859-1 when none is given.
                                String charset = HttpHeaderParser
                                        .parseCharset(error.networkResponse.headers);
                                String str = new String(htmlBodyBytes,
                                        charset);
                                Log.v("", ".getResponseError body :" + str);
                                if (networkResponse.statusCode == 400) {
                                    JSONObject object = new JSONObject();
                                    object.put("message_responce", str);
                                } else {
                                    // For statuses other than 400, the body must be JSON with an
                                    // error_description, which is shown to the user; anything else
                                    // ends in the catch.
                                    JSONObject jObjError = new JSONObject(str);
                                    String message = jObjError
                                            .getString("error_description");
                                    Constants.showMessage(message, context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these pairs as the form-encoded POST body of a StringRequest.
                Map<String, String> params = new HashMap<String, String>();
                params.put("grant_type", "refresh_token");
                params.put("refresh_token", preferences.getString("refresh_token", ""));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // access_token starts empty and is set only by a successful response in this
                // service, so the first request after creation goes out with no headers at all.
                if (!access_token.equals("")) {
                    headers.put("Authorization", "bearer " + access_token);
                    headers.put("X-Requested-With",
                            "XMLHttpRequest");
                }
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, "LOGIN");
    }

    /**
     * Posts the Facebook profile and Facebook access token saved in preferences as a JSON body to
     * the FACEBOOK_LOGIN URL to obtain a new app token.
     */
    private void callFacebookLogin() {
        try {
            JSONObject js = new JSONObject();
            try {
                js.put("birthday", "");
                js.put("email", preferences.getString("login_id", ""));
                js.put("first_name", preferences.getString("fb_f_name", ""));
                js.put("last_name", preferences.getString("fb_l_name", ""));
                js.put("gender", preferences.getString("gender", ""));
                js.put("id", preferences.getString("fb_id", ""));
                js.put("Provider", "Facebook");
                js.put("AccessToken", preferences.getString("fb_access_token", ""));
                js.put("UserName", "");
                js.put("IsIOSApp", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, URL.FACEBOOK_LOGIN.getUrl(), js,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.v("ShowView", "Response JSON received");
                            try {
                                access_token = response.getString("access_token");
                                String expires_in = response.getString("expires_in");
                                SharedPreferences.Editor editor = preferences
                                        .edit();
                                editor.putString("access_token", access_token);
                                editor.putString("token_type",
                                        response.getString("token_type"));
                                // This path saves no refresh_token and marks the login as Facebook
                                // for the next creation of the service.
                                editor.putString("login_from", "FACEBOOK");
                                editor.putString("expires_time", expires_in);
                                editor.commit();
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.v("TAG", "Error:>>> " + error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Requested-With", "XMLHttpRequest");
                    // Unlike callEmailLogin, both headers are always added, even while
                    // access_token is still empty.
                    headers.put("Authorization", "bearer " + access_token);
                    return headers;
                }
            };

            AppController.getInstance().addToRequestQueue(jsonObjectReq, "FACEBOOK_LOGIN");
        } catch (Exception ex) {

        }
    }
}
