/*
 * Walks the app from a fresh install using only touches at each control's centre: settings, login
 * with onboarding pages, each home tile, the drawers, the job console, its sort dialog, a job's
 * details and its action dialog. After each step checkControls walks the visible view tree and
 * checks every clickable view or text field. A checked control must be shown, have a size, sit
 * inside the root view and draw something. touch runs the same check on its own target before
 * tapping, so a control can never be reached while hidden or off screen. NATIVE graphics mode
 * provides the real drawing that touch uses to run drawer animations.
 */
package com.evnodex.android.screens;

import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.LoginActivity;
import com.evnodex.android.R;
import com.evnodex.android.SettingsActivity;
import com.evnodex.android.inneractivity.JobDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The way in from the start by touch on a 360 by 740 dp phone: each control a screen shows has a size, lies on the screen and takes the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void everyControlOnTheWayInIsSizedOnScreenAndTakesItsTouch() throws Exception {
        AppTestSupport.newInstall();
        ActivityController<LoginActivity> start = AppTestSupport.launch();
        LoginActivity login = start.get();
        checkControls(login);

        touch(login.findViewById(R.id.relativeLayout));
        SettingsActivity settings = AppTestSupport.next(login, SettingsActivity.class);
        checkControls(settings);
        ((EditText) settings.findViewById(R.id.editText_url)).setText(AppTestSupport.backend.hostAndPort() + "/app");
        ((EditText) settings.findViewById(R.id.editText_propCode)).setText("HBR");
        touch(settings.findViewById(R.id.switch_usessl));
        touch(settings.findViewById(R.id.btn_save));
        waitFor(settings::isFinishing);

        // Licences are granted before login so that login can proceed.
        AppTestSupport.grantLicences();
        ((EditText) login.findViewById(R.id.editText_username)).setText("admin");
        ((EditText) login.findViewById(R.id.editText_password)).setText("admin123");
        touch(login.findViewById(R.id.button_login));
        // A first login shows the onboarding pages while the masters load.
        waitFor(() -> login.findViewById(R.id.rl_user_boarding_content).getVisibility() == View.VISIBLE);
        checkControls(login);
        touch(login.findViewById(R.id.iv_next));
        // One tap on next moves the onboarding pager from page 0 to page 1.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.container)).getCurrentItem());
        AppTestSupport.awaitLoginEnd(login);
        AppTestSupport.hostBoundServices();
        HomeActivity home = AppTestSupport.next(login, HomeActivity.class);
        // The finished login screen is destroyed, as Android does, which stops its loading flipper.
        start.pause().stop().destroy();
        checkControls(home);

        RecyclerView tiles = home.findViewById(R.id.rv_home_fragment);
        // Each tile is fetched again, because going back rebuilds the tile list with new views.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = ((RecyclerView) home.findViewById(R.id.rv_home_fragment)).getChildAt(i);
            String name = ((TextView) tile.findViewById(R.id.tile_tv)).getText().toString();
            touch(tile);
            // A touched tile must replace the tile list; the tile's name labels the failure.
            assertTrue(name, home.findViewById(R.id.rv_home_fragment) == null);
            checkControls(home);
            while (AppTestSupport.hasStarted(home)) shadowOf(home).getNextStartedActivity();
            home.onBackPressed();
            AppTestSupport.idle();
        }

        DrawerLayout drawer = home.findViewById(R.id.drawer);
        touch(home.findViewById(R.id.navIcon));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        checkControls(home);
        touch(home.findViewById(R.id.tv_new_job));
        checkControls(home);
        touch(home.findViewById(R.id.navIcon));
        touch(home.findViewById(R.id.tv_job_console));
        // Choosing the job console closes the drawer.
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));

        touch(home.findViewById(R.id.sortJobsLL));
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort.isShowing());
        checkControls(sort.getWindow().getDecorView());
        sort.dismiss();

        ViewPager pager = home.findViewById(R.id.pager);
        View page = null;
        // ViewPager keeps neighbouring pages as children, so the shown page is the one whose left
        // edge equals the pager's scroll.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        touch(((RecyclerView) page.findViewById(R.id.RecyclerView)).getChildAt(0));
        JobDetailsActivity details = AppTestSupport.next(home, JobDetailsActivity.class);
        checkControls(details);
        touch(details.findViewById(R.id.btn_action));
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(actions.isShowing());
        checkControls(actions.getWindow().getDecorView());

        // The badge opens the end drawer, checked with home's layout once more.
        touch(home.findViewById(R.id.layout_badge));
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        checkControls(home);
    }

    /** A finger's tap at the middle of the view, after which the screen runs its frames. */
    private static void touch(View view) {
        // Checked first, so touching a hidden, empty or off-screen view fails.
        checkControl(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
        // Home's drawers slide over drawn frames.
        if (root.findViewById(R.id.drawer) == null) return;
        // Thirty steps of 25 ms advance the clock 750 ms, drawing a frame each step so
        // drawing-driven animation moves on.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.draw(new Canvas(frame));
        }
        AppTestSupport.idle();
    }

    private static void checkControls(Activity activity) {
        checkControls(activity.getWindow().getDecorView());
    }

    /** Every shown control outside a scrolling list has a size and lies inside the window. */
    private static void checkControls(View view) {
        // A hidden view and all its children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        // A control here is any view with a click listener, or any text field.
        if (view.hasOnClickListeners() || view instanceof EditText) checkControl(view);
        // Scrolling containers are not entered, since their rows may lie partly off screen by
        // design.
        if (view instanceof ViewGroup && !(view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof RecyclerView
                || view instanceof AdapterView || view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checkControls(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void checkControl(View view) {
        // Failures name the view by its resource entry, or by its toString when it has no id.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        // For example, in a 360 by 740 root a view at (300, 700) sized 80 by 50 fails, since 380
        // exceeds 360.
        assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        assertTrue(name + " shows a word or a picture", showsSomething(view));
    }

    /**
     * A view shows something when it has a background, is a text field, has text or a left or
     * start compound drawable, is an image with a drawable, or has any descendant that does.
     */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getBackground() != null || view instanceof EditText) return true;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getCompoundDrawables()[0] != null || ((TextView) view).getCompoundDrawablesRelative()[0] != null)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }
}
