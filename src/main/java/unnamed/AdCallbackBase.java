package unnamed;

/**
 * An IntListener whose callbacks all do nothing; users override only what they need.
 */
public abstract class AdCallbackBase implements IntListener {

    @Override
    public void onLoaded(MediaItemInfo item) {
    }

    @Override
    public void onSelected(MediaItemInfo item) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void setIndex(int i) {
    }

    @Override
    public void refresh(int i) {
    }
}
