/*
 * Fetches an app list as JSON from a URL built from Prefs values and hands the parsed result to
 * the calling Context, which is cast to AppListListener. Each response is cached whole under
 * "exit_json" or "splash_json", chosen by isExit. When status is true, privacy_link and ac_link go
 * into static Prefs fields and the "data" array is parsed into AppItem objects. Failures, a false
 * status and missing fields are all reported as a null list.
 */
package update.download.adhar.correction.aadharcardseva.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import update.download.adhar.correction.aadharcardseva.utils.Prefs;
import update.download.adhar.correction.aadharcardseva.model.AppItem;

public class AppListLoader {

  public interface AppListListener {

    void onAppsLoaded(ArrayList<AppItem> apps, boolean isExit);
  }

  AppListListener listener;

  /**
   * Reads three string fields from each element. If any element is not an object or lacks a field,
   * the whole result is null rather than a partial list. An empty array gives an empty list.
   */
  public ArrayList<AppItem> parseApps(JSONArray response) {

    ArrayList<AppItem> item_List = new ArrayList<AppItem>();
    try {
      for (int j = 0; j < response.length(); j++) {
        AppItem item = new AppItem();
        item.setTitle(response.getJSONObject(j).getString("application_name"));
        item.setPlayLink(response.getJSONObject(j).getString("application_link"));
        item.setIconUrl(response.getJSONObject(j).getString("icon_link"));
        item_List.add(item);
      }
    } catch (Exception e) {
      item_List = null;
    }

    return item_List;
  }

  // The context must implement AppListListener; it receives null on any failure.
  public void fetchApps(final Context context, String url_path, final boolean isExit) {
    try {
      RequestQueue queue = Volley.newRequestQueue(context);
      // With url_path "apps", the result is serverUrl + "apps/" + appId.
      String url = Prefs.serverUrl+ url_path + "/" + Prefs.appId;

      JsonObjectRequest jor = new JsonObjectRequest(JsonObjectRequest.Method.GET, url,
              new JSONObject(), new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
          try {
            Log.e("reponse1",response.toString());
            if (response != null) {
              // The cache write happens before the status check, so a response whose status is
              // false is still stored.
              if (isExit) {
                Prefs.saveStringCommitted(context, "exit_json", response.toString());
              } else {
                Prefs.saveStringCommitted(context, "splash_json", response.toString());
              }
              // A missing "status" key throws here, and the catch below reports null.
              if (response.getBoolean("status")) {

                // If either key is missing, the exception skips the callback's success path and
                // null is delivered.
                Prefs.privacyLink = response.getString("privacy_link");
                Prefs.acLink = response.getString("ac_link");
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray != null) {
                  // The listener is taken from the context each time, so the context must
                  // implement AppListListener.
                  listener = (AppListListener) context;
                  listener.onAppsLoaded(parseApps(jsonArray), isExit);
                } else {
                  listener = (AppListListener) context;
                  listener.onAppsLoaded(null, isExit);
                }
              } else {
                listener = (AppListListener) context;
                listener.onAppsLoaded(null, isExit);
              }
            } else {
              listener = (AppListListener) context;
              listener.onAppsLoaded(null, isExit);
            }
          } catch (Exception e) {
            e.printStackTrace();
            listener = (AppListListener) context;
            listener.onAppsLoaded(null, isExit);
          }
        }

      }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
          // Network and HTTP errors pass back the same isExit flag, so the caller knows which list
          // failed.
          listener = (AppListListener) context;
          listener.onAppsLoaded(null, isExit);
        }
      });
      // Volley runs the request asynchronously, so fetchApps returns before any callback fires.
      queue.add(jor);
    } catch (Exception e) {
      e.printStackTrace();
      listener = (AppListListener) context;
      listener.onAppsLoaded(null, isExit);
    }
  }
}
