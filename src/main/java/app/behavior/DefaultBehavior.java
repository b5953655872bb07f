/*
 * Defines a final, empty concrete subclass of AbstractBehavior with no members.
 */
package app.behavior;

public final class DefaultBehavior extends AbstractBehavior {

}
