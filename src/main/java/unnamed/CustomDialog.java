/*
 * Shows a dialog with a title, a message, an optional text input and up to three buttons, all
 * configured through a Builder. onCreate inflates the layout, binds each required view, sizes the
 * window and hides all three buttons; setTextIfNotEmpty then shows only those that have a label.
 * Each button carries an action code under a shared keyed tag, and onClick reads that code to call
 * the matching Builder listener and decide whether to dismiss. onCreate falls back to an empty
 * Builder when none was assigned. show refuses to display over a finishing or destroyed Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.LayoutCustomDialogBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

public class CustomDialog extends Dialog implements View.OnClickListener {
    public Object tag;
    /**
     * Holds every text, listener and input setting. Texts and input settings are applied once in
     * onCreate, while onClick reads the listeners and settingsRequested at click time, so later
     * listener changes still take effect.
     */
    public Builder builder;
    /**
     * Set only by onCreate and null before it runs, which is why getInputView and
     * getPositiveButton check it.
     */
    public LayoutCustomDialogBinding binding;

    /**
     * Handles all three buttons. The code under tag key 99334721 is -1 for thirdButton, -2 for
     * secondButton and -3 for firstButton, as assigned in onCreate. A view that has no Integer
     * under that key, or that is not a Button, is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            Object buttonTag = view.getTag(99334721);
            Integer which;
            if (buttonTag instanceof Integer) {
                which = (Integer) buttonTag;
            } else {
                which = null;
            }

            if (which != null) {
                int action = which;
                OnButtonClickListener listener;
                if (action == -1) {
                    Builder currentBuilder = this.builder;
                    // While settingsRequested is set, the positive button opens the system
                    // Settings screen instead of calling positiveListener. It dismisses, clears
                    // the flag and returns, so the input check below is skipped.
                    if (currentBuilder.settingsRequested) {
                        boolean initialized = MainApp.initialized;
                        currentBuilder.context.startActivity(new Intent("android.settings.SETTINGS"));
                        this.dismiss();
                        this.builder.settingsRequested = false;
                        return;
                    }

                    listener = currentBuilder.positiveListener;
                    this.notifyClick(view, listener);
                } else if (action == -2) {
                    listener = this.builder.negativeListener;
                    this.notifyClick(view, listener);
                } else if (action == -3) {
                    listener = this.builder.neutralListener;
                    this.notifyClick(view, listener);
                }

                // a filled-in input keeps the dialog open after the positive button
                EditText input = this.binding.editText;
                // The listener has already run at this point, so it can read the input text before
                // any dismiss. Only the text decides, not whether the input is visible; a negative
                // or neutral click always dismisses.
                if (input == null || TextUtils.isEmpty(input.getText()) || action != -1) {
                    this.dismiss();
                }

            }
        }
    }

    /**
     * Builds the views on each creation. Every view looked up below must exist in the layout or
     * creation fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        View root = inflater.inflate(2131493018, null, false);
        Button btnMore = (Button) root.findViewById(2131296489);
        String missingId;
        // The views are checked in order. The first null lookup records its name in missingId and
        // falls through to the NullPointerException at the end, so binding is assigned only when
        // all twelve views were found.
        if (btnMore != null) {
            Button btnNo = (Button) root.findViewById(2131296491);
            if (btnNo != null) {
                Button btnYes = (Button) root.findViewById(2131296512);
                if (btnYes != null) {
                    EditText edtInput = (EditText) root.findViewById(2131296627);
                    if (edtInput != null) {
                        ImageView ivTitle = (ImageView) root.findViewById(2131296939);
                        if (ivTitle != null) {
                            RelativeLayout llContainer = (RelativeLayout) root.findViewById(2131297069);
                            if (llContainer != null) {
                                LinearLayout llContent = (LinearLayout) root.findViewById(2131297070);
                                if (llContent != null) {
                                    LinearLayout rlButtons = (LinearLayout) root.findViewById(2131297363);
                                    if (rlButtons != null) {
                                        RelativeLayout rlTitle = (RelativeLayout) root.findViewById(2131297415);
                                        if (rlTitle != null) {
                                            TextView tvContent = (TextView) root.findViewById(2131297762);
                                            if (tvContent != null) {
                                                TextView tvTitle = (TextView) root.findViewById(2131297927);
                                                if (tvTitle != null) {
                                                    // The inflated root must be a RelativeLayout; any
                                                    // other root type fails here with
                                                    // ClassCastException.
                                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                                    this.binding = new LayoutCustomDialogBinding(rootLayout, btnMore, btnNo, btnYes, edtInput, ivTitle, llContainer, llContent, rlButtons, rlTitle, tvContent, tvTitle);
                                                    this.setContentView(rootLayout);
                                                    WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
                                                    // The window size comes from two dimension
                                                    // resources, converted to pixel offsets.
                                                    attributes.width = this.getContext().getResources().getDimensionPixelOffset(2131165467);
                                                    attributes.height = this.getContext().getResources().getDimensionPixelOffset(2131165386);
                                                    this.getWindow().setAttributes(attributes);
                                                    // The default Builder leaves context, texts and
                                                    // listeners null and the input hidden.
                                                    if (this.builder == null) {
                                                        this.builder = new Builder();
                                                    }

                                                    byte visibility;
                                                    // 0 and 8 are View.VISIBLE and View.GONE; the same 8
                                                    // hides each button below.
                                                    if (this.builder.inputVisible) {
                                                        visibility = 0;
                                                    } else {
                                                        visibility = 8;
                                                    }

                                                    this.binding.editText.setVisibility(visibility);
                                                    // inputValue is stored as the input's plain tag,
                                                    // separate from the keyed tag that carries button
                                                    // actions.
                                                    this.binding.editText.setTag(this.builder.inputValue);
                                                    // Each button starts hidden and gets its action code
                                                    // and this dialog as its click listener; a button
                                                    // whose text is empty stays hidden.
                                                    this.binding.thirdButton.setVisibility(8);
                                                    this.binding.thirdButton.setTag(99334721, -1);
                                                    this.binding.thirdButton.setOnClickListener(this);
                                                    this.binding.secondButton.setVisibility(8);
                                                    this.binding.secondButton.setTag(99334721, -2);
                                                    this.binding.secondButton.setOnClickListener(this);
                                                    this.binding.firstButton.setVisibility(8);
                                                    this.binding.firstButton.setTag(99334721, -3);
                                                    this.binding.firstButton.setOnClickListener(this);
                                                    this.setTextIfNotEmpty(this.binding.secondTextView, this.builder.title);
                                                    this.setTextIfNotEmpty(this.binding.thirdButton, this.builder.positiveText);
                                                    this.setTextIfNotEmpty(this.binding.secondButton, this.builder.negativeText);
                                                    this.setTextIfNotEmpty(this.binding.firstButton, this.builder.neutralText);
                                                    this.setTextIfNotEmpty(this.binding.firstTextView, this.builder.message);
                                                    // The input is set up only when inputVisible made
                                                    // the field visible above.
                                                    if (this.binding.editText.getVisibility() == 0) {
                                                        this.binding.editText.setFocusable(true);
                                                        int inputType = this.builder.inputType;
                                                        // An inputType of 0 counts as unset and falls back
                                                        // to input type 18.
                                                        if (inputType != 0) {
                                                            this.binding.editText.setInputType(inputType);
                                                        } else {
                                                            this.binding.editText.setInputType(18);
                                                        }

                                                        if (this.builder.inputHint != null) {
                                                            this.binding.editText.setHint(this.builder.inputHint);
                                                        }

                                                        this.binding.editText.setFocusableInTouchMode(true);
                                                        // The field takes focus and the soft input mode is
                                                        // set so that typing can start right away.
                                                        this.binding.editText.requestFocus();
                                                        this.getWindow().setSoftInputMode(5);
                                                    }

                                                    Objects.requireNonNull(this.builder);
                                                    return;
                                                }

                                                missingId = "tvTitle";
                                            } else {
                                                missingId = "tvContent";
                                            }
                                        } else {
                                            missingId = "rlTitle";
                                        }
                                    } else {
                                        missingId = "rlButtons";
                                    }
                                } else {
                                    missingId = "llContent";
                                }
                            } else {
                                missingId = "llContainer";
                            }
                        } else {
                            missingId = "ivTitle";
                        }
                    } else {
                        missingId = "edtInput";
                    }
                } else {
                    missingId = "btnYes";
                }
            } else {
                missingId = "btnNo";
            }
        } else {
            missingId = "btnMore";
        }
        // Reached only when a lookup returned null; the message then reads, e.g., "Missing
        // required view with ID: btnYes".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CustomDialog(Context context) {
        // Applies theme resource 2131886347. No builder is set here, so one must be assigned
        // before onCreate if the defaults are not wanted.
        super(context, 2131886347);
    }

    /**
     * Clears settingsRequested before calling the listener, so a listener that sets the flag again
     * redirects the next positive click to Settings. A null listener changes nothing.
     */
    public final void notifyClick(View view, OnButtonClickListener listener) {
        if (listener != null) {
            this.builder.settingsRequested = false;
            listener.onAction(this, view);
        }

    }

    /**
     * Returns null until onCreate has built the binding.
     */
    public EditText getInputView() {
        LayoutCustomDialogBinding currentBinding = this.binding;
        return currentBinding != null ? currentBinding.editText : null;
    }

    /**
     * Returns null until onCreate has built the binding.
     */
    public Button getPositiveButton() {
        LayoutCustomDialogBinding currentBinding = this.binding;
        return currentBinding != null ? currentBinding.thirdButton : null;
    }

    /**
     * Never hides a view. Null or empty text leaves the view as it was, and any other text makes
     * the view visible and sets that text.
     */
    public final void setTextIfNotEmpty(TextView view, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(0);
            view.setText(text);
        }

    }

    /**
     * Skips showing when the Builder's context is an Activity that is finishing or destroyed. With
     * no builder, or with a context that is not an Activity, the dialog shows normally.
     */
    @Override
    public void show() {
        Builder currentBuilder = this.builder;
        if (currentBuilder != null) {
            Context context = currentBuilder.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
        }

        super.show();
    }

    /**
     * A plain holder of settings that CustomDialog reads in onCreate, onClick and show. The
     * defaults are a hidden input, input type 0 and no Settings redirect.
     */
    public static class Builder {
        public Context context;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public CharSequence neutralText;
        public boolean inputVisible = false;
        /**
         * Becomes the input view's tag; it is not shown as the input's text.
         */
        public Object inputValue = null;
        public OnButtonClickListener positiveListener;
        public OnButtonClickListener negativeListener;
        public OnButtonClickListener neutralListener;
        public DialogInterface.OnShowListener showListener;
        /**
         * When true, the next positive click opens system Settings instead of calling
         * positiveListener. The flag is cleared after that, and before any listener call.
         */
        public boolean settingsRequested = false;
        /**
         * 0 makes onCreate use its fallback input type of 18.
         */
        public int inputType = 0;
        public String inputHint;

        public Builder() {
        }

        public Builder(Context context) {
            this.context = context;
        }
    }

    /**
     * Receives the dialog and the clicked button. It is called before onClick decides whether to
     * dismiss.
     */
    public interface OnButtonClickListener {
        void onAction(CustomDialog dialog, View view);
    }
}
