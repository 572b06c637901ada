/*
 * Stand-in for com.spreada.utils.chinese.ZHConverter (the simplified/traditional Chinese
 * converter, not served): hands the conversion on to the served zhconverter library
 * (com.github.nobodxbodon:zhconverter), which does the same work under other names.
 */
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

public class ZHConverter {

    public static final int TRADITIONAL = 0;
    public static final int SIMPLIFIED = 1;

    private final 简繁转换类 converter;

    private ZHConverter(简繁转换类 converter) {
        this.converter = converter;
    }

    /**
     * A converter to traditional (0) or to simplified (1) characters.
     */
    public static ZHConverter getInstance(int target) {
        return new ZHConverter(简繁转换类.取实例(target == SIMPLIFIED ? 简繁转换类.目标.简体 : 简繁转换类.目标.繁体));
    }

    public String convert(String text) {
        return converter.转换(text);
    }
}
