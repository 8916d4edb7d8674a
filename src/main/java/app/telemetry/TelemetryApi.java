/*
 * Holds a static API descriptor named "ClientTelemetry.API", built once at class load from a new
 * b_2 and an e_2 created with 9. The constructor passes the context, API, options and settings
 * straight to f_2.
 */
package app.telemetry;

import L3.e_2;

import result.f_2;

import android.content.Context;

import app.telemetry.b_2;

public final class TelemetryApi extends f_2 {
  public static final k3.e_2 API;

  static {
    e_2 clientKey = new e_2(9);
    API = new k3.e_2("ClientTelemetry.API", new b_2(0), clientKey);
  }

  public TelemetryApi(Context ctx, k3.e_2 api, a3.b_2 opts, a3.e_2 settings) {
    super(ctx, api, opts, settings);
  }
}
