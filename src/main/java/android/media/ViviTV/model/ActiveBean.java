/*
 * Holds an activation record read from JSON and decides whether that record belongs to this device
 * and permits use. The record is tamper-checked by rebuilding a semicolon-joined string from nine
 * fields, converting it with MainApp.computeXorCode and comparing the result with the stored
 * xorCode. IsValid runs that check first, then range checks, then a match of macCode and cpuCode
 * against DeviceIdentity. IsActive adds a state test on top of IsValid, while allowUseApp looks at
 * state alone. The numeric getters parse string fields and fall back to 0.
 */
package android.media.ViviTV.model;

import android.media.ViviTV.MainApp;

import unnamed.DeviceIdentity;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Activation record mapped through JSONField names. IsValid checks it against the XOR code of
 * ToRawString and against this device's MAC address and CPU serial.
 */
public class ActiveBean {

    // 用户类型
    @JSONField(name = "UserType")
    private String type;
    // 开始时间
    @JSONField(name = "StartDate")
    private String startDate;
    // 结束时间
    @JSONField(name = "EndDate")
    private String endDate;
    /**
     * 账户类型
     */
    @JSONField(name = "AccountType")
    private String accountType;
    /**
     * Must be non-empty for IsValid, and it is the first element of ToRawString.
     */
    @JSONField(name = "HashID")
    private String hashID;
    /**
     * Part of ToRawString, so changing it changes the expected xorCode.
     */
    @JSONField(name = "Record")
    private String record;
    //加密后的字符串
    @JSONField(name = "EncStr")
    private String hcode;
    //Mac地址
    private String macCode;
    //CPU序列码
    private String cpuCode;
    //明文异或
    private String xorCode;
    /**
     * msg
     */
    private String msg;
    /**
     * avatar
     */
    @JSONField(name = "Avatar")
    private String avatar;
    /** 登录后会话id*/
    @JSONField(name = "LoginSessionId")
    private String loginSessionId;
    /**
     * Mapped from the JSON key isLogin.
     */
    @JSONField(name = "isLogin")
    private boolean needLogin;
    @JSONField(name = "isOperator")
    private boolean isOperator;
    @JSONField(name = "Nickname")
    private String nickname;
    /**
     * Has no JSONField rename. IsValid accepts values from -3 to 8, IsActive needs 4, and
     * allowUseApp accepts 4, 6 or 7.
     */
    private int state;
    /**
     * MQTT分组号
     */
    @JSONField(name = "MqttGroup")
    private String mqttGroup;
    // 广告类型
    @JSONField(name = "AdType")
    private String adType = "0";

    /**
     * MacType
     */
    @JSONField(name = "MacType")
    private String macType = "0";

    /**
     * ChineseLandIPLimit
     */
    @JSONField(name = "ChineseLandIPLimit")
    private String chineseLandIPLimit = "1";

    /**
     * 用户名称
     */
    @JSONField(name = "UserName")
    private String userName = "";

    /**
     * 用户密码
     */
    @JSONField(name = "UserPwd")
    private String userPwd = "";
    // 剩余天数
    @JSONField(name = "RemainDays")
    private int validity = Integer.MIN_VALUE;

    /**
     * Recomputed on each call from the current field values, so any setter that touches a
     * ToRawString field changes the result.
     */
    public String GetXCode() {
        String r = MainApp.computeXorCode(ToRawString());
        return r;
    }

