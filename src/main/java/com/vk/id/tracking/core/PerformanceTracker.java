package com.vk.id.tracking.core;

import C5.d_2;

import L5.a_2;
import L5.c_2;

import com.vk.id.common.InternalVKIDApi;

import y5.z_2;

/**
 * Utility for measuring performance.
 */
@InternalVKIDApi
public interface PerformanceTracker {

    Object runTrackingSuspend(String name, c_2 port, d_2<? super z_2> $completion);

    void runTracking(String name, a_2 block);

    /**
     * Start and end calls take only a name, so that name links them.
     */
    void startTracking(String name);

    void endTracking(String name);
}
