/*
 * Converts between org.json.alipay.a values and Java collections. deserialize builds a concrete
 * collection that suits the target's raw class, then parses each element against the first generic
 * type argument through ObjectParser. serialize walks any Iterable, runs each element through
 * JsonConverters.convertToJsonSafe, and collects the results in an ArrayList. isSupported accepts
 * every Collection subtype.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionCodec implements ObjectDeserializer2, ObjectSerializer {

    @Override
    public final Object deserialize(Object parsedJson, Type targetType) {
        // Any input of another class yields null rather than an exception.
        if(!parsedJson.getClass().equals(org.json.alipay.a.class)){
            return null;
        }
        Class<?> rawClass = AppHelper.getRawClass(targetType);

        org.json.alipay.a jsonArray = (org.json.alipay.a)parsedJson;

        Collection localCollection = null;
        // Branch order matters because isAssignableFrom asks whether the target can hold the
        // candidate class. A Set or Collection target therefore gets a HashSet, a SortedSet gets a
        // TreeSet, and a List gets an ArrayList.
        if (rawClass == AbstractCollection.class) {
            localCollection = new java.util.ArrayList();
        } else if (rawClass.isAssignableFrom(HashSet.class)) {
            localCollection = new HashSet();
        } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
            localCollection = new LinkedHashSet();
        } else if (rawClass.isAssignableFrom(TreeSet.class)) {
            localCollection = new TreeSet();
        } else if (rawClass.isAssignableFrom(ArrayList.class)) {
            localCollection = new java.util.ArrayList();
        } else if (rawClass.isAssignableFrom(EnumSet.class)) {
            Type elementType;
            // EnumSet needs its element class up front, so it is taken from the first type
            // argument.
            if (targetType instanceof ParameterizedType) {
                elementType = ((ParameterizedType) targetType).getActualTypeArguments()[0];
            } else {
                elementType = Object.class;
            }
            localCollection = EnumSet.noneOf(
                    (Class) elementType
            );
        } else {
            // Any other class is created through its no-arg constructor, and a failure there is
            // reported as an IllegalArgumentException.
            try {
                localCollection = (Collection) rawClass.newInstance();
            } catch (Exception localException) {
                throw new IllegalArgumentException("create instane error, class " + rawClass.getName());
            }
        }

        // Element types come only from the first type argument, so a raw, non-generic target is
        // rejected.
        if (!(targetType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }

        ParameterizedType localParameterizedType = (ParameterizedType) targetType;
        Type itemType = localParameterizedType.getActualTypeArguments()[0];
        // Each b(i), for i below a(), is parsed against that item type and added in order; sets
        // drop duplicates and a TreeSet sorts the elements.
        for(int i = 0; i < jsonArray.a(); i++){
            localCollection.add(ObjectParser.parse(jsonArray.b(i), itemType));
        }
        return localCollection;
    }

    @Override
    public final boolean isSupported(Class<?> targetClass) {
        return Collection.class.isAssignableFrom(targetClass);
    }

    @Override
    public final Object serialize(Object targetData) {
        // Elements keep their iteration order in the plain ArrayList that is returned.
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = ((Iterable)targetData).iterator();
        while (localIterator.hasNext()) {
            Object localObject = localIterator.next();
            localArrayList.add(JsonConverters.convertToJsonSafe(localObject));
        }
        return localArrayList;
    }
}
