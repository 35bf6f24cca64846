/*
 * The start command's host part (no device here, so Robolectric is the host): starts the stand-in server, plays the
 * device (phone-state permission granted, a SIM whose serial the server does not know yet, so a known mobile gets an
 * OTP), then starts the app's launcher activity (the MAIN/LAUNCHER activity of the manifest) as Android would and
 * prints the visible text of the screen it shows. Run by `mvn -B -q test-compile exec:exec` (see README); not a test.
 */
package stubs.server;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        StubServer.start();
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                    .setSimSerialNumber("89914000000000000099");
            String app = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
            if (launch == null) {
                throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            }
            ActivityController<?> controller = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch);
            View root = controller.setup().get().getWindow().getDecorView();
            System.out.println("Screen: " + launch.getComponent().getClassName());
            print(root);
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                String hint = text.getText().length() == 0 && text.getHint() != null ? "(hint) " + text.getHint() : "";
                if (text.getText().length() > 0 || !hint.isEmpty()) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
