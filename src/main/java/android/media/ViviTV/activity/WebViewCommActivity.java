/*
 * Shows one of four informational web pages in a WebView, picked by the intent's "webType" extra.
 * onCreate inflates the layout by hand and wraps the root and its WebView in the binding. It then
 * sets the toolbar title and builds an HTML file name from the page kind and
 * MainApp.currentLanguage. Finally it loads that file from the server's "/common/" path.
 */
package android.media.ViviTV.activity;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.ActivityWebviewBinding;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import unnamed.ServerConfig;
import unnamed.AppHelper;
import unnamed.LanguageCode;

public class WebViewCommActivity extends BaseActivity {

    public ActivityWebviewBinding webviewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs before any WebView in this activity is
        // inflated.
        AppHelper.hookWebView();
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        WebView webView = (WebView) root.findViewById(R.id.wvHtml);
        // Fails fast if the layout lacks wvHtml, so the binding never holds a null WebView.
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("wvHtml"));
        }
        // Assumes the layout's root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout rootLayout = (RelativeLayout) root;
        webviewBinding = new ActivityWebviewBinding(rootLayout, webView);
        setContentView(rootLayout);

        // With no "webType" extra this is null, and the equals call below throws
        // NullPointerException.
        String webType = getIntent().getStringExtra("webType");

        // Stays empty when webType matches none of the four kinds, so the URL then ends in
        // "/common/".
        String language = "";
        int curLan = MainApp.currentLanguage;
        if (webType.equals("register")) {
            setActionBarTitle(getResources().getString(R.string.protocol));
            setupToolbar();
            // Traditional or simplified Chinese picks the _cn file, English picks _en, and any
            // other language falls back to _kh; English gives protocol_en.html.
            language = LanguageCode.CHINESE_TRADITIONAL == curLan || LanguageCode.CHINESE_SIMPLIFIED == curLan
                    ? "protocol_cn.html" : LanguageCode.ENGLISH == curLan
                        ? "protocol_en.html" : "protocol_kh.html";
        } else if (webType.equals("AboutUs")) {
            setActionBarTitle(getResources().getString(R.string.about_us));
            setupToolbar();
            language = LanguageCode.CHINESE_TRADITIONAL == curLan || LanguageCode.CHINESE_SIMPLIFIED == curLan
                    ? "aboutus_cn.html" : LanguageCode.ENGLISH == curLan
                        ? "aboutus_en.html" : "aboutus_kh.html";
        } else if (webType.equals("UserProtocol")) {

            setActionBarTitle(getResources().getString(R.string.user_protocol));
            setupToolbar();
            language = LanguageCode.CHINESE_TRADITIONAL == curLan || LanguageCode.CHINESE_SIMPLIFIED == curLan
                    ? "VIP_cn.html" : LanguageCode.ENGLISH == curLan
                        ? "VIP_en.html" : "VIP_kh.html";
        } else if (webType.equals("CommonProblem")) {

            setActionBarTitle(getResources().getString(R.string.comm_problem));
            setupToolbar();
            language = LanguageCode.CHINESE_TRADITIONAL == curLan || LanguageCode.CHINESE_SIMPLIFIED == curLan
                    ? "faq_cn.html" : LanguageCode.ENGLISH == curLan
                        ? "faq_en.html" : "faq_kh.html";
        }
        // For example, the FAQ page in Chinese loads the base URL followed by
        // "/common/faq_cn.html".
        webviewBinding.webView.loadUrl(ServerConfig.getBaseUrl() + "/common/" + language);
    }

}
