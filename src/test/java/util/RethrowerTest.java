/*
 * Checks that Rethrower.invoke throws the very Throwable it is given, here a WrappedThrowable
 * around an IOException, rather than a wrapper or copy; the second argument is null.
 */
package util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import handling.WrappedThrowable;
import java.io.IOException;
import org.junit.Test;

public class RethrowerTest {
    @Test
    public void throwsTheCheckedThrowableUnchanged() {
        WrappedThrowable thrown = new WrappedThrowable(new IOException());
        try {
            new Rethrower().invoke(thrown, null);
            fail();
        } catch (Throwable t) {
            assertSame(thrown, t);
        }
    }
}
