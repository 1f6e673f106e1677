package app.sync;

import kotlinx.coroutines.internal.Symbol;

/**
 * Shared semaphore settings read by SemaphoreSegment: the number of cells in a segment and the
 * marker of a cancelled cell.
 */
final class SemaphoreKt {
    /**
     * The system property can override the cell count; without it each segment holds 16.
     */
    private static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    private static final Symbol CANCELLED = new Symbol("CANCELLED");

    static int getSegmentSize() {
        return SEGMENT_SIZE;
    }

    static Symbol getCancelled() {
        return CANCELLED;
    }
}
