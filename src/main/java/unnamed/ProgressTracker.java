/*
 * Adds up transferred amounts and keeps a whole-number percentage of the total, from 0 to 100.
 */
package unnamed;

public class ProgressTracker {
    public State state = State.READY;

    public long total;
    public long transferred;
    public int percent;


    public void addProgress(long progress) {
        transferred += progress;
        if (total > 0) {
            // For example, 150 of 600 gives 25. A total of zero or less leaves percent unchanged,
            // and overshoot is capped at 100.
            percent = (int) (transferred * 100 / total);
            if (percent > 100) {
                percent = 100;
            }
        }
    }

    public enum State {
        READY, BUSY
    }

}
