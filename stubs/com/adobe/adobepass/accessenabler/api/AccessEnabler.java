/* Stand-in for Adobe Pass AccessEnabler (provider sign-in and entitlement; not served): three
 * providers of its own; picking one gives a placeholder login page, the page's redirect signs the
 * user in (kept in SharedPreferences until logout). Authorizing a resource is a purchase check
 * that answers "not authorized" unless a test sets `purchased`. Every answer goes to the delegate
 * at once, on the calling thread. */
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

public class AccessEnabler {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = 0;

    public static final String ERROR_NOT_AUTHENTICATED = "User not authenticated";
    public static final String ERROR_NOT_AUTHORIZED = "User not authorized";
    public static final String ERROR_PROVIDER_NOT_SELECTED = "Provider not selected";

    public static final String USER_ID = "userID";
    public static final String ZIP = "zip";

    private static final String REDIRECT_URL = "adobepass://android.app";
    private static final String KEY_PROVIDER = "provider";

    /**
     * id, display name, logo, billing zip.
     */
    private static final String[][] PROVIDERS = {
            {"ProviderA", "Provider A", "http://127.0.0.1/logos/providerA.png", "15222"},
            {"ProviderB", "Provider B", "http://127.0.0.1/logos/providerB.png", "10001"},
            {"ProviderC", "Provider C", "http://127.0.0.1/logos/providerC.png", "94103"},
    };

    /**
     * Whether the signed-in user has bought the resources he asks for: false unless a test sets it.
     */
    private static volatile boolean purchased;

    private final SharedPreferences preferences;
    private AccessEnablerDelegate delegate;
    private String requestorId;
    private String pendingProviderId;

    public AccessEnabler(Context context) {
        preferences = context.getSharedPreferences("access_enabler", Context.MODE_PRIVATE);
    }

    public void setDelegate(AccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId, String signedRequestorId) {
        boolean ok = !TextUtils.isEmpty(requestorId) && !TextUtils.isEmpty(signedRequestorId);
        this.requestorId = ok ? requestorId : null;
        delegate.setRequestorComplete(ok ? STATUS_SUCCESS : STATUS_ERROR);
    }

    public void checkAuthentication() {
        if (signedInProvider() != null) {
            delegate.setAuthenticationStatus(STATUS_SUCCESS, null);
        } else {
            delegate.setAuthenticationStatus(STATUS_ERROR, ERROR_NOT_AUTHENTICATED);
        }
    }

    public void getAuthentication() {
        if (signedInProvider() != null) {
            delegate.setAuthenticationStatus(STATUS_SUCCESS, null);
            return;
        }
        ArrayList<Mvpd> mvpds = new ArrayList<>();
        for (String[] provider : PROVIDERS) {
            mvpds.add(new Mvpd(provider[0], provider[1], provider[2]));
        }
        delegate.displayProviderDialog(mvpds);
    }

    /**
     * null cancels a sign-in that was started.
     */
    public void setSelectedProvider(String mvpdId) {
        pendingProviderId = null;
        if (find(mvpdId) == null) {
            delegate.setAuthenticationStatus(STATUS_ERROR, ERROR_PROVIDER_NOT_SELECTED);
            return;
        }
        pendingProviderId = mvpdId;
        delegate.navigateToUrl("http://127.0.0.1/login/" + requestorId + "/" + mvpdId
                + "?redirect_url=" + Uri.encode(REDIRECT_URL));
    }

    /**
     * Called once the login page has redirected: the provider picked last is signed in.
     */
    public void getAuthenticationToken() {
        if (pendingProviderId == null) {
            checkAuthentication();
            return;
        }
        preferences.edit().putString(KEY_PROVIDER, pendingProviderId).apply();
        pendingProviderId = null;
        delegate.setAuthenticationStatus(STATUS_SUCCESS, null);
    }

    public void getAuthorization(String resourceId) {
        if (signedInProvider() == null) {
            delegate.tokenRequestFailed(resourceId, ERROR_NOT_AUTHENTICATED, "Sign in first");
        } else if (!purchased) {
            delegate.tokenRequestFailed(resourceId, ERROR_NOT_AUTHORIZED, "No purchase covers " + resourceId);
        } else {
            delegate.setToken("smt-" + resourceId, resourceId);
        }
    }

    public void getMetadata(String key) {
        String[] provider = find(signedInProvider());
        String value = null;
        if (provider != null && USER_ID.equals(key)) {
            value = "user-" + provider[0];
        } else if (provider != null && ZIP.equals(key)) {
            value = provider[3];
        }
        delegate.setMetadataStatus(key, value);
    }

    public void logout() {
        preferences.edit().remove(KEY_PROVIDER).apply();
        delegate.setAuthenticationStatus(STATUS_ERROR, ERROR_NOT_AUTHENTICATED);
    }

    private String signedInProvider() {
        return preferences.getString(KEY_PROVIDER, null);
    }

    private static String[] find(String mvpdId) {
        for (String[] provider : PROVIDERS) {
            if (provider[0].equals(mvpdId)) {
                return provider;
            }
        }
        return null;
    }
}
