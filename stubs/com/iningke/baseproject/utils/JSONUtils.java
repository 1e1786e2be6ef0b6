// Working replacement for JSONUtils of the maker's base library (not served by any registry).
package com.iningke.baseproject.utils;

import com.google.gson.Gson;

public class JSONUtils {

    /** The object as JSON text; an object that can't be written as JSON gives its toString. */
    public static String getJson(Object object) {
        try {
            return new Gson().toJson(object);
        } catch (RuntimeException e) {
            return String.valueOf(object);
        }
    }
}
