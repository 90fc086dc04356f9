/*
 * Robolectric tests of how a pushed message becomes notifications. Each test starts
 * MyGcmListenerService with a message built by push() and reads what was posted through the shadow
 * notification manager. Notifications are tapped through tap(), which runs the service a content
 * intent starts and returns the link of the view activity it opens. A "high" message posts every
 * app at once under ids counted from 1. A "normal" one keeps the list in the "GCMList" preference
 * and posts one app under id 0; after a tap it sets an alarm militime milliseconds on, which
 * brings up the next app. Messages with no priority or no apps post nothing.
 */
package update.download.adhar.correction.aadharcardseva.gcm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Two apps in the list format the service parses; their app_name, message and play_link values
     * are what the tests later read back from notifications and from opened links.
     */
    private static final String APPS = "[{\"message\": \"Apply for PAN\", \"banner_url\": \"pan.png\", \"icon_url\": \"pan_icon.png\","
            + " \"play_link\": \"market://details?id=example.pan\", \"app_name\": \"PAN Card Seva\"},"
            + " {\"message\": \"Find your booth\", \"banner_url\": \"voter.png\", \"icon_url\": \"voter_icon.png\","
            + " \"play_link\": \"market://details?id=example.voter\", \"app_name\": \"Voter ID Seva\"}]";
    /**
     * Shadow of the app's NotificationManager, taken anew in setUp, through which the tests count
     * posted notifications and read them by id.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        notifications = shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A pushed message as the push service would deliver it to the listener service. */
    private static Intent push(String priority, String apps) {
        Intent message = new Intent(Host.app(), MyGcmListenerService.class).putExtra("from", "/topics/global").putExtra("apps", apps);
        // With no priority the message also lacks militime. With one, militime is 60000, the delay
        // in milliseconds that the queued test expects between a tap and the alarm for the next
        // app.
        return priority == null ? message : message.putExtra("priority", priority).putExtra("militime", "60000");
    }

    /**
     * Inflates the notification's custom RemoteViews into a throwaway FrameLayout parent and
     * returns the text of the TextView with the given id; an id missing from that layout throws
     * NullPointerException.
     */
    private static String text(Notification notification, int id) {
        View shown = notification.contentView.apply(Host.app(), new FrameLayout(Host.app()));
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    /** The user taps a notification: its service runs, and the link it opens is returned. */
    private static Uri tap(Notification notification) throws Exception {
        // Under Robolectric, sending the content intent only records the service start, so the
        // next line has to run that service for the tap to take effect.
        notification.contentIntent.send();
        Host.start(shadowOf(Host.app()).getNextStartedService());
        Intent opened = Host.nextActivity();
        // A tap that opens anything but an ACTION_VIEW activity fails the test here.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getData();
    }

    @Test
    public void urgentMessageNotifiesEachAppAndATapOpensIt() throws Exception {
        // Ids 1 and 2 below are the apps' positions in the list, counted from 1.
        Host.start(push("high", APPS));
        assertEquals(2, notifications.size());
        assertEquals("PAN Card Seva", text(notifications.getNotification(1), R.id.txtAppName));
        Notification voter = notifications.getNotification(2);
        assertEquals("Voter ID Seva", text(voter, R.id.txtAppName));
        assertEquals("Find your booth", text(voter, R.id.txtAppDescription));

        // Tapping the second notification opens its play link and cancels only its own id, leaving
        // PAN's notification 1 posted.
        assertEquals(Uri.parse("market://details?id=example.voter"), tap(voter));
        assertNull(notifications.getNotification(2));
        assertEquals(1, notifications.size());
    }

    @Test
    public void queuedMessageNotifiesOneAppAtATimeWithAnAlarmBetween() throws Exception {
        Host.start(push("normal", APPS));
        // A normal message stores the whole list in the "GCMList" preference, still holding the
        // second app, and posts only the first app.
        assertTrue(Prefs.loadAppString(Host.app(), "GCMList").contains("Voter ID Seva"));
        assertEquals(1, notifications.size());
        // Every queued app is posted under id 0.
        assertEquals("PAN Card Seva", text(notifications.getNotification(0), R.id.txtAppName));

        // Read before the tap so that, together with the time read after it, it brackets the
        // alarm: one set 60000 ms (the push's militime) after the tap must land between tapped +
        // 60000 and now + 60000.
        long tapped = System.currentTimeMillis();
        assertEquals(Uri.parse("market://details?id=example.pan"), tap(notifications.getNotification(0)));
        assertEquals(0, notifications.size());
        // The tapped app is dropped from the stored list.
        assertFalse(Prefs.loadAppString(Host.app(), "GCMList").contains("PAN Card Seva"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime >= tapped + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);

        alarm.operation.send();
        // The main looper is idled so that what the alarm's intent triggers is delivered before
        // the test looks for the service it leads to.
        shadowOf(Looper.getMainLooper()).idle();
        Host.start(shadowOf(Host.app()).getNextStartedService());
        assertEquals("Voter ID Seva", text(notifications.getNotification(0), R.id.txtAppName));

        assertEquals(Uri.parse("market://details?id=example.voter"), tap(notifications.getNotification(0)));
        assertEquals(0, notifications.size());
        // After the last tap the list is stored as an empty JSON array rather than removed.
        assertEquals("[]", Prefs.loadAppString(Host.app(), "GCMList"));
    }

    @Test
    public void messageWithoutPriorityOrAppsPostsNothing() throws Exception {
        // Three pushes that must post nothing: one with no priority (and so no militime), one with
        // an empty apps string and one with an empty array.
        Host.start(push(null, APPS));
        Host.start(push("high", ""));
        Host.start(push("normal", "[]"));
        assertEquals(0, notifications.size());
        // pendingApps is static on the service class, so this checks that none of the three pushes
        // left apps waiting.
        assertEquals(0, MyGcmListenerService.pendingApps.size());
    }
}
