package update.download.adhar.correction.aadharcardseva.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import update.download.adhar.correction.aadharcardseva.Activity.SplashActivity;
import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /**
     * The next service the app asked to start, or null when none is pending; Robolectric records
     * such starts without running them.
     */
    private static Intent nextService() {
        return shadowOf(Host.app()).getNextStartedService();
    }

    @Test
    public void splashRegistersTheTokenWithTheServerOnce() throws Exception {
        Host.launch(new Intent(Host.app(), SplashActivity.class));
        Intent registration = nextService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Host.start(registration);
        // Waits for the "token" flag rather than checking at once, and treats it as the sign that
        // the send finished before the server is asked.
        Host.waitFor("token flag", () -> Prefs.loadPackageBoolean(Host.app(), "token"));
        String token = InstanceID.getInstance(Host.app()).getToken("", "", null);
        assertTrue(Host.server().tokens(Prefs.appId).contains(token));

        Host.launch(new Intent(Host.app(), SplashActivity.class));
        // With the flag now set, the splash starts no registration.
        assertNull(nextService());
    }

    @Test
    public void tokenRefreshRegistersTheNewTokenAfterAnEarlierOneWasSent() throws Exception {
        // Presets the flag as if an earlier token had been sent.
        Prefs.savePackageBoolean(Host.app(), "token", true);
        Host.start(new Intent(Host.app(), MyInstanceIDListenerService.class));
        assertEquals(RegistrationIntentService.class.getName(), nextService().getComponent().getClassName());
    }
}
