/*
 * Stores a row's variable weights as a singly linked list laid over three parallel arrays, kept in
 * ascending variable id so each scan can remember the predecessor it needs for unlinking. Slot i
 * holds a variable id in mArrayIndices, its weight in mArrayValues and the next slot in
 * mArrayNextIndices, with -1 ending the list; remove marks a freed slot with id -1. Inserts and
 * removals also update the variable's usageCount and row membership, and ids are mapped back to
 * Variable objects through the SolverSystem's indexedVariables array.
 */
package app.solver;

import java.util.Arrays;

import events.EventLogger;
import app.media5.SolverSystem;

public final class VariableWeights {
    /**
     * Number of live entries; every walk stops after this many steps as well as at -1.
     */
    public int count;
    /**
     * Current array capacity, starting at 8 and doubled whenever no free slot can be found.
     */
    public int currentSize;
    /**
     * First slot of the list, -1 when it is empty.
     */
    public int head;
    public int[] mArrayIndices;
    public int[] mArrayNextIndices;
    public final SolverRow owner;
    public final SolverSystem system;
    /**
     * Slot the next insertion tries after advancing by one; once isLast is set, it instead points
     * at the most recently freed slot.
     */
    public int tail;
    /**
     * Set once tail has reached the end of the arrays, which switches insertion from appending to
     * reusing freed slots.
     */
    public boolean isLast = false;
    public float[] mArrayValues;

    public VariableWeights(SolverRow solverRow, SolverSystem solverSystem) {
        this.count = 0;
        this.currentSize = 8;
        this.mArrayIndices = new int[8];
        this.mArrayNextIndices = new int[8];
        this.mArrayValues = new float[8];
        this.head = -1;
        this.tail = -1;
        this.owner = solverRow;
        this.system = solverSystem;
    }

