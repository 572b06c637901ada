package android.media.models;

/**
 * A text ad; its target is the address it opens.
 */
public class TextAdItem {
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
