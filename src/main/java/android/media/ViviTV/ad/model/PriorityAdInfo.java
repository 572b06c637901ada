package android.media.ViviTV.ad.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An ad pushed over MQTT and shown over the home screen. The message is converted with fastjson:
 * "Type" (0 image, 1 video, 2 text) and "Priority" fill the fields below, while the parse task
 * sets content from "Content" and the duration from "ServerTime" and "EndTime". In the waiting
 * queue a higher priority comes out first.
 */
public class PriorityAdInfo extends BaseAdInfo implements Serializable, Comparable<PriorityAdInfo> {

    public enum Type {
        IMAGE, VIDEO, TEXT
    }

    @JSONField(name = "Type")
    private int type;
    @JSONField(name = "Priority")
    private int priority;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The Type whose ordinal is the type code; a code outside 0..2 gives null.
     */
    public Type getTypeEnum() {
        Type[] types = Type.values();
        if (type < 0 || type >= types.length) {
            return null;
        }
        return types[type];
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Higher priority sorts first; equal priorities compare as equal.
     */
    @Override
    public int compareTo(PriorityAdInfo other) {
        return Integer.compare(other.priority, this.priority);
    }

    /**
     * Two pushes are the same ad when type and content match, whatever their times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriorityAdInfo)) {
            return false;
        }
        PriorityAdInfo other = (PriorityAdInfo) o;
        String content = getContent();
        return type == other.type
                && (content == null ? other.getContent() == null : content.equals(other.getContent()));
    }

    @Override
    public int hashCode() {
        return 31 * type + (getContent() == null ? 0 : getContent().hashCode());
    }

}
