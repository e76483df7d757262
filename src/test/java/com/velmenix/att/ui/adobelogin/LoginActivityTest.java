/*
 * Tests the provider sign-in screen after loading the PIT region config. The tests filter and pick
 * a provider, then play the login page's final redirect by calling its WebViewClient directly.
 * They also cancel with the close button and with back, pause and resume the screen, pick a
 * provider absent from the list, and raise a certificate error on the login page. openProviderList
 * waits first for the list view and then for a laid-out row, so every caller starts from a
 * populated list.
 */
package com.velmenix.att.ui.adobelogin;

import static com.velmenix.att.TestSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.velmenix.att.AppTestBase;
import com.velmenix.att.R;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.db.entity.AdobeAuthEntity;
import com.velmenix.att.event.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestBase {

    @Before
    public void loadConfig() {
        TestSteps.loadConfigAndPickRegion("PIT");
    }

    private static RecyclerView openProviderList(LoginActivity activity) {
        waitFor(() -> activity.findViewById(R.id.provider_list) != null);
        RecyclerView list = activity.findViewById(R.id.provider_list);
        // The child count only grows once rows are laid out; the adapter can hold items before any
        // row exists.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void pickingAFilteredProviderAndCompletingItsLoginPageSignsInAndReturnsOk() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView list = openProviderList(activity);
        // ProviderC is on the config's blacklist.
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("B", false);
        // Both counts are checked because the adapter filtering to one item and the RecyclerView
        // laying out one row can finish at different moments.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.login_webview) != null);
        WebView page = activity.findViewById(R.id.login_webview);
        // The loaded login URL carries the picked provider's id, followed by a redirect_url
        // parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/ProviderB?redirect_url="));

        // Calling shouldOverrideUrlLoading directly plays the page's final redirect to the
        // adobepass scheme, which should end the sign-in.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "adobepass://android.app");
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The sign-in record read back from the database must name the provider that was picked,
        // both by id and by display name.
        AdobeAuthEntity signedIn = await(App.appComponents().getDataManager().getAdobeAuthDb());
        assertEquals("ProviderB", signedIn.getProviderId());
        assertEquals("Provider B", signedIn.getProviderName());
    }

    @Test
    public void closeButtonAndBackCancelTheSignIn() {
        LoginActivity closed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        openProviderList(closed);
        closed.findViewById(R.id.login_header_close_button).performClick();
        waitFor(closed::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
        // Cancelling must still set a result intent, not only the result code.
        assertTrue(shadowOf(closed).getResultIntent() != null);

        LoginActivity backed = Robolectric.buildActivity(LoginActivity.class).setup().get();
        openProviderList(backed);
        backed.onBackPressed();
        waitFor(backed::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).getResultCode());
        assertTrue(shadowOf(backed).getResultIntent() != null);
    }

    @Test
    public void resumingKeepsOneProviderListAndAFailedPickHidesTheProgress() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        openProviderList(activity);
        // A pause and resume must not push a second provider list fragment, so the back stack has
        // to stay at one entry.
        controller.pause().resume();
        // Idling the main looper runs any fragment transactions the resume queued before the back
        // stack is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        ((ProviderListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .onClickProvider(new Mvpd("ProviderGone", "Provider Gone", ""));
        // The latest dialog is the progress shown by this pick. A provider id that is not in the
        // list must still lead to that dialog being dismissed.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void certificateErrorOnTheLoginPageAsksAndNeverLoadsPastIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        openProviderList(activity);
        // Posting this login event opens the login page directly for the given URL, without
        // picking a provider.
        EventBus.getDefault().post(new BusEvent.LoginEvent(BusEvent.LoginEvent.Type.SHOW_LOGIN_FRAGMENT,
                "https://login.example.com/"));
        waitFor(() -> activity.findViewById(R.id.login_webview) != null);
        WebView page = activity.findViewById(R.id.login_webview);

        // answer[0] records a call to proceed and answer[1] records a call to cancel, so the
        // outcome can be checked after the dialog closes.
        boolean[] answer = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = true;
            }

            @Override
            public void cancel() {
                answer[1] = true;
            }
        };
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("login.example.com", "Example CA", "", ""), "https://login.example.com/"));
        // Requiring an AlertDialog keeps an earlier progress dialog that is still showing from
        // satisfying the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.notification_error_ssl_expired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Even the positive button must end in cancel, never proceed, and no SSLErrorEvent may be
        // left sticky afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(answer[0]);
        assertTrue(answer[1]);
        assertNull(EventBus.getDefault().getStickyEvent(BusEvent.SSLErrorEvent.class));
    }
}
