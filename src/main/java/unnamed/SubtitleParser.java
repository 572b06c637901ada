package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an SRT subtitle file: numbered blocks of a "00:01:02,500 --> 00:01:05,000" time line and
 * one or more text lines, separated by blank lines.
 */
public class SubtitleParser {

    public static final Pattern TIME_LINE = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    /**
     * Returns the blocks in file order; times are in milliseconds, text lines are joined with
     * newlines. A block without a valid time line is skipped.
     */
    public static ArrayList<Subtitle> parse(String path) throws IOException {
        ArrayList<Subtitle> list = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            Subtitle current = null;
            StringBuilder text = null;
            int count = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.replace("\uFEFF", "").trim();
                Matcher matcher = TIME_LINE.matcher(line);
                if (matcher.find()) {
                    if (current != null) {
                        current.text = text.toString();
                        list.add(current);
                    }
                    current = new Subtitle();
                    current.index = count++;
                    current.startTime = line.substring(0, line.indexOf("-->")).trim();
                    current.endTime = line.substring(line.indexOf("-->") + 3).trim();
                    current.timeIn = toMillis(matcher, 1);
                    current.timeOut = toMillis(matcher, 5);
                    text = new StringBuilder();
                } else if (current != null && line.length() > 0) {
                    // A lone number line after a blank line starts the next block.
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append(line);
                } else if (current != null) {
                    current.text = text.toString();
                    list.add(current);
                    current = null;
                }
            }
            if (current != null) {
                current.text = text.toString();
                list.add(current);
            }
        } finally {
            reader.close();
        }
        return list;
    }

    public static long toMillis(Matcher matcher, int group) {
        long hours = Long.parseLong(matcher.group(group));
        long minutes = Long.parseLong(matcher.group(group + 1));
        long seconds = Long.parseLong(matcher.group(group + 2));
        String fraction = matcher.group(group + 3);
        // "5" means 500 ms and "05" 50 ms.
        while (fraction.length() < 3) {
            fraction = fraction + "0";
        }
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + Long.parseLong(fraction);
    }
}
