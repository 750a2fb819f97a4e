/*
 * Keeps navigation inside the WebView only for URLs under the portal app prefix and sends every
 * other URL to an external app. Both shouldOverrideUrlLoading overloads share handleUrl. When each
 * page finishes, the loading view is swapped out either at once or after a delay.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import support.SwitchRunnable;

import kz.edrive.pwa.LauncherActivity;

public final class LauncherWebViewClient extends WebViewClient {
    public final LauncherActivity activity;

    public LauncherWebViewClient(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    public final boolean handleUrl(String url) {
        Log.d("LauncherActivity", "Loading URL: " + url);

        if (!url.startsWith("https://portal.example/app")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // True is returned even when no app can open the URL, so the WebView never loads such
            // a URL itself.
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("LauncherActivity", "Page finished loading: " + url);

        if (!activity.hasIntentUrl) {
            // Handler() is bound to the current thread's looper. SwitchRunnable 7 runs on it 800
            // ms after the page finishes.
            new Handler().postDelayed(new SwitchRunnable(7, this), 800);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }

        // Refreshing is cleared after every finished load, so the pull-to-refresh spinner stops
        // whichever branch ran.
        activity.swipeRefreshLayout.setRefreshing(false);
        super.onPageFinished(view, url);
    }
}
