/*
 * Writes Android log messages at five levels, cutting long messages into numbered pieces so each
 * stays within one log entry. Each one-argument method forwards to its two-argument form with the
 * tag "LogUtil". Every method is gated by the shared isPrintLog switch.
 */
package com.ixrarel.user.utils.lx;

import android.util.Log;

public class LogUtil
{
    /**
     * The maximum number of characters per log entry. Changing it changes how many numbered pieces
     * a message is split into.
     */
    private static int LOG_MAXLENGTH = 2000;
    /**
     * The master switch checked by every method. When false, nothing is logged at any level.
     */
    private static boolean isPrintLog = true;

    // 下面四个是默认tag的函数
    public static void i(String msg)
    {
        // The switch is checked both here and in the method it calls. Either check alone would
        // suppress output.
        if(isPrintLog) i("LogUtil", msg);
    }

    public static void d(String msg)
    {
        if(isPrintLog) d("LogUtil", msg);
    }

    public static void e(String msg)
    {
        if(isPrintLog) e("LogUtil", msg);
    }

    public static void v(String msg)
    {
        if(isPrintLog) v("LogUtil", msg);
    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg)
    {
        if(isPrintLog)
        {
            // A null msg throws NullPointerException here. An empty msg still logs one empty entry
            // under the tag plus "0".
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Each piece's tag gets its index appended. For example, 4500 characters with tag "X"
            // log as X0 [0,2000), X1 [2000,4000), X2 [4000,4500). Exactly 2000 characters gives a
            // single X0 entry. At most 100 pieces, or 200000 characters, are logged, and any text
            // beyond that is dropped.
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.i(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.i(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void d(String tag, String msg)
    {
        if(isPrintLog)
        {
            // Uses the same chunking and 100-piece limit as i, at debug level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.d(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.d(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void e(String tag, String msg)
    {
        if(isPrintLog)
        {
            // Uses the same chunking as i, at error level. Even a short message gets the tag with
            // "0" appended, so the tag differs from the one passed in.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.e(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.e(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void v(String tag, String msg)
    {
        if(isPrintLog)
        {
            // Uses the same chunking as i, at verbose level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.v(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.v(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }

    }


    /**
     * This warning pair was added after the other levels but follows the same forwarding and
     * switch check.
     */
    public static void w(String msg){
        if(isPrintLog) w("LogUtil", msg);

    }
    public static void w(String tag, String msg)
    {
        if(isPrintLog)
        {
            // Uses the same chunking and 100-piece limit as i, at warning level.
            int strLength = msg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++)
            {
                // 剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end)
                {
                    Log.w(tag + i, msg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                }
                else
                {
                    Log.w(tag + i, msg.substring(start, strLength));
                    break;
                }
            }
        }

    }
}
