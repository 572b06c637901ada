/*
 * Reports CPU load and external-storage space. The CPU figure comes from two reads of /proc/stat:
 * the busy share of the time that elapsed between the reads, formatted with two decimals. It is
 * "-1.00" when the totals cannot be compared and "0.00" when the file cannot be read. The storage
 * methods multiply StatFs block counts by the block size.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemStats {
    public static String getCpuUsagePercent() {
        String cpuUsage;
        long[] allCpuData;
        long[] idleCpuData;
        int cpusToRead = 0;

        allCpuData = new long[2];
        idleCpuData = new long[2];
        // Matches a space followed by digits, so the core index in "cpu0" is not counted as a
        // value.
        Pattern spacePattern = Pattern.compile(" [0-9]+");
        BufferedReader theBufReadr = null;
        // two samples of /proc/stat; the second one reads only the cpu lines seen in the first
        for (int i = 0; i < 2; i++) {
            allCpuData[i] = 0;
            idleCpuData[i] = 0;
            try {
                FileReader fstrm = new FileReader("/proc/stat");
                theBufReadr = new BufferedReader(fstrm, 8192);
                String curLine;
                int statRowCount = 0;
                int statColCount = 0;
                do {
                    curLine = theBufReadr.readLine();
                    if (curLine == null)
                        break;
                    // The second read stops once it has counted as many cpu rows as the first, so
                    // any lines after them are not read.
                    if ((i != 0) && (statRowCount >= cpusToRead))
                        break;
                    // The aggregate cpu line and each per-core line are all added into the same
                    // totals; both samples sum them the same way, so the ratio holds.
                    if (curLine.toLowerCase().startsWith("cpu")) {
                        ++statRowCount;
                        statColCount = 0;
                        Matcher m = spacePattern.matcher(curLine);
                        while (m.find()) {
                            String accumLongStr = m.group(0);
                            try {
                                long accumULong = Long.parseLong(accumLongStr
                                        .trim());
                                allCpuData[i] += accumULong;
                                // the fourth column is the idle time
                                if (statColCount == 3) {
                                    idleCpuData[i] += accumULong;
                                }
                                statColCount++;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The first read sleeps 50 ms after every line, not only cpu lines, so the gap
                    // between samples grows with the file's length, e.g. about 500 ms for 10
                    // lines.
                    if (i == 0) {

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cpusToRead = statRowCount;
                    }
                } while (true);
                try {
                    theBufReadr.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                if (theBufReadr != null) {
                    try {
                        theBufReadr.close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
                // A read failure in either pass gives up at once and reports zero load.
                return String.format("%.2f", 0.0F);
            } catch (RuntimeException | Error ex) {
                if (theBufReadr != null) {
                    try {
                        theBufReadr.close();
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                }
                throw ex;
            }
        }
        float sampledCpuPercent;
        // Example: totals 1000 then 1200 and idle 600 then 750 give ((1200 - 750) - (1000 - 600))
        // / 200 = 50 / 200, formatted as "0.25".
        if ((allCpuData[0] > 0) && (allCpuData[1] > 0) && (allCpuData[0] != allCpuData[1])) {
            // busy share of the time elapsed between both samples, as a fraction
            sampledCpuPercent = (allCpuData[1] - idleCpuData[1] - (allCpuData[0] - idleCpuData[0])) * 1.0F
                    / (allCpuData[1] - allCpuData[0]);
        } else {
            sampledCpuPercent = -1;
        }
        // String.format uses the default locale, so the decimal separator can be a comma.
        cpuUsage = String.format("%.2f", sampledCpuPercent);

        return cpuUsage;
    }


    public static final long getAvailableStorageBytes() {
        final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size, both long, gives the free bytes usable by the app.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    public static final long getTotalStorageBytes() {
        final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}
