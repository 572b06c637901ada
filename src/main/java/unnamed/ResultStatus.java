package unnamed;

/**
 * Result codes of the payment SDK with their memo text (AppHelper.getDefaultResult). An unknown
 * code gives FAILED.
 */
public enum ResultStatus {
    SUCCEEDED(9000, "success"),
    FAILED(4000, "failed"),
    CANCELED(6001, "user canceled"),
    NETWORK_ERROR(6002, "network error");

    public final int code;
    public final String memo;

    ResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public static ResultStatus fromCode(int code) {
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }
}
