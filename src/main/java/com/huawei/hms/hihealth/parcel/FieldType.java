/*
 * Lists the kinds of field value this parcel package tells apart, and fromField picks one based on
 * a Field's declared type. The checks run in a fixed order: primitive, String and Parcelable
 * arrays first, then Bundle before the wider Parcelable, then IBinder and IInterface. Next come
 * List or ArrayList and Map or HashMap, matched by exact class, and finally boxed and primitive
 * scalars and String. Any other type is logged and raises IllegalStateException.
 */
package com.huawei.hms.hihealth.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Integer, Long, Float, Double and Boolean are the primitive kinds, and the matching Object
 * constants are their boxed forms; Byte, Short and Character each cover both.
 */
enum FieldType {
    Parcelable, 
    Binder, 
    StringList, 
    List, 
    Bundle, 
    ParcelableArray, 
    StringArray, 
    ByteArray, 
    Interface, 
    IntArray, 
    LongArray, 
    FloatArray, 
    DoubleArray, 
    CharArray, 
    BooleanArray,
    Integer,
    Long,
    Character,
    Boolean,
    Float,
    Double,
    String,
    Map,
    Byte,
    Short,
    IntegerObject,
    LongObject,
    FloatObject,
    DoubleObject,
    BooleanObject;
    
    
    // Maps the declared type of a field to the kind used when parcelling it.
    public static FieldType fromField(final Field field) {
        final Class<?> type = field.getType();
        final Class<?> componentType = type.getComponentType();
        // isAssignableFrom on a primitive class is true only for that same primitive, so each
        // array check matches one element type. An int[][] has the component int[], falls through
        // every check and ends in the exception.
        if (type.isArray() && componentType != null && Parcelable.class.isAssignableFrom(componentType)) {
            return ParcelableArray;
        }
        if (type.isArray() && componentType != null && String.class.isAssignableFrom(componentType)) {
            return StringArray;
        }
        if (type.isArray() && componentType != null && byte.class.isAssignableFrom(componentType)) {
            return ByteArray;
        }
        if (type.isArray() && componentType != null && int.class.isAssignableFrom(componentType)) {
            return IntArray;
        }
        if (type.isArray() && componentType != null && long.class.isAssignableFrom(componentType)) {
            return LongArray;
        }
        if (type.isArray() && componentType != null && float.class.isAssignableFrom(componentType)) {
            return FloatArray;
        }
        if (type.isArray() && componentType != null && double.class.isAssignableFrom(componentType)) {
            return DoubleArray;
        }
        if (type.isArray() && componentType != null && char.class.isAssignableFrom(componentType)) {
            return CharArray;
        }
        if (type.isArray() && componentType != null && boolean.class.isAssignableFrom(componentType)) {
            return BooleanArray;
        }
        // Bundle implements Parcelable, so it has to be tested first; otherwise it would come back
        // as Parcelable.
        if (Bundle.class.isAssignableFrom(type)) {
            return Bundle;
        }
        if (Parcelable.class.isAssignableFrom(type)) {
            return Parcelable;
        }
        if (IBinder.class.isAssignableFrom(type)) {
            return Binder;
        }
        if (IInterface.class.isAssignableFrom(type)) {
            return Interface;
        }
        // Only the exact classes List and ArrayList match here, so a LinkedList field ends in the
        // exception. A field whose first type argument, as FieldUtil reports it, is String becomes
        // StringList, and any other becomes List.
        if (type == List.class || type == ArrayList.class) {
            final Class<?> typeArgument = FieldUtil.getTypeArgument(field, 0);
            if (typeArgument == String.class) {
                return StringList;
            }
            return List;
        } else {
            if (type != Map.class && type != HashMap.class) {
                // The enum declares constants named Integer, Long, Float, Double and Boolean, so
                // the boxed classes are written with the java.lang prefix.
                if (type == java.lang.Integer.class) {
                    return IntegerObject;
                }
                if (type == java.lang.Long.class) {
                    return LongObject;
                }
                if (type == java.lang.Float.class) {
                    return FloatObject;
                }
                if (type == java.lang.Double.class) {
                    return DoubleObject;
                }
                if (type == java.lang.Boolean.class) {
                    return BooleanObject;
                }
                // Boxed Integer, Long, Float, Double and Boolean were caught above, so only byte,
                // short and char accept both the primitive and the boxed class.
                if (type == byte.class || type == java.lang.Byte.class) {
                    return Byte;
                }
                if (type == short.class || type == java.lang.Short.class) {
                    return Short;
                }
                if (type == int.class) {
                    return Integer;
                }
                if (type == long.class) {
                    return Long;
                }
                if (type == float.class) {
                    return Float;
                }
                if (type == double.class) {
                    return Double;
                }
                if (type == char.class || type == java.lang.Character.class) {
                    return Character;
                }
                if (type == boolean.class) {
                    return Boolean;
                }
                if (type == String.class) {
                    return String;
                }
                // The message is logged before the throw, under the tag the caller's utility uses.
                Log.e("SafeParcelUtil", "Type of " + field.getName() + " not find match enum value : " + type);
                throw new IllegalStateException("Type of " + field.getName() + " not find match enum value : " + type);
            } else {
                return Map;
            }
        }
    }
}
