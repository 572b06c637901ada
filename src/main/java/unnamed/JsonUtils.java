/*
 * Static helpers around fastjson. They parse text with defaultParseFeatures through
 * ParserConfig.global, turn arbitrary objects into JSONObject and JSONArray trees, and serialize
 * with defaultSerializeFeatures through SerializeConfig.globalInstance. Instances serialize
 * themselves the same way, so toString yields their JSON text. The feature masks are public
 * mutable statics read afresh at each call, so changing them affects every later parse or write in
 * the process.
 */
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

/**
 * Abstract base for JSON values; toString, getName2 and writeJSONString all serialize this instance using
 * defaultSerializeFeatures.
 */
public abstract class JsonUtils implements JSONStreamAware, NameProvider {
    /**
     * Both are captured once when the class loads, so later changes to the JVM defaults are not
     * picked up here.
     */
    public static TimeZone defaultTimeZone = TimeZone.getDefault();
    public static Locale defaultLocale = Locale.getDefault();
    public static int defaultParseFeatures = Feature.UseBigDecimal.mask | 0 | Feature.SortFeidFastMatch.mask
            | Feature.IgnoreNotMatch.mask;
    public static String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Used by serializeToString, writeJSONString and getName2; it is read at each call, so later changes
     * apply to later calls.
     */
    public static int defaultSerializeFeatures = SerializerFeature.QuoteFieldNames.mask | 0
            | SerializerFeature.SkipTransientField.mask | SerializerFeature.WriteEnumUsingToString.mask
            | SerializerFeature.SortField.mask;

    /**
     * Null input returns null without creating a lexer. Pending reference-resolution tasks are
     * handled only after the whole value is parsed, and then the parser is closed.
     */
    public static final Object parse(String str) {
        int featureValues = defaultParseFeatures;
        Object obj = null;
        if (str != null) {
            ParserConfig config = ParserConfig.global;
            JSONLexer lexer = new JSONLexer(str, featureValues);
            DefaultJSONParser deserializer = new DefaultJSONParser(lexer, config);
            obj = deserializer.parse(null);
            deserializer.handleResovleTask(obj);
            deserializer.close();
        }
        return obj;
    }

    public static final <T> List<T> parseArray(String str, Class<T> cls) {
        if (str == null) {
            return null;
        } else {
            ParserConfig config = ParserConfig.global;
            JSONLexer lexer = new JSONLexer(str, defaultParseFeatures);
            DefaultJSONParser deserializer = new DefaultJSONParser(lexer, config);
            List array = null;
            // Three outcomes depend on the first token. Token 8 is consumed and the method returns
            // null. Token 20 on blank input also returns null. Any other token parses elements of
            // cls into a new ArrayList.
            if (deserializer.lexer.token() == 8) {
                deserializer.lexer.nextToken();
            } else if (deserializer.lexer.token() == 20 && deserializer.lexer.isBlankInput()) {
                array = null;
            } else {
                array = new ArrayList();
                deserializer.parseArray(cls, array, (Object) null);
                deserializer.handleResovleTask(array);
            }
            deserializer.close();
            return array;
        }
    }

    /**
     * Text whose top level is not an object still reaches the cast below. An array parses to a
     * JSONArray, which toJsonValue returns unchanged, and the cast to JSONObject then throws
     * ClassCastException.
     */
    public static final JSONObject parseObject(String str) {
        Object obj = parse(str);
        if (obj instanceof JSONObject || obj == null) {
            return (JSONObject) obj;
        } else {
            JSONObject jsonElement = (JSONObject) toJsonValue(obj);
            if ((defaultParseFeatures & Feature.SupportAutoType.mask) != 0) {
                String className = obj.getClass().getName();
                jsonElement.put("@type", className);
            }
            return jsonElement;
        }
    }

    /**
     * Null text gives null. Otherwise the parser builds an instance of cls, and the cast to T is
     * unchecked.
     */
    public static final <T> T parseAs(String str, Class<T> cls) {
        ParserConfig config = ParserConfig.global;
        Object obj = null;
        if (str != null) {
            DefaultJSONParser deserializer = new DefaultJSONParser(new JSONLexer(str, defaultParseFeatures), config);
            obj = deserializer.parseObject(cls, (Object) null);
            deserializer.handleResovleTask(obj);
            deserializer.close();
        }
        return (T) obj;
    }

