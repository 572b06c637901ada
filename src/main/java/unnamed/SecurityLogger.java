package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * The payment SDK's log file: AppHelper.setupLogging sets the folder, the file name and the
 * header line (a LogEntry); flush appends lines to that file.
 */
public class SecurityLogger {
    public static String logDir;
    public static String logFileName;
    public static String logHeader;

    /**
     * Appends the header and then each line to logDir/logFileName. Nothing is written before
     * setupLogging.
     */
    public static synchronized void flush(List<String> lines) {
        if (logDir == null || logFileName == null || lines == null) {
            return;
        }
        FileWriter writer = null;
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writer = new FileWriter(new File(dir, logFileName), true);
            for (String line : lines) {
                if (logHeader != null) {
                    writer.write(logHeader);
                    writer.write(",");
                }
                writer.write(line);
                writer.write("\n");
            }
            writer.flush();
        } catch (Exception e) {
            Log.w("SecurityLogger", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes the throwable's stack trace as one log entry.
     */
    public static void logError(Throwable e) {
        if (e == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        flush(java.util.Collections.singletonList(trace.toString()));
    }
}
