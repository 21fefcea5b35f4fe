/*
 * Checks UsageStats totals: network, disk and CPU counters add up, a later set of primary or
 * secondary bytes replaces the earlier one, and the total counts only the larger of those two.
 */
package stats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UsageStatsTest {
    @Test
    public void totalsWithTheLargerOfPrimaryAndSecondary() {
        UsageStats stats = new UsageStats();
        stats.addNetworkBytes(4);
        stats.addNetworkBytes(6);
        stats.addDiskBytes(5);
        stats.addCpuNanos(2);
        stats.setPrimaryBytes(30);
        stats.setPrimaryBytes(100);
        stats.setSecondaryBytes(40);
        // 4+6+5+2 = 17, plus max(100, 40) = 117; with secondary set to 200 below, 17 + 200 = 217.
        assertEquals(117, stats.getTotalBytes());
        stats.setSecondaryBytes(200);
        assertEquals(217, stats.getTotalBytes());

        stats.reset();
        assertEquals(0, stats.getTotalBytes());
        assertEquals(0, stats.getNetworkBytes() + stats.getDiskBytes() + stats.getCpuNanos());
    }
}
