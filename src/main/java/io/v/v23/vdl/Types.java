package io.v.v23.vdl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the VDL type of a Java type.
 */
public final class Types {
    /**
     * A LinkedHashMap keeps the insertion order that the loop in getVdlTypeFromReflect walks.
     */
    private static final Map<Class<?>, VdlType.Kind> KINDS = new LinkedHashMap<Class<?>, VdlType.Kind>();

    static {
        // Checked in this order, so a subclass of a base class is found by the base class.
        KINDS.put(Boolean.class, VdlType.Kind.BOOL);
        KINDS.put(Byte.class, VdlType.Kind.BYTE);
        KINDS.put(Short.class, VdlType.Kind.INT16);
        KINDS.put(Integer.class, VdlType.Kind.INT32);
        KINDS.put(Long.class, VdlType.Kind.INT64);
        KINDS.put(Float.class, VdlType.Kind.FLOAT32);
        KINDS.put(Double.class, VdlType.Kind.FLOAT64);
        KINDS.put(String.class, VdlType.Kind.STRING);
        KINDS.put(byte[].class, VdlType.Kind.LIST);
        KINDS.put(List.class, VdlType.Kind.LIST);
        KINDS.put(VdlString.class, VdlType.Kind.STRING);
        KINDS.put(VdlUint32.class, VdlType.Kind.UINT32);
        KINDS.put(VdlUint64.class, VdlType.Kind.UINT64);
        KINDS.put(VdlAny.class, VdlType.Kind.ANY);
        KINDS.put(VdlOptional.class, VdlType.Kind.OPTIONAL);
        KINDS.put(VdlEnum.class, VdlType.Kind.ENUM);
        KINDS.put(VdlArray.class, VdlType.Kind.ARRAY);
        KINDS.put(VdlUnion.class, VdlType.Kind.UNION);
        KINDS.put(AbstractVdlStruct.class, VdlType.Kind.STRUCT);
    }

    /**
     * A class generated from VDL gives a type of the name in its annotation, whose kind follows
     * its superclass; the other known Java types give unnamed types of their kind.
     */
    public static VdlType getVdlTypeFromReflect(Type type) {
        // A parameterized type is reduced to its raw class, so VdlOptional<X> resolves as
        // VdlOptional. Any other Type, such as a wildcard, leaves cls null and throws.
        Class<?> cls = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : type instanceof Class
                ? (Class<?>) type : null;
        if (cls != null) {
            GeneratedFromVdl annotation = cls.getAnnotation(GeneratedFromVdl.class);
            String name = annotation == null ? "" : annotation.name();
            for (Map.Entry<Class<?>, VdlType.Kind> entry : KINDS.entrySet()) {
                // Without the annotation only an exact class matches, and the name stays empty.
                // With the annotation, the first base class in KINDS gives the kind;
                // SyncgroupSpec, for example, gives STRUCT named by its annotation.
                if (cls == entry.getKey() || (annotation != null && entry.getKey().isAssignableFrom(cls))) {
                    return new VdlType(entry.getValue(), name);
                }
            }
        }
        throw new IllegalArgumentException("no VDL type for " + type);
    }

    private Types() {}
}
