/*
 * Dialog button handler that abandons a payment. It cancels the dialog, clears the activity's
 * paying flag, sends the return URL with result code 150 appended, and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

public final class PayCancelListener implements DialogInterface.OnClickListener {
    public final DialogHolder holder;

    public PayCancelListener(DialogHolder h) {
        holder = h;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.dialog.cancel();
        holder.owner.activity.paying = false;
        // The query is appended directly to returnUrl.
        String url = StringUtils.build(new StringBuilder(), holder.owner.activity.returnUrl, "?resultCode=150");
        ResultHelper.sendResult(holder.owner.activity, url);
        holder.owner.activity.finish();
    }
}
