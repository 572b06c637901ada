package unnamed;

/**
 * A digit on a reader page.
 */
public class DigitChar extends TextChar {
    public DigitChar(char character) {
        super(character);
    }
}
