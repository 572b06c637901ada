/*
 * Three levels of account requirement, each tagged with the key name string held in keyName.
 */
package unnamed;

public enum AccountRequirement {
    ALLOW_NO_ACCOUNT(0x1, "allowNoAccount"),
    NEED_ACCOUNT    (0x2, "hasAccount"),
    NEED_ACCOUNT_ACTIVE(0x3, "validAccount");

    public String keyName;

    AccountRequirement(int value, String str) {
        keyName = str;
    }
}
