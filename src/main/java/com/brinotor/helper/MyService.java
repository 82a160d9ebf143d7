/*
 * Runs as a started background service that, five minutes after it is created and every five
 * minutes after that, fetches the signed-in user's summary data. It sends a GET request with a
 * bearer token read from the "home_swapper" preferences, copies fields of the JSON reply back into
 * those preferences, and puts the unread-messages count on the launcher icon badge. onCreate
 * starts a Timer whose task calls callSummaryDataRequest on the timer's thread, and onDestroy
 * cancels it. The preferences and access_token fields are set on each tick and read later by the
 * request's getHeaders when Volley sends it.
 */
package com.brinotor.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinotor.webservice.AppController;
import com.brinotor.webservice.URL;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class MyService extends Service {
    Context context;
    Timer timer = null;
    private SharedPreferences preferences;
    private String access_token = "";

    /**
     * Returning null means clients cannot bind, so the service only runs when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_STICKY asks the system to recreate the service if its process is killed, and onCreate
     * then schedules a fresh timer.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.v("ShowView", "Main Service on create");
        super.onCreate();

        // Refresh the summary data every five minutes
        timer = new Timer();
        // The first run is 300000 ms (five minutes) after creation, then every 300000 ms;
        // fixed-rate scheduling lets delayed runs catch up in quick succession. Catching the
        // exception keeps it from ending the Timer's thread, which would stop every later run.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    callSummaryDataRequest();
                } catch (Exception ex) {

                }
            }
        }, 300000, 300000);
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
        // Cancelling stops future ticks, but a request already handed to the queue can still
        // deliver its response afterwards.
        timer.cancel();
    }

    /**
     * Reads the token again on every call, so a token that other code writes to the same
     * preferences is used from the next tick on.
     */
    private void callSummaryDataRequest() {
        try {
            preferences = this.getSharedPreferences(
                    "home_swapper", Context.MODE_PRIVATE);
            access_token = preferences.getString("access_token", "");
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET, URL.SUMMARY_DATA.getUrl(), new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.v("ShowView", "Response JSON :" + response);
                            try {
                                System.out.println("=======SUMMARY_DATA==" + response);
                                // The Gson instance is used only at the "user_data" line, where
                                // toJson on a String yields a quoted, escaped JSON string literal
                                // rather than the raw object text stored under JSON_DATA.
                                final Gson gson = new GsonBuilder().serializeNulls()
                                        .create();
                                SharedPreferences.Editor editor = preferences
                                        .edit();
                                // Each response.getString throws JSONException when a key is
                                // absent, which skips straight to the catch before commit, so no
                                // field is saved and the badge is left unchanged.
                                editor.putString(Constants.JSON_DATA, response.toString());
                                editor.putString(Constants.USER_NAME, Constants.replaceNull(response.getString("UserFirstName")));
                                editor.putString("user_id", Constants.replaceNull(response.getString("UserId")));
                                editor.putString("user_data", gson.toJson(response.toString()));
                                editor.putString(Constants.WHO_LIKE_YOUR_HOME, Constants.replaceNull(response.getString("PeopleWhoLikeYourHomeCount")));
                                editor.putString(Constants.UNREAD_MESSAGES_COUNT, Constants.replaceNullToZero(response.getString("UnreadMessagesCount")));
                                editor.putString(Constants.SAVED_HOMES_COUNT, Constants.replaceNullToZero(response.getString("SavedHomesCount")));
                                editor.putString(Constants.LIKED_HOMES_COUNT, Constants.replaceNullToZero(response.getString("LikedHomesCount")));
                                editor.putString(Constants.PROFILE_STATUS, response.getString("IsProfileCompleted"));
                                editor.putString(Constants.AWAITING_AUTHORISATION, response.getString("AwaitingAuthorisation"));
                                editor.putString(Constants.ATTENTION_NEEDED, response.getString("AttentionNeeded"));
                                editor.putString(Constants.B2B_EXPIRYDATE, response.getString("B2BExpiryDate"));
                                editor.putString("1", Constants.replaceNullToZero(response.getString("UnreadNotificationsCount")));
                                editor.putString(Constants.USER_HOME_ID, Constants.replaceNull(response.getString("HomeId")));
                                // commit writes synchronously, so the read-back just below sees
                                // the new unread count.
                                editor.commit();

                                // Show the unread messages count on the launcher icon
                                int count = 0;
                                try {
                                    // The count is read back from preferences, with a blank value
                                    // taken as 0; for example "3" puts 3 on the badge. Text that
                                    // is not an integer shows a toast and leaves the badge at 0.
                                    String str = preferences.getString(Constants.UNREAD_MESSAGES_COUNT, "0");
                                    if (str.equals("")) {
                                        str = "0";
                                    }
                                    count = Integer.parseInt(str);
                                } catch (NumberFormatException ex) {
                                    Toast.makeText(getApplicationContext(), "Error input", Toast.LENGTH_SHORT).show();
                                }
                                ShortcutBadger.applyCount(getApplicationContext(), count);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Log.v("TAG", "Error:>>> " + error.getMessage());
                    } catch (Exception e) {

                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Built when Volley sends the request, from the token read at the start of
                    // this call.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Requested-With", "XMLHttpRequest");
                    headers.put("Authorization", "bearer " + access_token);
                    return headers;
                }
            };
            // Adding request to request queue
            AppController.getInstance()
                    .addToRequestQueue(jsonObjectReq, "SUMMARY_DATA");
        } catch (Exception ex) {

        }
    }
}
