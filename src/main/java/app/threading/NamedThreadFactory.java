/*
 * Thread factory that gives every thread it makes the same name, the stored prefix, with no
 * counter, and marks each one daemon or not according to the flag.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String prefix;

    public NamedThreadFactory(String name, boolean daemon) {
        this.prefix = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
