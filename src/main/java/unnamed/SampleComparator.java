/*
 * Orders SlidingPercentile samples by value, smallest first, through one shared instance.
 */
package unnamed;

import com.google.android.exoplayer2.util.SlidingPercentile;

import java.util.Comparator;

public final class SampleComparator implements Comparator {
   public static final SampleComparator INSTANCE = new SampleComparator();

   @Override
   public final int compare(Object object0, Object object1) {
      SlidingPercentile.Sample first = (SlidingPercentile.Sample)object0;
      SlidingPercentile.Sample second = (SlidingPercentile.Sample)object1;
      int order = SlidingPercentile.a;
      // Float.compare puts -0.0 before 0.0 and NaN after every number, so all values sort
      // consistently.
      return Float.compare(first.value, second.value);
   }
}
