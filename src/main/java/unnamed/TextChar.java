/*
 * One laid-out character of a text reader page: the char, its width, its paragraph and char
 * indexes, and its pixel bounds. Equality uses paragraph index, char index, character and top
 * only; width, left, right and bottom are ignored.
 */
package unnamed;

import android.graphics.Color;

public class TextChar {
    public char character;
    public float charWidth = 0;
    public int paragraphIndex;
    public int charIndex;
    public int top;
    public int bottom;
    public int left;
    public int right;

    public String getCharString()
    {
        return String.valueOf(this.character);
    }

    public TextChar(char Char)
    {
        this.character = Char;
    }
    
    public int getTextColor()
    {
        // Always black; this type has no per-character color.
        return Color.BLACK;
    }
    
    @Override
    public boolean equals(Object obj) {
        // The cast throws ClassCastException for a non-TextChar argument; null passes the cast and
        // returns false.
        TextChar tc = (TextChar) obj;
        
        if (tc != null
                && this.paragraphIndex == tc.paragraphIndex
                && this.charIndex == tc.charIndex
                && this.character == tc.character
                && this.top == tc.top)
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TxtChar{");
        sb.append("Char=").append(this.character);
        sb.append(", ParagraphIndex=").append(this.paragraphIndex);
        sb.append(", CharWidth=").append(this.charWidth);
        sb.append(", CharIndex=").append(this.charIndex);
        sb.append(", TextColor=").append(this.getTextColor());
        // Position values print as 0 because this type has no position fields.
        sb.append(", PositionX=").append(0);
        sb.append(", PositionY=").append(0);
        sb.append(", Left=").append(this.left);
        sb.append(", Right=").append(this.right);
        sb.append(", Bottom=").append(this.bottom);
        sb.append(", Top=").append(this.top);
        sb.append('}');
        return sb.toString();
    }
}
