/*
 * One fixed-size segment of semaphore cells, holding an atomic array of cells. When a cell is
 * cancelled, the segment marks it and notifies the base Segment.
 */
package app.sync;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    private final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array length and getNumberOfSlots both come from SemaphoreKt.getSegmentSize(), so
        // every slot index the base class uses maps to a cell.
        this.cells = new AtomicReferenceArray(SemaphoreKt.getSegmentSize());
    }

    public final AtomicReferenceArray getCells() {
        return cells;
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.getSegmentSize();
    }

    /**
     * Marks the cell CANCELLED before calling onSlotCleaned(), so the cell is already cancelled when it runs.
     */
    @Override
    public void onCancellation(int index, Throwable unusedCause, CoroutineContext unusedContext) {
        getCells().set(index, SemaphoreKt.getCancelled());
        onSlotCleaned();
    }


    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
    }
}
