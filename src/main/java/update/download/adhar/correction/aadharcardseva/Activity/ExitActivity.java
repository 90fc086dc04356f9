/*
 * Shows an exit screen with a grid of apps. Yes returns RESULT_OK and finishes, and No starts
 * SplashActivity and finishes. onCreate builds the views and then loads the list. When online, it
 * shows any list already held in Prefs.featuredApps at once and then fetches a fresh one through
 * AppListLoader, which reports back through onAppsLoaded. When offline, it parses the JSON cached
 * under "exit_json". The items list is shared by the grid adapter and the item click handler, and
 * initViews must run before any load fills it. A network receiver is registered in onResume and
 * unregistered in onPause.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.adapter.AppGridAdapter;
import update.download.adhar.correction.aadharcardseva.model.AppItem;
import update.download.adhar.correction.aadharcardseva.parser.AppListLoader;
import update.download.adhar.correction.aadharcardseva.parser.NetworkChangeReceiver;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

public class ExitActivity extends AppCompatActivity implements AppListLoader.AppListListener {
    AppListLoader parser;
    BroadcastReceiver networkReceiver;
    ArrayList<AppItem> items;
    GridView gridView;
    private TextView noButton;
    private TextView yesButton;
    private TextView privacyButton;

    /**
     * items is cleared and refilled, not replaced, so the click handler reads positions from the
     * same list the new adapter shows.
     */
    private void populateGrid(final ArrayList<AppItem> arrayList) {
        this.items.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            this.items.add(arrayList.get(i));
            Log.d("size", "setRecyclerView: " + this.items.size());
        }
        final AppGridAdapter appGridAdapter = new AppGridAdapter(this, this.items);
        // runOnUiThread runs at once on the main thread and posts the change otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitActivity.this.gridView.setAdapter(appGridAdapter);
            }
        });
        this.gridView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // populateGrid assumes this list exists, so loading must come after initViews.
        this.items = new ArrayList();
        this.gridView = (GridView) findViewById(R.id.gvAppList);
        this.noButton = (TextView) findViewById(R.id.btnNo);
        this.yesButton = (TextView) findViewById(R.id.btnYes);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller that started this screen for a result receives RESULT_OK.
                ExitActivity.this.setResult(RESULT_OK);
                ExitActivity.this.finish();
            }
        });
        this.privacyButton = (TextView) findViewById(R.id.txtPrivacyPolicy);
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web page opens only when the network is up and a privacy link has been
                // stored; if the link is still null, the no-connection toast shows even while
                // online.
                if (Prefs.isNetworkAvailable(ExitActivity.this) && Prefs.privacyLink != null) {
                    Intent intent = new Intent(ExitActivity.this, WebActivity.class);
                    ExitActivity.this.startActivity(intent);
                    return;
                }
                Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No goes back to SplashActivity rather than back to the screen that opened this
                // one.
                Intent intent = new Intent(ExitActivity.this, SplashActivity.class);
                ExitActivity.this.startActivity(intent);
                ExitActivity.this.finish();
            }
        });
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                try {
                    // Position i indexes items, which matches what the adapter shows. The stored
                    // link is parsed as a URI for any app that can view it, and
                    // ActivityNotFoundException is thrown when none can.
                    ExitActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ExitActivity.this.items.get(i).getPlayLink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The cache must be an object with a boolean "status" and an array "data"; "ac_link" and
     * "privacy_link" are optional. A missing status or data, or malformed text, raises
     * JSONException, which is printed, and the grid stays as it was. A false status or an empty
     * data array also leaves the grid untouched.
     */
    private void loadCachedExitData() {
        String loadAppString = Prefs.loadAppString(this, "exit_json");
        if (!TextUtils.isEmpty(loadAppString)) {
            try {
                JSONObject jsonObject = new JSONObject(loadAppString);
                if (jsonObject.getBoolean("status")) {
                    // optString gives an empty string for a missing key, so only non-empty links
                    // overwrite the values held in Prefs.
                    if (!(jsonObject.optString("ac_link") == null || TextUtils.isEmpty(jsonObject.optString("ac_link")))) {
                        Prefs.acLink = jsonObject.optString("ac_link");
                    }
                    if (!(jsonObject.optString("privacy_link") == null || TextUtils.isEmpty(jsonObject.optString("privacy_link")))) {
                        Prefs.privacyLink = jsonObject.optString("privacy_link");
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<AppItem> arrayList = this.parser.parseApps(jsonArray);
                        populateGrid(arrayList);
                        return;
                    }
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    private void fetchExitData() {
        // This activity implements AppListListener, and its onAppsLoaded shows whatever the fetch
        // delivers.
        this.parser.fetchApps(this, Prefs.exitLinkPath, true);
    }

    // Back is disabled; the user has to choose Yes or No.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> arrayList, boolean isExit) {
        // A null or empty result resets the shared list and empties the grid, so
        // checkConnectionAndLoad shows nothing stale next time.
        if (arrayList == null || arrayList.size() <= 0) {
            Prefs.featuredApps = new ArrayList();
            populateGrid(Prefs.featuredApps);
            return;
        }
        // The list is kept in Prefs so the next online visit can show it before the fetch
        // completes.
        Prefs.featuredApps = arrayList;
        populateGrid(arrayList);
    }

    public void checkConnectionAndLoad() {
        if (Prefs.isNetworkAvailable(this)) {
            // The earlier list is shown first so the grid is not blank while the refresh runs.
            if (Prefs.featuredApps.size() > 0) {
                populateGrid(Prefs.featuredApps);
            }
            fetchExitData();
            return;
        }
        loadCachedExitData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        this.parser = new AppListLoader();
        initViews();
        checkConnectionAndLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume; each resume creates a fresh receiver.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
