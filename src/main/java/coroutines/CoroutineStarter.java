package coroutines;

import L4.p_2;

import a5.l_2;

import y4.G_2;
import y4.q_2;
import y4.r_2;

public abstract class CoroutineStarter {

    // Throws any throwable without declaring it as checked
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets a checked throwable leave without being declared; the throw
        // always happens, so the return type is never used.
        throw (T) th;
    }

    /**
     * Starts a coroutine with the unit value; a failure on start goes to the second continuation
     * and is then thrown again.
     */
    public static final void startCoroutine(D4.d continuation, D4.d failureContinuation) {
        try {
            D4.d intercepted = E4.b_2.c(continuation);
            G_2 unit = G_2.a;
            q_2.a_2 companion = q_2.c;
            l_2.c(intercepted, q_2.b(unit), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(failureContinuation, e);
        }
    }

    // Passes the failure to the continuation, then throws it again
    private static final void resumeWithException(D4.d continuation, Throwable e) {
        q_2.a_2 companion = q_2.c;
        continuation.resumeWith(q_2.b(r_2.a(e)));
        // Throws the same throwable after passing it to the continuation, so the caller sees the
        // failure as well.
        throw rethrow(e);
    }

    public static final void startCoroutineCancellable(p_2 block, Object receiver, D4.d continuation, L4.l_2 handler) {
        try {
            D4.d intercepted = E4.b_2.c(E4.b_2.a(block, receiver, continuation));
            G_2 unit = G_2.a;
            q_2.a_2 companion = q_2.c;
            l_2.b(intercepted, q_2.b(unit), handler);
        } catch (Throwable e) {
            resumeWithException(continuation, e);
        }
    }

    public static void startCoroutineCancellable$default(p_2 block, Object receiver, D4.d continuation, L4.l_2 handler, int mask, Object marker) {
        // Bit 4 of the mask marks the handler as omitted, so null is used in its place.
        if ((mask & 4) != 0) {
            handler = null;
        }
        startCoroutineCancellable(block, receiver, continuation, handler);
    }
}
