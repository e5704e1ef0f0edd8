/*
 * Models one anchor of a Widget in a constraint graph. connect points it at a target and adds it
 * to the target's dependents set, reset undoes both sides, and isValidConnection decides which
 * anchor types may link. Margins read as 0 when the owning widget has visibility 8. A
 * resolvedOffset other than Integer.MIN_VALUE replaces the margin when the target's widget has
 * visibility 8. setValue stores a resolved position, and getValue reports 0 until one is set.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashSet;

import analysis.ViewabilityData;

import app.text.StringFormatter;

import solver.AnchorTypes;
import solver.SolverVariable;

import spec.ColorSpec;

public final class ConstraintAnchor {
    public int value;
    public boolean resolved;
    public ConstraintAnchor target;
    public SolverVariable solverVariable;
    /**
     * Holds the anchors whose target is this one. It is created lazily on the first incoming
     * connect and set back to null once reset empties it.
     */
    public HashSet<ConstraintAnchor> dependents;
    public int margin;
    public int resolvedOffset;
    public final Widget anchor;
    public final int anchorTypes;

    public ConstraintAnchor(Widget value, int valueb) {
        dependents = null;
        margin = 0;
        resolvedOffset = Integer.MIN_VALUE;
        anchor = value;
        anchorTypes = valueb;
    }

    public final void connect(ConstraintAnchor newTarget, int newMargin) {
        // Passes Integer.MIN_VALUE as the offset and no forcing, so the link still goes through
        // isValidConnection and carries no alternative margin.
        connect(newTarget, newMargin, Integer.MIN_VALUE, false);
    }

    public final boolean connect(ConstraintAnchor newTarget, int newMargin, int newOffset, boolean forced) {
        if (newTarget == null) {
            reset();
            return true;
        } else if (!forced && !isValidConnection(newTarget)) {
            return false;
        } else {
            target = newTarget;
            if (newTarget.dependents == null) {
                newTarget.dependents = new HashSet<>();
            }

            HashSet<ConstraintAnchor> dependents = this.target.dependents;
            if (dependents != null) {
                dependents.add(this);
            }

            margin = newMargin;
            resolvedOffset = newOffset;
            return true;
        }
    }

    public final void findDependents(int orientation, ViewabilityData group, ArrayList list) {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor dependent : dependents) {
                ColorSpec.findDependents(dependent.anchor, orientation, list, group);
            }
        }
    }

    public final int getValue() {
        if (!resolved) {
            return 0;
        }
        return value;
    }

    public final int getMargin() {
        // Example with margin 16 and resolvedOffset 4: a visible owner whose target widget has
        // visibility 8 gives 4, and a visible target gives 16. An owner with visibility 8 gives 0
        // regardless.
        if (anchor.visibility == 8) {
            return 0;
        } else if (resolvedOffset != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            return target != null && target.anchor.visibility == 8 ? resolvedOffset : margin;
        } else {
            return margin;
        }
    }

    // Anchor on the other side of the owner; null for types that have none.
    public final ConstraintAnchor getOpposite() {
        switch (AnchorTypes.ordinal(anchorTypes)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            // Types 1 and 3 pair with each other, as do types 2 and 4.
            case 1:
                return anchor.rightAnchor;
            case 2:
                return anchor.bottomAnchor;
            case 3:
                return anchor.leftAnchor;
            case 4:
                return anchor.topAnchor;
            default: {
                throw new AssertionError(StringFormatter.nameOf(anchorTypes));
            }
        }
    }

    /**
     * Scans the dependents and stops at the first whose opposite anchor has a target. Returns
     * false when there are no dependents.
     */
    public final boolean hasConnectedOpposite() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        for (ConstraintAnchor dependent : dependents) {
            if (dependent.getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor other) {
        if (other == null) {
            return false;
        }
        Widget otherOwner = other.anchor;
        int type = other.anchorTypes;
        // Anchors of the same type connect; type 6 also needs both owners to support it.
        if (type == anchorTypes) {
            return anchorTypes != 6 || otherOwner.hasBaseline && anchor.hasBaseline;
        }
        switch (AnchorTypes.ordinal(anchorTypes)) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3: {
                // Example: type 1 accepts a type 2 or type 4 target, and also type 8 when the
                // target's owner is a Guideline. Type 3 follows the same rule.
                boolean sameAxis = type == 2 || type == 4;
                if (otherOwner instanceof Guideline) {
                    return sameAxis || type == 8;
                }
                return sameAxis;
            }
            case 2:
            case 4: {
                // Types 2 and 4 mirror this: they accept 3 or 5, plus 9 on a Guideline.
                boolean sameAxis = type == 3 || type == 5;
                if (otherOwner instanceof Guideline) {
                    return sameAxis || type == 9;
                }
                return sameAxis;
            }
            case 5:
                return type != 2 && type != 4;
            case 6:
                // Type 6 rejects 8 and 9; a type-6 target was already decided by the baseline
                // check above.
                return type != 6 && type != 8 && type != 9;
            default:
                throw new AssertionError(StringFormatter.nameOf(anchorTypes));
        }
    }

    public final void reset() {
        // Detaches from the target first and drops the target's dependents set once it empties, so
        // the target's dependent scans no longer see this anchor.
        ConstraintAnchor target = this.target;
        if (target != null) {
            HashSet<ConstraintAnchor> targetDependents = target.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }

        // Clearing this anchor's own dependents set does not reset the anchors in it; they keep
        // their target field pointing here.
        this.dependents = null;
        this.target = null;
        margin = 0;
        resolvedOffset = Integer.MIN_VALUE;
        resolved = false;
        value = 0;
    }

    /**
     * Creates the SolverVariable on first use and afterwards resets the same object in place.
     */
    public final void resetSolverVariable() {
        SolverVariable local = solverVariable;
        if (local == null) {
            solverVariable = new SolverVariable(1);
        } else {
            local.reset();
        }

    }

    public final void setValue(int x) {
        value = x;
        resolved = true;
    }

    @Override
    public final String toString() {
        return anchor.debugName + ":" + StringFormatter.nameOf(anchorTypes);
    }
}
