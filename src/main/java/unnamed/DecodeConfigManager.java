/*
 * Downloads a JSON decode configuration in the background and answers per-URL lookups against it.
 * loadConfig fetches and parses on MainApp.executor, keeps the result only when its package name
 * equals the app's own, precompiles the regex items into patternCache, and publishes the result to
 * config in onPostExecute. Each lookup walks a list of DecodeConfigItem entries and tests the URL
 * against the cached Pattern of each item, skipping items with no cached pattern. findStreamServer
 * starts a fetch through fetchConfigIfNeeded when no config exists yet, so it returns "" until a
 * download completes.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.model.DecodeConfig;
import android.media.ViviTV.model.DecodeConfigItem;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecodeConfigManager {
    /**
     * Created on first use by getInstance, which does no locking.
     */
    public static DecodeConfigManager instance;

    /**
     * Maps a regex source string to its compiled Pattern. Keys are item values, so items with the
     * same regex share one entry.
     */
    public HashMap<String, Pattern> patternCache = new HashMap<String, Pattern>();
    /**
     * Null until a download passes the package check; onPostExecute overwrites it even with a null
     * result.
     */
    public DecodeConfig config;
    /**
     * Set before the task starts and cleared in onPostExecute or onCancelled, so calls made in
     * between return at once.
     */
    public boolean loading = false;

    public static DecodeConfigManager getInstance() {
        if (instance == null) {
            instance = new DecodeConfigManager();
        }
        return instance;
    }

    public void loadConfig(final Context context, final String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        final String pkgName = context.getPackageName();

        new AsyncTask<Void, Void, DecodeConfig>() {
            @Override
            protected DecodeConfig doInBackground(Void... params) {

                DecodeConfig decodeConfig = null;

                // Any exception, such as a network error, bad JSON or a null parse result, lands
                // in the empty catch and yields null.
                try {
                    HttpResult httpResult = HttpHelper.get(url);
                    if (httpResult.isSuccess()) {
                        String result = httpResult.getData();

                        Gson gson = new Gson();
                        DecodeConfig parsedConfig = gson.fromJson(result, DecodeConfig.class);

                        // only accept a config that was issued for this package
                        if (parsedConfig.getPackageName() != null
                                && parsedConfig.getPackageName().equals(pkgName)) {

                            cachePatterns(parsedConfig.getVodConfigList());

                            cachePatterns(parsedConfig.getLiveConfigList());

                            cachePatterns(parsedConfig.getStreamSrvList());

                            cachePatterns(parsedConfig.getLiveAccelerateList());

                            cachePatterns(parsedConfig.getAnalyzeDurationList());

                            decodeConfig = parsedConfig;

                        }
                    }
                } catch (Exception e) {
                }

                return decodeConfig;
            }

            // Compiles only "regex" items with a non-empty value that is not yet cached; an
            // invalid regex is dropped, and that item then never matches.
            private void cachePatterns(List<DecodeConfigItem> configItemList) {
                if (configItemList != null && !configItemList.isEmpty()) {
                    for (DecodeConfigItem item : configItemList) {
                        String matchType = item.getMatchType();
                        if (!TextUtils.isEmpty(item.getValue())
                                && !patternCache.containsKey(item.getValue())) {
                            if ("regex".equals(matchType)) {
                                String regex = item.getValue();
                                try {
                                    Pattern pattern = Pattern.compile(regex);
                                    patternCache.put(regex, pattern);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void onCancelled() {
                loading = false;
            }

            @Override
            protected void onPostExecute(DecodeConfig decodeConfig) {
                loading = false;

                DecodeConfigManager.this.config = decodeConfig;
            }

        }.executeOnExecutor(MainApp.executor);

    }


    /**
     * Requests the base URL plus "get_app_decode_config" only while config is null.
     */
    public final void fetchConfigIfNeeded() {
        if (config != null) {
            return;
        }
        String hostUrl = ServerConfig.getBaseUrl();
        loadConfig(MainApp.appContext, hostUrl + "get_app_decode_config");
    }

    public final boolean shouldUseLocalProxy(String url, List<DecodeConfigItem> configList) {
        boolean ret = false;
        if (TextUtils.isEmpty(url) || configList == null) {
            return ret;
        }
        try {
            for (DecodeConfigItem item : configList) {
                String matchType = item.getMatchType();
                if ("regex".equals(matchType)) {
                    Pattern pattern = patternCache.get(item.getValue());
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(url);
                        if (matcher.matches()) {
                            ret = item.isLocalProxyEnabled();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Uses the same first-match walk as shouldUseLocalProxy but returns the item's decodeType; ""
     * means no match.
     */
    public final String findDecodeType(String url, List<DecodeConfigItem> configList) {
        String ret = "";
        if (TextUtils.isEmpty(url) || configList == null) {
            return ret;
        }
        try {

            for (DecodeConfigItem item : configList) {
                String matchType = item.getMatchType();
                if ("regex".equals(matchType)) {
                    Pattern pattern = patternCache.get(item.getValue());
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(url);
                        if (matcher.matches()) {
                            ret = item.getDecodeType();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Does not check matchType. Only regex items have cached patterns, so all other items are
     * skipped.
     */
    public final String findStreamServer(String url) {
        String ret = "";
        if (TextUtils.isEmpty(url) || config == null || config.getStreamSrvList() == null) {
            fetchConfigIfNeeded();
            return ret;
        }
        try {

            for (DecodeConfigItem item : config.getStreamSrvList()) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    Pattern pattern = patternCache.get(item.getValue());
                    if (pattern != null) {
                        Matcher matcher = pattern.matcher(url);
                        if (matcher.matches()) {
                            return item.getSrv();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

}
