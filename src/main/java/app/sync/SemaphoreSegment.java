package app.sync;

import D4.g_2;

import a5.D_2;
import a5.G_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Fixed block of semaphore cells; every segment holds SemaphoreKt.getSegmentSize() cells.
 */
final class SemaphoreSegment extends D_2 {
    private final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.cells = new AtomicReferenceArray(SemaphoreKt.getSegmentSize());
    }

    public final AtomicReferenceArray getCells() {
        return cells;
    }

    @Override
    public int r() {
        return SemaphoreKt.getSegmentSize();
    }

    /**
     * Marks the cell CANCELLED before calling t(), so the cell is already cancelled when t() runs.
     */
    @Override
    public void s(int index, Throwable unusedCause, g_2 unusedContext) {
        G_2 CANCELLED = SemaphoreKt.getCancelled();
        getCells().set(index, CANCELLED);
        t();
    }


    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + d + ", hashCode=" + hashCode() + "]";
    }
}
