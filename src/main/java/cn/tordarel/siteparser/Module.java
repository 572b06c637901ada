/*
 * Loads the native "siteparser" library when the class is first initialized and declares log-level
 * constants from PSL_NONE (-1) to PSL_VERBOSE_DEBUG (4). Its Java methods have fixed bodies: init
 * returns -8, uninit and setLogLevel do nothing, and parse returns a constant string whatever the
 * input.
 */
package cn.tordarel.siteparser;

import android.content.Context;
import android.util.Log;

public class Module {
    static {
        try {
            System.loadLibrary("siteparser");
        } catch (UnsatisfiedLinkError ex) {
            // TAG is a compile-time constant, so it can be used here even though it is declared
            // after this block.
            Log.e(Module.TAG, "Can't load siteparser library: " + ex);
        } catch (Exception ex) {
            Log.e(Module.TAG, "Encountered a security issue when loading siteparser library: " + ex);
        }
    }

    public final static String TAG = "siteparser";
    public final static int PSL_NONE = -1;
    public final static int PSL_ERROR = 0;
    public final static int PSL_WARN = 1;
    public final static int PSL_INFO = 2;
    public final static int PSL_DEBUG = 3;
    public final static int PSL_VERBOSE_DEBUG = 4;

    public int init(String apikey, String apisecret, Context applicationContext) {
        return -8;
    }

    public void uninit() {
    }

    public void setLogLevel(int level) {
    }

    public String parse(String inputdata) {
        return "http://not_support";
    }

}
