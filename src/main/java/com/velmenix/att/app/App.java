/*
 * Sets up the process once at start: BuildTypeApp configures crash reporting, Timber, Stetho and
 * startup logging, then the Dagger component is built and kept in a static field that
 * appComponents() hands out. The three Timber trees share one tag format from DebugTree.
 * ReleaseTree drops every message. CrashlyticsTree forwards messages to Crashlytics, and for
 * errors it also attaches a logcat dump. appComponents() returns null until onCreate has run
 * initDagger.
 */
package com.velmenix.att.app;

import android.app.Application;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.velmenix.att.BuildTypeApp;
import com.velmenix.att.di.components.AppComponents;
import com.velmenix.att.di.components.DaggerAppComponents;
import com.velmenix.att.di.modules.CommonModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import timber.log.Timber;

public class App extends Application {

    /**
     * The empty log body discards every message; only the inherited tag formatting remains.
     */
    public static class ReleaseTree extends DebugTree {

        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {
        }
    }

    public static class CrashlyticsTree extends DebugTree {

        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {
            Crashlytics.log(priority, tag, message);

            // Each message becomes a Crashlytics log line. At ERROR priority, or whenever a
            // throwable is passed, the full logcat dump is attached and a non-fatal exception is
            // recorded. With no throwable, the message is wrapped in a new Exception so something
            // can still be reported.
            if (priority == Log.ERROR || throwable != null) {
                Crashlytics.log(writeLog());
                if (throwable == null) {
                    Crashlytics.logException(new Exception(message));
                } else {
                    Crashlytics.logException(throwable);
                }
            }
        }
    }

    public static class DebugTree extends Timber.DebugTree {

        @Override
        protected String createStackElementTag(StackTraceElement element) {
            return getLogTagFormatted(element);
        }
    }

    /**
     * Static so any activity can reach the graph through appComponents(); BaseActivity.onCreate
     * injects from it, so it must be built in Application.onCreate.
     */
    private static AppComponents daggerAppComponents;

    @Override
    public void onCreate() {
        super.onCreate();
        BuildTypeApp.initCrashlytics(this);
        BuildTypeApp.initTimber();
        BuildTypeApp.initStetho(this);
        BuildTypeApp.logInformation(getApplicationContext());

        initDagger();
    }

    public static AppComponents appComponents() {
        return daggerAppComponents;
    }

    private void initDagger() {
        daggerAppComponents = DaggerAppComponents.builder()
                .commonModule(new CommonModule(getApplicationContext()))
                .build();
    }

    /**
     * Format Timber tag that will be displayed in LogCat
     *
     * @return - formatted tag
     */
    private static String getLogTagFormatted(StackTraceElement element) {
        return String.format("%s.%s:%s_%s", element.getClassName(), element.getMethodName(), element.getLineNumber(), Thread.currentThread().getId());
    }

    private static String writeLog() {
        StringBuilder log = new StringBuilder("read LogCat ");
        try {
            BufferedReader bufferedReader;

            // With -d, logcat dumps the current buffer and exits, so the read loop below ends at
            // end of stream.
            Process process = Runtime.getRuntime().exec("logcat -d");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append('\n');
            }
            bufferedReader.close();
            process.destroy();

        } catch (IOException e) {
            // On failure the lines read so far are kept and this note is appended.
            log.append("getLog failed with IOException");
        }
        return log.toString();
    }
}
