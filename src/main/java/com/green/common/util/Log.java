/*
 * Wraps android.util.Log so that every call logs under the fixed tag "FW", but only when the
 * static enabled flag is true. The static initializer sets the flag false and no shown code
 * changes it, so as written every method returns without logging.
 */
package com.green.common.util;

public class Log
{
    /**
     * Shared by every method and checked on each call.
     */
    private static boolean enabled;

    static
    {
        enabled = false;
    }

    public static void d(String s)
    {
        if(enabled)
        {
            android.util.Log.d("FW", s);
        }
    }

    public static void e(String s)
    {
        if(enabled)
        {
            android.util.Log.e("FW", s);
        }
    }

    public static void e(String s, Throwable throwable)
    {
        if(enabled)
        {
            android.util.Log.e("FW", s, throwable);
        }
    }

    public static void i(String s)
    {
        if(enabled)
        {
            android.util.Log.i("FW", s);
        }
    }

    public static void i(String s, Throwable throwable)
    {
        if(enabled)
        {
            android.util.Log.i("FW", s, throwable);
        }
    }

    public static void w(String s)
    {
        if(enabled)
        {
            android.util.Log.w("FW", s);
        }
    }

    public static void w(String s, Throwable throwable)
    {
        if(enabled)
        {
            android.util.Log.w("FW", s, throwable);
        }
    }
}
