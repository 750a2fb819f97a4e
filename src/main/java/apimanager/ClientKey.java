package apimanager;

/** Identifies an API's service connection. */
public final class ClientKey {
}
