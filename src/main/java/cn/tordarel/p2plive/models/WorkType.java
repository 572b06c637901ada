/*
 * Work types, each carrying the integer sent as the worktype query value.
 */
package cn.tordarel.p2plive.models;

public enum WorkType {
    //使用p2p获取直播
    PRIVATE_LIVE(1)
    ;

    private int intVal;

    WorkType(int intVal) {
        this.intVal = intVal;
    }

    public int getIntVal() {
        return intVal;
    }

}
