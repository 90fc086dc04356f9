/*
 * Checks the launcher screen: its logo, text and loading indicator show, and back does nothing.
 * Exactly 3000 ms after onCreate it starts SplashActivity, finishes and hides the indicator.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void entryScreenShowsThenHandsOverToSplashAfter3000ms() throws Exception {
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        // Read before launch so the wait below counts from creation, whatever time launch itself
        // used.
        long created = SystemClock.uptimeMillis();
        StartActivity activity = Host.launch(launcher);
        assertTrue(activity instanceof StartActivity);
        for (int id : new int[]{R.id.imgSplashLogo, R.id.txtSplashLogo, R.id.avLoading}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // Back during the wait must neither finish the screen nor start anything, as the next
        // assertions check.
        activity.onBackPressed();
        // the logo animation's frames move the clock too, so time counts from onCreate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertFalse(activity.isFinishing());
        assertNull(Host.nextActivity());

        // This last millisecond reaches created + 3000, and the delayed handover runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(SplashActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.avLoading).getVisibility());
    }
}
