/*
 * Read-only view of a commit: its time and an indexed list of write results, read by count and by
 * index.
 */
package protocol;

import java.util.List;

import base.TimeValue;

public final class CommitResponse {
    private final TimeValue commitTime;
    private final List<Object> writeResults;

    public CommitResponse(TimeValue commitTime, List<Object> writeResults) {
        this.commitTime = commitTime;
        this.writeResults = writeResults;
    }

    public TimeValue getCommitTime() {
        return commitTime;
    }

    public int getWriteResultsCount() {
        return writeResults.size();
    }

    public Object getWriteResults(int index) {
        // An index outside 0 to count minus one throws from the list.
        return writeResults.get(index);
    }
}
