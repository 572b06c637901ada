/*
 * Pairs a root RelativeLayout with a WebView, both passed to the constructor because no factory
 * exists; getRoot returns the root.
 */
package android.media.ViviTV.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityUrlAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final WebView webView;

    /**
     * Neither argument is checked, so a null WebView is stored as is.
     */
    public LayoutActivityUrlAdBinding(@NonNull RelativeLayout rootLayout, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
