/*
 * Empty class whose instances compare by identity, so each one keys its own client in ApiManager.
 */
package apimanager;

public final class ClientKey {
}
