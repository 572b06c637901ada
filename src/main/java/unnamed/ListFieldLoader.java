package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * A list field of a record: no column holds it, so it stays as the record was made; the callers
 * attach the list's records (ScheduleSyncTask's programs and materials).
 */
public class ListFieldLoader extends FieldSetterBase {

    public ListFieldLoader(Field field, Cursor cursor, Object object, Class<?> fieldType) {
        super(field, cursor, object, fieldType);
    }

    @Override
    public void setFieldFromCursor() {
    }
}
