/*
 * Shows an exit confirmation dialog built from an inflated layout, with a title, a message and
 * confirm, cancel and extra buttons. The constructor inflates the layout, looks up the views and
 * registers the dialog as the click listener on the confirm and cancel buttons only. Confirming
 * may start a UserCountTask, then finishes the owning Activity and dismisses the dialog;
 * cancelling only dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.ViviTV.MainApp;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExitConfirmDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView messageView;
    public LinearLayout cancelButton;
    public LinearLayout extraButton;
    public LinearLayout confirmButton;
    public TextView titleView;

    public int[] buttonIds;
    public int buttonStyle;
    public long startTime;

    @Override
    public void onClick(View v) {
        // Only the two handled ids reach dismiss(); any other view id returns early and leaves the
        // dialog open.
        switch (v.getId()) {
            // cancel button
            case 2131296824:
                break;
            // confirm button
            case 2131296830:
                // The count task is started before the Activity finishes, and it is skipped
                // entirely when MainApp.userCountEnabled is false.
                if (MainApp.userCountEnabled) {
                    new UserCountTask(this).start();
                }
                ((Activity) this.context).finish();
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
    }

    @Override
    public void setTitle(int i) {
        // Both setTitle overloads write to the layout's own title view rather than the window
        // title, so titleView must already be set, which the constructor does.
        this.titleView.setText(i);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }


    public ExitConfirmDialog(Context context) {
        super(context, 2131886313);
        this.buttonStyle = 2;
        this.buttonIds = new int[]{2131820810, 2131820810, 2131820810, 2131820810, 2131820810, 2131820810};
        MainApp.isTvDevice(context);
        // onClick later casts this context to Activity, so a context that is not an Activity fails
        // only when confirm is pressed.
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(2131492976, null);
        this.titleView = (TextView) inflate.findViewById(2131296828);
        this.messageView = (TextView) inflate.findViewById(2131296829);
        this.confirmButton = (LinearLayout) inflate.findViewById(2131296830);
        this.cancelButton = (LinearLayout) inflate.findViewById(2131296824);
        this.extraButton = (LinearLayout) inflate.findViewById(2131296827);
        setContentView(inflate);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }


}
