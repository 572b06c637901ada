/*
 * Stand-in for the WeChat Open SDK's sign-in answer (a sign-in service, not rebuilt): the code to
 * exchange for a token.
 */
package unnamed;

public class AuthResponse extends BaseSdkResponse {
    public String code;

    public AuthResponse() {
        super(1);
    }
}
