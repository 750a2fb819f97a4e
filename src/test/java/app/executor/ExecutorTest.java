/*
 * Checks that TaskExecutor hands out one shared background executor whose pool threads carry
 * disk-IO names, and that ExecutorThreadFactory names its threads exactly as given.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorTest {
    @Test
    public void sharedPoolRunsOnNamedDiskThreads() throws Exception {
        BackgroundExecutor background = TaskExecutor.getInstance().executor;
        assertSame(background, TaskExecutor.getInstance().executor);
        // The test itself runs on Robolectric's main thread, so isMainThread reports true here and
        // false inside pool tasks.
        assertTrue(background.isMainThread());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            // Each submission returns the thread name with the isMainThread result appended, for
            // example "arch_disk_io_0false"; eight tasks show which threads the pool uses.
            names.add(background.executor.submit(() -> Thread.currentThread().getName() + background.isMainThread()).get());
        }
        // Thread 0 must have been used, and every name must fall within indices 0 to 3.
        assertTrue(names.contains("arch_disk_io_0false"));
        assertTrue(Set.of("arch_disk_io_0false", "arch_disk_io_1false", "arch_disk_io_2false", "arch_disk_io_3false").containsAll(names));
    }

    @Test
    public void namedFactoryThreadsRunTheirTask() throws Exception {
        String[] ranOn = new String[1];
        // The task must run on a thread named exactly "worker", with no index suffix.
        Thread thread = new ExecutorThreadFactory("worker").newThread(() -> ranOn[0] = Thread.currentThread().getName());
        thread.start();
        thread.join();
        assertEquals("worker", ranOn[0]);
    }
}
