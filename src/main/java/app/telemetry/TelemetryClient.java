package app.telemetry;

import B3.p_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b3.l_2;

import c3.j;

import app.telemetry.a_2;

/**
 * A binder-backed client for the service whose interface descriptor is returned by r. The
 * superclass receives the context, looper, settings, callbacks and the constant 270. The overrides
 * return fixed strings and values, and n wraps the binder.
 */
public final class TelemetryClient extends com.google.android.gms.common.internal.a_2 {
  /**
   * Kept for p, which only checks it for null before returning an empty Bundle.
   */
  public final j options;

  public TelemetryClient(Context context, Looper looper, p_2 clientSettings, j options, l_2 connectionCallbacks, l_2 connectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.options = options;
  }

  @Override
  public final int e() {
    return 203400000;
  }

  @Override
  public final IInterface n(IBinder binder) {
    a_2 service;
    // A null binder yields a null service, not an exception.
    if (binder == null) {
      service = null;
    } else {
      IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
      // queryLocalInterface returns an object only when the service lives in the same process;
      // otherwise the binder is wrapped in a new a_2 with the same descriptor.
      if (queryLocalInterface instanceof a_2) {
        service = (a_2) queryLocalInterface;
      } else {
        service = new a_2(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
      }
    }
    return service;
  }

  @Override
  public final Z2.d_2[] o() {
    return l3.c_2.b;
  }

  @Override
  public final Bundle p() {
    // The options add nothing to the bundle; the call only fails fast when options is null.
    options.getClass();
    return new Bundle();
  }

  @Override
  public final String r() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String s() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean t() {
    return true;
  }
}
