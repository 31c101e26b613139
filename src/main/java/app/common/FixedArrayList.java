/*
 * A read-only Collection view over the array passed to the constructor. Size, membership and
 * iteration read that array directly. Every mutator throws UnsupportedOperationException, so the
 * element count never changes through this class. The array is stored as given, so later writes by
 * whoever holds it show through here, and fixedSize only decides whether toArray may hand back
 * that same array.
 */
package app.common;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FixedArrayList<T> implements Collection<T>{

    @Override
    public final int size() {
        // Counts every slot, nulls included, so an array of three nulls has size 3.
        return this.items.length;
    }

    @Override
    public boolean isEmpty() {
        return this.items.length == 0;
    }

    @Override
    public boolean contains(Object element) {
        T[] items = this.items;
        Intrinsics.checkParameterIsNotNull(items, Strings.decode(""));

        int index;
        int length;
        // A null element matches any null slot; otherwise areEqual compares each slot with the
        // element, stopping at the first match.
        if (element == null) {
            length = items.length;

            for (index = 0; index < length; ++index) {
                if (items[index] == null) {
                    return true;
                }
            }
        } else {
            length = items.length;

            for (index = 0; index < length; ++index) {
                if (Intrinsics.areEqual(element, items[index])) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        T[] items = this.items;
        Intrinsics.checkParameterIsNotNull(items, Strings.decode(""));
        return ArrayIteratorKt.iterator(items);
    }

    @Override
    @NotNull
    public final Object[] toArray() {
        T[] array = this.items;
        boolean fixedSize = this.fixedSize;
        Intrinsics.checkParameterIsNotNull(array, Strings.decode(""));
        // The backing array itself is returned only when fixedSize is true and its runtime type is
        // exactly Object[]; a String[] backing, or fixedSize false, yields a fresh Object[] copy
        // of the same length.
        return !fixedSize || !Intrinsics.areEqual(array.getClass(), Object[].class) ? Arrays.copyOf(array, array.length, Object[].class) : array;
    }

    @Override
    public boolean add(T element) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public boolean addAll(Collection<? extends T> elements) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public boolean containsAll(@NotNull Collection<? extends Object> elements) {
        Intrinsics.checkParameterIsNotNull(elements, Strings.decode(""));
        // An empty argument returns true; otherwise the first element not found ends the scan with
        // false.
        if (!elements.isEmpty()) {
            Iterator<? extends Object> iterator = elements.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                if (!this.contains(element)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }


    @NotNull
    public final T[] items;

    public final boolean fixedSize;

    /**
     * Throws if items is null; the array reference is kept without copying.
     */
    public FixedArrayList(@NotNull T[] items, boolean fixedSize) {
        Intrinsics.checkParameterIsNotNull(items, Strings.decode(""));
        this.items = items;
        this.fixedSize = fixedSize;
    }

    @Override
    public <T> T[] toArray(T[] array) {
        // Filling or allocating the typed array is left to the Kotlin runtime helper.
        return (T[]) CollectionToArray.toArray(this, array);
    }
}
