/*
 * Runs one of several posted actions, picked by a selector number, and casts the argument to the
 * type that branch expects. Selector 6 answers a web permission request, selector 7 reveals the
 * page once loading has ended, and any other selector does nothing.
 */
package support;

import android.view.View;
import android.webkit.PermissionRequest;

import app.launcher.LauncherWebViewClient;

import kz.edrive.pwa.LauncherActivity;

public final class SwitchRunnable implements Runnable {
    public final int selector;
    public final Object arg;

    public SwitchRunnable(int selector, Object arg) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (selector) {
            case 6: {
                // Grant the page every resource it asked for
                PermissionRequest request = (PermissionRequest) arg;
                // Grants exactly the array that was asked for, so the caller sees the same
                // instance come back.
                request.grant(request.getResources());
                break;
            }
            case 7: {
                // Hide the loading view and show the WebView
                LauncherActivity activity = ((LauncherWebViewClient) arg).activity;
                activity.loadingView.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
