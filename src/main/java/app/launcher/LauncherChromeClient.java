/*
 * WebChromeClient for the launcher's WebView. It grants every geolocation prompt and sends web
 * permission requests to the UI thread.
 */
package app.launcher;

import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import support.SwitchRunnable;

import kz.edrive.pwa.LauncherActivity;

public final class LauncherChromeClient extends WebChromeClient {
    public final LauncherActivity activity;

    public LauncherChromeClient(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With false as the retain argument, the grant is not remembered, so this prompt runs
        // again for later requests from the same origin.
        callback.invoke(origin, true, false); // allow location
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The request is handed to SwitchRunnable with selector 6 and runs on the UI thread.
        activity.runOnUiThread(new SwitchRunnable(6, request));
    }

    public static final int DEFAULT_VALUE = 0;
}
