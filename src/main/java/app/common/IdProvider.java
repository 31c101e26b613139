/*
 * Holds a random UUID string made by create(). The private constructor leaves create() as the only
 * way in, and each call makes a new id.
 */
package app.common;

import java.util.UUID;

/** The id of this run of the app. */
public final class IdProvider {
    public final String id;

    private IdProvider(String id) {
        this.id = id;
    }

    public static IdProvider create() {
        return new IdProvider(UUID.randomUUID().toString());
    }
}
