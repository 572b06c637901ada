/*
 * Stand-in for the P2P transfer library's PPTransUtils (cn.tordarel.p2ptrans, a native library not
 * served by any registry): the called members only. The stand-in runs no transfers, so there is
 * nothing to stop.
 */
package cn.tordarel.p2ptrans;

public class PPTransUtils {

    /**
     * Stops every running P2P transfer; returns once they are stopped.
     */
    public static void stopAll() {
    }
}
