package update.download.adhar.correction.aadharcardseva.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import update.download.adhar.correction.aadharcardseva.utils.Prefs;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    private void checkTokenAndRegister()
    {
        if(!Prefs.loadPackageBoolean(this,"token"))
            startService(new Intent(this, RegistrationIntentService.class));
    }

    @Override
    public void onTokenRefresh() {
        // the refreshed token has not been sent yet
        Prefs.savePackageBoolean(this, "token", false);
        checkTokenAndRegister();
    }
}
