package app.solver;

import java.util.Arrays;

import app.media5.SolverSystem;

/**
 * Owner of the variables and rows of one solve. Variables are numbered from 1 and kept by id in
 * the cache's indexedVariables.
 */
public class LinearSolver {
    public final SolverSystem cache;
    public boolean hasSolvedRows = false;
    public int variablesCount = 0;

    public LinearSolver(SolverSystem cache) {
        this.cache = cache;
    }

    /**
     * A new error variable (type 4) of the given strength.
     */
    public Variable createErrorVariable(int strength) {
        Variable variable = new Variable(4);
        variable.strength = strength;
        this.variablesCount++;
        variable.id = this.variablesCount;
        Variable[] indexed = (Variable[]) this.cache.indexedVariables;
        if (variable.id >= indexed.length) {
            indexed = Arrays.copyOf(indexed, Math.max(indexed.length * 2, variable.id + 1));
            this.cache.indexedVariables = indexed;
        }
        indexed[variable.id] = variable;
        return variable;
    }
}
