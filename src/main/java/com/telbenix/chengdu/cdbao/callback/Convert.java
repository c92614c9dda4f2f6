/*
 * Reads one JSON value from the reader into the given type, which may be generic, and builds a new
 * Gson on each call.
 */
package com.telbenix.chengdu.cdbao.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {

    public static <T> T fromJson(JsonReader reader, Type type) {
        return new Gson().fromJson(reader, type);
    }
}
