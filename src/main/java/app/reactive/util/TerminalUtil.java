/*
 * Serializes onNext with terminal signals for one subscriber, using a shared wip counter and an
 * AtomicThrowable. Whoever moves wip off zero delivers. A later caller only increments wip, which
 * leaves the active emitter to deliver the stored error or completion.
 */
package app.reactive.util;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

public final class TerminalUtil {
    /**
     * If an emission is in progress, this increment tells emitNext to terminate after its onNext.
     */
    public static void terminateAndComplete(Subscriber<?> subscriber, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable throwable = error.terminate();
            if (throwable != null) {
                subscriber.onError(throwable);
            } else {
                subscriber.onComplete();
            }
        }
    }

    public static void addError(Subscriber<?> subscriber, Throwable throwable, AtomicInteger wip,
                                AtomicThrowable error) {
        // If addThrowable returns false, the error cannot join the stored terminal error and goes
        // to RxJavaPlugins instead.
        if (error.addThrowable(throwable)) {
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(error.terminate());
            }
        } else {
            RxJavaPlugins.onError(throwable);
        }
    }

    public static <T> void emitNext(Subscriber<? super T> subscriber, T item,
                                    AtomicInteger wip, AtomicThrowable error) {
        // The item is dropped when wip is nonzero. A nonzero count after the decrement means a
        // terminal call arrived during onNext.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(item);
            if (wip.decrementAndGet() != 0) {
                Throwable throwable = error.terminate();
                if (throwable != null) {
                    subscriber.onError(throwable);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

}
