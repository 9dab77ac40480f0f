/*
 * Runs the app from a fresh install to its first screens under Robolectric's native graphics, so
 * the login screen can be drawn into a PNG under target. One test lists the visible texts, saves
 * the screen and follows the settings link. Another signs in without licences and expects the
 * licence refusal. A third logs in through AppTestSupport.loginToHome and checks that locations
 * and departments were stored in the local database.
 */
package com.evnodex.android;

import static com.evnodex.android.AppTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: `mvn test -Dtest=StartTest` is the README's start command (screen in target/start-screen.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void launcherShowsLoginAndItsSettingsLinkOpensSettings() throws Exception {
        AppTestSupport.newInstall();
        LoginActivity login = AppTestSupport.startApp();
        List<String> texts = new ArrayList<>();
        // collectTexts walks the decor view depth first and skips hidden subtrees, so the list
        // holds only what a user would see.
        collectTexts(login.getWindow().getDecorView(), texts);
        System.out.println("Stand-in at " + backend.url() + "; the start screen shows: " + texts);
        // Native graphics mode makes draw() render real pixels, so the PNG shows the actual
        // screen.
        save(login.getWindow().getDecorView(), new File("target/start-screen.png"));
        assertTrue(login.findViewById(R.id.button_login).isShown());

        // The settings link is the relativeLayout view; the started SettingsActivity is read from
        // the shadow's queue of started intents.
        login.findViewById(R.id.relativeLayout).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginThroughThePlainStandInEndsInTheLicenceRefusal() throws Exception {
        AppTestSupport.newInstall();
        LoginActivity login = AppTestSupport.startApp();
        // Licences are not granted here, unlike AccountTest's configured helper, so sign-in stops
        // at the refusal dialog and the login screen stays open.
        AppTestSupport.pointAtBackend(login, "HBR");
        AppTestSupport.logIn(login, "maria", "maria123");
        assertEquals("Either your license has expired or your device is not activated yet. Please check and try again",
                AppTestSupport.latestDialogText());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void loginWithLicencesReachesHomeWithTheMastersStored() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        assertNotNull(home);
        // Location masters of type "R" and departments for property "1" must both be non-empty
        // after the login chain.
        assertTrue(DBHelper.getLocationList(DBAdapter.openDataBase(), "1", "R").size() > 0);
        assertTrue(DBHelper.getDepartmentList(DBAdapter.openDataBase(), "1").size() > 0);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap throws for a zero width or height, which a view that has not been laid out
        // would give, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target folder if needed; opening the output stream would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
