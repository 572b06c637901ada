/*
 * A BaseEntry usable as an IndicatorValue that also carries an int counter.
 */
package unnamed;

public class CounterEntry
    extends BaseEntry
    implements IndicatorValue
{
  public int counter;
}
