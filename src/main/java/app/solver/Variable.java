package app.solver;

import java.util.Arrays;

/**
 * One solver variable. type 3 and 4 are the slack and error kinds that may be chosen as pivots.
 * The variable keeps the rows it appears in, so a value found later can be folded into each.
 */
public class Variable {
    public int id = -1;
    public int type;
    public int strength;
    public int usageCount = 0;
    public int definitionId = -1;
    public float computedValue;
    public boolean isFinalValue = false;
    public SolverRow[] rows = new SolverRow[16];
    public int rowCount = 0;

    public Variable(int type) {
        this.type = type;
    }

    public final void addToRow(SolverRow row) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = row;
        this.rowCount++;
    }

    public final void removeFromRow(SolverRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == row) {
                while (i < count - 1) {
                    this.rows[i] = this.rows[i + 1];
                    i++;
                }
                this.rows[count - 1] = null;
                this.rowCount--;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "v" + this.id;
    }
}
