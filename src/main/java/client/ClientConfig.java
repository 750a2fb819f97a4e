package client;

/** Settings a service client is built with; none are needed yet. */
public final class ClientConfig {
}
