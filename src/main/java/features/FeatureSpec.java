/*
 * Names a feature with a version number; instances are immutable.
 */
package features;

public final class FeatureSpec {
    public final String name;
    public final long version;

    public FeatureSpec(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
