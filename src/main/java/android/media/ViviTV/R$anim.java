/*
 * Holds integer ids for the app's animation resources, each one an int that can be handed to
 * Android resource APIs to load that animation. The ids follow Android's 0xPPTTEEEE layout. The
 * high byte 0x7f is the app package, the next byte 0x01 is the type shared by every constant here,
 * and the low 16 bits are an entry index. The class has no state or methods and only names these
 * numbers.
 */
package android.media.ViviTV;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the value into
 * any class that reads it. Changing a value here without rebuilding those readers leaves them
 * holding the old number.
 */
public final class R$anim {
    /**
     * Entry indices start at 0x0000 and rise by one per constant in ascending name order; for
     * example, abc_fade_out is 0x7f010001, entry 1. Each id must stay unique within the type so
     * that resource lookups do not collide.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int activity_exit = 0x7f01000c;
    public static final int anim_bottom_in = 0x7f01000d;
    public static final int anim_bottom_out = 0x7f01000e;
    public static final int anim_enter_alpha = 0x7f01000f;
    public static final int anim_enter_alpha_long_time = 0x7f010010;
    public static final int anim_enter_from_right = 0x7f010011;
    public static final int anim_exit_alpha = 0x7f010012;
    public static final int anim_exit_from_right = 0x7f010013;
    public static final int anim_hot_word_in = 0x7f010014;
    public static final int anim_left_in = 0x7f010015;
    public static final int anim_left_out = 0x7f010016;
    public static final int anim_right_in = 0x7f010017;
    public static final int anim_right_out = 0x7f010018;
    public static final int anim_top_in = 0x7f010019;
    public static final int anim_top_out = 0x7f01001a;
    public static final int anim_update_dialog_enter = 0x7f01001b;
    public static final int anim_update_dialog_exit = 0x7f01001c;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001d;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001e;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001f;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010020;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010021;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010022;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010023;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010024;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010025;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010026;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010027;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010028;
    public static final int decelerate_cubic = 0x7f010029;
    public static final int design_bottom_sheet_slide_in = 0x7f01002a;
    public static final int design_bottom_sheet_slide_out = 0x7f01002b;
    public static final int design_snackbar_in = 0x7f01002c;
    public static final int design_snackbar_out = 0x7f01002d;
    /**
     * In name order a digit sorts before an underscore, which is why fade1 and fade2 (0x2e, 0x2f)
     * come before fade_in (0x30).
     */
    public static final int fade1 = 0x7f01002e;
    public static final int fade2 = 0x7f01002f;
    public static final int fade_in = 0x7f010030;
    public static final int fade_out = 0x7f010031;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010032;
    public static final int live_channellist_exit_anim = 0x7f010033;
    public static final int loading_progress = 0x7f010034;
    public static final int loading_rotate = 0x7f010035;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010036;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010037;
    public static final int mtrl_card_lowers_interpolator = 0x7f010038;
    public static final int popup_enter = 0x7f010039;
    public static final int popup_exit = 0x7f01003a;
    public static final int push_up_in = 0x7f01003b;
    public static final int setting_item_get_focus = 0x7f01003c;
    public static final int setting_item_lose_focus = 0x7f01003d;
    public static final int slid1 = 0x7f01003e;
    public static final int slid2 = 0x7f01003f;
    public static final int triangleeffect = 0x7f010040;
    public static final int twowayview_item_anim_get_focus = 0x7f010041;
    public static final int twowayview_item_anim_item_down = 0x7f010042;
    public static final int twowayview_item_anim_item_up = 0x7f010043;
    public static final int twowayview_item_anim_lose_focus = 0x7f010044;
    public static final int twowayview_item_waggle_left_first = 0x7f010045;
    public static final int twowayview_item_waggle_right_first = 0x7f010046;
    public static final int twowayview_reach_end = 0x7f010047;
    /**
     * The z-names still follow plain character order: zoin, zoomin, zoomout, then zoout, giving
     * entries 0x48 to 0x4b.
     */
    public static final int zoin = 0x7f010048;
    public static final int zoomin = 0x7f010049;
    public static final int zoomout = 0x7f01004a;
    /**
     * This is the last entry, 0x4b, so the class holds 76 ids and the next anim id would be
     * 0x7f01004c; the 16-bit entry field caps the type at 0xffff.
     */
    public static final int zoout = 0x7f01004b;

    /**
     * The private constructor keeps the class from being instantiated, so it is reached only
     * through its static fields.
     */
    private R$anim() {}
}
