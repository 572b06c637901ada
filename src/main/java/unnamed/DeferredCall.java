/*
 * When run, calls refresh with the stored index on the owner's listener, after casting the
 * listener to IntListener.
 */
package unnamed;

public class DeferredCall implements Runnable {
    public final MiddleAdScheduler owner;
    public final int index;

    public DeferredCall(MiddleAdScheduler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        ((IntListener) owner.listener).refresh(index);
    }
}
