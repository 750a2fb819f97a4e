package base;

/** Common base of the executors. */
public abstract class ExecutorBase {
}
