package com.bykv.vk.openvk.api.proto;

/**
 * Stand-in for the ad mediation service's bridge protocol, which no registry serves. The mediation
 * host and its adapters talk through it: a call carries an id and a value set and answers a typed
 * value.
 */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);

    ValueSet values();
}
