/*
 * Cacheable ad info that also carries a delay in seconds, reported through DelayAdItem. createFrom
 * copies sn, content, duration and transparency from a MultimediaAdInfo and adds the delay passed
 * in by the caller.
 */
package android.media.ViviTV.ad.model;

import unnamed.DelayAdItem;

public class MiddleAdInfo extends CacheableAdInfo implements DelayAdItem {

    private int delay;

    public MiddleAdInfo(String sn, String content, int duration, int delay, float transparency) {
        super(sn, content, duration, transparency);
        this.delay = delay;
    }

    public static final MiddleAdInfo createFrom(MultimediaAdInfo origin, int delay) {
        // A null origin gives null rather than an exception, so callers must check the result.
        if (origin == null) {
            return null;
        }
        return new MiddleAdInfo(
                origin.getSn(),
                origin.getContent(),
                origin.getDuration(),
                delay,
                origin.getTransparency()
        );
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public int getDelaySeconds() {
        // Returned unchanged, with no default for zero, unlike the interval in IntervalAdInfo.
        return this.getDelay();
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

}
