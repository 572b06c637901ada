package unnamed;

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
 * Writes a List as a JSON array, following the feature flags in out.c.
 */
public final class JsonListWriter implements ObjectSerializer {

    @Override
    public final void b(JSONSerializer serializer, Object obj, Object fieldName, Type fieldType) throws IOException {
        Type itemType;
        SerializeWriter out = serializer.b;
        // With WriteClassName on, the element type comes from the field type, and Long elements
        // get a trailing 'L'.
        boolean isEnabled = (out.c & SerializerFeature.WriteClassName.a) != 0;
        if (isEnabled) {
            itemType = TypeUtils.w(fieldType);
        } else {
            itemType = null;
        }
        Type actualElementType = itemType;
        // A null list writes "[]" under WriteNullListAsEmpty, otherwise "null".
        if (obj == null) {
            if ((out.c & SerializerFeature.WriteNullListAsEmpty.a) != 0) {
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
            out.a("[]");
            return;
        }
        // Unless circular-reference detection is disabled, the list is registered by identity in
        // serializer.l. Elements already in that map are written through serializer.h instead of
        // being recursed into.
        SerialContext savedContext = serializer.m;
        if ((out.c & SerializerFeature.DisableCircularReferenceDetect.a) == 0) {
            serializer.m = new SerialContext(savedContext, obj, fieldName, 0);
            if (serializer.l == null) {
                serializer.l = new IdentityHashMap<>();
            }
            serializer.l.put(obj, serializer.m);
        }
        try {
            String text;
            // 91, 44 and 93 are the char codes of '[', ',' and ']'.
            if ((out.c & SerializerFeature.PrettyFormat.a) != 0) {
                out.write(91);
                serializer.c();
                for (int i = 0; i < size; ++i) {
                    Object item = list.get(i);
                    if (i != 0) {
                        out.write(44);
                    }
                    serializer.d();
                    if (item != null) {
                        if (serializer.l != null && serializer.l.containsKey(item)) {
                            serializer.h(item);
                        } else {
                            ObjectSerializer itemWriter = serializer.a.a(item.getClass());
                            serializer.m = new SerialContext(savedContext, obj, fieldName, 0);
                            itemWriter.b(serializer, item, i, actualElementType);
                        }
                    } else {
                        text = "null";
                        serializer.b.write(text);
                    }
                }
                serializer.a();
                serializer.d();
                out.write(93);
                return;
            }
            // Writes straight into the buffer, growing it or flushing to the writer when full.
            int newcount = out.b + 1;
            if (newcount > out.a.length) {
                if (out.d == null) {
                    out.c(newcount);
                } else {
                    out.flush();
                    // After a flush the character is counted as the only one in the buffer.
                    newcount = 1;
                }
            }
            out.a[out.b] = '[';
            out.b = newcount;
            for (int i = 0; i < list.size(); ++i) {
                Object element = list.get(i);
                if (i != 0) {
                    newcount = out.b + 1;
                    if (newcount > out.a.length) {
                        if (out.d == null) {
                            out.c(newcount);
                        } else {
                            out.flush();
                            newcount = 1;
                        }
                    }
                    out.a[out.b] = ',';
                    out.b = newcount;
                }
                if (element == null) {
                    out.a("null");
                } else {
                    Class<?> clazz = element.getClass();
                    // Integer, Long and String elements are written directly. Other types go to
                    // the writer looked up for their class, with the element index as the field
                    // name.
                    if (clazz == Integer.class) {
                        out.g((int)(Integer)element);
                    } else if (clazz == Long.class) {
                        long val = (long)(Long)element;
                        if (isEnabled) {
                            out.h(val);
                            // 76 is the char code of 'L'.
                            out.write(76);
                        } else {
                            out.h(val);
                        }
                    } else if (clazz == String.class) {
                        String elementText = (String)element;
                        if ((out.c & SerializerFeature.UseSingleQuotes.a) != 0) {
                            out.p(elementText);
                        } else {
                            out.l(elementText, '\0', true);
                        }
                    } else {
                        if ((out.c & SerializerFeature.DisableCircularReferenceDetect.a) == 0) {
                            serializer.m = new SerialContext(savedContext, obj, fieldName, 0);
                        }
                        if (serializer.l != null && serializer.l.containsKey(element)) {
                            serializer.h(element);
                        } else {
                            serializer.a.a(element.getClass()).b(serializer, element, i, actualElementType);
                        }
                    }
                }
            }
            newcount = out.b + 1;
            if (newcount > out.a.length) {
                if (out.d != null) {
                    out.flush();
                    newcount = 1;
                } else {
                    out.c(newcount);
                }
            }
            out.a[out.b] = ']';
            out.b = newcount;
        }
        finally {
            // Restored even when writing throws, so the caller's context is left intact.
            serializer.m = savedContext;
        }
    }
}
