package app.sync;

import a5.G_2;

/**
 * Factory for Mutex and holder of shared marker objects compared by identity.
 */
public abstract class MutexKt {
    private static final G_2 NO_OWNER = new G_2("NO_OWNER");
    private static final G_2 ALREADY_LOCKED_BY_OWNER = new G_2("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    /**
     * mask bit 1 means locked was omitted, so the mutex starts unlocked.
     */
    public static Mutex createMutexDefault(boolean locked, int mask, Object defaultArg) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final G_2 getNoOwner() {
        return NO_OWNER;
    }
}
