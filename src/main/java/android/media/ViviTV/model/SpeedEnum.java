package android.media.ViviTV.model;

/**
 * 播放倍速. value is the text shown in the speed picker (with an "X" after it) and the number
 * handed to the player.
 */
public enum SpeedEnum {

    SPEED_ONE("1"),
    SPEED_ONE_POINT_FIVE("1.5"),
    SPEED_ONE_POINT_SEVEN_FIVE("1.75"),
    SPEED_TWO("2");

    private final String value;

    SpeedEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public float getFloatValue() {
        return Float.parseFloat(value);
    }
}
