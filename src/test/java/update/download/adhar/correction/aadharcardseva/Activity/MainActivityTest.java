/*
 * Checks that the splash start button leads to the home screen. It also checks that each home
 * button, in the Century Gothic bold face, opens LoadActivity with its own URL and title. BUTTONS
 * drives the loop: each row gives the view id, the expected Load extra, and the text expected both
 * on the button and as the Title extra.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTypeface;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rows may share a URL, as the first two do, so only the id and the title tell them apart.
     */
    private static final Object[][] BUTTONS = {
            {R.id.link1, "https://eaadhaar.uidai.gov.in", "Aadhar Download"},
            {R.id.link2, "https://eaadhaar.uidai.gov.in", "Aadhar Download [Link 2]"},
            {R.id.find, "https://resident.uidai.gov.in/web/resident/find-uid-eid", "Find Lost Aadhar Number"},
            {R.id.mobile, "https://resident.uidai.gov.in/get-aadhaar-no", "Get Aadhar on Mobile"},
            {R.id.update, "https://ssup.uidai.gov.in/web/guest/ssup-home#/", "Update Aadhar Details"},
            {R.id.status, "https://resident.uidai.gov.in/web/resident/check-aadhaar-status", "Check Aadhar Status"},
            {R.id.verify, "https://resident.uidai.gov.in/aadhaarverification", "Verify Aadhar Number"},
            {R.id.enrollment, "https://appointments.uidai.gov.in/easearch.aspx", "Enrollment Update"},
            {R.id.lenrollment, "https://appointments.uidai.gov.in/centersearch.aspx", "Local Enrollment Update"},
            {R.id.address, "https://ssup.uidai.gov.in/web/guest/update", "Address Update Request"},
            {R.id.email, "https://resident.uidai.gov.in/web/resident/verify-email-mobile", "Verify Mobile No. / Email"},
            {R.id.lock, "https://resident.uidai.gov.in/biometric-lock", "Lock / Unlock Biometrics"},
    };

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private static void assertCenturyGothicBold(TextView view) {
        // ShadowTypeface records the asset path and style the typeface was made from, which a real
        // Typeface does not expose.
        ShadowTypeface.FontDesc font = shadowOf(view.getTypeface()).getFontDescription();
        assertEquals("fonts/CenturyGothic.ttf", font.getFamilyName());
        assertEquals(Typeface.BOLD, font.getStyle());
    }

    @Test
    public void startCardOpensHomeWhoseButtonsOpenTheirPages() throws Exception {
        SplashActivity splash = Host.launch(new Intent(Host.app(), SplashActivity.class));
        splash.findViewById(R.id.startbtn).performClick();
        // Launching the popped intent builds the home screen as the system would after the start
        // tap.
        MainActivity home = Host.launch(Host.nextActivity());

        assertCenturyGothicBold((TextView) home.findViewById(R.id.top));
        for (Object[] button : BUTTONS) {
            Button view = (Button) home.findViewById((Integer) button[0]);
            assertEquals(button[2], view.getText().toString());
            assertCenturyGothicBold(view);
            view.performClick();
            // nextActivity pops exactly the intent from this click; a button that starts nothing
            // fails with a NullPointerException on getComponent.
            Intent page = Host.nextActivity();
            assertEquals(LoadActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(button[1], page.getStringExtra("Load"));
            assertEquals(button[2], page.getStringExtra("Title"));
        }
    }
}
