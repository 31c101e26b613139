/*
 * A Glide ResourceTranscoder whose output is its input, for decode paths where the resource type
 * already matches.
 */
package app.common;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/** A transcoder that hands its resource back unchanged. */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * A wildcard-typed shared instance; it keeps no state, so callers cast it to the type they
     * need.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
        return toTranscode;
    }
}
