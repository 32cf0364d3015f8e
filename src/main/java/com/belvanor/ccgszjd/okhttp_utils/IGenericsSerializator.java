/*
 * Contract for turning a response string into an instance of the requested class.
 */
package com.belvanor.ccgszjd.okhttp_utils;

public interface IGenericsSerializator
{
    public  <T> T  transform(String response, Class<T> classOfT);

}
