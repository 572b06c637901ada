/*
 * When run, hands its stored position to the holder's callback through setIndex; it throws
 * ClassCastException if that callback is not an IntListener.
 */
package unnamed;

public class PositionRunnable implements Runnable
{
    public final Holder holder;
    public final int position;
    
    public PositionRunnable(final Holder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void run() {
        ((IntListener)this.holder.callback).setIndex(this.position);
    }
}
