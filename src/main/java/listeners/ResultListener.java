/*
 * Marker interface: a TaskCompleteListener that adds nothing.
 */
package listeners;

import tasks.TaskCompleteListener;

public interface ResultListener extends TaskCompleteListener {
}
