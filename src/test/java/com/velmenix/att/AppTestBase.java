package com.velmenix.att;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenix.att.data.db.AppDatabase;
import com.velmenix.att.di.modules.NetworkModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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

    /** Each test gets a fresh database and event bus, as a new process would. */
    @Before
    public void resetAppState() throws Exception {
        setStatic(AppDatabase.class, "INSTANCE", null);
        setStatic(EventBus.class, "defaultInstance", null);
        ProductFlavourApp.REGIONS_SUBSCRIPTION_DELAY_MILLIS = 0;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, with background Rx work going on, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /** Waits for an error dialog (GenericDialog) on screen and gives the texts it shows (title, message, action buttons). */
    protected static List<String> shownDialogTexts() {
        List<String> texts = new ArrayList<>();
        findInShownDialog(view -> {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            return false;
        });
        return texts;
    }

    /** Clicks the shown dialog's button with this text. */
    protected static void clickShownDialogButton(String text) {
        findInShownDialog(view -> view instanceof TextView && text.contentEquals(((TextView) view).getText())).performClick();
    }

    /** Clicks the shown dialog's close button. */
    protected static void closeShownDialog() {
        findInShownDialog(view -> view instanceof ImageButton && view.hasOnClickListeners()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findInShownDialog(Predicate<View> match) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogActions) != null);
        // lets the bindings and the action list lay out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), match);
    }

    private static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
