/*
 * Builds Mutex instances backed by MutexImpl and exposes the NO_OWNER marker symbol.
 */
package app.sync;

import kotlinx.coroutines.internal.Symbol;

public abstract class MutexKt {
    private static final Symbol NO_OWNER = new Symbol("NO_OWNER");
    private static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    /**
     * Bit 0 of mask resets locked to false, so mask 1 yields an unlocked mutex whatever locked was
     * passed.
     */
    public static Mutex createMutexDefault(boolean locked, int mask, Object defaultArg) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }
}
