/*
 * Captures an item listener and an index when built and, each time it runs, reports that same
 * index to the listener's onStatusChanged.
 */
package unnamed;

public final class DeferredIndexRunnable implements Runnable {
    public final AppItemListener target;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        this.target.onStatusChanged(this.index);
    }

    public DeferredIndexRunnable(AppItemListener appItemListener, int i) {
        this.target = appItemListener;
        this.index = i;
    }
}
