/*
 * Holds one subtitle entry: its begin and end times as ints and its text body. toString builds a
 * bracketed label from all three fields using StringUtils.
 */
package unnamed;

public class SrtBean {
    public int beginTime;
    public int endTime;
    public String body;

    public SrtBean() {
    }

    public SrtBean(int beginTime, int endTime, String body) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.body = body;
    }

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(StringUtils.newBuilder("SRTBean [beginTime=").append(this.beginTime).append(", endTime=").append(this.endTime).append(", srtBody="), this.body, "]");
    }
}
