/*
 * Holds one linear row of a constraint solver: an optional defined variable, a constant, and
 * weighted variable terms kept in a VariableWeights. Builders fill the terms, pickPivotCandidate
 * picks a variable to solve for, and substituteVariable rewrites the row around it. addVariable
 * and addRow fold known values or other rows into this one, and flag the row and its LinearSolver
 * once no terms remain.
 */
package app.solver;

import java.util.ArrayList;

import events.EventLogger;
import app.media5.SolverSystem;

public class SolverRow {
    public Variable definedVariable = null;
    public float constant = 0.0f;
    public final ArrayList entries = new ArrayList();
    public boolean solved = false;
    public final VariableWeights terms;

    public SolverRow(SolverSystem solverSystem) {
        this.terms = new VariableWeights(this, solverSystem);
    }

    /**
     * Adds two variables from createErrorVariable(i), weighted +1 and -1; put is used, so any
     * earlier weight for either variable is overwritten.
     */
    public final void addErrorTerms(LinearSolver linearSolver, int i) {
        this.terms.put(linearSolver.createErrorVariable(i), 1.0f);
        this.terms.put(linearSolver.createErrorVariable(i), -1.0f);
    }

    /**
     * Builds -a + b + c with constant |i|, and a negative i flips every sign: i = -5 gives
     * constant 5 with a +1, b -1, c -1. With i = 0 the constant is left as it was.
     */
    public final void addThreeVariableConstraint(Variable variable, Variable variable2, Variable variable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        if (!z) {
            this.terms.put(variable, -1.0f);
            this.terms.put(variable2, 1.0f);
            this.terms.put(variable3, 1.0f);
        } else {
            this.terms.put(variable, 1.0f);
            this.terms.put(variable2, -1.0f);
            this.terms.put(variable3, -1.0f);
        }
    }

    /**
     * Same as addThreeVariableConstraint except that c takes the sign of a: -a + b - c, or a - b +
     * c when i is negative.
     */
    public final void addInvertedConstraint(Variable variable, Variable variable2, Variable variable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        if (!z) {
            this.terms.put(variable, -1.0f);
            this.terms.put(variable2, 1.0f);
            this.terms.put(variable3, -1.0f);
        } else {
            this.terms.put(variable, 1.0f);
            this.terms.put(variable2, -1.0f);
            this.terms.put(variable3, 1.0f);
        }
    }

    public Variable pickPivot(boolean[] zArr) {
        return pickPivotCandidate(zArr, null);
    }

    public boolean isEmpty() {
        return this.definedVariable == null && this.constant == 0.0f && this.terms.getCount() == 0;
    }

    /**
     * Keeps the most negative weight among variables of type 3 or 4 that are not flagged in zArr
     * (the check is skipped when zArr is null) and are not excluded. A tie keeps the earlier term,
     * and eligible weights -0.5 then -2 pick the second. Returns null when nothing qualifies.
     */
    public final Variable pickPivotCandidate(boolean[] zArr, Variable excluded) {
        int count = this.terms.getCount();
        Variable candidate = null;
        float f = 0.0f;
        for (int i = 0; i < count; i++) {
            float weightAt = this.terms.getWeightAt(i);
            if (weightAt < 0.0f) {
                Variable variable = this.terms.getVariable(i);
                if ((zArr == null || !zArr[variable.id]) && variable != excluded) {
                    int i2 = variable.type;
                    if ((i2 == 3 || i2 == 4) && weightAt < f) {
                        f = weightAt;
                        candidate = variable;
                    }
                }
            }
        }
        return candidate;
    }

    public final void substituteVariable(Variable variable) {
        // Any earlier left-hand variable goes back into the terms at weight -1, and its
        // definitionId is reset to -1.
        Variable previous = this.definedVariable;
        if (previous != null) {
            this.terms.put(previous, -1.0f);
            this.definedVariable.definitionId = -1;
            this.definedVariable = null;
        }
        // The variable must have a term here. Its weight w is removed and everything is divided by
        // -w, so 4 + 2v + 3x becomes v = -2 - 1.5x. A factor of exactly 1 skips the division.
        float remove = this.terms.remove(variable, true) * (-1.0f);
        this.definedVariable = variable;
        if (remove == 1.0f) {
            return;
        }
        this.constant /= remove;
        VariableWeights variableWeights = this.terms;
        int i = variableWeights.head;
        int i2 = 0;
        while (i != -1 && i2 < variableWeights.count) {
            variableWeights.mArrayValues[i] = variableWeights.mArrayValues[i] / remove;
            i = variableWeights.mArrayNextIndices[i];
            i2++;
        }
    }

