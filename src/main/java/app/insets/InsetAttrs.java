/*
 * Holds two one-element arrays of attribute resource identifiers, one for insets and one for the
 * scrim.
 */
package app.insets;

public final class InsetAttrs {
    public static final int[] insetAttrs = { 2130969318 };
    public static final int[] scrimAttrs = { 2130969319 };
}