    /**
     * Adds f to the weight already stored for the variable, or inserts a new entry; contributions
     * smaller than 0.001 in magnitude are dropped outright.
     */
    public final void add(Variable variable, float f, boolean z) {
        // Weights this close to zero are ignored
        if (!(f > -0.001f && f < 0.001f)) {
            int i = this.head;
            SolverRow solverRow = this.owner;
            // An empty list always restarts at slot 0, whatever slots were used before.
            if (i == -1) {
                this.head = 0;
                this.mArrayValues[0] = f;
                this.mArrayIndices[0] = variable.id;
                this.mArrayNextIndices[0] = -1;
                variable.usageCount++;
                variable.addToRow(solverRow);
                this.count++;
                if (!this.isLast) {
                    int i3 = this.tail + 1;
                    this.tail = i3;
                    int[] iArr = this.mArrayIndices;
                    if (i3 >= iArr.length) {
                        this.isLast = true;
                        this.tail = iArr.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int i4 = this.head;
            int i5 = 0;
            int i6 = -1;
            while (i4 != -1 && i5 < this.count) {
                int i7 = variable.id;
                int[] iArr2 = this.mArrayIndices;
                int i8 = iArr2[i4];
                if (i8 == i7) {
                    float[] fArr = this.mArrayValues;
                    float f3 = fArr[i4] + f;
                    // A sum within 0.001 of zero is snapped to 0 and the entry unlinked, so 0.5
                    // plus -0.5005 removes the variable; z decides whether the variable also
                    // forgets the owner row.
                    if (f3 > -0.001f && f3 < 0.001f) {
                        f3 = 0.0f;
                    }
                    fArr[i4] = f3;
                    if (f3 == 0.0f) {
                        if (i4 == this.head) {
                            this.head = this.mArrayNextIndices[i4];
                        } else {
                            int[] iArr3 = this.mArrayNextIndices;
                            iArr3[i6] = iArr3[i4];
                        }
                        if (z) {
                            variable.removeFromRow(solverRow);
                        }
                        if (this.isLast) {
                            this.tail = i4;
                        }
                        variable.usageCount--;
                        this.count--;
                        return;
                    }
                    return;
                }
                // Because ids ascend along the list, i6 ends as the last node with a smaller id,
                // which serves as both the unlink predecessor above and the insertion point below.
                if (iArr2[i4] < i7) {
                    i6 = i4;
                }
                i4 = this.mArrayNextIndices[i4];
                i5++;
            }
            // Normally the new entry takes the slot after tail. Under isLast, tail itself is
            // reused only if its id is -1; otherwise the arrays are scanned for a freed slot, and
            // if there is none they are doubled and the entry goes at the old length.
            int i9 = this.tail;
            int i10 = i9 + 1;
            if (this.isLast) {
                int[] iArr4 = this.mArrayIndices;
                if (iArr4[i9] != -1) {
                    i9 = iArr4.length;
                }
                i10 = i9;
            }
            int[] iArr5 = this.mArrayIndices;
            if (i10 >= iArr5.length && this.count < iArr5.length) {
                int i11 = 0;
                while (true) {
                    int[] iArr6 = this.mArrayIndices;
                    if (i11 >= iArr6.length) {
                        break;
                    }
                    if (iArr6[i11] == -1) {
                        i10 = i11;
                        break;
                    }
                    i11++;
                }
            }
            int[] iArr7 = this.mArrayIndices;
            if (i10 >= iArr7.length) {
                i10 = iArr7.length;
                int i12 = this.currentSize * 2;
                this.currentSize = i12;
                this.isLast = false;
                this.tail = i10 - 1;
                this.mArrayValues = Arrays.copyOf(this.mArrayValues, i12);
                this.mArrayIndices = Arrays.copyOf(this.mArrayIndices, this.currentSize);
                this.mArrayNextIndices = Arrays.copyOf(this.mArrayNextIndices, this.currentSize);
            }
            this.mArrayIndices[i10] = variable.id;
            this.mArrayValues[i10] = f;
            // Linking after i6 keeps ascending order; when no smaller id exists, the entry becomes
            // the new head.
            if (i6 != -1) {
                int[] iArr8 = this.mArrayNextIndices;
                iArr8[i10] = iArr8[i6];
                iArr8[i6] = i10;
            } else {
                this.mArrayNextIndices[i10] = this.head;
                this.head = i10;
            }
            variable.usageCount++;
            variable.addToRow(solverRow);
            this.count++;
            if (!this.isLast) {
                this.tail++;
            }
            int i13 = this.tail;
            int[] iArr9 = this.mArrayIndices;
            if (i13 >= iArr9.length) {
                this.isLast = true;
                this.tail = iArr9.length - 1;
            }
        }
    }

    /**
     * Detaches the owner row from every referenced variable, then empties the list by resetting
     * head, tail, isLast and count. Array contents and capacity are kept and get overwritten by
     * later inserts.
     */
    public final void clear() {
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.count) {
            Variable variable = ((Variable[]) this.system.indexedVariables)[this.mArrayIndices[i]];
            if (variable != null) {
                variable.removeFromRow(this.owner);
            }
            i = this.mArrayNextIndices[i];
            i2++;
        }
        this.head = -1;
        this.tail = -1;
        this.isLast = false;
        this.count = 0;
    }

    /**
     * Walks the list from head and returns 0 for a variable without an entry; zero weights are
     * never kept in the list.
     */
    public final float getVariableWeight(Variable variable) {
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.count) {
            if (this.mArrayIndices[i] == variable.id) {
                return this.mArrayValues[i];
            }
            i = this.mArrayNextIndices[i];
            i2++;
        }
        return 0.0f;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the i-th variable in list order, which is ascending id, or null when i is out of
     * range. Each call walks from head, so looping i over all entries takes quadratic time.
     */
    public final Variable getVariable(int i) {
        int i2 = this.head;
        int i3 = 0;
        while (i2 != -1 && i3 < this.count) {
            if (i3 == i) {
                return ((Variable[]) this.system.indexedVariables)[this.mArrayIndices[i2]];
            }
            i2 = this.mArrayNextIndices[i2];
            i3++;
        }
        return null;
    }

    /**
     * Weight counterpart of getVariable, with the same order and walk; an out-of-range i gives 0.
     */
    public final float getWeightAt(int i) {
        int i2 = this.head;
        int i3 = 0;
        while (i2 != -1 && i3 < this.count) {
            if (i3 == i) {
                return this.mArrayValues[i2];
            }
            i2 = this.mArrayNextIndices[i2];
            i3++;
        }
        return 0.0f;
    }

    /**
     * Sets the weight outright instead of adding to it: 0 removes the entry, an existing entry is
     * overwritten, and a new one is inserted in id order as in add. Unlike add, small nonzero
     * weights are kept.
     */
    public final void put(Variable variable, float f) {
        if (f == 0.0f) {
            remove(variable, true);
        } else {
            int i = this.head;
            SolverRow solverRow = this.owner;
            if (i == -1) {
                this.head = 0;
                this.mArrayValues[0] = f;
                this.mArrayIndices[0] = variable.id;
                this.mArrayNextIndices[0] = -1;
                variable.usageCount++;
                variable.addToRow(solverRow);
                this.count++;
                if (!this.isLast) {
                    int i3 = this.tail + 1;
                    this.tail = i3;
                    int[] iArr = this.mArrayIndices;
                    if (i3 >= iArr.length) {
                        this.isLast = true;
                        this.tail = iArr.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int i4 = this.head;
            int i5 = 0;
            int i6 = -1;
            while (i4 != -1 && i5 < this.count) {
                int i7 = this.mArrayIndices[i4];
                int i8 = variable.id;
                if (i7 == i8) {
                    this.mArrayValues[i4] = f;
                    return;
                }
                if (i7 < i8) {
                    i6 = i4;
                }
                i4 = this.mArrayNextIndices[i4];
                i5++;
            }
            int i9 = this.tail;
            int i10 = i9 + 1;
            if (this.isLast) {
                int[] iArr2 = this.mArrayIndices;
                if (iArr2[i9] != -1) {
                    i9 = iArr2.length;
                }
                i10 = i9;
            }
            int[] iArr3 = this.mArrayIndices;
            if (i10 >= iArr3.length && this.count < iArr3.length) {
                int i11 = 0;
                while (true) {
                    int[] iArr4 = this.mArrayIndices;
                    if (i11 >= iArr4.length) {
                        break;
                    }
                    if (iArr4[i11] == -1) {
                        i10 = i11;
                        break;
                    }
                    i11++;
                }
            }
            int[] iArr5 = this.mArrayIndices;
            if (i10 >= iArr5.length) {
                i10 = iArr5.length;
                int i12 = this.currentSize * 2;
                this.currentSize = i12;
                this.isLast = false;
                this.tail = i10 - 1;
                this.mArrayValues = Arrays.copyOf(this.mArrayValues, i12);
                this.mArrayIndices = Arrays.copyOf(this.mArrayIndices, this.currentSize);
                this.mArrayNextIndices = Arrays.copyOf(this.mArrayNextIndices, this.currentSize);
            }
            this.mArrayIndices[i10] = variable.id;
            this.mArrayValues[i10] = f;
            if (i6 != -1) {
                int[] iArr6 = this.mArrayNextIndices;
                iArr6[i10] = iArr6[i6];
                iArr6[i6] = i10;
            } else {
                this.mArrayNextIndices[i10] = this.head;
                this.head = i10;
            }
            variable.usageCount++;
            variable.addToRow(solverRow);
            this.count++;
            if (!this.isLast) {
                this.tail++;
            }
            // Here isLast is also set as soon as the entry count fills the arrays.
            if (this.count >= this.mArrayIndices.length) {
                this.isLast = true;
            }
            int i13 = this.tail;
            int[] iArr7 = this.mArrayIndices;
            if (i13 >= iArr7.length) {
                this.isLast = true;
                this.tail = iArr7.length - 1;
            }
        }
    }

    /**
     * Unlinks the variable and returns the weight it had, or 0 when it has no entry. The slot's id
     * becomes -1 so it can later be found as free, and under isLast tail points at it for the next
     * insert.
     */
    public final float remove(Variable variable, boolean z) {
        if (this.head == -1) {
            return 0.0f;
        }
        int i = 0;
        int i2 = -1;
        for (int i3 = this.head; i3 != -1 && i < this.count; i3 = this.mArrayNextIndices[i3]) {
            if (this.mArrayIndices[i3] == variable.id) {
                if (i3 == this.head) {
                    this.head = this.mArrayNextIndices[i3];
                } else {
                    int[] iArr = this.mArrayNextIndices;
                    iArr[i2] = iArr[i3];
                }
                if (z) {
                    variable.removeFromRow(this.owner);
                }
                variable.usageCount--;
                this.count--;
                this.mArrayIndices[i3] = -1;
                if (this.isLast) {
                    this.tail = i3;
                }
                return this.mArrayValues[i3];
            }
            i++;
            i2 = i3;
        }
        return 0.0f;
    }

    /**
     * Lists entries in id order as " -> weight : variable" segments; an empty list gives the empty
     * string.
     */
    @Override
    public final String toString() {
        String str = "";
        int i = this.head;
        int i2 = 0;
        while (i != -1 && i2 < this.count) {
            StringBuilder sb = StringHelper.builder(EventLogger.concat(str, " -> "));
            sb.append(this.mArrayValues[i]);
            sb.append(" : ");
            str = StringHelper.builder(sb.toString()).append(((Variable[]) this.system.indexedVariables)[this.mArrayIndices[i]]).toString();
            i = this.mArrayNextIndices[i];
            i2++;
        }
        return str;
    }
}
