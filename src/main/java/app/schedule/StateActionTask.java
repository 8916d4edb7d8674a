package app.schedule;

import androidx.compose.runtime.MutableState;

import app.coroutines.CoroutineBuildersKt;
import app.coroutines.internal.Scope;
import app.onboarding.ColorPickerSection;
import app.onboarding.PagerScrollToPage;

import kinds.DescriptorKinds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

import pager.PagerState;

import serializers.DescriptorSource;

/**
 * Zero-argument action whose behaviour is fixed by the constructor used. Variant 0 sets state
 * false and then reports count. Variant 1 scrolls the pager to page count. Variant 2 builds count
 * child descriptors.
 */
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

    public StateActionTask(int count, PagerState pagerState, Scope scope) {
        this.variant = 1;
        this.target = scope;
        this.source = pagerState;
        this.count = count;
    }

    public StateActionTask(int count, String serialName, DescriptorSource descriptorSource) {
        super();
        this.variant = 2;
        this.count = count;
        this.target = serialName;
        this.source = descriptorSource;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // state becomes false before onSelect runs, so the callback already sees false.
            case 0:
                ((MutableState) this.source).setValue(Boolean.FALSE);
                ((Function1) this.target).invoke(Integer.valueOf(this.count));
                return Unit.INSTANCE;
            case 1:
                CoroutineBuildersKt.launch$default((Scope) this.target, null, null, new PagerScrollToPage((PagerState) this.source, this.count, null), 3);
                return Unit.INSTANCE;
            default:
                int n = this.count;
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[n];
                for (int i = 0; i < n; i++) {
                    // Names are prefixed with serialName and a dot, for example "Day" and "MON"
                    // give "Day.MON". names needs at least count entries or indexing throws.
                    final String string = (String) this.target + "." + ((DescriptorSource) this.source).names[i];
                    serialDescriptorArr[i] = ColorPickerSection.buildSerialDescriptor(string, DescriptorKinds.ENTRY, new SerialDescriptor[0]);
                }
                // This variant returns the descriptor array, not Unit.
                return serialDescriptorArr;
        }
    }
}
