package android.media.ViviTV.model;

/**
 * The answer of json/details.json, parsed with gson and handed to the details screen through
 * GlobalDataStore under "info". No code in the tree reads a field of it yet.
 */
public class ShoppingItemDetailInfo {
}
