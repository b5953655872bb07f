/*
 * Wraps an AbstractBehavior reference, with a static instance slot and an empty Callback
 * interface.
 */
package app.behavior;

public class Holder {

    public AbstractBehavior behavior;
    public static Holder instance;

    public Holder(AbstractBehavior behavior) {
        this.behavior = behavior;
    }

    public interface Callback {

    }

}
