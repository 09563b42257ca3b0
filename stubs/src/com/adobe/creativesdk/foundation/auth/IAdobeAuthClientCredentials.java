package com.adobe.creativesdk.foundation.auth;

/**
 * Stand-in for the Adobe Creative SDK's credentials contract, which the application implements.
 */
public interface IAdobeAuthClientCredentials {
    String getClientID();

    String getClientSecret();

    String[] getAdditionalScopesList();

    String getRedirectURI();
}
