/*
 * Exposes one title string per item.
 */
package unnamed;

public interface NamedItem
{
	String getTitle();
}
