/*
 * Maps a decoded resource class to a transcoder for a target class. register appends entries, and
 * lookups scan them in registration order, so the earliest matching registration wins. When the
 * target is already a supertype of the decoded class, the lookup skips the list and returns the
 * shared identity transcoder.
 */
package app.common;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> transcoders = new ArrayList();

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
        // Bitmap to Object, for example, needs no conversion, so the identity transcoder is
        // returned before the list is searched.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder) IdentityTranscoder.INSTANCE;
        }
        for (Entry<?, ?> entry : this.transcoders) {
            if (entry.handles(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // No entry matched, so both class names go into the IllegalArgumentException message.
        throw new IllegalArgumentException(Strings.decode("") + decodedClass + Strings.decode("") + transcodedClass);
    }

    public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        this.transcoders.add(new Entry(decodedClass, transcodedClass, transcoder));
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getRegisteredClasses(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
        List<Class<R>> classes;
        classes = new ArrayList<>();
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            classes.add(transcodedClass);
        } else {
            for (Entry<?, ?> entry : this.transcoders) {
                if (entry.handles(decodedClass, transcodedClass)) {
                    // Adds the requested target class, not the entry's, once per matching entry,
                    // so two matches give a two-element list.
                    classes.add(transcodedClass);
                }
            }
        }
        return classes;
    }

    public static final class Entry<Z, R> {

        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // Same matching rule as for decoders: the entry's source must be a supertype of the
            // request's, and the request's target a supertype of the entry's.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