    public String getAccountType() {
        return accountType;
    }
    public String getAdType() {
        return adType;
    }
    public String getAvatar() {
        return avatar;
    }
    public String getChineseLandIPLimit() {
        return chineseLandIPLimit;
    }
    /**
     * Returns 0 when the text is null or not an integer, because parseInt throws and the exception
     * is only logged.
     */
    public int getChineseLimitIntValue() {
        try {
            return Integer.parseInt(chineseLandIPLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public String getCpuCode() {
        return cpuCode;
    }

    /**
     * 获取结束日期
     **/
    public String getEndDate() {
        return endDate;
    }

    public String getHashID() {
        return hashID;
    }

    public String getHcode() {
        return hcode;
    }

    public String getLoginSessionId() {
        // A null session ID is returned as an empty string.
        return loginSessionId == null ? "" :  loginSessionId;
    }

    public String getMacCode() {
        return macCode;
    }

    public String getMacType() {
        return macType;
    }

    /**
     * Parsed the same way as getChineseLimitIntValue, with 0 for any unparseable value.
     */
    public int getMacTypeIntValue() {
        try {
            return Integer.parseInt(macType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMqttGroup() {
        return mqttGroup;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRecord() {
        return record;
    }

    /**
     * 获取开始日期
     **/
    public String getStartDate() {
        return startDate;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    /**
     * For example, "3" gives 3, while null, "" or "x3" all give 0.
     */
    public int getUserTypeIntValue() {
        if ((type == null) || (type.isEmpty())) return 0;
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getValidity() {
        return validity;
    }

    public String getXorCode() {
        return xorCode;
    }

    /**
     * 是否为激活用户
     */
    public boolean IsActive() {
        // State 4 counts only after the full IsValid check has passed.
        if (!IsValid())// 数据无效
            return false;
        return (state == 4);
    }

    public boolean IsValid() {
        // This runs before the other checks, so a record whose fields do not reproduce xorCode
        // fails whatever its contents.
        if (!checkInfo())// 异或错误
            return false;

        if ((hashID == null) || (hashID.length() < 1))
            return false;

        // A start date shorter than five characters is rejected; only the length is checked, not
        // the format.
        if ((startDate == null) || (startDate.length() < 5))
            return false;

        // The type must parse to a value from 0 to 5.
        if ((getUserTypeIntValue() > 5) || (getUserTypeIntValue() < 0))
            return false;

        if ((state < -3) || (state > 8))
            return false;

        // The stored MAC address and CPU serial must equal the values DeviceIdentity reports for
        // this device.
        if ((!macCode.equals(DeviceIdentity.getMacAddress()))
                || (!cpuCode.equals(DeviceIdentity.getCpuSerial())))
            return false;

        return true;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isOperator() {
        return isOperator;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChineseLandIPLimit(String chineseLandIPLimit) {
        this.chineseLandIPLimit = chineseLandIPLimit;
    }

    public void setCpuCode(String cpuCode) {
        this.cpuCode = cpuCode;
    }

    /**
     * 设置结束日期
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHashID(String hashID) {
        this.hashID = hashID;
    }

    public void setHcode(String hcode) {
        this.hcode = hcode;
    }

    public void setLoginSessionId(String loginSessionId) {
        this.loginSessionId = loginSessionId;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }

    public void setMacType(String macType) {
        this.macType = macType;
    }

    public void setMqttGroup(String mqttGroup) {
        this.mqttGroup = mqttGroup;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperator(boolean operator) {
        isOperator = operator;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    /**
     * 设置开始日期
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setXorCode(String xorCode) {
        this.xorCode = xorCode;
    }

    public boolean allowUseApp() {
        // Reads only state and never calls IsValid, so it can return true for a record that
        // IsValid rejects.
        return (4 == state) || (6 == state) || (7 == state);
    }

    public boolean checkInfo()
    {
        String correctXOR = GetXCode();
        // A computed code of two characters or fewer is treated as invalid before any comparison.
        if (correctXOR == null || correctXOR.length() <= 2)
            return false;
        return (xorCode.equals(correctXOR));
    }

    /**
     * 输出原始信息
     */
    public String ToRawString() {
        // The order, the semicolons and the appended text are what the XOR code is computed over;
        // reordering or adding fields changes every expected code. Null fields are appended as
        // "null", and state is appended as a decimal number.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.hashID).append(";");
        buffer.append(this.macCode).append(";");
        buffer.append(this.cpuCode).append(";");
        buffer.append(this.startDate).append(";");
        buffer.append(this.endDate).append(";");
        buffer.append(this.type).append(";");
        buffer.append(this.state).append(";");
        buffer.append(this.record).append(";");
        buffer.append(this.adType);
        return buffer.toString();
    }
}
