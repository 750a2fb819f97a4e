/*
 * Empty configuration object that ApiManager passes to each new client.
 */
package client;

public final class ClientConfig {
}
