package com.bribetra.sdk.mediation.t;

/**
 * Stand-in for the BribeTra ad SDK's settings: h is the delay in milliseconds.
 */
public class f {
    public long h;
}
