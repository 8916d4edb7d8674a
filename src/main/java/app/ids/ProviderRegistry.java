/*
 * Process-wide collector created once through the static instance. Its constructor builds the id
 * providers with scope 3 and sets enabled to false on each one before exposing them as final
 * fields. It also constructs a SortedFlags and probes BluetoothDevice for an isConnected method.
 */
package app.ids;

import base.Collector;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

public final class ProviderRegistry extends Collector {

    /**
     * This eager static field runs the whole constructor, including the reflective probe, when the
     * class is initialized.
     */
    public static final ProviderRegistry instance = new ProviderRegistry();

    public ProviderRegistry() {
        super(3);

        // OaidProvider
        final OaidProvider oaid = new OaidProvider(3);
        oaid.enabled = false;
        oaidProvider = oaid;

        // AppSetIdProvider
        final CallState appSetId = new CallState(3);
        appSetId.enabled = false;
        appSetIdProvider = appSetId;
        new HashMap<>();

        final HmsIdProvider hms = new HmsIdProvider(3);
        hms.enabled = false;
        hmsProvider = hms;
        new HashMap<>();

        // SecondOaidProvider
        final OaidProvider secondOaid = new OaidProvider(3);
        secondOaid.enabled = false;
        secondOaidProvider = secondOaid;
        new HashMap<>();

        // SortedFlags
        new SortedFlags(3);

        // Reflective probe; a missing method is ignored
        try {
            BluetoothDevice.class.getMethod("isConnected");
        } catch (final Throwable ignored) {
        }
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Assigned once in the constructor. oaidProvider and secondOaidProvider are two distinct
     * OaidProvider instances.
     */
    public final OaidProvider oaidProvider;

    public final CallState appSetIdProvider;

    public final HmsIdProvider hmsProvider;

    public final OaidProvider secondOaidProvider;

}
