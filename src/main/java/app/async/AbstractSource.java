/*
 * Abstract base type that is at once an RxJava Flowable and a FlowableSubscriber over T.
 */
package app.async;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

public abstract class AbstractSource<T> extends Flowable<T> implements FlowableSubscriber<T> {

}
