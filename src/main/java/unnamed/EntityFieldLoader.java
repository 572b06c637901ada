package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A field of a record type: its column holds the id of that record, which is loaded into it; a
 * column that is missing or empty leaves the field.
 */
public class EntityFieldLoader extends FieldSetterBase {

    public EntityFieldLoader(Field field, Cursor cursor, Object object, Class<?> fieldType) {
        super(field, cursor, object, fieldType);
    }

    @Override
    public void setFieldFromCursor() {
        int index = cursor.getColumnIndex(DisplayUtil.toColumnName(field));
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        List<?> found = BaseConfig.find(fieldType, "ID = ?", String.valueOf(cursor.getLong(index)));
        try {
            if (!found.isEmpty()) {
                field.set(object, found.get(0));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
