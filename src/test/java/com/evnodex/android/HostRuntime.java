package com.evnodex.android;

import org.junit.runner.notification.RunListener;

/**
 * What Android's runtime gives every process and a plain JVM lacks: a default handler for uncaught
 * exceptions. Crashlytics hands such exceptions on to it; with none it would exit the test VM.
 */
public class HostRuntime extends RunListener {

    public HostRuntime() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName());
            e.printStackTrace();
        });
    }
}
