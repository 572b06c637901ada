/*
 * Sums the count of every counter in the references vector. An empty vector yields zero, and the
 * sum wraps as int addition does.
 */
package unnamed;

import java.util.Vector;

public class CompositeCounter implements Counter{
    public Vector<Counter> references = new Vector<Counter>(10);

    @Override
    public int count() {
      int sum = 0;

      for(Counter counter : references) {
        sum += counter.count();
      }

      return sum;
    }

    @Override
    public String toString() {
      return super.toString();
    }
}
