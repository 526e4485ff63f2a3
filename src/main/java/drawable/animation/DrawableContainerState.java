/*
 * Holds the state shared by DrawableContainer instances: the child drawables, per-child state
 * sets, and cached size, padding and opacity. A state copied from another keeps children that have
 * a ConstantState pending, and creates a mutated drawable for each only when getChild or
 * mutateConstantStates asks for it. Children without a ConstantState are shared as the same
 * objects. addChild appends a child and clears the size, padding and opacity caches, so
 * hasConstantSize stays false until computeConstantSize runs again. newDrawable passes this state
 * to a new DrawableContainer, and findStateIndex maps a state array to a child index.
 */
package drawable.animation;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.StateSet;

import collection.IntSparseMap;
import collection.KeyedStore;
import collection.SparseConstants;
import androidx.core.graphics.drawable.DrawableCompat;
import compat.DrawableTint;
import util.ArraySearch;

/**
 * Shared state of a {@link DrawableContainer}: its child drawables, their
 * constant states and state sets, and cached sizes and padding.
 */
public final class DrawableContainerState extends Drawable.ConstantState {

    public final DrawableContainer owner;
    public Resources resources;
    public int density;
    public int changingConfigs;
    public int childChangingConfigs;

    public boolean constantSizeCached;
    public boolean constantSizeUnknown;
    public int constantMinWidth;
    public int constantMinHeight;
    public int constantWidth;
    public int constantHeight;
    public boolean hasConstantSize;

    public boolean mutated;
    public boolean hasFlag;
    public boolean hasCachedOpacity;
    public int cachedOpacity;

    public Rect constantPadding;
    public boolean variablePadding;
    public boolean hasConstantPadding;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTint;
    public ColorFilter colorFilter;

    public boolean autoMirrored;
    public boolean mirrored;
    public int layoutDirection;

    public Drawable[] children;
    public int childCount;
    public SparseArray constantStates;
    public int[][] childStateSets;

    public int opacityCached;
    public int opacity;

    public boolean constantStateChecked;

    public KeyedStore sizeStore;
    public IntSparseMap valueStore;
    public boolean sourceCopied;

    /**
     * Resources come from res when given, otherwise from other. Density prefers res's densityDpi,
     * then other's density, and falls back to 160 when that yields 0. For example, no res and no
     * other gives 160.
     */
    public DrawableContainerState(DrawableContainerState other, DrawableContainer owner, Resources res) {
        this.mutated = false;
        this.hasFlag = false;
        this.constantSizeUnknown = true;
        this.opacity = 0;
        this.opacityCached = 0;

        this.owner = owner;
        if (res != null) {
            this.resources = res;
        } else if (other != null) {
            this.resources = other.resources;
        } else {
            this.resources = null;
        }

        int prevDensity = 0;
        if (other != null) {
            prevDensity = other.density;
        }

        if (res != null) {
            prevDensity = res.getDisplayMetrics().densityDpi;
        }
        if (prevDensity == 0) {
            prevDensity = 160;
        }
        this.density = prevDensity;

        // Flags, tint and filter are copied as values. Cached padding and size are reused only
        // when both densities match; otherwise hasConstantPadding and hasConstantSize stay false.
        if (other != null) {
            this.changingConfigs = other.changingConfigs;
            this.childChangingConfigs = other.childChangingConfigs;
            this.constantSizeCached = true;
            this.sourceCopied = true;

            this.mutated = other.mutated;
            this.hasFlag = other.hasFlag;
            this.constantSizeUnknown = other.constantSizeUnknown;
            this.opacity = other.opacity;
            this.opacityCached = other.opacityCached;
            this.layoutDirection = other.layoutDirection;
            this.variablePadding = other.variablePadding;
            this.colorFilter = other.colorFilter;
            this.hasTint = other.hasTint;
            this.tintList = other.tintList;
            this.tintMode = other.tintMode;
            this.autoMirrored = other.autoMirrored;
            this.mirrored = other.mirrored;

            if (other.density == this.density) {
                if (other.hasConstantPadding) {
                    // The padding Rect is copied, so later edits through this state do not change
                    // the source's padding.
                    this.constantPadding = (other.constantPadding != null) ? new Rect(other.constantPadding) : null;
                    this.hasConstantPadding = true;
                }
                if (other.hasConstantSize) {
                    this.constantWidth = other.constantWidth;
                    this.constantHeight = other.constantHeight;
                    this.constantMinWidth = other.constantMinWidth;
                    this.constantMinHeight = other.constantMinHeight;
                    this.hasConstantSize = true;
                }
            }

            if (other.hasCachedOpacity) {
                this.cachedOpacity = other.cachedOpacity;
                this.hasCachedOpacity = true;
            }

            if (other.constantStateChecked) {
                this.constantStateChecked = true;
            }

            // The new array keeps the source's capacity rather than just childCount, so addChild
            // fills the spare slots before it has to grow.
            this.children = new Drawable[other.children.length];
            this.childCount = other.childCount;

            // The clone keeps other's still-pending entries. Each child with a ConstantState is
            // then stored at its index and its slot left null, so getChild builds it on demand. A
            // child without one is shared directly.
            if (other.constantStates != null) {
                this.constantStates = other.constantStates.clone();
            } else {
                this.constantStates = new SparseArray(this.childCount);
            }

            for (int i = 0, sz = this.childCount; i < sz; i++) {
                final Drawable src = other.children[i];
                if (src != null) {
                    final Drawable.ConstantState cs = src.getConstantState();
                    if (cs != null) {
                        this.constantStates.put(i, cs);
                    } else {
                        this.children[i] = other.children[i];
                    }
                }
            }
        } else {
            // A fresh state starts with 10 child slots, and the state-set array below is sized to
            // match.
            this.children = new Drawable[10];
            this.childCount = 0;
        }

        // childStateSets, sizeStore and valueStore are the same objects as other's, not copies.
        if (other != null) {
            this.childStateSets = other.childStateSets;
        } else {
            this.childStateSets = new int[this.children.length][];
        }

        if (other != null) {
            this.sizeStore = other.sizeStore;
            this.valueStore = other.valueStore;
        } else {
            this.sizeStore = new KeyedStore();
            this.valueStore = new IntSparseMap();
        }
    }

