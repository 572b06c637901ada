package unnamed;

/**
 * Holds a BitmapPool2 and declares no methods of its own beyond those of Decoder.DecodeStrategy.
 */
public class WrappedCallback implements Decoder.DecodeStrategy {
    public final BitmapPool2 wrapped;

    public WrappedCallback(BitmapPool2 wrapped) {
        this.wrapped = wrapped;
    }

}
