package update.download.adhar.correction.aadharcardseva.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.model.AppItem;

public class Prefs {

	public static ArrayList<AppItem> moreApps = new ArrayList<>(), splashApps = new ArrayList<>(), exitApps = new ArrayList<>(), featuredApps = new ArrayList<>();
	public static String playStoreUrl = "https://play.google.com/store/app/details?id=";
    public static boolean adsEnabled = true;
	public static String privacyLink = "", acLink = "";
	public static String pendingTag = "";
	public static String appId = "APP_ID";
    public static String serverUrl = "https://appserver.example/dj/service";
    public static String splashLinkPath = "/app_link/update_and_download_adharcard_splash";
    public static String exitLinkPath = "/app_link/update_and_download_adharcard_exit";

	// check whether network available or not and give boolean
	public static Boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = true;

		}


		return isAvailable;
	}

    public static void saveStringCommitted(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void savePackageBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean loadPackageBoolean(Context context, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static String loadAppString(Context context, String key)
    {
        return (context != null) ? context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getString(key, "") : "";
    }

    public static void saveAppBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean loadAppBoolean(Context context, String key)
    {
        return (context != null) ? context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean(key, false) : false;
    }
}
