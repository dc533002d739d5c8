/*
 * Helpers for the account screen tests: open starts a screen by class, type fills an EditText by
 * id, and toast waits until the latest toast shows the given text.
 */
package com.briletec.ui;


import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.briletec.AppTestCase;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zalvoria.Wait;

/** The account screens as a person uses them: open a screen, type, tap, wait for the toast. */
abstract class AccountTestCase extends AppTestCase {

    static <T extends Activity> T open(Class<T> screen) throws Exception {
        return screen.cast(start(new Intent(RuntimeEnvironment.getApplication(), screen)));
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Waits until the screen has shown the toast. */
    static void toast(String text) {
        // Only the latest toast is compared, so a later toast with different text keeps the wait
        // going.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
