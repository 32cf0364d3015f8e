/*
 * Converts a JSON text into an instance of the requested class with fastjson's JSON.parseObject.
 */
package com.belvanor.ccgszjd.okhttp_utils;

import com.alibaba.fastjson.JSON;

public class JsonGenericsSerializator implements IGenericsSerializator {
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return JSON.parseObject(response, classOfT);
    }
}
