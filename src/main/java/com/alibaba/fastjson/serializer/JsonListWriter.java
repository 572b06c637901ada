/*
 * Serializes a List as a JSON array, choosing the output form from the feature bits on the writer.
 * A null list becomes "null" or "[]", and an empty list becomes "[]". Any other list is first
 * registered for circular-reference tracking. It is then written either indented, with every
 * non-null element handed to the serializer configured for its class, or compactly, with brackets
 * and commas placed straight into the buffer and Integer, Long and String written inline. The
 * serializer's context is replaced while elements are written and restored in the finally block.
 */
package com.alibaba.fastjson.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Writes a List as a JSON array, following the feature flags in out.features.
 */
public final class JsonListWriter implements ObjectSerializer {

    @Override
    public final void write(JSONSerializer serializer, Object obj, Object fieldName, Type fieldType) throws IOException {
        Type itemType;
        SerializeWriter out = serializer.out;
        // The element type is resolved only when WriteClassName is set; otherwise element
        // serializers receive null as their field type. The same flag makes Long elements carry an
        // L suffix below.
        boolean isEnabled = (out.features & SerializerFeature.WriteClassName.mask) != 0;
        if (isEnabled) {
            itemType = TypeUtils.getCollectionItemType(fieldType);
        } else {
            itemType = null;
        }
        Type actualElementType = itemType;
        // Checked before the cast, so a null list never touches the references map or the context.
        if (obj == null) {
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
                return;
            } else {
                out.write("null");
                return;
            }
        }
        List list = (List)obj;
        int size = list.size();
        if (size == 0) {
            out.append("[]");
            return;
        }
        // Unless circular-reference detection is disabled, the list is registered by identity in
        // serializer.references. Elements already in that map are written through
        // serializer.writeReference instead of being recursed into.
        SerialContext savedContext = serializer.context;
        if ((out.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
            // The new context has the list as its object and the caller's context as parent, so
            // element serializers and writeReference can resolve back to this list.
            serializer.context = new SerialContext(savedContext, obj, fieldName, 0);
            if (serializer.references == null) {
                serializer.references = new IdentityHashMap<>();
            }
            // Keyed by identity, so two equal but distinct lists are tracked separately; the entry
            // is left in the map after this call returns.
            serializer.references.put(obj, serializer.context);
        }
        try {
            String text;
            if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
                // 91, 44 and 93 are the character codes of '[', ',' and ']'.
                out.write(91);
                serializer.incrementIndent();
                for (int i = 0; i < size; ++i) {
                    Object item = list.get(i);
                    if (i != 0) {
                        out.write(44);
                    }
                    // Each element starts on its own line at the raised indent; the closing
                    // bracket goes on a new line after the indent is lowered.
                    serializer.println();
                    if (item != null) {
                        if (serializer.references != null && serializer.references.containsKey(item)) {
                            serializer.writeReference(item);
                        } else {
                            ObjectSerializer itemWriter = serializer.config.get(item.getClass());
                            // Reset before every element so that each element gets the list's
                            // context as parent, whatever the previous element left in
                            // serializer.context.
                            serializer.context = new SerialContext(savedContext, obj, fieldName, 0);
                            itemWriter.write(serializer, item, i, actualElementType);
                        }
                    } else {
                        text = "null";
                        serializer.out.write(text);
                    }
                }
                serializer.decrementIdent();
                serializer.println();
                out.write(93);
                return;
            }
            // Writes straight into the buffer, growing it or flushing to the writer when full.
            int newcount = out.count + 1;
            if (newcount > out.buf.length) {
                if (out.writer == null) {
                    out.expandCapacity(newcount);
                } else {
                    out.flush();
                    newcount = 1;
                }
            }
            // The same grow-or-flush step runs before each comma and before the closing bracket,
            // so buf[out.count] is in range when it is written.
            out.buf[out.count] = '[';
            out.count = newcount;
            for (int i = 0; i < list.size(); ++i) {
                Object element = list.get(i);
                if (i != 0) {
                    newcount = out.count + 1;
                    if (newcount > out.buf.length) {
                        if (out.writer == null) {
                            out.expandCapacity(newcount);
                        } else {
                            out.flush();
                            newcount = 1;
                        }
                    }
                    out.buf[out.count] = ',';
                    out.count = newcount;
                }
                if (element == null) {
                    out.append("null");
                } else {
                    Class<?> clazz = element.getClass();
                    // Integer, Long and String are matched by exact class and written inline
                    // without context or reference checks; subclasses and every other class go to
                    // their configured serializer.
                    if (clazz == Integer.class) {
                        out.writeInt((int)(Integer)element);
                    } else if (clazz == Long.class) {
                        long val = (long)(Long)element;
                        if (isEnabled) {
                            out.writeLong(val);
                            // With WriteClassName, 76 is 'L', so a Long of 5 is written as 5L
                            // rather than 5 and keeps its type in the text.
                            out.write(76);
                        } else {
                            out.writeLong(val);
                        }
                    } else if (clazz == String.class) {
                        String elementText = (String)element;
                        if ((out.features & SerializerFeature.UseSingleQuotes.mask) != 0) {
                            out.writeStringWithSingleQuote(elementText);
                        } else {
                            out.writeStringWithDoubleQuote(elementText, '\0', true);
                        }
                    } else {
                        // Unlike the indented path, the context is reset here only while
                        // circular-reference detection is on.
                        if ((out.features & SerializerFeature.DisableCircularReferenceDetect.mask) == 0) {
                            serializer.context = new SerialContext(savedContext, obj, fieldName, 0);
                        }
                        // An element already in references, such as the list itself when it
                        // contains itself, is written as a reference instead of being recursed
                        // into.
                        if (serializer.references != null && serializer.references.containsKey(element)) {
                            serializer.writeReference(element);
                        } else {
                            // The element's index is passed as its field name.
                            serializer.config.get(element.getClass()).write(serializer, element, i, actualElementType);
                        }
                    }
                }
            }
            newcount = out.count + 1;
            if (newcount > out.buf.length) {
                if (out.writer != null) {
                    out.flush();
                    newcount = 1;
                } else {
                    out.expandCapacity(newcount);
                }
            }
            out.buf[out.count] = ']';
            out.count = newcount;
        }
        finally {
            // Restores the caller's context even when an element serializer throws.
            serializer.context = savedContext;
        }
    }
}
