/*
 * Pairs a BrushConfig view with a BrushAdapter built from it at construction. store and listener
 * stay null until assigned. Callback reports a changed index.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ViewController {

    public interface Callback {
        void onIndexChanged(int index);
    }

    public BrushConfig view;
    public BrushAdapter adapter;
    public IndicatorValue store;
    public Callback listener;

    public ViewController(@NonNull BrushConfig view) {
        this.view = view;
        adapter = new BrushAdapter(view);
    }

}
