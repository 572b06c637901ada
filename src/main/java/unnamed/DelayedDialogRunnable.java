/*
 * Shows its owner's loading dialog, creating it on first use from the owner's context and
 * cancelable flag. After showing it, the runnable queues message 1 on the owner's handler 15
 * seconds later. A dialog that is already showing is left alone, and no message is queued.
 */
package unnamed;

public final class DelayedDialogRunnable
        implements Runnable
{


    @Override
    public void run()
    {
        if (owner.dialog == null)
        {
            LoadingDialogHolder loadingDialogHolder = owner;
            // The inner-class creation syntax binds the new dialog to this holder.
            loadingDialogHolder.dialog = loadingDialogHolder.new LoadingDialog(loadingDialogHolder.context);
            owner.dialog.setCancelable(owner.cancelable);
        }

        // An exception thrown while checking or showing the dialog is ignored, and in that case no
        // delayed message is queued.
        try
        {
            if (!owner.dialog.isShowing())
            {
                owner.dialog.show();
                owner.handler.sendEmptyMessageDelayed(1, 15000L);
                return;
            }
        }
        catch (Exception exception) { }

    }

    public DelayedDialogRunnable(LoadingDialogHolder loadingDialogHolder)
    {
        super();
        owner = loadingDialogHolder;
    }

    public final LoadingDialogHolder owner;

}
