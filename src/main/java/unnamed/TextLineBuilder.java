/*
 * Lays out the paragraph strings in layout.request as page lines. The text is measured with the
 * shared content Paint against the column width, and each measured line becomes a TextSegment of
 * characters that carry their paragraph index, absolute character index and width.
 * buildLinesBackward fills a page ending just before a position, and buildLinesForward fills one
 * starting at it. Both stop at linesPerPage. When paragraphGap and rowHeight are positive and
 * height exceeds rowHeight, both then trim by vertical space and set truncated when the page
 * overflows.
 */
package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Breaks the paragraphs of layout.request into measured lines, forward or backward from a
 * position. The result is limited by linesPerPage and, under some conditions, by the page height.
 */
public class TextLineBuilder implements TextLineResolver {
    public ResourceRecycler layout;

    public TextLineBuilder(ResourceRecycler layout) {
        this.layout = layout;
    }

    @Override
    public TextLines buildLinesBackward(int paraIndex, int charIndex) {
        if (layout.request == null) {
            return null;
        }
        PageLayout loader = layout.loader;
        int linesInPage = loader.linesPerPage;
        int pageHeight = loader.height;
        int viewportWidth = (int) loader.columnWidth;
        int lineSpacing = (int) loader.rowHeight;

        int paragraphCount = layout.request.size();

        // A position at character 0 means the page ends after the previous paragraph. So (3, 0)
        // lays out paragraph 2 from its end, and (0, 0) becomes -1 and returns null.
        boolean relocate = (charIndex == 0);
        if (relocate) {
            paraIndex--;
            charIndex = 0;
        }
        if (paraIndex >= paragraphCount || paraIndex < 0) {
            return null;
        }

        TextLines lines = new TextLines();
        float viewportWidthFloat = viewportWidth;
        int paragraphSpacing = loader.paragraphGap;

        while (lines.size() < linesInPage && paraIndex >= 0) {
            String para = layout.request.get(paraIndex);
            // Empty or null paragraphs add no lines and the walk moves to the one before.
            if (para == null || para.length() <= 0) {
                paraIndex--;
                charIndex = 0;
                continue;// 空段落
            }
            if (charIndex == 0) {
                // 从段落末尾开始
                charIndex = para.length();
            }

            List<TextUnit> units = new ArrayList<>();
            Paint paint = this.layout.getDataCache().contentPaint;
            int paraLength = para.length();
            while (paraLength != 0 && charIndex > 0) {
                if (charIndex >= para.length()) {
                    charIndex = para.length();
                }
                String before = "";
                int offset = 0;
                int beforeLength = charIndex;
                if (beforeLength > 0) {
                    before = para.substring(0, beforeLength);
                }

                int carry = 5;

                while (before.length() > 0) {
                    // If result[1] is 1, the text does not fit and result[0] characters fill this
                    // line. Any other value means the rest fits, and it becomes the last line.
                    // Per-character widths start at result[2].
                    float[] result = DisplayUtil.measureText(before, viewportWidthFloat, carry, paint);
                    int charLength = (int) result[0];
                    if (result[1] != 1) {
                        TextUnit segment = createSegment(before, paraIndex, offset, result);
                        // The paragraph-end mark is set only when the prefix is the whole
                        // paragraph and this line reaches its end.
                        if (beforeLength == paraLength && offset + before.length() >= paraLength) {
                            ((TextSegment) segment).endOfLine = true;
                        }
                        units.add(segment);
                        break;
                    }
                    String partial = before.substring(0, charLength);
                    TextUnit segment = createSegment(partial, paraIndex, offset, result);
                    offset += charLength;
                    if (segment != null) {
                        units.add(segment);
                    }
                    before = before.substring(partial.length());
                }
                break;
            }
            if (units.size() > 0) {
                // Lines are added last to first, so lines is filled bottom-up across paragraphs.
                // When the limit is hit, the earliest lines of the farthest paragraph are dropped.
                for (int i = units.size() - 1; i >= 0; i--) {
                    TextUnit e = units.get(i);
                    lines.add(e);
                    if (lines.size() >= linesInPage) {
                        lines.truncated = true;
                        break;
                    }
                }
            }
            paraIndex--;
            charIndex = 0;
        } //while

        // Reverses only when isReversed() reports true.
        if (lines.isReversed()) {
            Collections.reverse(lines.units);
        }

        // 校验
        if (paragraphSpacing > 0 && lineSpacing > 0 && pageHeight > lineSpacing && lines.size() > 0) {
            int offsetY = loader.topMargin;

            int value = layout.getOptions().ellipsisWidth;
            List<TextUnit> list = new ArrayList<>();
            for (int i = lines.size() - 1; i >= 0; i--) {
                TextUnit e = lines.get(i);
                // 最后一行直接放入
                if (i == lines.size() - 1) {
                    list.add(e);
                    offsetY += value;
                    continue;
                }

                offsetY += lineSpacing;

                if (offsetY > pageHeight) {
                    lines.truncated = true;
                    // 如果baseline接近pageHeight，在此基础补充ellipsisWidth的高度
                    if (offsetY - lineSpacing + value <= pageHeight) {
                        list.add(e);
                    }
                    break;
                }
                list.add(e);
                // 该段落的最后一行
                if (e.isParagraphEnd()) {
                    offsetY += paragraphSpacing;
                }
            }
            // 边界校正
            if (offsetY >= pageHeight) {
                lines.truncated = true;
            }

            // The kept lines were collected in walk order, so the list is reversed again under the
            // same isReversed check.
            lines.units = list;
            if (lines.isReversed()) {
                Collections.reverse(lines.units);
            }
        }
        return lines;
    }

