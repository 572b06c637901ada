package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SRT reader the player's subtitles rest on: times in milliseconds (a short fraction counts
 * as tenths), lines of a block joined, a block without a time line left out, a byte order mark
 * and "." for "," taken.
 */
public class SubtitleParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blocksGiveTheirTimesAndLines() throws Exception {
        File file = folder.newFile("a.srt");
        String text = "\uFEFF1\n00:00:01,5 --> 00:00:02.250\nfirst\nsecond\n\n2\nno time here\n\n"
                + "3\r\n01:02:03,004 --> 01:02:04,000\r\nlast\r\n";
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));

        ArrayList<Subtitle> list = SubtitleParser.parse(file.getPath());
        assertEquals(2, list.size());
        assertEquals(1500, list.get(0).timeIn);
        assertEquals(2250, list.get(0).timeOut);
        assertEquals("first\nsecond", list.get(0).text);
        assertEquals(3723004, list.get(1).timeIn);
        assertEquals("last", list.get(1).text);
    }

    @Test
    public void aBlockWithoutTextEndsAtItsBlankLine() throws Exception {
        File file = folder.newFile("b.srt");
        String text = "1\n00:00:01,000 --> 00:00:02,000\n\n2\n00:00:03,000 --> 00:00:04,000\nhello\n";
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));

        ArrayList<Subtitle> list = SubtitleParser.parse(file.getPath());
        assertEquals(2, list.size());
        assertEquals("", list.get(0).text);
        assertEquals("hello", list.get(1).text);
    }
}
