/*
 * Wraps a HashSet of rollout assignments as a value. Two states are equal when their sets hold
 * equal elements, and the hash mixes the set's hash with 1000003.
 */
package rollout;

import java.util.HashSet;

public final class RolloutsState extends RolloutsBase {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    public boolean equals(Object obj) {
        // HashSet equality ignores order and uses each element's equals and hashCode, so
        // RolloutAssignment's field-by-field equality decides which entries match.
        return obj == this || (obj instanceof RolloutsBase && this.rolloutAssignments.equals(((RolloutsState) obj).rolloutAssignments));
    }

    public int hashCode() {
        // The set's hash is the sum of its element hashes, so any two states whose sets are equal
        // hash alike, as equals requires.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RolloutsState{rolloutAssignments=");
        sb.append(this.rolloutAssignments);
        sb.append("}");
        return sb.toString();
    }
}
