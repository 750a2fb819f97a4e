/*
 * Every cause is mapped the same way; the stored type doesn't change the exception that is built.
 */
package mappers;

/** Turns the cause of a failed call into the exception its task fails with. */
public final class ResultMapper {
    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    public Exception toException(String cause) {
        return new IllegalStateException(cause);
    }
}
