/*
 * Collects what is needed to bind values to a bean: the constructor or factory method, the field
 * lists, and settings read from an optional fastjson JSONType annotation. These settings are the
 * type name, the type key, the parse feature mask, the array-to-bean switch and a field order. All
 * work happens in the constructor, which produces final fields that callers read afterwards. The
 * explicit order from JSONType.orders() replaces the sorted field order only when every listed
 * name matches a field. The static addField helper builds field lists and drops duplicate names
 * unless told to keep them.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ArgumentBinder {
    public final JSONType beanInfo;
    public final int featureFlags;
    public final FieldInfo[] fields;
    public final FieldInfo[] orderedFields;
    public final Constructor<?> constructor;
    public final Constructor<?> fallbackConstructor;
    public final Method method;
    public final String typeName;
    public final String typeKey;
    public final String[] names;
    public final int paramCount;
    /**
     * Set only when the constructor built a reordered array from JSONType.orders().
     */
    public boolean orderChanged = false;
    public final boolean supportsArrayToBean;

    public ArgumentBinder(Class<?> beanType, Constructor<?> defaultConstructor, Constructor<?> fieldBasedConstructor,
                   Method factoryMethod, FieldInfo[] fieldInfoList, FieldInfo[] sortedFieldList, JSONType beanMeta,
                   String[] fieldNames) {
        int featureFlag = 0;
        this.constructor = defaultConstructor;
        this.fallbackConstructor = fieldBasedConstructor;
        this.method = factoryMethod;
        this.fields = fieldInfoList;
        this.beanInfo = beanMeta;
        // Names are kept only when their count differs from the field count. A null array, or one
        // with exactly one name per field, leaves names null.
        this.names = fieldNames != null && fieldNames.length == fieldInfoList.length ? null : fieldNames;
        if (beanMeta != null) {
            String typeName = beanMeta.typeName();
            // An empty typeName in the annotation falls back to the class's binary name. An empty
            // typeKey becomes null.
            this.typeName = typeName.length() > 0 ? typeName : beanType.getName();
            String typeKey = beanMeta.typeKey();
            this.typeKey = typeKey.length() > 0 ? typeKey : null;
            Feature[] features = beanMeta.parseFeatures();

            for (Feature feature : features) {
                // Feature masks are ORed together. For example, features with masks 1 and 4 give
                // featureFlags 5.
                featureFlag |= feature.mask;
            }
        } else {
            this.typeName = beanType.getName();
            this.typeKey = null;
        }
        if (this.typeKey != null){
            TypeUtils.fnv_64_lower(this.typeKey);
        }
        this.featureFlags = featureFlag;

        // supportsArrayToBean is true only when the annotation lists Feature.SupportArrayToBean.
        // Without an annotation it stays false.
        boolean isSupportArrayToBean = false;
        if (beanMeta != null) {
            Feature[] features = beanMeta.parseFeatures();
            for (Feature feature : features) {
                if (feature == Feature.SupportArrayToBean) {
                    isSupportArrayToBean = true;
                    break;
                }
            }
        }
        this.supportsArrayToBean = isSupportArrayToBean;

        if (this.beanInfo != null) {
            String[] order = this.beanInfo.orders();
            if (order != null && order.length != 0) {
                // A single name in orders() that matches no sorted field cancels reordering
                // entirely, and the sorted list is kept unchanged.
                boolean hasAllOrders = true;

                for (String s : order) {
                    int hasOrder = 0;
                    for (FieldInfo f1 : sortedFieldList) {
                        if (f1.name.equals(s)) {
                            hasOrder = 1;
                            break;
                        }
                    }
                    if (hasOrder == 0) {
                        hasAllOrders = false;
                        break;
                    }
                }

                if (hasAllOrders) {
                    boolean isSameOrder;
                    // Full-length order: the names are compared position by position with the
                    // sorted list, and a new array is built only if some position differs.
                    if (order.length == fieldInfoList.length) {
                        isSameOrder = true;

                        for (int i = 0; i < order.length; ++i) {
                            if (!sortedFieldList[i].name.equals(order[i])) {
                                isSameOrder = false;
                                break;
                            }
                        }

                        if (!isSameOrder) {
                            FieldInfo[] reordered = new FieldInfo[sortedFieldList.length];

                            for (int i = 0; i < order.length; ++i) {
                                for (int j = 0; j < sortedFieldList.length; ++j) {
                                    if (sortedFieldList[j].name.equals(order[i])) {
                                        reordered[i] = sortedFieldList[j];
                                        break;
                                    }
                                }
                            }

                            this.orderChanged = true;
                            sortedFieldList = reordered;
                        }
                    } else {
                        // Partial order: the listed fields come first in the listed order, and the
                        // remaining fields follow in their sorted order. For example, sorted
                        // [a,b,c,d] with orders [c,a] gives [c,a,b,d]. In this branch orderChanged
                        // is set even when the result matches the input.
                        FieldInfo[] reordered = new FieldInfo[sortedFieldList.length];

                        for (int i = 0; i < order.length; ++i) {
                            for (int j = 0; j < sortedFieldList.length; ++j) {
                                if (sortedFieldList[j].name.equals(order[i])) {
                                    reordered[i] = sortedFieldList[j];
                                    break;
                                }
                            }
                        }

                        int filled = order.length;
                        for (int i = 0; i < sortedFieldList.length; ++i) {
                            boolean found = false;

                            // Only the first filled slots are searched, because later slots of
                            // reordered are still null.
                            for (int j = 0; j < sortedFieldList.length && j < filled; ++j) {
                                // A field counts as already placed if it is the same object or if
                                // compareTo reports it equal.
                                if (sortedFieldList[i] == reordered[j] || reordered[j].compareTo(sortedFieldList[i]) == 0) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                reordered[filled] = sortedFieldList[i];
                                filled++;
                            }
                        }

                        this.orderChanged = true;
                        sortedFieldList = reordered;
                    }
                }
            }
        }

        // The result is compared with fieldInfoList, not with the incoming sorted list. So a
        // sorted list that differs from fieldInfoList is kept even when no reordering happened.
        this.orderedFields = !Arrays.equals(fieldInfoList, sortedFieldList) ? sortedFieldList : fieldInfoList;
        int count;
        // paramCount comes from the default constructor first, then from the factory method, and
        // is otherwise 0. The fallback constructor is never consulted.
        if (defaultConstructor != null) {
            count = defaultConstructor.getParameterTypes().length;
        } else if (factoryMethod != null) {
            count = factoryMethod.getParameterTypes().length;
        } else {
            count = 0;
        }

        this.paramCount = count;
    }

    /**
     * Returns true when the field was appended. With admitDuplicates false, a same-named field
     * blocks the add unless the existing one is getOnly and the new one is not. In that case both
     * stay in the list.
     */
    public static boolean addField(List<FieldInfo> fieldList, FieldInfo fieldInfo, boolean admitDuplicates) {
        if (!admitDuplicates) {
            for (int i = 0; i < fieldList.size(); ++i) {
                FieldInfo existingField = fieldList.get(i);
                if (existingField.name.equals(fieldInfo.name) && (!existingField.getOnly || fieldInfo.getOnly)) {
                    return false;
                }
            }
        }
        fieldList.add(fieldInfo);
        return true;
    }
}