    /**
     * Appends a child and returns its index. When full, both arrays grow by 10 slots with their
     * existing entries copied, keeping child and state-set indices aligned. For example, the 11th
     * child of a 10-slot state lands at index 10 of a 20-slot array.
     */
    public final int addChild(Drawable child) {
        final int index = this.childCount;
        if (index >= this.children.length) {
            final int newSize = index + 10;
            final Drawable[] newChildren = new Drawable[newSize];
            if (this.children != null) {
                System.arraycopy(this.children, 0, newChildren, 0, index);
            }
            this.children = newChildren;

            final int[][] newStateSets = new int[newSize][];
            System.arraycopy(this.childStateSets, 0, newStateSets, 0, index);
            this.childStateSets = newStateSets;
        }

        // The child is mutated so it does not share state, hidden, and given the owner as callback
        // before being stored. Its changing configurations are merged into childChangingConfigs.
        child.mutate();
        child.setVisible(false, true);
        child.setCallback(this.owner);
        this.children[index] = child;
        this.childCount++;
        this.childChangingConfigs |= child.getChangingConfigurations();

        // Cached opacity, padding and size may no longer hold once a child is added, so every
        // cache flag is reset.
        this.hasCachedOpacity = false;
        this.constantStateChecked = false;
        this.constantPadding = null;
        this.hasConstantPadding = false;
        this.hasConstantSize = false;
        this.constantSizeCached = false;
        return index;
    }

    /**
     * Pending children are created first because the loop reads every slot directly and calls
     * methods on it. Width and height take the maximum intrinsic value, starting at -1, so no
     * children or all children reporting -1 leaves -1. Minimum sizes take the maximum, starting at
     * 0. For example, children of 24x24 and 48x16 give 48x24.
     */
    public final void computeConstantSize() {
        this.hasConstantSize = true;
        this.mutateConstantStates();

        final int count = this.childCount;
        final Drawable[] drawables = this.children;

        this.constantWidth = this.constantHeight = -1;
        this.constantMinWidth = this.constantMinHeight = 0;

        for (int i = 0; i < count; i++) {
            final Drawable child = drawables[i];
            final int childWidth = child.getIntrinsicWidth();
            if (childWidth > this.constantWidth) {
                this.constantWidth = childWidth;
            }
            final int childHeight = child.getIntrinsicHeight();
            if (childHeight > this.constantHeight) {
                this.constantHeight = childHeight;
            }
            final int minWidth = child.getMinimumWidth();
            if (minWidth > this.constantMinWidth) {
                this.constantMinWidth = minWidth;
            }
            final int minHeight = child.getMinimumHeight();
            if (minHeight > this.constantMinHeight) {
                this.constantMinHeight = minHeight;
            }
        }
    }

