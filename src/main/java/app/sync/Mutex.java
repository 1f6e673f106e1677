/*
 * Declares an owner-aware lock with a non-blocking tryLock, an unlock and a continuation-taking
 * lock, plus static helpers that apply a default owner.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Lock whose lock and unlock take an owner token; lock takes a continuation.
 */
public interface Mutex {
    boolean tryLock(Object owner);

    void unlock(Object owner);

    Object lock(Object owner, Continuation<? super Unit> continuation);
    abstract class MutexDefaults
    {
        /**
         * If bit 0 of mask is set, owner is replaced by null before delegating, and any non-null
         * defaultImpl throws instead. For example, mask 1 with owner X calls mutex.tryLock(null).
         */
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object defaultImpl) {
            if (defaultImpl != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: tryLock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }
                return mutex.tryLock(owner);
            }
        }

        /**
         * Follows the same mask rule as tryLock: mask 1 unlocks with a null owner, and mask 0
         * passes owner through unchanged.
         */
        public static void unlock(Mutex mutex, Object owner, int mask, Object defaultImpl) {
            if (defaultImpl != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }
                mutex.unlock(owner);
            }
        }
    }
}
