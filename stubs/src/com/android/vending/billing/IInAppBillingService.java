package com.android.vending.billing;

/**
 * Stand-in for the in-app billing AIDL interface, which is not served here; nothing calls it.
 */
public interface IInAppBillingService {
}
