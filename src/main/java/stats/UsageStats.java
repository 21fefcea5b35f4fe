/*
 * Counters for network bytes, disk bytes and CPU nanoseconds grow through the add methods. The
 * primary and secondary byte values are replaced by their setters. getTotalBytes adds the larger
 * of primary and secondary to the three counters. reset sets all five fields to zero.
 */
package stats;

public final class UsageStats {
    private long networkBytes;
    private long diskBytes;
    private long cpuNanos;
    private long primaryBytes;
    private long secondaryBytes;

    public final void addCpuNanos(long value) {
        this.cpuNanos += value;
    }

    public final void addDiskBytes(long value) {
        this.diskBytes += value;
    }

    public final void addNetworkBytes(long value) {
        this.networkBytes += value;
    }

    /**
     * Overwrites the value rather than adding to it, as does setSecondaryBytes.
     */
    public final void setPrimaryBytes(long value) {
        this.primaryBytes = value;
    }

    public final long getCpuNanos() {
        return this.cpuNanos;
    }

    public final long getDiskBytes() {
        return this.diskBytes;
    }

    public final long getNetworkBytes() {
        return this.networkBytes;
    }

    public final long getTotalBytes() {
        // CPU nanoseconds are summed with byte counts as plain numbers. With primary 100,
        // secondary 40, network 10, disk 5 and CPU 2, the total is 100+10+5+2 = 117.
        return Math.max(this.primaryBytes, this.secondaryBytes) + this.networkBytes + this.diskBytes + this.cpuNanos;
    }

    public final void setSecondaryBytes(long value) {
        this.secondaryBytes = value;
    }

    public final void reset() {
        this.primaryBytes = 0L;
        this.secondaryBytes = 0L;
        this.networkBytes = 0L;
        this.cpuNanos = this.diskBytes = 0L;
    }
}
