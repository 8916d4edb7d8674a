package com.vk.id.tracking.core;

import C5.d_2;

import L5.a_2;
import L5.c_2;
import L5.e_2;

import com.vk.id.common.InternalVKIDApi;

/**
 * Utility for running blocks with crash reporting.
 */
@InternalVKIDApi
public interface CrashReporter {

    <T> Object runReportingCrashesSuspend(e_2 scope, c_2 crashReportName, d_2<? super T> $completion);

    <T> T runReportingCrashes(c_2 block, a_2 fallback);

    /**
     * Reports a throwable directly instead of through a wrapped block.
     */
    void report(Throwable throwable);
}
