/*
 * Holds a single constant array of three attribute resource identifiers.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] attrIds = {2130968674, 2130968675, 2130968676};
}
