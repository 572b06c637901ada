/*
 * Reflection-based mapper between beans and JSON: toBean fills a new instance of the target class
 * from the keys of a b object, and toMap turns a bean's non-null fields into a name-sorted map of
 * JSON-ready values. Both walk declared fields from the concrete class up to, but not including,
 * Object, and any reflection error is rethrown unchanged as if unchecked.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ReflectBeanMapper implements ObjectSerializer,
    ObjectDeserializer2
{
  @Override
  public boolean supports(Class<?> clazz)
  {
    return true;
  }

  @Override
  public Object toBean(Object target, Type type)
  {
    try
    {
      // Only an exact b instance is accepted; subclasses and any other input yield null.
      if (target.getClass().equals(org.json.alipay.b.class) == false)
      {
        return null;
      }

      org.json.alipay.b data = (org.json.alipay.b) target;
      Class<?> clazz = (Class<?>) type;
      // type must be a Class with an accessible no-argument constructor; a parameterized Type
      // fails the cast.
      Object instance = clazz.newInstance();

      while(clazz.equals(Object.class) == false)
      {
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null || fields.length <= 0)
        {
          clazz = clazz.getSuperclass();
          continue;
        }
  
        for (Field f : fields)
        {
          String fieldName = f.getName();
          Type fieldType = f.getGenericType();
          if (data.a.containsKey(fieldName) == true)
          {
            f.setAccessible(true);
            // Fields are matched by name at every level, so a superclass field hidden by a
            // same-named subclass field gets the same converted value.
            f.set(instance,
                ObjectParser.convert(data.a(fieldName), fieldType));
          }
        }
        clazz = clazz.getSuperclass();
      }
    
      return instance;
    }
    catch (Throwable e)
    {
      throw rethrowUnchecked(e);
    }
  }

  @Override
  public Object toMap(Object bean)
  {
    try
    {
      // A TreeMap keeps keys sorted by field name; because superclasses are visited after the
      // subclass, a same-named superclass field overwrites the subclass value.
      Map<String, Object> classMap = new TreeMap<String, Object>();
      Class<?> clazz = bean.getClass();
      while (true)
      {
        Field[] fields = clazz.getDeclaredFields();
        if (clazz.equals(Object.class))
        {
          return classMap;
        }
        if (fields != null && fields.length > 0)
        {
          for (Field f : fields)
          {
            Object value = null;
            // The enclosing-instance field of an inner class is skipped, which keeps the outer
            // object out of the map.
            if (f == null || NON_OUTER_INSTANCE.equals(f.getName()))
            {
              // drop out
            }
            else
            {
              boolean sourceAccessible = f.isAccessible();
              f.setAccessible(true);

              Object valueObj = f.get(bean);

              if (valueObj != null)
              {
                f.setAccessible(sourceAccessible);
                value = JsonConverters.convertToJsonSafe(valueObj);
              }
            }
            if (value != null)
            {
              classMap.put(f.getName(), value);
            }
          }
        }
        clazz = clazz.getSuperclass();
      }
    }
    catch (Throwable e)
    {
      throw rethrowUnchecked(e);
    }
  }

  private static final String NON_OUTER_INSTANCE = "this$0";

  // Rethrows checked reflection exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
