/*
 * Called by a service client with a readable cause when finding, checking or binding the service
 * fails.
 */
package apimanager;

import client.BaseServiceClient;

public interface FailedListener {
    void onConnectionFailed(BaseServiceClient client, String cause);
}
