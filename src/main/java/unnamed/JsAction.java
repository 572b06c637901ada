/*
 * Named actions, each holding its string value; None holds "none".
 */
package unnamed;

public enum JsAction{
    None("none"),
    WapPay("js://wappay"),
    Update("js://update");

    public String value;

    JsAction(String value) {
        this.value = value;
    }

}
