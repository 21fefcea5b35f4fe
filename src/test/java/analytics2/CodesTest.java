/*
 * Pairs each Coded constant with the code at the same array index, so the arrays must stay in
 * step; e.g. LOG_ENVIRONMENT_STAGING at index 3 expects 2.
 */
package analytics2;

import static org.junit.Assert.assertEquals;

import coding.Coded;
import org.junit.Test;

public class CodesTest {
    @Test
    public void constantsGiveTheirCodes() {
        Coded[] coded = {EventType.EVENT_TYPE_UNKNOWN, EventType.SESSION_START,
                LogEnvironment.LOG_ENVIRONMENT_UNKNOWN, LogEnvironment.LOG_ENVIRONMENT_STAGING,
                LogEnvironment.LOG_ENVIRONMENT_PROD};
        int[] codes = {0, 1, 0, 2, 3};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], coded[i].getValue());
        }
    }
}
