/*
 * Completes a keyword map with the advertising id and publishes it in the page. The map is
 * serialized with JSONObject and assigned through evaluateJavascript; the map and the WebView are
 * the caller's.
 */
package ch.dordario.apgconnect;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Adds the advertising id to the keyword map and hands the map to the page as the JavaScript
 * object window.apgconnect.
 */
public class WebViewAdCallback implements APGSDKManager.IAdvertisingIdentifierCallback {

    public final HashMap<String, String> map;
    public final WebView webView;

    public WebViewAdCallback(HashMap<String, String> map, WebView webView) {
        this.map = map;
        this.webView = webView;
    }

    @Override
    public void onAdvertisingIdentifierReceived(String advertisingIdentifier) {
        // Mutates the caller's map; a repeated callback overwrites the earlier id.
        map.put("advertising_id", advertisingIdentifier);
        // JSONObject quotes and escapes the values, giving e.g. window.apgconnect =
        // {"advertising_id":"..."}; the null callback discards the script's result.
        webView.evaluateJavascript("window.apgconnect = " + new JSONObject(map) + ";", null);
    }
}
