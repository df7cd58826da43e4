package com.elrinex.sdk.Others.Utils;

import java.io.Closeable;

public class IOUtils {


    public static void closeSlient(Closeable c)  {
        try {
            // A null argument throws NullPointerException inside the try, which is caught and
            // printed.
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
