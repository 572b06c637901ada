package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Abstract base for JSON values; toString, getName2 and writeTo all serialize this instance using
 * defaultSerializeFeatures.
 */
public abstract class JsonUtils implements JsonWritable, NameProvider {
    public static TimeZone defaultTimeZone = TimeZone.getDefault();
    public static Locale defaultLocale = Locale.getDefault();
    /**
     * Every static parse method reads this mask, so changing it changes all parsing; the "| 0"
     * term adds nothing.
     */
    public static int defaultParseFeatures = ParseFeature.UseBigDecimal.mask | 0 | ParseFeature.SortFeidFastMatch.mask
            | ParseFeature.IgnoreNotMatch.mask;
    public static String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Used by serializeToString, writeTo and getName2; it is read at each call, so later changes
     * apply to later calls.
     */
    public static int defaultSerializeFeatures = SerializerFeature.QuoteFieldNames.mask | 0
            | SerializerFeature.SkipTransientField.mask | SerializerFeature.WriteEnumUsingToString.mask
            | SerializerFeature.SortField.mask;

    /**
     * Returns null for null input rather than throwing; the parser is closed only after its
     * resolve tasks are handled.
     */
    public static final Object parse(String str) {
        int featureValues = defaultParseFeatures;
        Object obj = null;
        if (str != null) {
            ParserConfig config = ParserConfig.GLOBAL;
            JsonLexer lexer = new JsonLexer(str, featureValues);
            JsonParser2 deserializer = new JsonParser2(lexer, config);
            obj = deserializer.parse(null);
            deserializer.handleResolveTasks();
            deserializer.close();
        }
        return obj;
    }

    /**
     * Returns null for null input, and also when the text is a null token.
     */
    public static final <T> List<T> parseArray(String str, Class<T> cls) {
        if (str == null) {
            return null;
        } else {
            ParserConfig config = ParserConfig.GLOBAL;
            JsonLexer lexer = new JsonLexer(str, defaultParseFeatures);
            JsonParser2 deserializer = new JsonParser2(lexer, config);
            List array = null;
            // When the first token is 8, the lexer advances and the method returns null, because
            // array is never assigned on this branch.
            if (deserializer.lexer.token == 8) {
                deserializer.lexer.nextToken();
            } else if (deserializer.lexer.token == 20 && deserializer.lexer.isNullToken()) {
                array = null;
            } else {
                array = new ArrayList();
                deserializer.parseArray(cls, array, (Object) null);
                deserializer.handleResolveTasks();
            }
            deserializer.close();
            return array;
        }
    }

    public static final SortedJsonMap parseObject(String str) {
        Object obj = parse(str);
        if (obj instanceof SortedJsonMap || obj == null) {
            return (SortedJsonMap) obj;
        } else {
            SortedJsonMap jsonElement = (SortedJsonMap) toJsonValue(obj);
            if ((defaultParseFeatures & ParseFeature.SupportAutoType.mask) != 0) {
                String className = obj.getClass().getName();
                jsonElement.map.put("@type", className);
            }
            return jsonElement;
        }
    }

    /**
     * Returns null for null input; the cast to T is unchecked, so a wrong type only fails where
     * the caller uses the result.
     */
    public static final <T> T parseAs(String str, Class<T> cls) {
        ParserConfig config = ParserConfig.GLOBAL;
        Object obj = null;
        if (str != null) {
            JsonParser2 deserializer = new JsonParser2(new JsonLexer(str, defaultParseFeatures), config);
            obj = deserializer.parseObject(cls, (Object) null);
            deserializer.handleResolveTasks();
            deserializer.close();
        }
        return (T) obj;
    }

