/*
 * Empty abstract base class; it declares no members or behaviour.
 */
package base;

public abstract class ExecutorBase {
}
