/*
 * Chains the two cookie writes that follow token receipt. Type 0 handles the token cookie's result
 * and, on success, starts the platform cookie with a type 1 callback. Type 1 handles that result
 * and then loads the maps page. Each failure is only logged, and that ends the chain.
 */
package app.launcher;

import android.util.Log;
import android.webkit.ValueCallback;

import kz.edrive.pwa.LauncherActivity;

public final class CookieResultCallback implements ValueCallback {
    public final int type;
    public final LauncherActivity activity;

    public CookieResultCallback(LauncherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public void onReceiveValue(Object value) {
        // The value is cast to Boolean and unboxed by the if checks below, so a null result throws
        // NullPointerException.
        Boolean success = (Boolean) value;
        switch (type) {
            case 0:
                // Token cookie set: set the platform cookie next
                if (success) {
                    activity.setCookie("platform=Android", new CookieResultCallback(activity, 1));
                } else {
                    Log.e("LauncherActivity", "Failed to set FCM token cookie");
                }
                break;
            default:
                // Platform cookie set: open the maps page unless the intent carries a URL
                if (success) {
                    if (activity.getIntent().getStringExtra("url") == null) {
                        activity.webView.loadUrl("https://portal.example/app/maps");
                    }
                } else {
                    Log.e("LauncherActivity", "Failed to set platform cookie");
                }
                break;
        }
    }
}
