package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * The field of a record that refers back to the record it was loaded for: it gets that record.
 */
public class OwnerFieldLoader extends FieldSetterBase {
    public final Object parent;

    public OwnerFieldLoader(Field field, Cursor cursor, Object object, Class<?> fieldType, Object parent) {
        super(field, cursor, object, fieldType);
        this.parent = parent;
    }

    @Override
    public void setFieldFromCursor() {
        try {
            field.set(object, parent);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
