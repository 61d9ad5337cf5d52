/*
 * Robolectric tests of the SMS code receiver declared in the manifest and of the background
 * service's toast. The first swaps the listener of each registered SmsListener for one that
 * collects codes, sends the SMS-retrieved broadcast with a success status and a message, and
 * checks the single code collected. The second creates and destroys the service, lets ten seconds
 * of main-looper time pass, and checks the last toast.
 */
package com.en45.android.SimpleJobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsListenerTest {

    @Test
    public void smsRetrievedBroadcastReachesTheManifestReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        // Only receivers registered in this test's application are found and changed.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof SmsListener) {
                // The private field is set by reflection, since Android makes the receiver, not
                // the test.
                ReflectionHelpers.setField(wrapper.broadcastReceiver, "listener",
                        (SmsListener.SmsCodeListener) codes::add);
            }
        }

        Intent intent = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Status code 0 is the success code of Play services statuses.
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0));
        intent.putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "ACME code 12345");
        app.sendBroadcast(intent);
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one code is expected, the one the receiver took from the message.
        assertEquals(List.of("1234"), codes);
    }

    @Test
    public void theBackgroundServiceToastsNoMoreOnceStopped() {
        Robolectric.buildService(BackgroundServiceTest.class).create().destroy();
        // Ten seconds of looper time let delayed toasts posted by the service run; the stop
        // message must still be the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Service stopped", ShadowToast.getTextOfLatestToast());
    }
}
