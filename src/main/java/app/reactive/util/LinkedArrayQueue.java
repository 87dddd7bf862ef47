/*
 * Stores items in a chain of arrays, each with capacity plus one slots; the extra last slot links
 * to the next array. offer appends at writeIndex in the tail array. Both readers walk from head
 * and stop at the first null slot or at the end of the chain.
 */
package app.reactive.util;

import functions.ThrowingPredicate;

import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;

@SuppressWarnings("unchecked")
public class LinkedArrayQueue<T> {
    public final int capacity;
    public final Object[] head;
    public Object[] tail;
    public int writeIndex;

    public LinkedArrayQueue(int capacity) {
        this.capacity = capacity;
        this.head = new Object[capacity + 1];
        this.tail = head;
    }

    /**
     * Passes each item to NotificationLite.acceptFull. A true result means a terminal
     * notification, which ends the walk and is returned to the caller.
     */
    public <U> boolean acceptAny(Subscriber<? super U> subscriber) {
        Object[] previous = head;
        int capacity = this.capacity;
        while (previous != null) {
            for (int i = 0; i < capacity; i++) {
                Object object = previous[i];
                if (object == null) {
                    break;
                }

                if (NotificationLite.acceptFull(object, subscriber)) {
                    return true;
                }
            }

            previous = (Object[]) previous[capacity];
        }

        return false;
    }

    /**
     * With capacity 4, the fifth offer finds writeIndex at 4, links a new array into tail[4] and
     * writes at index 0.
     */
    public void offer(T value) {
        final int capacity = this.capacity;
        int writeIndex = this.writeIndex;
        if (writeIndex == capacity) {
            Object[] next = new Object[capacity + 1];
            tail[capacity] = next;
            tail = next;
            writeIndex = 0;
        }

        tail[writeIndex] = value;
        this.writeIndex = writeIndex + 1;
    }

    /**
     * The walk ends as soon as the predicate returns true.
     */
    public void forEachWhile(ItemPredicate<? super T> predicate) {
        Object[] previous = head;
        int capacity = this.capacity;

        while (previous != null) {
            for (int i = 0; i < capacity; i++) {
                Object object = previous[i];
                if (object == null) {
                    break;
                }

                if (predicate.test((T) object)) {
                    return;
                }
            }

            previous = (Object[]) previous[capacity];
        }
    }

    /**
     * Overwrites slot 0 of the head array without changing writeIndex.
     */
    public void setFirst(T value) {
        head[0] = value;
    }


    public interface ItemPredicate<T> extends ThrowingPredicate<T> {
        @Override
        boolean test(T value);
    }

}
