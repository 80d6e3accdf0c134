/*
 * A Gson deserializer that reads a JSON element as milliseconds since the epoch and wraps it in a
 * Date, so 1000 becomes one second past the epoch. An element that getAsLong cannot read makes the
 * call throw.
 */
package com.xq.policesecurityexperts.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Gson：把毫秒时间戳转换为Date
 */
public class LongTimeToDate implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return new Date(json.getAsLong());
    }
}
