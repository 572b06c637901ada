/*
 * Holds integer resource identifiers for join-room status and prompt strings as static constants;
 * the private constructor keeps the class from being instantiated.
 */
package cn.tordarel.chatlibrary;

public final class R$string {

    public static final int join_room_failed = 2131820971;

    public static final int join_room_failed_and_try = 2131820972;

    public static final int join_room_failed_retry_or_not = 2131820973;

    public static final int join_room_succeed = 2131820974;

    public static final int joining_room_please_wait = 2131820976;

    public static final int re_join_room = 2131821238;

    private R$string() {
    }
}
