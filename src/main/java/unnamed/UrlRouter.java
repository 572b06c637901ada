package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class UrlRouter implements UrlSource, ActionRouter {
    public Context context;
    public String path;
    public Object data;
    public HashMap<String, Object> params;
    /**
     * Returned by getParams whenever no parameter has been put.
     */
    public final static HashMap<String, Object> EMPTY_PARAMS = new HashMap<>(0);

    public UrlRouter(Context context) {
        this.path = "";
        this.context = context;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void putParam(String key, Object data) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }

        this.params.put(key, data);
    }

    @Override
    public final boolean handleUrl(String url) {
        boolean handled = false;
        if (url != null) {
            try {
                this.path = this.extractPath(url);
                handled = this.matchesUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handled;
    }

    public final String extractPath(String data) {
        String str = "";
        if (!TextUtils.isEmpty(data)) {
            int start = data.indexOf("//") + 2;
            int i = data.indexOf("?");
            if (i == -1) {
                i = data.length();
            }

            // A "?" at or before the path start gives an empty path.
            if (i > start) {
                str = data.substring(start, i);
            }
        }
        return str;
    }

    public HashMap getParams() {
        return this.params == null ? EMPTY_PARAMS : this.params;
    }

    /**
     * Returns null when there is no "?". Only pieces with exactly one "=" are kept, and values are
     * not URL-decoded. For "x?a=1&b&c=2=3" the result is {a=1}. A repeated key keeps its last
     * value.
     */
    public HashMap parseQuery(String data) {
        HashMap objectHashMap = null;
        if (data != null) {
            int i = data.indexOf("?");
            if (i >= 0) {
                objectHashMap = new HashMap();
                String[] strArray = data.substring(i + 1).split("&");

                for (int j = 0; j < strArray.length; ++j) {
                    final String[] pair = strArray[j].split("=");
                    if (pair.length == 2) {
                        objectHashMap.put(pair[0], pair[1]);
                    }
                }
            }
        }
        return objectHashMap;
    }

    @Override
    public String getSourceUrl() {
        return StringUtils.newBuilder("ott://")
                .append(this.getRouteName())
                .toString();
    }

    public abstract String getRouteName();

    public abstract boolean matchesUrl(String url);
}
