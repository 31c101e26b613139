// Stand-in for the Pangle ad SDK's bridge interface between the mediation layer and an ad network adapter.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int type, ValueSet valueSet, Class<T> cls);

    ValueSet values();
}
