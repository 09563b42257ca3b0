package com.adobe.creativesdk.foundation;

import android.content.Context;
import android.util.Log;

import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;

/**
 * Stand-in for the Adobe Creative SDK, which is not served here: takes the app's credentials from
 * the context it is given and signs in nowhere.
 */
public class AdobeCSDKFoundation {

    public static void initializeCSDKFoundation(Context context) {
        IAdobeAuthClientCredentials credentials = (IAdobeAuthClientCredentials) context;
        Log.i("AdobeCSDK", "Initialised for client " + credentials.getClientID());
    }
}
