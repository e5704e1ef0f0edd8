/*
 * Disposable that collects Subscription objects and exposes add, list and clear operations for
 * them.
 */
package app.norveria;

import java.util.List;

import pk.Disposable;

import sj.Subscription;

public interface SubscriptionHost extends Disposable {
    void addSubscription(Subscription subscription);

    List getSubscriptions();

    void clearSubscriptions();
}
