/*
 * Immutable point in time, made of whole seconds plus nanoseconds and compared by value.
 */
package base;

import java.util.Objects;

public final class TimeValue {
    public final long seconds;
    public final int nanos;

    public TimeValue(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /**
     * Equal only when both seconds and nanos match, so (1, 0) and (0, 1000000000) differ; hashCode
     * uses the same two fields to stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TimeValue && ((TimeValue) other).seconds == seconds && ((TimeValue) other).nanos == nanos;
    }

    @Override
    public int hashCode() {
        return Objects.hash(seconds, nanos);
    }
}
