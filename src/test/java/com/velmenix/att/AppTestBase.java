package com.velmenix.att;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.di.modules.NetworkModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the real App under Robolectric against the replacement back end, started once on
 * 127.0.0.1 and reached through the base-URL settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start(0, Backend.DEFAULT_DATA);
            String url = "http://127.0.0.1:" + backend.getPort();
            System.setProperty(NetworkModule.PROPERTY_B2C_BASE_URL, url);
            System.setProperty(NetworkModule.PROPERTY_CONCURRENCY_BASE_URL, url);
        }
    }

    /** Each test gets a fresh database and event bus, as a new process would, and no purchase. */
    @Before
    public void resetAppState() throws Exception {
        setStatic(AppDatabase.class, "INSTANCE", null);
        setStatic(EventBus.class, "defaultInstance", null);
        ProductFlavourApp.REGIONS_SUBSCRIPTION_DELAY_MILLIS = 0;
        setPurchased(false);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Whether the AccessEnabler stand-in finds the signed-in user's purchase (authorizes him). */
    protected static void setPurchased(boolean purchased) {
        try {
            setStatic(AccessEnabler.class, "purchased", purchased);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, with background Rx work going on, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
