/*
 * A zero-argument factory whose result depends on variant. Variants 0 to 2 create a new snapshot
 * state on each call, holding null, null and "" with structural equality. The other variants
 * return kotlinx.serialization descriptors for the JSON element types.
 */
package app.habit.ui;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public DefaultValueProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        return switch (this.variant) {
            case 0 -> androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1 -> androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2 -> androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3 -> kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 4 -> kotlinx.serialization.json.JsonNullSerializer.INSTANCE.getDescriptor();
            // A new primitive descriptor is built on each call, with the JsonLiteral serial name
            // and string kind.
            case 5 -> kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
            case 6 -> kotlinx.serialization.json.JsonObjectSerializer.INSTANCE.getDescriptor();
            // Covers 7 and every other unlisted value, including negative ones.
            default -> kotlinx.serialization.json.JsonArraySerializer.INSTANCE.getDescriptor();
        };
    }

}