    /**
     * Turns every pending ConstantState into a real child. Each one is created with this state's
     * resources, given the current layout direction, mutated, attached to the owner, and written
     * to its index. The map is then dropped, so later getChild calls find every child in the
     * array.
     */
    public final void mutateConstantStates() {
        if (this.constantStates == null) {
            return;
        }
        for (int i = 0, size = this.constantStates.size(); i < size; i++) {
            final int pos = this.constantStates.keyAt(i);
            final Drawable.ConstantState cs = (Drawable.ConstantState) this.constantStates.valueAt(i);
            final Drawable created = cs.newDrawable(this.resources);
            DrawableCompat.setLayoutDirection(created, this.layoutDirection);
            final Drawable mutated = created.mutate();
            mutated.setCallback(this.owner);
            this.children[pos] = mutated;
        }
        this.constantStates = null;
    }

    /**
     * True as soon as any child can take a theme. A created child is checked through
     * DrawableTint.supportsTheme, and an empty slot is answered by its pending ConstantState; with
     * none pending it counts as false.
     */
    @Override
    public final boolean canApplyTheme() {
        final int count = this.childCount;
        final Drawable[] drawables = this.children;
        for (int i = 0; i < count; i++) {
            final Drawable child = drawables[i];
            if (child != null) {
                if (DrawableTint.supportsTheme(child)) {
                    return true;
                }
            } else {
                final Drawable.ConstantState cs = (Drawable.ConstantState) this.constantStates.get(i);
                if (cs != null && cs.canApplyTheme()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the child at index, building it on first access from its pending ConstantState the
     * same way mutateConstantStates does. That entry is then removed, and the map is set to null
     * once empty. Returns null when the slot is empty and nothing is pending for it.
     */
    public final Drawable getChild(int index) {
        final Drawable result = this.children[index];
        if (result != null) {
            return result;
        }
        if (this.constantStates != null) {
            final int keyIndex = this.constantStates.indexOfKey(index);
            if (keyIndex >= 0) {
                final Drawable.ConstantState cs = (Drawable.ConstantState) this.constantStates.valueAt(keyIndex);
                final Drawable created = cs.newDrawable(this.resources);
                DrawableCompat.setLayoutDirection(created, this.layoutDirection);
                final Drawable mutated = created.mutate();
                mutated.setCallback(this.owner);
                this.children[index] = mutated;
                this.constantStates.removeAt(keyIndex);
                if (this.constantStates.size() == 0) {
                    this.constantStates = null;
                }
                return mutated;
            }
        }
        return null;
    }

    /**
     * Looks key up in valueStore through ArraySearch.indexOf over the map's count and keys. A
     * negative key, a key not found, or a slot holding SparseConstants.deleted all give 0. For
     * example, key 5 stored with 7 gives 7, and key -1 gives 0 without a search.
     */
    public final int getCachedValue(int key) {
        int result = 0;
        if (key >= 0) {
            final IntSparseMap map = this.valueStore;
            Object val = 0;
            final int index = ArraySearch.indexOf(map.count, key, map.keys);
            if (index >= 0) {
                final Object stored = map.values[index];
                if (stored != SparseConstants.deleted) {
                    val = stored;
                }
            }
            result = (Integer) val;
        }
        return result;
    }

    /**
     * Returns the lowest index whose state set matches under StateSet.stateSetMatches, so earlier
     * children win when several match. Returns -1 when none matches, including when there are no
     * children.
     */
    public final int findStateIndex(int[] state) {
        final int[][] sets = this.childStateSets;
        final int count = this.childCount;
        for (int i = 0; i < count; i++) {
            if (StateSet.stateSetMatches(sets[i], state)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getChangingConfigurations() {
        // Combines the container's own changing configurations with those merged in from its
        // children by addChild.
        return this.changingConfigs | this.childChangingConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        return new DrawableContainer(this, (Resources) null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new DrawableContainer(this, res);
    }
}
