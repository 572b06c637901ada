/*
 * Holds the views of a custom dialog layout: three buttons, an edit text, an image and two text
 * views under a RelativeLayout root that getRoot returns. The class has no inflate or bind, so the
 * caller finds the views and passes them to the constructor.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Twelve views are accepted but only eight are kept. contentLayout, both linear layouts and
     * footerLayout are dropped, so they cannot be read back from this binding.
     */
    public LayoutCustomDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull Button firstButton,
                                      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull EditText editText,
                                      @NonNull ImageView imageView, @NonNull RelativeLayout contentLayout, @NonNull LinearLayout firstLinearLayout,
                                      @NonNull LinearLayout secondLinearLayout, @NonNull RelativeLayout footerLayout, @NonNull TextView firstTextView,
                                      @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.editText = editText;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
