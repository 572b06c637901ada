/*
 * Contract for storing a list of items and fetching a sub-list by index.
 */
package unnamed;

import java.util.List;

public interface ItemSource {
    void setItems(List<? extends Object> items);

    List<? extends Object> getItemsAt(int index);
}
