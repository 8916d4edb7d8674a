package com.calrotix.app.domain.transfer;

import dialogs.BreakDialogKt;

import app.lambdas.MappingLambda;

import com.calrotix.app.domain.model.TreeType;

import lazy.LazyValue;

public abstract class TransferDefaults {
    /** Default tree type for transfers. */
    public static final TreeType defaultTreeType = TreeType.PINE;

    /**
     * A static field, so one lazily created value is shared across the whole process.
     */
    public static final LazyValue deferredValue = BreakDialogKt.lazy(new MappingLambda(1));
}
