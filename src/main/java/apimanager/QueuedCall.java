/*
 * Message payload that ApiManager unpacks: the call to run, a sequence number, and the ServiceApi
 * whose key picks the client.
 */
package apimanager;

import apiclient.ServiceApi;

public final class QueuedCall {
    public final TaskCall call;
    public final int sequence;
    public final ServiceApi api;

    public QueuedCall(TaskCall call, int sequence, ServiceApi api) {
        this.call = call;
        this.sequence = sequence;
        this.api = api;
    }
}
