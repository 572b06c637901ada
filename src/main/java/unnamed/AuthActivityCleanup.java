/*
 * Dismisses the LoadingDialogHolder kept in the activity's field c, if one is set, then nulls the
 * field so a later run finds nothing to dismiss.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthActivityCleanup implements Runnable {

    /** 持有的AuthActivity */
    public final AuthActivity activity;

    public AuthActivityCleanup(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AuthActivity activity = this.activity;
        LoadingDialogHolder dialog = activity.c;
        if (dialog != null) {
            dialog.dismiss();
        }

        activity.c = null;
    }
}
