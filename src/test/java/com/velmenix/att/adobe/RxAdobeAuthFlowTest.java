/*
 * Runs the authorization request flow from DataManager three times in the PIT region: signed out,
 * signed in without a purchase, and signed in after a purchase. The first two runs turn the flow's
 * error into a plain value, so the test can check the exception type instead of failing. The last
 * run expects a JWT. It then reads the authorized resource list and decodes the token's payload to
 * check its subject and billing zip claims.
 */
package com.velmenix.att.adobe;

import static com.velmenix.att.TestSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velmenix.att.AppTestBase;
import com.velmenix.att.TestSteps;
import com.velmenix.att.app.App;
import com.velmenix.att.data.DataManager;
import com.velmenix.att.data.base.JwtBase;
import com.velmenix.att.exception.AdobeAuthException;
import com.velmenix.att.exception.PreAuthorizedResourceException;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class RxAdobeAuthFlowTest extends AppTestBase {

    @Test
    public void authorizationIsRefusedSignedOutOrWithoutAPurchaseAndBuysAJwtWithOne() {
        TestSteps.loadConfigAndPickRegion("PIT");
        DataManager dataManager = App.appComponents().getDataManager();
        // firstOrError keeps only the first emission. The map widens it to Object, so
        // onErrorReturn can hand back the Throwable itself as the result.
        Object signedOut = await(dataManager.getRxAdobeAuthFlow().authorizationRequestFlow()
                .firstOrError().<Object>map(jwt -> jwt).onErrorReturn(error -> error));
        assertTrue(signedOut instanceof AdobeAuthException
                && ((AdobeAuthException) signedOut).type == AdobeAuthException.Type.NOT_AUTHENTICATED);

        TestSteps.signIn("ProviderA", "Provider A");
        Object refused = await(dataManager.getRxAdobeAuthFlow().authorizationRequestFlow()
                .firstOrError().<Object>map(jwt -> jwt).onErrorReturn(error -> error));
        assertTrue(refused instanceof PreAuthorizedResourceException
                && ((PreAuthorizedResourceException) refused).isNoAuthorizedResources());

        setPurchased(true);
        JwtBase jwt = await(dataManager.getRxAdobeAuthFlow().authorizationRequestFlow().firstOrError());
        assertEquals(Arrays.asList("RSPIT", "RSPIT2"), dataManager.getAuthorizedMvpdResourceIdList());
        // A JWT is three dot-separated Base64url parts, and index 1 is the claims JSON, so it is
        // decoded with the URL-safe alphabet.
        String claims = new String(Base64.getUrlDecoder().decode(jwt.getJwt().split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(claims, claims.contains("\"sub\":\"user-ProviderA\"") && claims.contains("\"billing_zip\":\"15222\""));
    }
}
