/*
 * Two static entry points that pass their arguments straight to ChannelOperations; receiveSafe
 * takes an explicit Continuation and returns Object, the calling shape of a Kotlin suspend
 * function.
 */
package app.channels;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ReceiveChannel;

public final class ChannelExtensionsKt {

    public static final <E> Object receiveSafe(ReceiveChannel<? extends E> channel, Continuation<? super E> continuation) {
        return ChannelOperations.receiveSafe(channel, continuation);
    }

    public static final void cancelConsumed(ReceiveChannel<?> channel, Throwable cause) {
        ChannelOperations.cancelConsumed(channel, cause);
    }
}
