/*
 * Base for classes holding one Rx subscription, which rxUnsubscribe cancels only while it is still
 * active.
 */
package com.dorvotor.selfieseditor.common.mvp;

import rx.Subscription;

public abstract class BaseContractor {

    protected Subscription subscription;

    public void rxUnsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
