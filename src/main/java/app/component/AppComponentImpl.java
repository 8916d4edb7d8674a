package app.component;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Holds one SwitchingProvider per map entry and the SavedStateHandle it was created with, which
 * cases 11 and 21 read through this object.
 */
public final class AppComponentImpl extends ViewModelComponentBase {
  public final SingletonComponent2 component;

  public final SavedStateHandle handle;

  public final SwitchingProvider syncViewModelProvider;

  public final SwitchingProvider feedViewModelProvider;

  public final SwitchingProvider pageViewModelProvider;

  public final SwitchingProvider editorViewModelProvider;

  public final SwitchingProvider profileViewModelProvider;

  public final SwitchingProvider sessionViewModelProvider;

  public final SwitchingProvider authViewModelProvider;

  public final SwitchingProvider searchViewModelProvider;

  public final SwitchingProvider mediaViewModelProvider;

  public final SwitchingProvider draftViewModelProvider;

  public final SwitchingProvider cacheViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider notificationViewModelProvider;

  public final SwitchingProvider shareViewModelProvider;

  public final SwitchingProvider nameViewModelProvider;

  public final SwitchingProvider loginViewModelProvider;

  public final SwitchingProvider syncManagerViewModelProvider;

  public final SwitchingProvider webViewModelProvider;

  public final SwitchingProvider tagViewModelProvider;

  public final SwitchingProvider uploadViewModelProvider;

  public final SwitchingProvider pickerViewModelProvider;

  public final SwitchingProvider exportViewModelProvider;

  public final SwitchingProvider importViewModelProvider;

  public final SwitchingProvider chartViewModelProvider;

  public final SwitchingProvider mapViewModelProvider;

  /**
   * Indices 0 to 24 must match the cases of SwitchingProvider.get and the keys in
   * getHiltViewModelMap. Adding or moving an entry means updating all three places together.
   */
  public AppComponentImpl(SingletonComponent2 component, ActivityRetainedComponentImpl activityRetainedComponentImpl,
      SavedStateHandle handle) {
    this.component = component;
    this.handle = handle;
    this.syncViewModelProvider = new SwitchingProvider(component, this, 0);
    this.feedViewModelProvider = new SwitchingProvider(component, this, 1);
    this.pageViewModelProvider = new SwitchingProvider(component, this, 2);
    this.editorViewModelProvider = new SwitchingProvider(component, this, 3);
    this.profileViewModelProvider = new SwitchingProvider(component, this, 4);
    this.sessionViewModelProvider = new SwitchingProvider(component, this, 5);
    this.authViewModelProvider = new SwitchingProvider(component, this, 6);
    this.searchViewModelProvider = new SwitchingProvider(component, this, 7);
    this.mediaViewModelProvider = new SwitchingProvider(component, this, 8);
    this.draftViewModelProvider = new SwitchingProvider(component, this, 9);
    this.cacheViewModelProvider = new SwitchingProvider(component, this, 10);
    this.settingsViewModelProvider = new SwitchingProvider(component, this, 11);
    this.notificationViewModelProvider = new SwitchingProvider(component, this, 12);
    this.shareViewModelProvider = new SwitchingProvider(component, this, 13);
    this.nameViewModelProvider = new SwitchingProvider(component, this, 14);
    this.loginViewModelProvider = new SwitchingProvider(component, this, 15);
    this.syncManagerViewModelProvider = new SwitchingProvider(component, this, 16);
    this.webViewModelProvider = new SwitchingProvider(component, this, 17);
    this.tagViewModelProvider = new SwitchingProvider(component, this, 18);
    this.uploadViewModelProvider = new SwitchingProvider(component, this, 19);
    this.pickerViewModelProvider = new SwitchingProvider(component, this, 20);
    this.exportViewModelProvider = new SwitchingProvider(component, this, 21);
    this.importViewModelProvider = new SwitchingProvider(component, this, 22);
    this.chartViewModelProvider = new SwitchingProvider(component, this, 23);
    this.mapViewModelProvider = new SwitchingProvider(component, this, 24);
  }

  /**
   * Builds a new map on every call. The 25 passed to s3.l_2.a equals the number of b calls below,
   * so keep it in step when entries change.
   */
  @Override
  public Map getHiltViewModelMap() {
    // keys are the view model class names, resolved lazily
    s3.e_2 builder = s3.l_2.a(25);
    // Each key must name the class its provider's case builds, e.g. index 0 builds L_2 for "G4.L".
    // A key on the wrong provider would hand out an object of the wrong type.
    builder.b(syncViewModelProvider, "G4.L");
    builder.b(feedViewModelProvider, "H4.g");
    builder.b(pageViewModelProvider, "J4.f");
    builder.b(editorViewModelProvider, "K4.m");
    builder.b(profileViewModelProvider, "N4.u");
    builder.b(sessionViewModelProvider, "O4.b0");
    builder.b(authViewModelProvider, "O4.j0");
    builder.b(searchViewModelProvider, "W4.n");
    builder.b(mediaViewModelProvider, "P4.r");
    builder.b(draftViewModelProvider, "S4.d");
    builder.b(cacheViewModelProvider, "S4.l");
    builder.b(settingsViewModelProvider, "U4.e0");
    builder.b(notificationViewModelProvider, "U4.u0");
    builder.b(shareViewModelProvider, "U4.R0");
    builder.b(nameViewModelProvider, "W4.P");
    builder.b(loginViewModelProvider, "O4.D0");
    builder.b(syncManagerViewModelProvider, "X4.Q");
    builder.b(webViewModelProvider, "a5.y");
    builder.b(tagViewModelProvider, "Z4.k");
    builder.b(uploadViewModelProvider, "a5.E1");
    builder.b(pickerViewModelProvider, "d5.q");
    builder.b(exportViewModelProvider, "d5.y0");
    builder.b(importViewModelProvider, "e5.F1");
    builder.b(chartViewModelProvider, "g5.j");
    builder.b(mapViewModelProvider, "h5.i");
    s3.l_2 map = builder.a();
    return new x5.d_2(map);
  }

  /**
   * No assisted entries are registered here. The shared s3.l_2.g value is returned as is.
   */
  @Override
  public Map getHiltViewModelAssistedMap() {
    return s3.l_2.g;
  }
}
