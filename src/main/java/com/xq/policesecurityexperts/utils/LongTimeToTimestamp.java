/*
 * A Gson deserializer that reads a JSON element as milliseconds since the epoch and wraps it in a
 * Timestamp, so 1000 gives one second past the epoch. An element that getAsLong cannot read makes
 * it throw.
 */
package com.xq.policesecurityexperts.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.sql.Timestamp;

/**
 * Gson 解析时把毫秒数转换成 Timestamp
 */
public class LongTimeToTimestamp implements JsonDeserializer<Timestamp> {

    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new Timestamp(json.getAsLong());
    }
}
