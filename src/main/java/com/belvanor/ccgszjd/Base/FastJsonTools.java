/*
 * Wraps fastjson: one method parses a JSON object into the given class, and the other parses a
 * JSON array into a list of that class.
 */
package com.belvanor.ccgszjd.Base;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 解析工具类
 */
public class FastJsonTools {
    public static <T> T getUser(String jsonString, Class<T> cls) {
        return JSON.parseObject(jsonString, cls);
    }

    public static <T> List<T> getUserList(String jsonString, Class<T> cls) {
        return JSON.parseArray(jsonString, cls);
    }
}
