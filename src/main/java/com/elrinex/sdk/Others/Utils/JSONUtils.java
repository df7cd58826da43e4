package com.elrinex.sdk.Others.Utils;

import com.google.gson.Gson;

public final class JSONUtils {

    private JSONUtils() {
    }

    /**
     * An int array as JSON text, e.g. [1,0,100,200].
     */
    public static String arrayToInt(int[] array) {
        return new Gson().toJson(array);
    }
}
