package apimanager;

import java.util.Objects;

import apidef.ApiDescriptor;

/** Calls with equal keys share one service connection. */
public final class ClientKey {
    public final ApiDescriptor descriptor;
    public final String apiName;

    public ClientKey(ApiDescriptor descriptor, String apiName) {
        this.descriptor = descriptor;
        this.apiName = apiName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientKey && ((ClientKey) o).descriptor == descriptor && Objects.equals(((ClientKey) o).apiName, apiName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(descriptor, apiName);
    }
}
