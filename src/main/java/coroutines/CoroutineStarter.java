/*
 * Starts coroutines through kotlinx dispatch, and when starting throws, hands the failure to a
 * continuation and then rethrows it. startCoroutine resumes an existing continuation, while
 * startCoroutineCancellable first builds one from a block and receiver. The $default variant nulls
 * the handler when its mask asks. Both start paths share resumeWithException.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {

    // Throws any throwable without declaring it as checked
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T lets any throwable, checked ones included, leave without a
        // throws clause; the method never returns normally.
        throw (T) th;
    }

    public static final void startCoroutine(Continuation continuation, Continuation failureContinuation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable e) {
            resumeWithException(failureContinuation, e);
        }
    }

    // Passes the failure to the continuation, then throws it again
    private static final void resumeWithException(Continuation continuation, Throwable e) {
        continuation.resumeWith(ResultKt.createFailure(e));
        // rethrow never returns; the throw keyword only makes the end of this path explicit.
        throw rethrow(e);
    }

    public static final void startCoroutineCancellable(Function2 block, Object receiver, Continuation continuation, Function1 handler) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, continuation));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, handler);
        } catch (Throwable e) {
            resumeWithException(continuation, e);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation continuation, Function1 handler, int mask, Object marker) {
        // Bit 4 drops the handler: mask 4 starts with null, while mask 0 passes the handler
        // through.
        if ((mask & 4) != 0) {
            handler = null;
        }
        startCoroutineCancellable(block, receiver, continuation, handler);
    }
}
