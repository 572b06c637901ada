/*
 * Keeps string settings in a Java properties file named .cfg under Android/data/<package>/File on
 * external storage. getInstance lazily creates and caches an instance built from the application
 * context. Construction, readConfig and writeConfig each call ensureStorage first, which creates
 * the folder and file and records success in initialized. A read loads the whole file and returns
 * one key; a write loads it, sets one key and rewrites the whole file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;

public class ConfigFileStore {
    public static ConfigFileStore instance;
    public File configFile;
    public boolean initialized = false;
    public Context context;

    /**
     * Does nothing once initialized is true; while it is false, each call retries, so a failed
     * mkdirs or createNewFile is attempted again on the next read or write.
     */
    public final void ensureStorage() {
        if (!this.initialized) {
            String dirPath = String.format(Locale.CHINA, "%s%sAndroid%sdata%s%s%sFile", Environment.getExternalStorageDirectory().getAbsolutePath(), File.separator, File.separator, File.separator, this.context.getPackageName(), File.separator);
            File file = new File(dirPath);
            // Without the folder, configFile is left unset, which is null on the first attempt.
            if (!file.exists() && !file.mkdirs()) {
                this.initialized = false;
                return;
            }
            String format = String.format(Locale.CHINA, "%s%s.cfg", dirPath, File.separator);
            this.configFile = new File(format);
            try {
                if (this.configFile.exists() || this.configFile.createNewFile()) {
                    this.initialized = true;
                } else {
                    this.initialized = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.initialized = false;
            }
        }
    }

    public ConfigFileStore(Context applicationContext) {
        this.context = applicationContext;
        ensureStorage();
    }

    /**
     * Once an instance exists, the context passed on later calls is ignored.
     */
    public static ConfigFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigFileStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null for a missing key and also when the file can't be opened or parsed, including a
     * null configFile after failed setup; errors are only printed.
     */
    public String readConfig(String str) {
        ensureStorage();
        FileInputStream fileInputStream = null;
        String property = null;
        try {
            fileInputStream = new FileInputStream(this.configFile);
            Properties properties = new Properties();
            properties.load(fileInputStream);
            property = properties.getProperty(str);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ConfigStore.closeQuietly(fileInputStream);
        }
        return property;
    }

    /**
     * A null value returns false without touching the file. The existing keys are loaded before
     * the output stream is opened, because opening FileOutputStream truncates the file; in the
     * other order, every other key would be lost.
     */
    public boolean writeConfig(String str, String str2) {
        ensureStorage();
        if (str2 == null) {
            return false;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(this.configFile);
            Properties properties = new Properties();
            properties.load(fileInputStream);
            properties.setProperty(str, str2);
            fileOutputStream = new FileOutputStream(this.configFile);
            properties.store(fileOutputStream, "");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            ConfigStore.closeQuietly(fileInputStream);
            ConfigStore.closeQuietly(fileOutputStream);
        }
    }

}
