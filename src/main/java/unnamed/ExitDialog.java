package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.tordarel.adsplayer.R;

/**
 * The ad player's exit dialog (layout_adv_setting_dialog): exit the app, restart it, open the
 * app's settings, open the system settings, or cancel. Each button calls its callback from
 * params, if set, and closes the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    public DialogParams params;
    public Button exitButton;
    public Button restartButton;
    public Button settingsButton;
    public Button systemSettingsButton;
    public Button cancelButton;

    public ExitDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.layout_adv_setting_dialog, null, false);
        setContentView(root);
        exitButton = root.findViewById(R.id.adv_btn_exit);
        restartButton = root.findViewById(R.id.adv_btn_restart);
        settingsButton = root.findViewById(R.id.adv_btn_setting);
        systemSettingsButton = root.findViewById(R.id.adv_btn_system_setting);
        cancelButton = root.findViewById(R.id.adv_btn_cancel);
        exitButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        systemSettingsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Falls back to empty params, so a dialog shown without them only closes.
        if (params == null) {
            params = new DialogParams();
        }
    }

    @Override
    public void onClick(View view) {
        ExitDialogCallback callback = null;
        if (view == exitButton) {
            callback = params.exitCallback;
        } else if (view == restartButton) {
            callback = params.restartCallback;
        } else if (view == settingsButton) {
            callback = params.settingsCallback;
        } else if (view == systemSettingsButton) {
            callback = params.systemSettingsCallback;
        } else if (view == cancelButton) {
            callback = params.cancelCallback;
        }
        if (callback != null) {
            callback.onClick(this, view);
        }
        dismiss();
    }

    /**
     * What the dialog is shown on and what each button does; a null callback only closes the
     * dialog.
     */
    public static class DialogParams {
        public Context context;
        public ExitDialogCallback exitCallback;
        public ExitDialogCallback restartCallback;
        public ExitDialogCallback settingsCallback;
        public ExitDialogCallback systemSettingsCallback;
        public ExitDialogCallback cancelCallback;
    }

    /**
     * Collects the params; the caller creates the dialog with them and keeps it in dialog.
     */
    public static class ExitDialogBuilder {
        public final DialogParams params = new DialogParams();
        public ExitDialog dialog;

        public ExitDialogBuilder(Context context) {
            params.context = context;
        }
    }

    public interface ExitDialogCallback {
        void onClick(ExitDialog dialog, View view);
    }
}
