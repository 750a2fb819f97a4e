/*
 * Called by a service client once its service interface is bound and non-null.
 */
package apimanager;

import client.BaseServiceClient;

public interface ConnectedListener {
    void onConnected(BaseServiceClient client);
}
