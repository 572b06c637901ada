/*
 * Runs an external command in a given directory and returns its combined stdout and stderr as
 * text, each output line followed by a newline. runCommand is synchronized, so one instance runs
 * one command at a time; closeQuietly does the null-tolerant cleanup on both exit paths.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class CommandRunner {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public synchronized String runCommand(String[] commandArgs, String workingDirectory) {
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        LineNumberReader reader = null;
        Process process = null;
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(commandArgs);
            // A null workingDirectory makes new File throw, which the catch below turns into an
            // empty result.
            processBuilder.directory(new File(workingDirectory));
            processBuilder.redirectErrorStream(true);
            process = processBuilder.start();
            inputStream = process.getInputStream();
            reader = new LineNumberReader(new InputStreamReader(inputStream));
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                builder.append(line).append("\n");
            }
        } catch (Exception e) {
            // return whatever output was collected so far
        } catch (Throwable t) {
            closeQuietly(reader);
            closeQuietly(inputStream);
            if (process != null) process.destroy();
            // Errors that are not Exceptions are rethrown after the reader, stream and process are
            // released.
            throw t;
        }
        closeQuietly(reader);
        closeQuietly(inputStream);
        if (process != null) process.destroy();
        return builder.toString();
    }
}
