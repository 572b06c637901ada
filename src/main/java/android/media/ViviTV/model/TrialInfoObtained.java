package android.media.ViviTV.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 试用凭证 handed out by the trial request. errorCode and msg come from the request itself; 0 and
 * -8 both carry usable credentials.
 */
public class TrialInfoObtained {

    private int errorCode;

    private String msg;

    @JSONField(name = "UserName")
    private String userName;

    @JSONField(name = "UserPwd")
    private String password;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Same rule as the settings screen: error code 0 or -8.
     */
    public boolean succeed() {
        return errorCode == 0 || errorCode == -8;
    }
}
