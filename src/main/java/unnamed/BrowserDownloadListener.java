/*
 * When a WebView starts a download, this hands the URL to whatever activity handles a VIEW intent
 * instead of downloading inside the app.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.auth.AuthActivity;

public final class BrowserDownloadListener implements DownloadListener {


    public final AuthActivity activity;


    public BrowserDownloadListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }


    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // Only the URL is used; if no activity can take it, the throwable is swallowed and the
            // request silently does nothing.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Throwable ignored) {
        }
    }
}