    public final void addVariable(LinearSolver linearSolver, Variable variable, boolean z) {
        // Only a final-valued variable is folded in: weight times computedValue joins the constant
        // (weight 2, value 3 and constant 1 give 7), and the term is dropped. With z the variable
        // also forgets this row.
        if (variable != null && variable.isFinalValue) {
            float variableWeight = this.terms.getVariableWeight(variable);
            this.constant = (variable.computedValue * variableWeight) + this.constant;
            this.terms.remove(variable, z);
            if (z) {
                variable.removeFromRow(this);
            }
            if (this.terms.getCount() == 0) {
                this.solved = true;
                linearSolver.hasSolvedRows = true;
            }
        }
    }

    public void addRow(LinearSolver linearSolver, SolverRow solverRow, boolean z) {
        // Replaces the term for the other row's defined variable with that row's definition. Each
        // of its terms, scaled by the old weight w, is merged through add, and its constant times
        // w joins this row's constant.
        float variableWeight = this.terms.getVariableWeight(solverRow.definedVariable);
        this.terms.remove(solverRow.definedVariable, z);
        VariableWeights variableWeights = solverRow.terms;
        int count = variableWeights.getCount();
        for (int i = 0; i < count; i++) {
            Variable variable = variableWeights.getVariable(i);
            this.terms.add(variable, variableWeights.getVariableWeight(variable) * variableWeight, z);
        }
        this.constant = (solverRow.constant * variableWeight) + this.constant;
        if (z) {
            solverRow.definedVariable.removeFromRow(this);
        }
        // Unlike addVariable, a row with no defined variable is not marked solved here, even when
        // no terms remain.
        if (this.definedVariable != null && this.terms.getCount() == 0) {
            this.solved = true;
            linearSolver.hasSolvedRows = true;
        }
    }

    @Override
    public String toString() {
        String c;
        String str;
        // Prints "v = c + w x ...": a missing defined variable prints as 0, a zero constant is
        // left out, and weights of 1 show no number. For example v with constant 0 and terms -1 a,
        // 2 b prints "v = - a + 2.0 b"; a row with no terms ends in 0.0.
        if (this.definedVariable == null) {
            c = "0";
        } else {
            StringBuilder sb = StringHelper.builder("");
            sb.append(this.definedVariable);
            c = sb.toString();
        }
        String c2 = EventLogger.concat(c, " = ");
        float f = this.constant;
        boolean z = true;
        if (f != 0.0f) {
            StringBuilder sb2 = StringHelper.builder(c2);
            sb2.append(this.constant);
            c2 = sb2.toString();
        } else {
            z = false;
        }
        int count = this.terms.getCount();
        for (int i = 0; i < count; i++) {
            Variable variable = this.terms.getVariable(i);
            if (variable != null) {
                float weightAt = this.terms.getWeightAt(i);
                if (weightAt != 0.0f) {
                    String variableText = variable.toString();
                    if (!z) {
                        if (weightAt < 0.0f) {
                            c2 = EventLogger.concat(c2, "- ");
                            weightAt *= -1.0f;
                        }
                    } else if (weightAt > 0.0f) {
                        c2 = EventLogger.concat(c2, " + ");
                    } else {
                        c2 = EventLogger.concat(c2, " - ");
                        weightAt *= -1.0f;
                    }
                    if (weightAt == 1.0f) {
                        str = EventLogger.concat(c2, variableText);
                    } else {
                        str = c2 + weightAt + " " + variableText;
                    }
                    c2 = str;
                    z = true;
                }
            }
        }
        return !z ? EventLogger.concat(c2, "0.0") : c2;
    }
}
