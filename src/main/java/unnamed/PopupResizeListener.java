/*
 * On every layout pass, resizes the fragment's controller popup to the root view's size whenever
 * the popup's height differs from the root's; a width-only change is ignored.
 */
package unnamed;

import android.media.ViviTV.fragmens.VodPlayFragment;
import android.view.ViewTreeObserver;

public class PopupResizeListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
    @Override
    public void onGlobalLayout()
    {
    	if (this.fragment.controller.getHeight() != this.fragment.rootView.getHeight()) {
	    	VodPlayFragment vodPlayFragment = this.fragment;
	    	// Width is taken from the root as well, so the popup is sized to match the root in
	    	// both dimensions.
	    	int width = vodPlayFragment.rootView.getWidth();
	    	int height = this.fragment.rootView.getHeight();
	        vodPlayFragment.controller.dismiss();
	        vodPlayFragment.controller.setWidth(width);
	        vodPlayFragment.controller.setHeight(height);
	        vodPlayFragment.controller.update();
    	}
    }
    
    public PopupResizeListener(VodPlayFragment vodPlayFragment) {
        this.fragment = vodPlayFragment;
    }
    
    public final VodPlayFragment fragment;
}
