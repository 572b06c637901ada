/*
 * A CallbackHost.Listener that only holds the ForwardTarget passed to its constructor.
 */
package unnamed;

public final class ForwardingListener implements CallbackHost.Listener
{

    public final ForwardTarget findScrollingChild;

    public ForwardingListener(ForwardTarget textInputLayout)
    {
        findScrollingChild = textInputLayout;
    }
}
