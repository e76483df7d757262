/* Stand-in for Adobe Pass AccessEnabler (provider sign-in and entitlement; not served): the
 * callbacks through which AccessEnabler answers each request. */
package com.adobe.adobepass.accessenabler.api;

import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

public interface AccessEnablerDelegate {

    void setRequestorComplete(int status);

    void setAuthenticationStatus(int status, String errorCode);

    void displayProviderDialog(ArrayList<Mvpd> mvpds);

    void navigateToUrl(String url);

    void setToken(String token, String resourceId);

    void tokenRequestFailed(String resourceId, String errorCode, String description);

    void setMetadataStatus(String key, String value);
}
