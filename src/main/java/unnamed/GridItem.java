package unnamed;

import java.io.Serializable;

public abstract class GridItem implements Serializable {
    /**
     * Both counts start at 1, so a default item fills one cell.
     */
    private int cellCountWidth = 1;
    private int cellCountHeight = 1;

    public abstract long getItemId();

    public GridItem() {

    }

    /**
     * Unlike the setters, this constructor accepts zero or negative counts.
     */
    public GridItem(int widthCellCount, int heightCellCount) {
        this.cellCountWidth = widthCellCount;
        this.cellCountHeight = heightCellCount;
    }

    /**
     * Returns the number of cells this item occupies vertically.
     *
     * @see #setCellCountHeight(int)
     */
    public int getCellCountHeight() {
        return cellCountHeight;
    }


    /**
     * Returns the number of cells this item occupies horizontally.
     *
     * @see #setCellCountWidth(int)
     */
    public int getCellCountWidth() {
        return cellCountWidth;
    }


    /**
     * Changes the number of cells this item occupies vertically.
     *
     * @param value The new height, ignored if it is less or equal to 0
     * @see #getCellCountHeight()
     */
    public void setCellCountHeight(int value) {
        if (value <= 0) {
            return;
        }
        cellCountHeight = value;
    }

    /**
     * Changes the number of cells this item occupies horizontally.
     *
     * @param value The new width, ignored if it is less or equal to 0
     * @see #getCellCountWidth()
     */
    public void setCellCountWidth(int value) {
        if (value <= 0) {
            return;
        }
        cellCountWidth = value;
    }

}
