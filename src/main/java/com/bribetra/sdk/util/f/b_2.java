package com.bribetra.sdk.util.f;

import com.bribetra.sdk.g.a.e;
import com.bribetra.sdk.mediation.t.f;

public final class b_2 {

    private Long d = null;
    private Long e = null;
    private long c;
    public e a = null;
    public b_2.a b = null;

    /**
     * Starts the delay measured by b(); calling it again restarts the delay from now.
     */
    public void a() {
        this.d = System.currentTimeMillis();
    }

    /**
     * Copies the delay in milliseconds that b() compares against.
     */
    public void a(f config) {
        this.c = config.h;
    }

    // True once more than the configured delay has passed since a() was called.
    public boolean b() {
        boolean result = false;
        // Before a() has run, b() returns false whatever the delay.
        if(this.d != null) {
            long currentTime = System.currentTimeMillis();
            // Strictly greater: with c = 5000 and a() at time t, b() is true only from t + 5001.
            if(currentTime - this.d > this.c) {
                result = true;
            }
        }

        return result;
    }

    // False while the last attempt lies in the future or less than a second ago.
    public boolean c() {
        boolean result = true;
        // Before d() has run, c() returns true.
        if(this.e != null) {
            if(this.e > System.currentTimeMillis()) {
                result = false;
            } else if(System.currentTimeMillis() - this.e <= 1000L) {
                result = false;
            }
        }

        return result;
    }

    /**
     * After this, c() returns false for the next 1000 ms.
     */
    public void d() {
        this.e = System.currentTimeMillis();
    }

    public void e() {
        // b must be set before calling; a is passed on even when null.
        this.b.a(this.a);
    }

    public interface a {
        void a(e ad);
    }
}
