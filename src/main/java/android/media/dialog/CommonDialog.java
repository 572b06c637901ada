package android.media.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A confirm dialog: an optional title, a message and a cancel and a confirm button. The listener
 * hears which button was pressed; cancelling with back counts as cancel. The dialog closes itself
 * on either button.
 */
public class CommonDialog extends DialogFragment {
    public String title;
    public String message;
    /**
     * Button texts; null shows the system's cancel and OK.
     */
    public String cancelText;
    public String confirmText;
    public DialogActionListener listener;

    public interface DialogActionListener {
        void onCancel();

        void onConfirm();
    }

    public CommonDialog() {
    }

    /**
     * A dialog with the message and confirm button text of these string resources.
     */
    public static CommonDialog newInstance(Context context, int messageRes, int confirmRes) {
        CommonDialog dialog = new CommonDialog();
        dialog.message = context.getString(messageRes);
        dialog.confirmText = context.getString(confirmRes);
        return dialog;
    }

    public void setTitleAndConfirmText(String title, String confirmText) {
        this.title = title;
        this.confirmText = confirmText;
    }

    public void setButtons(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(context, 24);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(dp(context, 360));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = newText(context, 22);
            titleView.setText(title);
            root.addView(titleView);
        }
        TextView messageView = newText(context, 18);
        messageView.setText(message);
        messageView.setPadding(0, padding / 2, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancelText != null ? cancelText : context.getString(android.R.string.cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        final Button confirmButton = new Button(context);
        confirmButton.setText(confirmText != null ? confirmText : context.getString(android.R.string.ok));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xee292a3d));
        }
        // The confirm button has the focus first, so OK on a remote confirms.
        confirmButton.requestFocus();
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static TextView newText(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
