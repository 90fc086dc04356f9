package update.download.adhar.correction.aadharcardseva.gcm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

public class NotificationService extends IntentService {

    private AlarmManager alarmManager;
    private MyBroadcastReceiver receiver;

    public NotificationService()
    {
        super("NotificationService");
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

    private void loadPendingApps() {
        Gson gson = new Gson();
        String json = Prefs.loadAppString(this, "GCMList");
        if (json != null)
        {
            MyGcmListenerService.pendingApps = new ArrayList<>();
            NotificationApp[] savedItems = gson.fromJson(json, NotificationApp[].class);

            List<NotificationApp> saved = Arrays.asList(savedItems);
            MyGcmListenerService.pendingApps.addAll(new ArrayList<>(saved));
        }
    }

    private void sendNotification(NotificationApp item)
    {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setImageViewBitmap(R.id.ivAppImage, downloadBitmap(item.getBannerUrl()));
        contentView.setTextViewText(R.id.txtAppName, item.getAppName());
        contentView.setTextViewText(R.id.txtAppDescription, item.getMessage());
        Intent service = new Intent(this,NotificationService.class);
        PendingIntent intent = PendingIntent.getService(this, item.getPriority(), service,PendingIntent.FLAG_ONE_SHOT);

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
        manager.notify(0, builder.build());
    }

    private void savePendingApps()
    {
        Gson gson = new Gson();
        String json = gson.toJson(MyGcmListenerService.pendingApps);
        Prefs.saveStringCommitted(this, "GCMList", json);
    }

    public void cancelNotification(int notificationId)
    {
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancel(notificationId);
    }

    public void scheduleAlarm(long triggerAtMillis)
    {
        receiver = new MyBroadcastReceiver(NotificationService.this);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("update.download.adhar.correction.aadharcardseva.alarm.ACTION"), 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Log.e("size 6","setAlarm");
        alarmManager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + triggerAtMillis, pendingIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent!=null) {
            // alarm fired: show the next queued app
            if (intent.getBooleanExtra("isSend", false))
            {
                loadPendingApps();
                if (MyGcmListenerService.pendingApps != null && MyGcmListenerService.pendingApps.size() > 0) {
                    sendNotification(MyGcmListenerService.pendingApps.get(0));
                }
                stopSelf();
            }
            else{

                int currentPriority = intent.getIntExtra("priority", 0);
                Log.e("priority"," "+currentPriority);
                Log.e("priority1", " " + intent.getStringExtra("playlink"));
                // queued notification tapped: open it, drop it and schedule the next one
                if(currentPriority == 0){
                    loadPendingApps();
                    Log.e("size 5", " " + MyGcmListenerService.pendingApps.size());
                    if (MyGcmListenerService.pendingApps.size() > 0)
                    {
                        Intent appIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(MyGcmListenerService.pendingApps.get(0).getPlayLink()));
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(appIntent);
                        MyGcmListenerService.pendingApps.remove(0);
                        savePendingApps();
                        cancelNotification(currentPriority);
                        Log.e("size 1", " " + MyGcmListenerService.pendingApps.size());
                        if(MyGcmListenerService.pendingApps.size() > 0)
                        {
                            scheduleAlarm(Long.parseLong(MyGcmListenerService.pendingApps.get(0).getMilliTime()));
                            stopSelf();
                        }
                        else
                        {
                            cancelNotification(0);
                            stopSelf();
                        }
                    }
                    else
                    {
                        cancelNotification(0);
                        stopSelf();
                    }
                }else {

                    cancelNotification(currentPriority);
                    Intent appIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("playlink")));
                    appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appIntent);
                }
            }
        }
        else
        {
            stopSelf();
        }
    }

}