    /**
     * Recursively builds a JSON tree. Null stays null and existing JSON values are returned
     * as is. Maps become JSONObject and collections and arrays become JSONArray. Enums become
     * their name, values that ParserConfig.isPrimitive accepts are kept, and beans are read
     * through their field serializers.
     */
    public static final Object toJsonValue(Object object) {
        SerializeConfig instance = SerializeConfig.globalInstance;
        if (object == null) {
            return null;
        } else if (object instanceof JSON) {
            return object;
        } else {
            JSONObject jsonObject;
            if (object instanceof Map) {
                Map map = (Map) object;
                // The new backing map follows the source map's ordering. A LinkedHashMap keeps
                // insertion order, a TreeMap gives a fresh natural-order TreeMap, and any other
                // map gets a HashMap.
                jsonObject = new JSONObject(map instanceof LinkedHashMap ? new LinkedHashMap(map.size()) : (map instanceof TreeMap ? new TreeMap() : new HashMap(map.size())));
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    // Keys are turned into strings, so Integer key 1 becomes "1". Two keys that
                    // give the same string collapse, and the later one in iteration order wins.
                    jsonObject.put(TypeUtils.castToString(entry.getKey()), toJsonValue(entry.getValue()));
                }
                return jsonObject;
            } else if (object instanceof Collection) {
                // Elements are converted one by one, keeping the collection's iteration order.
                JSONArray jsonArray = new JSONArray(((Collection) object).size());
                for (Object item : (Collection) object) {
                    jsonArray.add(toJsonValue(item));
                }
                return jsonArray;
            } else {
                Class cls = object.getClass();
                if (cls.isEnum()) {
                    return ((Enum) object).name();
                } else {
                    // stays null when no bean writer is found for the class
                    JSON result = null;
                    // Reflection covers primitive arrays too. Array.get boxes each element, so
                    // int[]{1, 2} becomes a JSONArray holding Integer 1 and Integer 2.
                    if (cls.isArray()) {
                        int length = Array.getLength(object);
                        JSONArray jsonArray = new JSONArray(length);
                        result = jsonArray;
                        for (int i = 0; i < length; i++) {
                            jsonArray.add(toJsonValue(Array.get(object, i)));
                        }
                    } else {
                        if (ParserConfig.isPrimitive(cls)) {
                            return object;
                        }
                        // Only a JavaBeanSerializer from the global config lets a bean be read as
                        // properties.
                        ObjectSerializer objectWriter = instance.get(cls);
                        if (objectWriter instanceof JavaBeanSerializer) {
                            JavaBeanSerializer javaBeanWriter = (JavaBeanSerializer) objectWriter;
                            jsonObject = new JSONObject();
                            result = jsonObject;
                            try {
                                // Reads all property values first, in field-serializer order, then
                                // converts them; any failure in reading or converting is wrapped
                                // in AppRuntimeException.
                                Map map = javaBeanWriter.getFieldValuesMap(object);
                                for (Entry entry : (Set<Entry>) map.entrySet()) {
                                    jsonObject.put((String) entry.getKey(), toJsonValue(entry.getValue()));
                                }
                            } catch (Exception e) {
                                throw new AppRuntimeException("toJSON error", e);
                            }
                        }
                    }
                    // Null when the class has no JavaBeanSerializer.
                    return result;
                }
            }
        }
    }

    /**
     * Uses defaultSerializeFeatures with no extra features. The writer is closed in finally, so it
     * is released even when serialization throws.
     */
    public static final String serializeToString(Object object) {
        SerializeConfig instance = SerializeConfig.globalInstance;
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

    /**
     * The whole text is built before anything is appended, so a serialization failure appends
     * nothing. An IOException from the Appendable is rethrown as AppRuntimeException with the same
     * message.
     */
    @Override
    public void writeJSONString(Appendable appendable) {
        SerializerFeature[] serializerFeatures = SerializerFeature.EMPTY;
        SerializeWriter writer = new SerializeWriter(null, defaultSerializeFeatures, serializerFeatures);
        try {
            new JSONSerializer(writer, SerializeConfig.globalInstance).write(this);
            String writerString = writer.toString();
            appendable.append(writerString);
        }  catch (IOException e) {
            throw new AppRuntimeException(e.getMessage(), e);
        } finally {
            writer.close();
        }
    }

    /**
     * Produces the same text as serializeToString(this). The writer is closed on every path.
     */
    @Override
    public String getName2() {
        SerializerFeature[] features = SerializerFeature.EMPTY;
        SerializeWriter writer = new SerializeWriter(null, defaultSerializeFeatures, features);
        try {
            new JSONSerializer(writer, SerializeConfig.globalInstance).write(this);
            return writer.toString();
        } finally {
            writer.close();
        }
    }

    /**
     * Gives the JSON text, so any error in serialization surfaces from toString too.
     */
    @Override
    public String toString() {
        return getName2();
    }
}