    /**
     * Recursively builds a JSON tree. Null stays null and existing JsonUtils values are returned
     * as is. Maps become SortedJsonMap and collections and arrays become JsonArray. Enums become
     * their name, values that ParserConfig.isPrimitive accepts are kept, and beans are read
     * through their field writers.
     */
    public static final Object toJsonValue(Object object) {
        ObjectWriterProvider instance = ObjectWriterProvider.INSTANCE;
        if (object == null) {
            return null;
        } else if (object instanceof JsonUtils) {
            return object;
        } else {
            SortedJsonMap jsonObject;
            if (object instanceof Map) {
                Map map = (Map) object;
                // Keeps the source ordering kind: insertion order for LinkedHashMap, and a fresh
                // TreeMap with natural ordering for TreeMap. Anything else becomes a HashMap.
                jsonObject = new SortedJsonMap(map instanceof LinkedHashMap ? new LinkedHashMap(map.size()) : (map instanceof TreeMap ? new TreeMap() : new HashMap(map.size())));
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    jsonObject.put(TypeUtils.castKey(entry.getKey()), toJsonValue(entry.getValue()));
                }
                return jsonObject;
            } else if (object instanceof Collection) {
                JsonArray jsonArray = new JsonArray(((Collection) object).size());
                for (Object item : (Collection) object) {
                    jsonArray.add(toJsonValue(item));
                }
                return jsonArray;
            } else {
                Class cls = object.getClass();
                if (cls.isEnum()) {
                    // Uses name(), not toString(), whatever the WriteEnumUsingToString setting.
                    return ((Enum) object).name();
                } else {
                    // stays null when no bean writer is found for the class
                    JsonUtils result = null;
                    if (cls.isArray()) {
                        int length = Array.getLength(object);
                        JsonArray jsonArray = new JsonArray(length);
                        result = jsonArray;
                        for (int i = 0; i < length; i++) {
                            jsonArray.add(toJsonValue(Array.get(object, i)));
                        }
                    } else {
                        if (ParserConfig.isPrimitive(cls)) {
                            return object;
                        }
                        ObjectWriter objectWriter = instance.getObjectWriter(cls);
                        if (objectWriter instanceof JavaBeanWriter) {
                            JavaBeanWriter javaBeanWriter = (JavaBeanWriter) objectWriter;
                            jsonObject = new SortedJsonMap();
                            result = jsonObject;
                            try {
                                // Reads all property values first, in field-writer order, then
                                // converts them; any failure in reading or converting is wrapped
                                // in AppRuntimeException.
                                Map map = new LinkedHashMap(javaBeanWriter.fieldWriters.length);
                                for (FieldWriter fieldWriter : javaBeanWriter.fieldWriters) {
                                    map.put(fieldWriter.fieldInfo.name, fieldWriter.getPropertyValue(object));
                                }
                                for (Entry entry : (Set<Entry>) map.entrySet()) {
                                    jsonObject.put((String) entry.getKey(), toJsonValue(entry.getValue()));
                                }
                            } catch (Exception e) {
                                throw new AppRuntimeException("toJSON error", e);
                            }
                        }
                    }
                    // Null when the class has no JavaBeanWriter.
                    return result;
                }
            }
        }
    }

    /**
     * The writer is closed even when write throws.
     */
    public static final String serializeToString(Object object) {
        ObjectWriterProvider instance = ObjectWriterProvider.INSTANCE;
        int featrues = defaultSerializeFeatures;
        SerializerFeature[] serializerFeatures = new SerializerFeature[0];
        SerializeWriter writer = new SerializeWriter(null, featrues, serializerFeatures);
        try {
            new JSONSerializer(writer, instance).write(object);
            return writer.toString();
        } finally {
            writer.close();
        }
    }

    @Override
    public void writeTo(Appendable appendable) {
        SerializerFeature[] serializerFeatures = SerializerFeature.EMPTY;
        SerializeWriter writer = new SerializeWriter(null, defaultSerializeFeatures, serializerFeatures);
        try {
            new JSONSerializer(writer, ObjectWriterProvider.INSTANCE).write(this);
            String writerString = writer.toString();
            // The appendable must be a SerializeWriter; any other Appendable causes a
            // ClassCastException.
            SerializeWriter serializeWriter = (SerializeWriter) appendable;
            serializeWriter.write(writerString);
        }  catch (IOException e) {
            throw new AppRuntimeException(e.getMessage(), e);
        } finally {
            writer.close();
        }
    }

    /**
     * Gives the same text as serializeToString(this); toString delegates here.
     */
    @Override
    public String getName2() {
        SerializerFeature[] features = SerializerFeature.EMPTY;
        SerializeWriter writer = new SerializeWriter(null, defaultSerializeFeatures, features);
        try {
            new JSONSerializer(writer, ObjectWriterProvider.INSTANCE).write(this);
            return writer.toString();
        } finally {
            writer.close();
        }
    }

    @Override
    public String toString() {
        return getName2();
    }
}
