/*
 * Implements Mutex by forwarding tryLock, unlock and lock, with the same owner, to one
 * kotlinx.coroutines MutexImpl. lock follows the Java form of a suspend call: it takes the
 * continuation and returns the result or the suspended marker.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Mutex made by MutexKt.createMutex; the locking itself is kotlinx.coroutines' own mutex.
 */
final class MutexImpl implements Mutex {
    private final kotlinx.coroutines.sync.MutexImpl mutex;

    MutexImpl(boolean locked) {
        // With locked true, the mutex starts out held.
        mutex = new kotlinx.coroutines.sync.MutexImpl(locked);
    }

    @Override
    public boolean tryLock(Object owner) {
        return mutex.tryLock(owner);
    }

    @Override
    public void unlock(Object owner) {
        mutex.unlock(owner);
    }

    @Override
    public Object lock(Object owner, Continuation<? super Unit> continuation) {
        return mutex.lock(owner, continuation);
    }
}
