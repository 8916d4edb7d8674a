/*
 * Zero-argument factory whose invoke returns an initial value chosen by variant. Some variants
 * give fresh Compose snapshot states seeded with false, true, null, 0f, an empty list or int 0.
 * Others give fixed values such as Unit, null, a new default state, a theme palette, a style
 * constant or the results of library calls. State cases build a new holder on every call, so no
 * two callers share one.
 */
package app.imaging;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import app.http.DefaultState;
import app.theme.AppTheme;
import com.calrotix.app.domain.model.UiStyle;
import com.vk.id.VKID$Companion$init$2;
import com.vk.id.VKID$Companion$initForScreenshotTests$1;
import com.vk.id.internal.di.VKIDDepsProd;
import com.vk.id.internal.util.MD5;
import com.vk.id.tracking.tracer.TracerPerformanceTracker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class InitialValueSupplier implements Function0 {

    public final int variant;

    public InitialValueSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new DefaultState is created on each call.
                return new DefaultState();
            case 1:
                // Variant 1 returns plain null, not a state holder containing null as variants 5
                // to 8 do.
                return null;
            case 2:
                // With structural equality, writing a value equal to the current one is not
                // treated as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return Unit.INSTANCE;
            case 4:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                // Variants 5 through 8 and 13 each give a separate state starting at null.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 8:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                // A float state starting at 0f; variant 11 builds another, independent one.
                return SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return Unit.INSTANCE;
            case 18:
                // A state seeded with Kotlin's empty list.
                return SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                // Returns the shared palette object itself rather than a new one.
                return AppTheme.defaultLightPalette;
            case 20:
                return UiStyle.AURORA;
            case 21:
                // Variants 21 to 26 return the results of these calls directly, without wrapping
                // them in state.
                return VKID$Companion$init$2.E();
            case 22:
                return VKID$Companion$initForScreenshotTests$1.D();
            case 23:
                return VKID$Companion$initForScreenshotTests$1.E();
            case 24:
                return VKIDDepsProd.c();
            case 25:
                return MD5.a();
            case 26:
                return TracerPerformanceTracker.a();
            case 27:
                // mutableIntStateOf keeps the int unboxed inside the state.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 28:
                return SnapshotIntStateKt.mutableIntStateOf(0);
            default:
                // Variant 29 and any unlisted number fall back to a new zero int state rather than
                // failing.
                return SnapshotIntStateKt.mutableIntStateOf(0);
        }
    }
}
