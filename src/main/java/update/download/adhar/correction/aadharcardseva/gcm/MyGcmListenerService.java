package update.download.adhar.correction.aadharcardseva.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

public class MyGcmListenerService extends GcmListenerService {

    public static int notificationCount = 1;
    public static ArrayList<NotificationApp> pendingApps = new ArrayList<>();

    private void sendNotification(NotificationApp app)
    {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setImageViewBitmap(R.id.ivAppImage, downloadBitmap(app.getBannerUrl()));
        contentView.setTextViewText(R.id.txtAppName, app.getAppName());
        contentView.setTextViewText(R.id.txtAppDescription, app.getMessage());
        Intent service = new Intent(this,NotificationService.class);
        service.putExtra("priority",app.getPriority());
        service.putExtra("playlink",app.getPlayLink());
        PendingIntent intent = PendingIntent.getService(this, app.getPriority(), service,PendingIntent.FLAG_ONE_SHOT);

        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_bell_1)
                .setContentTitle(getString(R.string.app_name))
                .setSound(ringUri)
                .setContentIntent(intent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContent(contentView);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(app.getPriority(), builder.build());
    }

    public static Bitmap downloadBitmap(String url) {

        Bitmap bitmap = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            // no image; the notification is shown without it
        }

        return bitmap;
    }

    private void savePendingApps()
    {
        Gson gson = new Gson();
        String json = gson.toJson(pendingApps);
        Prefs.saveStringCommitted(this, "GCMList", json);
    }

    @Override
    public void onMessageReceived(String s, Bundle bundle) {
        String priority = bundle.getString("priority");

        if(priority!=null)
        {
            // high priority: notify each app right away
            if(priority.equals("high")) {
                if (bundle.getString("apps") != null && !bundle.getString("apps").equals("")) {
                        try {
                            JSONArray jArry = new JSONArray(bundle.getString("apps"));

                            if (jArry != null && jArry.length() > 0)
                                for (int i = 0; i < jArry.length(); i++) {
                                    NotificationApp item = new NotificationApp();
                                    item.setMessage(jArry.getJSONObject(i).getString("message"));
                                    item.setBannerUrl("http://appserver.example/dj/images/" + jArry.getJSONObject(i).getString("banner_url"));
                                    item.setIconUrl(jArry.getJSONObject(i).getString("icon_url"));
                                    item.setPlayLink(jArry.getJSONObject(i).getString("play_link"));
                                    item.setAppName(jArry.getJSONObject(i).getString("app_name"));
                                    item.setPriority(notificationCount++);
                                    sendNotification(item);
                                }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
            }
            else{
                // otherwise queue the apps and show only the first one
                if (bundle.getString("apps") != null && !bundle.getString("apps").equals("")) {

                        try {
                            JSONArray jArry = new JSONArray(bundle.getString("apps"));
                            if (jArry != null && jArry.length() > 0) {
                                for (int i = 0; i < jArry.length(); i++) {
                                    NotificationApp item = new NotificationApp();
                                    item.setMessage(jArry.getJSONObject(i).getString("message"));
                                    item.setBannerUrl("http://appserver.example/dj/images/" + jArry.getJSONObject(i).getString("banner_url"));
                                    item.setIconUrl(jArry.getJSONObject(i).getString("icon_url"));
                                    item.setPlayLink(jArry.getJSONObject(i).getString("play_link"));
                                    item.setAppName(jArry.getJSONObject(i).getString("app_name"));
                                    item.setMilliTime(bundle.getString("militime"));
                                    item.setPriority(0);
                                    pendingApps.add(item);
                                    savePendingApps();
                                    if(pendingApps.size()==1) {
                                        sendNotification(item);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                Log.e("size 3"," "+pendingApps.size());
            }
        }
    }
}
