/*
 * Holds int ids of type 0x03 in the 0x7f package for four array resources, numbered from zero.
 */
package android.media.ViviTV;

public final class R$array {
    public static final int day_of_month = 0x7f030000;
    public static final int day_of_week = 0x7f030001;
    public static final int language_array = 0x7f030002;
    public static final int month_of_year = 0x7f030003;

    private R$array() {}
}
