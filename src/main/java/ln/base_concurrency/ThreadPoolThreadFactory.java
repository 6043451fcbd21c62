/*
 * Builds unstarted threads named by a prefix and a running count, each of which prints the stack
 * trace of any uncaught exception to standard error.
 */
package ln.base_concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>ThreadPoolThreadFactory</b>
 * <p>
 * 自定义ThreadFactory,用于定制管理线程的创建
 */
public class ThreadPoolThreadFactory implements ThreadFactory {

    //线程名称的前缀
    private final String namePrefix;
    /**
     * Counts up from 0 for each factory, and getAndIncrement gives concurrent callers distinct
     * numbers.
     */
    private final AtomicInteger threadCount = new AtomicInteger(0);

    public ThreadPoolThreadFactory() {
        this("ThreadPoolThread");
    }

    public ThreadPoolThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // For example, the third thread from the no-argument factory is named ThreadPoolThread(2).
        Thread t = new Thread(r, namePrefix + "(" + threadCount.getAndIncrement() + ")");
        //为线程设置未捕获异常处理器
        t.setUncaughtExceptionHandler((t1, e) -> {
            System.err.println("Thread " + t1 + " caught exception");
            e.printStackTrace();
        });
        // The thread is returned unstarted.
        return t;
    }
}
