package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps copies of ad videos in the app's cache folder, so an ad plays from the disk once it has
 * been downloaded in full.
 */
public class VideoProxyCache {
    public static VideoProxyCache instance;

    public final File cacheDir;
    public final OkHttpClient client = new OkHttpClient();
    /**
     * Urls being downloaded now.
     */
    public final Set<String> pending = new HashSet<>();

    public VideoProxyCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    public static synchronized VideoProxyCache get(Context context) {
        if (instance == null) {
            instance = new VideoProxyCache(context.getApplicationContext());
        }
        return instance;
    }

    public final File cacheFile(String url) {
        return new File(cacheDir, MainApp.computeCode(url));
    }

    /**
     * Starts downloading the url in the background unless it is cached or being downloaded. The
     * file gets its name only when complete, so a partial download is never played.
     */
    public void cache(final String url) {
        if (url == null || cacheFile(url).exists()) {
            return;
        }
        synchronized (pending) {
            if (!pending.add(url)) {
                return;
            }
        }
        MainApp.executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = cacheFile(url);
                File temp = new File(target.getPath() + ".tmp");
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            InputStream in = response.body().byteStream();
                            OutputStream out = new FileOutputStream(temp);
                            try {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            } finally {
                                out.close();
                            }
                            temp.renameTo(target);
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    temp.delete();
                } finally {
                    synchronized (pending) {
                        pending.remove(url);
                    }
                }
            }
        });
    }

    /**
     * The cached file's path when the url is fully cached, otherwise the url itself.
     */
    public String getCacheUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }
}
