package app.common;

import java.util.UUID;

public final class IdProvider {
    public final String id;

    private IdProvider(String id) {
        this.id = id;
    }

    public static IdProvider create() {
        String key = "device_id";
        String id = PrefsStore.getString(key, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsStore.putString(key, id, 0);
        }
        return new IdProvider(id);
    }
}
