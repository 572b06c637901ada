package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A field loader's field, the cursor on the row, the record that is filled and the field's type.
 */
public abstract class FieldSetterBase implements FieldLoader {
    public final Field field;
    public final Cursor cursor;
    public final Object object;
    public final Class<?> fieldType;

    public FieldSetterBase(Field field, Cursor cursor, Object object, Class<?> fieldType) {
        this.field = field;
        this.cursor = cursor;
        this.object = object;
        this.fieldType = fieldType;
    }
}
