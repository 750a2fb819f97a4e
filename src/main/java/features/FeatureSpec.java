package features;

/** A named, versioned feature that an API needs of the service. */
public final class FeatureSpec {
    public final String name;
    public final long version;

    public FeatureSpec(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
