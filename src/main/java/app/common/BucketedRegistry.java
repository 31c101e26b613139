/*
 * Stores resource decoders in named buckets and finds them by data class and resource class.
 * append files a decoder under a bucket and creates the bucket on first use. setBucketPriorityList
 * reorders the bucket names. Lookups walk buckets in priority order and each bucket's entries in
 * insertion order, so earlier buckets and earlier appends come first. All public methods lock on
 * the registry, and append re-enters that lock through getOrAddBucket.
 */
package app.common;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BucketedRegistry {
    public final Map<String, List<Entry<?, ?>>> buckets = new HashMap();
    /**
     * Lookup order of bucket names; a name listed here with no map entry is skipped by both
     * lookups.
     */
    public final List<String> bucketPriorityList = new ArrayList();

    @NonNull
    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> decoders;
        decoders = new ArrayList<>();
        for (String bucket : this.bucketPriorityList) {
            List<Entry<?, ?>> entries = this.buckets.get(bucket);
            if (entries != null) {
                for (Entry<?, ?> entry : entries) {
                    if (entry.handles(dataClass, resourceClass)) {
                        decoders.add((ResourceDecoder) entry.decoder);
                    }
                }
            }
        }
        return decoders;
    }

    @NonNull
    public final synchronized List<Entry<?, ?>> getOrAddBucket(@NonNull String bucket) {
        List<Entry<?, ?>> entries;
        // A new name goes to the end of the priority order, so a bucket first seen through append
        // ranks below all existing ones.
        if (!this.bucketPriorityList.contains(bucket)) {
            this.bucketPriorityList.add(bucket);
        }
        entries = this.buckets.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            this.buckets.put(bucket, entries);
        }
        return entries;
    }

    public synchronized <T, R> void append(@NonNull String bucket, @NonNull ResourceDecoder<T, R> decoder, @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        getOrAddBucket(bucket).add(new Entry(dataClass, resourceClass, decoder));
    }

    public synchronized void setBucketPriorityList(@NonNull List<String> buckets) {
        // The given names come first, in the given order; previously known names left out follow
        // in their old order, so old [a, b, c] with new [c, x] gives [c, x, a, b].
        List<String> previousBuckets = new ArrayList<>(this.bucketPriorityList);
        this.bucketPriorityList.clear();
        this.bucketPriorityList.addAll(buckets);
        for (String previousBucket : previousBuckets) {
            if (!buckets.contains(previousBucket)) {
                this.bucketPriorityList.add(previousBucket);
            }
        }
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getDataClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> result;
        result = new ArrayList<>();
        for (String bucket : this.bucketPriorityList) {
            List<Entry<?, ?>> entries = this.buckets.get(bucket);
            if (entries != null) {
                for (Entry<?, ?> entry : entries) {
                    // Collects each matching entry's resource class, not its decoder, keeping only
                    // the first occurrence of each class.
                    if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    public static class Entry<T, R> {

        public final Class<T> dataClass;
        public final ResourceDecoder<T, R> decoder;
        public final Class<R> resourceClass;

        public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // The entry's data class must be a supertype of the requested one, and the requested
            // resource class a supertype of the entry's; an entry for (InputStream, Bitmap)
            // matches a request for (FileInputStream, Object).
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
