/*
 * Declares an empty abstract base type that implements the Holder callback interface.
 */
package app.behavior;

public abstract class AbstractBehavior implements Holder.Callback {
}
