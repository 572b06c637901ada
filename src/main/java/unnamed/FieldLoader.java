package unnamed;

/**
 * Fills one field of a record from the current cursor row (EntityLoader).
 */
public interface FieldLoader {
    void setFieldFromCursor();
}
