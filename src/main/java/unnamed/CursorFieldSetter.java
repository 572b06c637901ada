/*
 * Copies one column of the cursor's current row into one field of a target object by reflection,
 * choosing the cursor getter by the field's declared type. The field, cursor and object reach the
 * base class through the constructor and are read by setFieldFromCursor. Missing columns, SQL
 * NULLs and unhandled types leave the field unchanged.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class CursorFieldSetter extends FieldSetterBase{

    @Override
    public void setFieldFromCursor() {
        try {
            // Lets private fields be written; without it field.set throws IllegalAccessException.
            field.setAccessible(true);
            Class<?> type = field.getType();
            String colName = DisplayUtil.toColumnName(field);
            int colIndex = cursor.getColumnIndex(colName);
            // getColumnIndex gives -1 when the table has no column with the name derived from the
            // field, so the field keeps its current value.
            if (colIndex < 0) {
                if (DebugConfig.isDebugEnabled()) {
                    Log.e("SUGAR", "Invalid colName, you should upgrade database");
                }
                return;
            }
            // An SQL NULL is skipped, so primitive fields keep their defaults.
            if (cursor.isNull(colIndex))return;
            // A column named id, in any letter case, is always read as a long, whatever the field
            // type.
            if(colName.equalsIgnoreCase("id")){
                field.set(object, cursor.getLong(colIndex));
            } else if(type.equals(long.class) || type.equals(Long.class)){
                field.set(object, cursor.getLong(colIndex));
            }else if(type.equals(String.class)){
                String str = cursor.getString(colIndex);
                // The stored text null reads as a Java null.
                field.set(object, str!= null ? (str.equals("null") ? null : str): null);
            }else if(type.equals(double.class) || type.equals(Double.class)) {
                field.set(object, cursor.getDouble(colIndex));
            }else if(type.equals(boolean.class) || type.equals(Boolean.class)){
                // Only a value whose text is exactly 1 becomes true; 0 or the word true both give
                // false.
                boolean val = (cursor.getString(colIndex)).equals("1");
                field.set(object, val);
            }else if(type.equals(int.class) || type.equals(Integer.class)){
                field.set(object, cursor.getInt(colIndex));
            }else if(type.equals(float.class) || type.equals(Float.class)){
                field.set(object, cursor.getFloat(colIndex));
            }else if(type.equals(short.class) || type.equals(Short.class)){
                field.set(object, cursor.getShort(colIndex));
            }else if(type.equals(BigDecimal.class)){
                String val = cursor.getString(colIndex);
                // Rebuilt from its text, so 12.50 keeps its scale of 2.
                field.set(object, val!= null ? (val.equals("null") ? null : new BigDecimal(val)): null);
            }else if(type.equals(Timestamp.class)){
                // Timestamp, Date and Calendar columns all hold epoch milliseconds as a long.
                long date = cursor.getLong(colIndex);
                field.set(object, new Timestamp(date));
            }else if(type.equals(Date.class)){
                long date = cursor.getLong(colIndex);
                field.set(object, new Date(date));
            }else if(type.equals(Calendar.class)){
                long date = cursor.getLong(colIndex);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(date);
                field.set(object, cal);
            }else if(type.equals(byte[].class)){
                if(cursor.getBlob(colIndex) != null){
                    field.set(object, cursor.getBlob(colIndex));
                }else{
                    field.set(object, "".getBytes());
                }
            }else if(Enum.class.isAssignableFrom(type)){
                try{
                    Method valueOf = field.getType().getMethod("valueOf", String.class);
                    String enumName = cursor.getString(colIndex);
                    field.set(object, valueOf.invoke(field.getType(), enumName));
                }catch(Exception e){
                    if (DebugConfig.isDebugEnabled()) {
                        Log.e("Sugar", "Enum cannot be read from Sqlite3 database. Please check the type of field "
                                + field.getName());
                    }
                }
            }else{
                if (DebugConfig.isDebugEnabled()) {
                    Log.e("Sugar", "Class cannot be read from Sqlite3 database. Please check the type of field "
                            + field.getName()
                            + "("
                            + field.getType().getName()
                            + ")");
                }
            }
        }catch(IllegalArgumentException e){
            if (DebugConfig.isDebugEnabled()) {
                Log.e("field set error", e.getMessage());
            }
        }catch(IllegalAccessException e){
            if (DebugConfig.isDebugEnabled()) {
                Log.e("field set error", e.getMessage());
            }
        }
    }

    public CursorFieldSetter(Field field, Cursor cursor, Object object, Class<?> type){
        super(field, cursor, object, type);
    }
}
