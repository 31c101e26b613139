// Stand-in for the Pangle ad SDK's keyed value set handed through a Bridge call.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    <T> T objectValue(int key, Class<T> cls);
}
