/*
 * A GridItem carrying a title and an int id that getItemId reports as a long.
 */
package unnamed;

import java.util.UUID;

public class IdentifiedItem extends GridItem {
    public int itemId;
    public String title;

    @Override
    public long getItemId() {
        return this.itemId;
    }

    public IdentifiedItem() {
        // The id is a random UUID's hash, so two items can still collide. The three-argument
        // constructor leaves the id at 0.
        this.itemId = UUID.randomUUID().hashCode();
    }

    public IdentifiedItem(String title, int first, int second) {
        super(first, second);
        this.title = title;
    }
}
