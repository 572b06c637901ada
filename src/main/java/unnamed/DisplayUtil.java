package unnamed;

import android.content.res.Resources;

/**
 * Small static display helpers shared by the app.
 */
public class DisplayUtil {

    /**
     * Density-independent pixels to pixels on this device's screen, rounded.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The package name of this app.
     */
    public static String getAppPackageName() {
        return android.media.ViviTV.MainApp.appContext.getPackageName();
    }

    /**
     * The WeChat API object (stand-in, stubs/unnamed/WxApi) for the app id.
     */
    public static WxApi createApi(android.content.Context context, String appId, boolean checkSignature) {
        return new WxApi(context, appId, checkSignature);
    }

    /**
     * Whether the app packageName may be trusted as WeChat. The stand-in holds no WeChat
     * certificate: without the check any app passes, with it none does.
     */
    public static boolean verifyAppSignature(android.content.Context context, String packageName, boolean checkSignature) {
        return !checkSignature;
    }

    /**
     * Same as verifyAppSignature, for the signatures of an installed WeChat.
     */
    public static boolean verifySignatures(android.content.Context context, android.content.pm.Signature[] signatures,
            boolean checkSignature) {
        return !checkSignature;
    }

    /**
     * The checksum sent with a message to WeChat: the digest of its content, SDK version and
     * sending package together.
     */
    public static String computeChecksum(String content, int sdkVersion, String appPackage) {
        return digest(content + sdkVersion + appPackage);
    }

    /**
     * Starts the WeChat screen the request names with the request's extras; false when it is not
     * there.
     */
    public static boolean sendToApp(android.content.Context context, SendRequest request) {
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(request.targetPackage, request.targetClassName);
        intent.putExtras(request.bundle);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Smoothly scrolls a row of pages to the page at position, wrapped into the adapter's range.
     */
    public static void smoothScrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView,
            com.leochuan.ViewPagerLayoutManager layoutManager, int position) {
        int count = layoutManager.getItemCount();
        if (recyclerView == null || count == 0) {
            return;
        }
        recyclerView.smoothScrollToPosition((position % count + count) % count);
    }

    /**
     * The file name inside the folder dir (download parts and targets), created empty when it is
     * not there yet, with its folders.
     */
    public static java.io.File createFile(String dir, String name) {
        java.io.File file = new java.io.File(dir, name);
        try {
            java.io.File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The file name inside the folder dir; it may not exist.
     */
    public static java.io.File getFile(String dir, String name) {
        return new java.io.File(dir, name);
    }

    /**
     * Deletes the file name inside the folder dir; true when it is gone.
     */
    public static boolean deleteFile(String dir, String name) {
        java.io.File file = new java.io.File(dir, name);
        return !file.exists() || file.delete();
    }

    /**
     * Length in bytes of the file name inside the folder dir, 0 when it does not exist.
     */
    public static long getPieceFileLength(String dir, String name) {
        return new java.io.File(dir, name).length();
    }

    /**
     * True for null, "" and text of only whitespace.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * SHA-1 of the text's UTF-8 bytes as lower-case hex, null when it cannot be computed.
     */
    public static String digest(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] hash = java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A new instance of the class that the system property factoryId names, else of
     * fallbackClassName; ErrorHolder.WrappedError when neither names a class that can be made.
     */
    public static Object findFactory(String factoryId, String fallbackClassName) {
        String className = System.getProperty(factoryId, fallbackClassName);
        if (className == null) {
            throw new ErrorHolder.WrappedError("Provider for " + factoryId + " cannot be found", null);
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new ErrorHolder.WrappedError("Provider " + className + " could not be instantiated: " + e, e);
        }
    }

    /**
     * The context of the record database (SugarDbHelper); DatabaseHolder sets it.
     */
    public static android.content.Context context;

    public static android.content.pm.PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The record classes that have a table in the record database (BaseConfig makes each on first
     * use).
     */
    public static java.util.List<Class<?>> getDomainClasses() {
        synchronized (BaseConfig.class) {
            return new java.util.ArrayList<>(BaseConfig.createdTables);
        }
    }

    /**
     * Table and column names, fields and column types of the records, as the Sugar ORM gives them.
     */
    public static String getTableName(Class<?> type) {
        return com.orm.util.NamingHelper.toSQLName(type);
    }

    public static String getColumnName(java.lang.reflect.Field field) {
        return com.orm.util.NamingHelper.toSQLName(field);
    }

    public static String toColumnName(java.lang.reflect.Field field) {
        return com.orm.util.NamingHelper.toSQLName(field);
    }

    public static java.util.List<java.lang.reflect.Field> getTableFields(Class<?> type) {
        return com.orm.util.ReflectionUtil.getTableFields(type);
    }

    public static java.util.List<java.lang.reflect.Field> getAllFields(Class<?> type) {
        return com.orm.util.ReflectionUtil.getTableFields(type);
    }

    public static String getColumnType(Class<?> type) {
        return com.orm.util.QueryBuilder.getColumnType(type);
    }

    /**
     * How much of text fits in a reader line of the given width, each character followed by
     * spacing: [0] the count of characters that fit (at least one), [1] 1 when the text does not
     * fit whole, then the width of each of those characters from [2] on.
     */
    public static float[] measureText(String text, float width, int spacing, android.graphics.Paint paint) {
        float[] result = new float[text.length() + 2];
        float used = 0;
        int count = 0;
        while (count < text.length()) {
            float charWidth = paint.measureText(text, count, count + 1);
            if (count > 0 && used + charWidth > width) {
                result[1] = 1;
                break;
            }
            result[count + 2] = charWidth;
            used += charWidth + spacing;
            count++;
        }
        result[0] = count;
        return result;
    }

    /**
     * Latin letters, which the reader shows in its accent colour (AccentColorPainter).
     */
    public static boolean isAccent(char c) {
        return c < 128 && Character.isLetter(c);
    }

    public static void logInfo(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    /**
     * A bitmap of the given size filled with one colour.
     */
    public static android.graphics.Bitmap createBitmap(int color, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
