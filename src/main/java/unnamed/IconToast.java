/*
 * Toast whose view is a custom layout with an icon and a message view. The constructor inflates
 * that layout, looks up both views and installs the layout as the toast's view; the factories,
 * setText and the two setters then write through those fields. If inflation throws, the exception
 * is printed and the fields stay null, so every text and icon call becomes a silent no-op.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class IconToast extends Toast {
    public ImageView iconView;
    public TextView messageView;

    /**
     * Same steps as makeWithText, but the text comes from a string resource id.
     */
    public static IconToast makeWithResId(Context context, int textResId, int duration) {
        IconToast iconToast = new IconToast(context);
        if (iconToast.messageView != null) {
            iconToast.messageView.setText(textResId);
        }
        iconToast.setDuration(duration);
        return iconToast;
    }

    public static IconToast makeWithText(Context context, String text, int duration) {
        IconToast iconToast = new IconToast(context);
        if (iconToast.messageView != null) {
            iconToast.messageView.setText(text);
        }
        iconToast.setDuration(duration);
        return iconToast;
    }

    /**
     * Overrides Toast's own setText so the text goes into the custom message view rather than the
     * default toast view.
     */
    @Override
    public void setText(int textResId) {
        if (this.messageView != null) {
            this.messageView.setText(textResId);
        }
    }

    public IconToast(Context context) {
        super(context);
        MainApp.prepareContext(context);
        try {
            // Inflated with no parent, so the returned root is the layout itself and becomes the
            // toast's view.
            View inflate = LayoutInflater.from(context).inflate(2131492983, null);
            this.iconView = (ImageView) inflate.findViewById(2131296831);
            this.messageView = (TextView) inflate.findViewById(2131296832);
            setView(inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the icon; ignored if the layout failed to inflate.
     */
    public void setIconResource(int iconResId) {
        if (this.iconView != null) {
            this.iconView.setImageResource(iconResId);
        }
    }

    public void setMessageText(String text) {
        if (this.messageView != null) {
            this.messageView.setText(text);
        }
    }
}
