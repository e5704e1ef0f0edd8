/*
 * Builds static tables that turn ContentAlignment, LayoutGravity, LayoutAnchor and LayoutPolicy
 * ordinals into 1-based switch case numbers. Each store sits in its own try, so a NoSuchFieldError
 * from reading an enum's Converter field skips just that entry. Entries that are never written
 * stay 0, which matches no case.
 */
package app.ui;

import model.AlignmentConverter;
import model.ContentAlignment;
import model.LayoutAnchor;
import model.LayoutConverter;
import model.LayoutGravity;
import model.LayoutPolicy;

// Ordinal tables for enum switches.
public abstract class LayoutSwitchMaps {
    public static final int[] $SwitchMap$model$ContentAlignment;

    static {
        // The table is sized by the constant count. ContentAlignment needs at least five
        // constants, because an out-of-range store throws ArrayIndexOutOfBoundsException, which
        // the catch does not handle.
        int[] alignmentMap = new int[ContentAlignment.values().length];
        try {
            alignmentMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AlignmentConverter converter = ContentAlignment.Converter;
            alignmentMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Alignment ordinals map straight through: ordinal k gets case k+1, so ordinal 3 selects
        // case 4.
        $SwitchMap$model$ContentAlignment = alignmentMap;
        // Gravity cases do not follow ordinal order: ordinals 0, 1, 4, 5, 3, 2, 6 receive cases 1
        // to 7, so ordinal 3 selects case 5.
        int[] gravityMap = new int[LayoutGravity.values().length];
        try {
            gravityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutGravity.Converter;
            gravityMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Anchor ordinals 0, 3, 4, 2, 1 receive cases 1 to 5; for example, ordinal 1 gets case 5.
        int[] anchorMap = new int[LayoutAnchor.values().length];
        try {
            anchorMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutAnchor.Converter;
            anchorMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutAnchor.Converter;
            anchorMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutAnchor.Converter;
            anchorMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutAnchor.Converter;
            anchorMap[1] = 5;
        } catch (NoSuchFieldError e) {}
        // Policy ordinals 3, 2, 4 receive cases 1 to 3, which leaves ordinals 0 and 1 at 0 so they
        // fall to a switch's default.
        int[] policyMap = new int[LayoutPolicy.values().length];
        try {
            policyMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutPolicy.Converter;
            policyMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutConverter converter = LayoutPolicy.Converter;
            policyMap[4] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
