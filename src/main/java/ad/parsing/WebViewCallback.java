package ad.parsing;

import android.webkit.WebView;

/**
 * Callbacks between a web content holder and its web view.
 */
public interface WebViewCallback {

    /**
     * Attaches a {@link WebView}.
     *
     * @param webView webview to be attached
     */
    void attachWebView(WebView webView);
    
    /** Loads a new url.
     *
     * @param url url to be loaded
     */
    void loadUrl(String url);
    
    /** Reports an error with the web content.
     *
     * @param errorMessage message which describes the error
     */
    void reportError(String errorMessage);
    
    /** Dismisses the web content. */
    void dismiss();
}
