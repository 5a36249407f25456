/*
 * Checks the crash path of the app's default uncaught exception handler. A crash must end in a
 * mail intent sent outside the app, addressed to one fixed recipient and carrying a content URI
 * whose file holds the exception's stack trace.
 */
package com.valnozo.lite.application;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ValnozoTest {
    private final Device device = new Device();

    @Test
    public void aCrashIsMailedWithItsStackTrace() throws Exception {
        // A fake mail app is registered so that the SENDTO and SEND_MULTIPLE intents the handler
        // may build resolve to some activity.
        ComponentName mailApp = new ComponentName("mail.example", "mail.example.Compose");
        ShadowPackageManager pm = shadowOf(device.app.getPackageManager());
        pm.addActivityIfNotPresent(mailApp);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        IntentFilter attach = new IntentFilter(Intent.ACTION_SEND_MULTIPLE, "message/rfc822");
        for (IntentFilter filter : new IntentFilter[] {sendTo, attach}) {
            // Implicit activity intents only match filters that declare CATEGORY_DEFAULT, so
            // without this the fake mail app would not be offered.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(mailApp, filter);
        }
        device.launch();

        // The installed handler is called directly with a made-up exception instead of throwing
        // one, so the test thread keeps running and can inspect the result.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash on purpose"));
        // settle drains the intent the handler queued; because the intent targets another package,
        // or no component, it is collected in outside rather than started.
        device.settle();

        Intent mail = device.outside.get(device.outside.size() - 1);
        assertArrayEquals(new String[] {"webmaster@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The first stream is read back through the app's own ContentResolver, so the URI must be
        // one the app can open.
        Uri report = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        String text = new String(device.app.getContentResolver().openInputStream(report).readAllBytes(), UTF_8);
        // The report is expected to hold the trace with its line break and tab written as
        // backslash escape sequences, followed by a frame from this test class.
        assertTrue(text, text.contains("java.lang.IllegalStateException: crash on purpose\\n\\tat " + ValnozoTest.class.getName()));
    }
}
