/*
 * Notifier that dispatches an onStart call to the given observer.
 */
package unnamed;

public class StartListener implements ObserverNotifier{

    @Override
    public void dispatch(LifecycleCallback observer) {
        observer.onStart();

    }
}
