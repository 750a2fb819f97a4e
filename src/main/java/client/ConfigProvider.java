/*
 * Process-wide holder of the telemetry switch, which defaults to on. The field is volatile, so a
 * write on one thread is seen by readers on other threads.
 */
package client;

public final class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();

    public volatile boolean telemetryEnabled = true;

    public static ConfigProvider getInstance() {
        return instance;
    }
}
