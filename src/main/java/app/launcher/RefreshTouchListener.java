/*
 * Turns the activity's swipe refresh layout on or off as each touch reaches the WebView, based on
 * how close the touch is to the WebView's top or bottom edge.
 */
package app.launcher;

import android.view.MotionEvent;
import android.view.View;

import kz.edrive.pwa.LauncherActivity;

public final class RefreshTouchListener implements View.OnTouchListener {
    public final LauncherActivity activity;

    public RefreshTouchListener(LauncherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            // For example, with a 1000 px tall WebView the disabled band is 200 < y < 800. A touch
            // at y = 150 or y = 900 enables refresh, and y = 500 disables it.
            int bottomLimit = activity.webView.getHeight() - 200;
            // Pull-to-refresh stays off while the touch is away from the top and bottom edges
            if (y > 200 && y < bottomLimit) {
                activity.swipeRefreshLayout.setEnabled(false);
                return false;
            }
        }
        // UP, CANCEL and every other action re-enable refresh.
        activity.swipeRefreshLayout.setEnabled(true);
        // Returning false lets the WebView still get every touch event.
        return false;
    }
}
