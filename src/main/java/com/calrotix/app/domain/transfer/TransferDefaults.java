package com.calrotix.app.domain.transfer;

import kotlinx.serialization.json.Json;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonKt;

import app.lambdas.MappingLambda;

import com.calrotix.app.domain.model.TreeType;

public abstract class TransferDefaults {
    /** Default tree type for transfers. */
    public static final TreeType defaultTreeType = TreeType.PINE;

    /**
     * Json of the transfer links, built once for the whole process.
     */
    public static final Json json = JsonKt.Json(Json.Default, (Function1) new MappingLambda(1));
}
