/*
 * Base OkHttp callback that reads the response body as text. It returns that text as it is when
 * the type argument is String, and otherwise converts it to the type argument through the
 * IGenericsSerializator it was given.
 */
package com.belvanor.ccgszjd.okhttp_utils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 把响应体解析成类型参数 T
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // string() reads the whole body and closes it, so the body can be read only once.
        String string = response.body().string();
        // The class comes from the subclass's declared superclass, so this works only from a
        // direct subclass with a plain class argument, such as an anonymous new
        // GenericsCallback<Foo>(s) {}. With a raw superclass or an argument that is itself
        // generic, the casts fail.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) string;
        }
        return mGenericsSerializator.transform(string, entityClass);
    }
}
