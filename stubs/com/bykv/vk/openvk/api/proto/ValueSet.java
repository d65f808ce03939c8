package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/**
 * Stand-in for the ad mediation service's value set (see Bridge): the values of one bridge call,
 * keyed by int.
 */
public interface ValueSet {
    SparseArray<Object> sparseArray();
}
