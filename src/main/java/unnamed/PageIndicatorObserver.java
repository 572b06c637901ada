package unnamed;

import android.database.DataSetObserver;
import android.os.Handler;

import com.rd.PageIndicatorView;

/**
 * Refreshes the {@link PageIndicatorView} when the observed data set changes.
 */
public class PageIndicatorObserver extends DataSetObserver {

  public final PageIndicatorView indicator;

  public PageIndicatorObserver(PageIndicatorView pageIndicatorView) {
    super();
    indicator = pageIndicatorView;
  }

  /**
   * Runs on every data set change notification. Which item changed is never checked.
   */
  @Override
  public void onChanged() {
    Handler handler = PageIndicatorView.f;
    indicator.h();
  }
}
