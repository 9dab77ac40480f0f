/*
 * Checks that the app under Robolectric comes up as the static application instance with Firebase
 * and Fresco initialised. It also checks that the process lifecycle reaches the app's
 * foreground/background callback in order. A recording listener is registered, an activity is
 * moved to resumed and then stopped, and the recorded events are compared.
 */
package com.evnodex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evnodex.android.general.IAppLifeCycleListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startsWithFirebaseFrescoAndTheProcessLifecycle() {
        // The Robolectric application must be the instance the app exposes statically, and startup
        // must have registered at least one FirebaseApp and initialised Fresco.
        assertSame(RuntimeEnvironment.getApplication(), EvnoDexApplication.getInstance());
        assertFalse(FirebaseApp.getApps(EvnoDexApplication.getContext()).isEmpty());
        assertTrue(Fresco.hasBeenInitialized());

        List<String> events = new ArrayList<>();
        EvnoDexApplication.setBackGroundCallBack(new IAppLifeCycleListener() {
            @Override
            public void onAppForeGround() {
                events.add("foreground");
            }

            @Override
            public void onAppBackGround() {
                events.add("background");
            }
        });
        // The host starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() resumes the activity, and idling the main looper then delivers the process start
        // to the listener as "foreground".
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity.pause().stop();
        // ProcessLifecycleOwner posts its stop after a short delay (700 ms in androidx), so one
        // second of looper time lets "background" arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unregisters the listener so later tests in this VM don't append to this list.
        EvnoDexApplication.removeBackGroundCallBack();
        // Each earlier test's Application stays an observer of the one process lifecycle of this VM.
        assertEquals(List.of("foreground", "background"), events.stream().distinct().collect(Collectors.toList()));
    }
}
