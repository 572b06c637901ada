/*
 * Fills one entity object from the current cursor row by choosing a loader for each field. cursor,
 * entity and entitiesMap must be set before loadFields is called, and so must fieldName and parent
 * for back references.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class EntityLoader {

    public Cursor cursor;
    public Object entity;
    public Object parent;
    public String fieldName;

    public Map<Object, Long> entitiesMap;

    public void loadFields() {
        List<Field> fields = DisplayUtil.getAllFields(entity.getClass());

        int idColumnIndex = cursor.getColumnIndex("ID");

        Long entityId = cursor.getLong(idColumnIndex);
        // The first ID recorded for an entity is kept; later loads of the same object do not
        // overwrite it.
        if (!entitiesMap.containsKey(entity)) {
            entitiesMap.put(entity, entityId);
        }

        for (Field field : fields) {
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            FieldLoader loader;

            if (BaseConfig.isSugarEntity(fieldType)) {
                if (field.getName().equals(fieldName)) {
                    loader = new OwnerFieldLoader(field, cursor, entity, fieldType, parent);
                } else {
                    loader = new EntityFieldLoader(field, cursor, entity, fieldType);
                }
            } else if (fieldType.equals(List.class)) {
                loader = new ListFieldLoader(field, cursor, entity, fieldType);
            } else {
                loader = new CursorFieldSetter(field, cursor, entity, fieldType);
            }

            loader.setFieldFromCursor();
        }
    }
}
