/*
 * No-argument callback with three unrelated jobs, chosen by the constructor. It can report a
 * picked number after closing a state, scroll a pager to a page in a coroutine, or build one
 * serial descriptor per element of a generated descriptor. The fields target and source hold a
 * different type for each variant and are cast back in invoke.
 */
package app.schedule;

import androidx.compose.runtime.MutableState;

import androidx.compose.foundation.pager.PagerState;

import app.onboarding.PagerScrollToPage;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class StateActionTask implements Function0 {
    public final int variant;
    public final Object target;
    public final Object source;
    public final int count;

    public StateActionTask(int count, Function1 onSelect, MutableState state) {
        this.variant = 0;
        this.target = onSelect;
        this.count = count;
        this.source = state;
    }

    public StateActionTask(int count, PagerState pagerState, CoroutineScope scope) {
        this.variant = 1;
        this.target = scope;
        this.source = pagerState;
        this.count = count;
    }

    public StateActionTask(int count, String serialName, PluginGeneratedSerialDescriptor descriptorSource) {
        super();
        this.variant = 2;
        this.count = count;
        this.target = serialName;
        this.source = descriptorSource;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // The state is set to false before onSelect runs, so the callback already sees the
            // false value.
            case 0:
                ((MutableState) this.source).setValue(Boolean.FALSE);
                ((Function1) this.target).invoke(Integer.valueOf(this.count));
                return Unit.INSTANCE;
            case 1:
                // Launches on the given scope with no extra context. The scroll itself runs in
                // PagerScrollToPage.
                BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerScrollToPage((PagerState) this.source, this.count, null));
                return Unit.INSTANCE;
            default:
                // Builds count descriptors, each named serialName, a dot and element name i, so
                // serialName Repeat with element Daily gives Repeat.Daily. Each one is OBJECT kind
                // with no child descriptors and an empty builder. A count of zero returns an empty
                // array, and this variant returns the array rather than Unit.
                int n = this.count;
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[n];
                for (int i = 0; i < n; i++) {
                    final String string = (String) this.target + "." + ((PluginGeneratedSerialDescriptor) this.source).getElementName(i);
                    serialDescriptorArr[i] = SerialDescriptorsKt.buildSerialDescriptor(string, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
                }
                return serialDescriptorArr;
        }
    }
}
