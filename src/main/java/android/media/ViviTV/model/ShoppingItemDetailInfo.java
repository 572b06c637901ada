package android.media.ViviTV.model;

import java.util.List;

/**
 * The answer of json/details.json, parsed with gson and handed to the details screen through
 * GlobalDataStore under "info": a product's name, price, description and pictures.
 */
public class ShoppingItemDetailInfo {
    public int id;
    public String name;
    public String price;
    public String description;
    public List<String> images;
}
