package unnamed;

/**
 * String building shared by the app: joins of values, builders started from a value, and the
 * server URLs made of the mobile web URL and a path.
 */
public final class StringUtils {

    /**
     * Every value in order, null as "null", e.g. concat("R", 3) gives "R3".
     */
    public static String concat(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static String concatAll(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static StringBuilder newBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder startBuilder(Object start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder joinBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder builderOf(Object... parts) {
        return joinBuilder(parts);
    }

    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAllAndBuild(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static String build(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static String appendAndBuild(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * The server URL of a path: the mobile web URL, then the path.
     */
    public static String appendAndBuild(StringBuilder builder, String path) {
        return builder.append(ServerConfig.getMobileWebUrl()).append(path).toString();
    }

    public static String buildUrl(StringBuilder builder, String path) {
        return appendAndBuild(builder, path);
    }

    public static String buildString(StringBuilder builder, String path) {
        return appendAndBuild(builder, path);
    }

    public static String buildRequestKey(StringBuilder builder, String path) {
        return appendAndBuild(builder, path);
    }

    /**
     * The text from begin up to its length plus endOffset, e.g. cut("1,2,", -1, 0) gives "1,2".
     */
    public static String cut(String text, int endOffset, int begin) {
        return text.substring(begin, text.length() + endOffset);
    }

    public static String dropEnd(String text, int endOffset, int begin) {
        return cut(text, endOffset, begin);
    }
}
