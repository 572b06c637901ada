/*
 * Writes a Map as a JSON object for fastjson, honouring the serializer's features, filters and
 * transformers. write sorts the map when SortField is on, and emits a reference instead if the
 * object was already written. It then sets a serialization context and processes each entry.
 * Property filters, value matchers, name transformers and value processors are applied before the
 * key and value are written. The parent context is restored even if an entry fails.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapSerializer implements ObjectSerializer {
	
	@Override
	public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
		SerializeWriter out = serializer.out;
		
		if (object == null) {
			out.write("null");
			return;
		}
		
		Map<?, ?> map = (Map<?, ?>) object;
		
		Class clazz = map.getClass();
		
		// Only these three map classes are checked for an existing @type key; for them,
		// WriteClassName does not add a second one.
		boolean containsKey = (clazz == JSONObject.class || clazz == HashMap.class || clazz == LinkedHashMap.class)
				&& map.containsKey("@type");
		
		if (out.isEnabled(SerializerFeature.SortField)) {
			if (map instanceof JSONObject) {
				map = ((JSONObject) map).map;
			}
			// Maps that are already ordered keep their order. Others are copied into a TreeMap; if
			// the keys cannot be compared, the copy fails and the original order is used.
			if (!(map instanceof SortedMap || map instanceof LinkedHashMap)) {
				try {
					map = new TreeMap(map);
				} catch (Exception e) {
					//skip
				}
			}
		}
		
		// The reference check uses the original object, not the sorted copy.
		if (serializer.references != null && serializer.references.containsKey(object)) {
			serializer.writeReference(object);
			return;
		}
		
		SerialContext parent = serializer.context;
		serializer.setContext(parent, object, fieldName, 0);
		
		try {
			out.write('{');
			serializer.incrementIndent();
			
			boolean first = true;
			
			if (out.isEnabled(SerializerFeature.WriteClassName)) {
				if (!containsKey) {
					Objects.requireNonNull(serializer.provider);
					
					out.writeFieldName("@type", false);
					String typeName = object.getClass().getName();
					out.writeString(typeName);
					
					// Clearing first here makes the first entry get a leading comma after @type.
					first = false;
				}
			}
			
			Class<?> preClazz = null;
			ObjectSerializer preWriter = null;
			for (Map.Entry entry : map.entrySet()) {
				Object value = entry.getValue();
				Object entryKey = entry.getKey();
				
				if (serializer.propertyFilters != null) {
					boolean skip = false;
					Object propKey = entryKey;
					for (PropertyFilter f : serializer.propertyFilters) {
						// Non-String keys are converted to their JSON text only for the filter
						// name; entryKey itself is not changed by this step.
						if (propKey != null && !(propKey instanceof String)) {
							propKey = JsonUtils.serializeToString(propKey);
						}
						if (!f.apply(serializer, object, (String) propKey)) {
							skip = true;
							break;
						}
					}
					if (skip) {
						continue;
					}
				}
				
				if (serializer.valueMatchers != null) {
					String propName = (entryKey != null && !(entryKey instanceof String)) ? JsonUtils.serializeToString(entryKey)
							: (String) entryKey;
					boolean skip = false;
					for (ValueMatcher f : serializer.valueMatchers) {
						if (!f.matches(object, propName, value)) {
							skip = true;
							break;
						}
					}
					if (skip) {
						continue;
					}
				}
				
				if (serializer.nameTransformers != null) {
					if (entryKey != null && !(entryKey instanceof String)) {
						entryKey = JsonUtils.serializeToString(entryKey);
					}
					for (StringTransformer f : serializer.nameTransformers) {
						entryKey = f.transform(object, (String) entryKey, value);
					}
				}
				
				if (serializer.valueProcessors != null) {
					String propName = (entryKey != null && !(entryKey instanceof String)) ? JsonUtils.serializeToString(entryKey) : (String) entryKey;
					for (MemberInvoker f : serializer.valueProcessors) {
						value = f.invoke(object, propName, value);
					}
				}
				
				// Null values are dropped unless WriteMapNullValue is set. The check comes after
				// the value processors, so a processor can turn a null into a written value or the
				// reverse.
				if (value == null) {
					if ((out.features & SerializerFeature.WriteMapNullValue.mask) == 0) {
						continue;
					}
				}
				
				if (entryKey instanceof String) {
					String propName = (String) entryKey;
					
					if (!first) {
						out.write(',');
					}
					
					if (out.isEnabled(SerializerFeature.PrettyFormat)) {
						serializer.println();
					}
					
					out.writeFieldName(propName, true);
				} else {
					if (!first) {
						out.write(',');
					}
					// Enum keys are excluded from WriteNonStringKeyAsString and go through
					// writeKey instead.
					if (out.isEnabled(SerializerFeature.WriteNonStringKeyAsString)
							&& !(entryKey instanceof Enum)) {
						String strKey = JsonUtils.serializeToString(entryKey);
						
						serializer.writeKeyAsString(strKey);
					} else {
						serializer.writeKey(entryKey);
					}
					out.write(':');
				}
				
				if (value == null) {
					out.write("null");
				} else {
					Class<?> clazz1 = value.getClass();
					
					// The serializer for the last value class is cached, so a run of consecutive
					// values of the same class looks it up only once.
					if (clazz1 == preClazz) {
						preWriter.write(serializer, value, entryKey, null);
					} else {
						preClazz = clazz1;
						preWriter = serializer.provider.getObjectWriter(clazz1);
						preWriter.write(serializer, value, entryKey, null);
					}
				}
				
				first = false;
			}
		} finally {
			serializer.context = parent;
		}
		
		serializer.decrementIndent();
		if (out.isEnabled(SerializerFeature.PrettyFormat)) {
			// map.size also counts entries skipped by filters, so a map whose entries were all
			// filtered out still gets a newline before the closing brace.
			if (map.size() > 0) {
				serializer.println();
			}
		}
		out.write('}');
		
	}
	
}
