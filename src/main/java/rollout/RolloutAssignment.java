/*
 * Immutable value type for one rollout assignment: four string fields and a long template version.
 * equals and hashCode cover all five fields, so two assignments match exactly when every field
 * matches. RolloutsState relies on this when it compares sets of assignments.
 */
package rollout;

import app.work.coroutine.LogFormat;

public final class RolloutAssignment extends Rollout {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(final String rolloutId, final String variantId, final String parameterKey, final String parameterValue, final long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof Rollout) {
            // All four strings must be non-null, because equals and hashCode call methods on each
            // of them directly.
            final RolloutAssignment other = (RolloutAssignment) object;
            return this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId) && this.parameterKey.equals(other.parameterKey) && this.parameterValue.equals(other.parameterValue) && this.templateVersion == other.templateVersion;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Each string hash is folded in, in field order, by xor with the running value and then
        // multiplication by 1000003, so swapping the values of two fields normally changes the
        // result.
        int hashCode = (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long templateVersion = this.templateVersion;
        // The 64-bit version is folded into 32 bits by xoring its high half into its low half; for
        // example, 1L<<32 yields (1L<<32)|1, which casts to 1.
        return hashCode ^ (int)(templateVersion >>> 32 ^ templateVersion);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return LogFormat.format(sb, this.templateVersion, "}");
    }
}
