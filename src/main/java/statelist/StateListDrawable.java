/*
 * Picks which child to show from the current drawable state. Each child has a state set stored at
 * the same index in StateListState. On each state change the first child whose set matches is
 * selected, else the wildcard child. Drawables made from one constant state share the stateSets
 * array until mutate gives a drawable its own deep copy.
 */
package statelist;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

/**
 * Drawable container that shows the child whose state set matches the current drawable state,
 * falling back to the child registered for {@link StateSet#WILD_CARD}.
 */
public class StateListDrawable extends DrawableContainer {

    private boolean mutated;
    private StateListState state;

    static class StateListState extends DrawableContainer.DrawableContainerState {

        /**
         * Parallel to the children: entry i is the state set of child i. The array is kept at
         * least as long as the child capacity through growArray.
         */
        int[][] stateSets;

        StateListState(StateListState stateListState, StateListDrawable stateListDrawable, Resources resources) {
            super(stateListState, stateListDrawable, resources);
            if (stateListState != null) {
                // This shares the same array object, so copies see each other's state sets until
                // cloneStateSets runs.
                this.stateSets = stateListState.stateSets;
            } else {
                this.stateSets = new int[getCapacity()][];
            }
        }

        /**
         * Scans in insertion order and returns the first match, so earlier children win. For
         * example, a set that matches everything added first hides all later ones. Returns -1 when
         * nothing matches.
         */
        int findStateIndex(int[] stateSet) {
            int[][] sets = this.stateSets;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (StateSet.stateSetMatches(sets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            // Only the first oldSize entries are copied; slots from oldSize up to newSize stay
            // null until children fill them.
            super.growArray(oldSize, newSize);
            int[][] grown = new int[newSize][];
            System.arraycopy(this.stateSets, 0, grown, 0, oldSize);
            this.stateSets = grown;
        }

        @Override
        void cloneStateSets() {
            int[][] sets = this.stateSets;
            int[][] copy = new int[sets.length][];
            for (int index = sets.length - 1; index >= 0; index--) {
                int[] set = sets[index];
                // Each inner array is cloned, so changes to this drawable's sets never reach
                // drawables still sharing the old ones. Null slots stay null.
                copy[index] = set != null ? (int[]) set.clone() : null;
            }
            this.stateSets = copy;
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            int addChild = addChild(drawable);
            // addChild returns the new child's index, which is where its state set must go to keep
            // both arrays aligned.
            this.stateSets[addChild] = stateSet;
            return addChild;
        }

        @Override
        public Drawable newDrawable(Resources resources) {
            return new StateListDrawable(this, resources);
        }

    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // The state is re-applied after theming so the selected child reflects any change the
        // theme made.
        onStateChange(getState());
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    void setConstantState(DrawableContainer.DrawableContainerState drawableContainerState) {
        super.setConstantState(drawableContainerState);
        if (drawableContainerState instanceof StateListState) {
            this.state = (StateListState) drawableContainerState;
        }
    }

    @Override
    public Drawable mutate() {
        // The shared state sets are cloned only once, and only when the container's own mutate
        // returned this drawable.
        if (!this.mutated && super.mutate() == this) {
            this.state.cloneStateSets();
            this.mutated = true;
        }
        return this;
    }

    @Override
    StateListState createConstantState() {
        return new StateListState(this.state, this, null);
    }

    StateListDrawable(StateListState stateListState, Resources resources) {
        setConstantState(new StateListState(stateListState, this, resources));
        onStateChange(getState());
    }

    /**
     * Builds a state set from the attributes: each state attribute becomes its id, negated when
     * its value is false. The id and drawable attributes are skipped.
     */
    int[] extractStateSet(AttributeSet attributeSet) {
        int value;
        int attributeCount = attributeSet.getAttributeCount();
        int[] states = new int[attributeCount];
        int count = 0;
        for (int index = 0; index < attributeCount; index++) {
            int attributeNameResource = attributeSet.getAttributeNameResource(index);
            // An id of 0 and the id and drawable attributes are not states and are skipped. With
            // state_pressed true and state_enabled false, the result is [pressed, -enabled].
            if (attributeNameResource != 0 && attributeNameResource != android.R.attr.id && attributeNameResource != android.R.attr.drawable) {
                int next = count + 1;
                if (attributeSet.getAttributeBooleanValue(index, false)) {
                    value = attributeNameResource;
                } else {
                    value = -attributeNameResource;
                }
                states[count] = value;
                count = next;
            }
        }
        // The array is sized for every attribute, so it is trimmed to the count actually filled.
        return StateSet.trimStateSet(states, count);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean onStateChange = super.onStateChange(stateSet);
        int findStateIndex = this.state.findStateIndex(stateSet);
        if (findStateIndex < 0) {
            // If no set matches, the child added with StateSet.WILD_CARD is used; if there is
            // none, -1 is passed on.
            findStateIndex = this.state.findStateIndex(StateSet.WILD_CARD);
        }
        // selectDrawable comes first in the expression so it always runs; written the other way
        // round, a true result from the superclass would skip it.
        return selectDrawable(findStateIndex) || onStateChange;
    }

    StateListDrawable(StateListState replacementDrawable) {
        // With a null argument no constant state is installed and state stays unset.
        if (replacementDrawable != null) {
            setConstantState(replacementDrawable);
        }
    }
}
