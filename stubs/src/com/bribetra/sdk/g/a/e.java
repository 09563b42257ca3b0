package com.bribetra.sdk.g.a;

/**
 * Stand-in for the BribeTra ad SDK's ad.
 */
public class e {
}
