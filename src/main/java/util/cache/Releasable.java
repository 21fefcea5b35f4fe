/*
 * Contract with a single no-argument release method for implementers to define.
 */
package util.cache;

public interface Releasable {

    public void release();
}
