package android.media.ViviTV.model;

/**
 * 账户类型, as ActiveBean.getAccountType() carries it. Hotel accounts get the hotel config and
 * skip the settings password.
 */
public final class AccountType {

    /**
     * 酒店账户. The server's code for it is not known from the app; "hotel" is assumed.
     */
    private static final String HOTEL = "hotel";

    private AccountType() {
    }

    /**
     * Compares ignoring case; a null type is not a hotel.
     */
    public static boolean isHotel(String accountType) {
        return HOTEL.equalsIgnoreCase(accountType);
    }
}
