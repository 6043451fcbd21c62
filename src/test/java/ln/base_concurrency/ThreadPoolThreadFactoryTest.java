/*
 * Tests a thread factory that names threads from a prefix plus a per-factory counter starting at
 * zero, and whose threads print uncaught exceptions to standard error.
 */
package ln.base_concurrency;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.IntStream;
import org.junit.Test;

public class ThreadPoolThreadFactoryTest {

    @Test
    public void namesUnstartedThreads() {
        ThreadPoolThreadFactory f = new ThreadPoolThreadFactory();
        Thread t = f.newThread(() -> {});
        assertEquals("ThreadPoolThread(0)", t.getName());
        assertEquals(Thread.State.NEW, t.getState());
        // Reusing the first thread as the task still advances f's counter to 1, while a fresh
        // factory restarts at 0.
        assertEquals("ThreadPoolThread(1)", f.newThread(t).getName());
        assertEquals("worker(0)", new ThreadPoolThreadFactory("worker").newThread(t).getName());
        // All 20000 names created in parallel must differ, which fails if two calls ever get the
        // same counter value.
        assertEquals(20000, IntStream.range(0, 20000).parallel()
                .mapToObj(i -> f.newThread(t).getName()).distinct().count());
    }

    @Test
    public void reportsUncaughtException() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err));
        Thread t = new ThreadPoolThreadFactory("w").newThread(() -> {
            throw new RuntimeException("boom");
        });
        t.start();
        // Joining first makes sure the failing thread has finished writing before System.err is
        // restored.
        t.join();
        System.setErr(old);
        // \R matches any line break, so the split works with any platform line separator.
        String[] lines = err.toString().split("\\R");
        assertTrue(lines[0].matches("Thread Thread\\[.*w\\(0\\).* caught exception"));
        assertEquals("java.lang.RuntimeException: boom", lines[1]);
    }
}
