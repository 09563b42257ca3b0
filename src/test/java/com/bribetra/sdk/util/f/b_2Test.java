/*
 * Tests three things about b_2. Its b() turns true only after the 300 ms set in f.h have passed
 * since a(). Its c() refuses right after d(). Its e() passes field a to the callback held in field
 * b.
 */
package com.bribetra.sdk.util.f;

import com.bribetra.sdk.g.a.e;
import com.bribetra.sdk.mediation.t.f;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class b_2Test {

    @Test
    public void delayPassesOnlyAfterTheConfiguredTime() throws InterruptedException {
        b_2 timer = new b_2();
        f settings = new f();
        settings.h = 300;
        timer.a(settings);
        // b() is false before a() and again just after it, because the 300 ms have not yet passed.
        assertFalse(timer.b());
        timer.a();
        assertFalse(timer.b());
        // 400 ms leaves 100 ms of slack over the 300 ms in h, so the final check does not race the
        // clock.
        Thread.sleep(400);
        assertTrue(timer.b());
    }

    @Test
    public void attemptsAreRefusedWithinASecondOfTheLast() {
        b_2 timer = new b_2();
        // A fresh instance accepts the first attempt. d() then records one, so the immediate
        // second check is refused.
        assertTrue(timer.c());
        timer.d();
        assertFalse(timer.c());
    }

    @Test
    public void handsTheAdToTheListener() {
        b_2 loader = new b_2();
        AtomicReference<e> received = new AtomicReference<>();
        loader.a = new e();
        // The method reference records what the callback receives, so assertSame can compare it
        // with field a.
        loader.b = received::set;
        loader.e();
        assertSame(loader.a, received.get());
    }
}
