/*
 * Maps a numeric sex code to a Chinese label through a lazily created singleton: 1 gives 男, and
 * every other value, including 0 and negative numbers, gives 女.
 */
package com.ixrarel.user.utils.lx;

public class SexUtils {
    private static SexUtils sexUtils;

    public static SexUtils getInstance(){
        if (sexUtils==null){
            sexUtils=new SexUtils();
        }
        return sexUtils;
    }

    public String getSex(int sex){
        String sexS;
        if (sex==1){
            //男
            sexS="男";
        }else {
            //女
            sexS="女";
        }

        return sexS;
    }
}