    @Override
    public TextLines buildLinesForward(int paraIndex, int charIndex) {
        if (layout.request == null) {
            return null;
        }
        PageLayout loader = layout.loader;
        int linesInPage = loader.linesPerPage;
        int pageHeight = loader.height;
        int lineSpacing = (int) loader.rowHeight;
        float viewportWidthFloat = loader.columnWidth;

        int paragraphCount = layout.request.size();
        TextLines lines = null;

        // paragraph间距
        int paragraphSpacing = loader.paragraphGap;

        // Null when paraIndex is outside the paragraph list.
        if (paraIndex >= paragraphCount || paraIndex < 0) {
            return null;
        }
        lines = new TextLines();
        while (lines.size() < linesInPage && paraIndex < paragraphCount) {
            String para = layout.request.get(paraIndex);
            if (para == null || para.length() <= 0) {
                paraIndex++;
                continue;// skip empty paragraph!
            }

            List<TextUnit> units = new ArrayList<>();

            Paint paint = layout.getDataCache().contentPaint;
            int carry = 5;

            // A negative start is clamped to the paragraph start.
            if (charIndex < 0) {
                charIndex = 0;
            }
            int paraLength = para.length();
            String after = "";
            // A start at or beyond the paragraph length adds no lines, and the walk moves to the
            // next paragraph.
            if (charIndex < paraLength) {
                if (para.length() > 0) {
                    after = para.substring(charIndex);
                }
                // Offsets start at charIndex, so character indexes stay absolute within the
                // paragraph.
                int offset = charIndex;
                while (after.length() > 0) {
                    float[] result = DisplayUtil.measureText(after, viewportWidthFloat, carry, paint);

                    if (result[1] != 1) {
                        TextUnit segment = createSegment(after, paraIndex, offset, result);
                        // Marks the paragraph end when this final line reaches the last character.
                        if (after.length() + offset >= paraLength) {
                            ((TextSegment) segment).endOfLine = true;
                        }
                        units.add(segment);
                        break;
                    }
                    String partial = after.substring(0, (int) result[0]);
                    TextUnit segment = createSegment(partial, paraIndex, offset, result);
                    offset += partial.length();
                    if (segment != null) {
                        units.add(segment);
                    }
                    after = after.substring(partial.length());
                }
            }
            // 检查出界
            for (TextUnit e : units) {
                lines.add(e);
                if (lines.size() >= linesInPage) {
                    lines.truncated = true;
                    break;
                }
            }
            // Only the first paragraph starts at charIndex; later ones start at 0.
            paraIndex++;
            charIndex = 0;
        } //while

        int value = layout.getOptions().ellipsisWidth;
        // 校验
        if (paragraphSpacing > 0 && lineSpacing > 0 && pageHeight > lineSpacing && lines.size() > 0) {
            int offsetY = loader.topMargin;
            List<TextUnit> list = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                TextUnit e = lines.get(i);
                offsetY += lineSpacing;
                if (offsetY <= pageHeight) {
                    list.add(e);
                    // 该段落的最后一行
                    if (e.isParagraphEnd()) {
                        offsetY += paragraphSpacing;
                    }
                } else {
                    lines.truncated = true;
                    // 如果baseline接近pageHeight，在此基础补充ellipsisWidth的高度
                    if (offsetY - lineSpacing + value <= pageHeight) {
                        list.add(e);
                    }
                    break;
                }
            }
            // 边界校正
            if (offsetY >= pageHeight) {
                lines.truncated = true;
            }
            lines.units = list;
        }
        return lines;
    }

    /**
     * Returns null for null or empty text. Each character becomes a DigitChar, an
     * AccentColorPainter or a plain TextChar. Its index is position plus its place in the text,
     * and its width is result[2 + place]. So "ab" at position 10 gives indexes 10 and 11 with
     * widths result[2] and result[3]. result needs at least text.length() + 2 entries.
     */
    public final TextUnit createSegment(String text, int paraIndex, int position, float[] result) {
        if (text == null || text.length() <= 0) {
            return null;
        }
        TextSegment segment = new TextSegment();
        // 字符宽度从 result[2] 开始
        int last = 2;
        for (char e : text.toCharArray()) {
            TextChar char1;
            if (Character.isDigit(e)) {
                char1 = new DigitChar(e);
            } else if (DisplayUtil.isAccent(e)) {
                char1 = new AccentColorPainter(e);
            } else {
                char1 = new TextChar(e);
            }
            char1.paragraphIndex = paraIndex;
            char1.charIndex = position;
            char1.charWidth = result[last++];
            segment.add(char1);
            position++;
        }
        return segment;
    }

}
