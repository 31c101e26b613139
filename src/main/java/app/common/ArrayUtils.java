package app.common;

import java.lang.reflect.Array;
import java.util.Collection;

public final class ArrayUtils {
    /** A collection's items in the given array, or in a new one of its type when too small (as Collection.toArray(T[])). */
    @SuppressWarnings("unchecked")
    public static <T> T[] copyToArray(Collection<?> collection, T[] array) {
        int size = collection.size();
        T[] result = array.length >= size ? array : (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        int i = 0;
        for (Object item : collection) result[i++] = (T) item;
        if (result.length > size) result[size] = null;
        return result;
    }
}
