/*
 * Checks that NamedThreadFactory gives a new thread the name and the daemon flag the factory was
 * built with.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NamedThreadFactoryTest {
    @Test
    public void threadsCarryTheName() {
        Thread thread = new NamedThreadFactory("sync", true).newThread(() -> { });
        assertEquals("sync", thread.getName());
        assertTrue(thread.isDaemon());
    }
}
