package unnamed;

/**
 * owner.target is read each time run() is called, not at construction.
 */
public final class DelegatingRunnable implements Runnable {
    public final PlayerHost owner;

    public DelegatingRunnable(PlayerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.target.execute();
    }
}
