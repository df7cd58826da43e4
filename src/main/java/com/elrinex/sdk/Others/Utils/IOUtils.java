package com.elrinex.sdk.Others.Utils;

import java.io.Closeable;

public class IOUtils {


    public static void closeSlient(Closeable c)  {
        // A null argument (a stream that never opened) is skipped.
        if (c == null) return;
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
