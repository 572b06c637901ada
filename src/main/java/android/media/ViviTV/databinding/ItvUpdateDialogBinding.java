/*
 * Gives typed access to the update dialog's views. inflate builds the itv_update_dialog tree. bind
 * finds the content text, the button row and the two buttons by id. The included progress section
 * is bound through LayoutAppUpdateProgressBinding.bind, so its bar and percent text are reached as
 * layoutProgress.pbProgress and layoutProgress.tvProgress. All fields are final and set once in
 * the constructor.
 */
package android.media.ViviTV.databinding;

import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the update dialog (itv_update_dialog): the release notes, the two buttons and the
 * included download progress (layout_app_update_progress).
 */
public final class ItvUpdateDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final LayoutAppUpdateProgressBinding layoutProgress;

    public ItvUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull LinearLayout llButtons, @NonNull Button btnUpdate, @NonNull Button btnCancel,
            @NonNull LayoutAppUpdateProgressBinding layoutProgress) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.llButtons = llButtons;
        this.btnUpdate = btnUpdate;
        this.btnCancel = btnCancel;
        this.layoutProgress = layoutProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItvUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is returned detached, so the caller
        // attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.itv_update_dialog, null, false));
    }

    @NonNull
    public static ItvUpdateDialogBinding bind(@NonNull View rootView) {
        // Each cast throws ClassCastException on a type mismatch, and the root must be a
        // LinearLayout. If R.id.layoutProgress is not found, the nested bind receives null and
        // throws NullPointerException when it calls findViewById on it.
        return new ItvUpdateDialogBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.tvContent),
                (LinearLayout) rootView.findViewById(R.id.llButtons),
                (Button) rootView.findViewById(R.id.btnUpdate),
                (Button) rootView.findViewById(R.id.btnCancel),
                LayoutAppUpdateProgressBinding.bind(rootView.findViewById(R.id.layoutProgress)));
    }
}
