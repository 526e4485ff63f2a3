package app.experiment;

import app.assignment.ExperimentState;

/**
 * Holds the state that TaskRunnable (default type) reports experiment choices from.
 */
public final class ExperimentHolder {
    public final ExperimentState state;

    public ExperimentHolder(ExperimentState state) {
        this.state = state;
    }
}
