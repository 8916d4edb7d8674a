/*
 * A stateless CreationExtras key, shared through the single static INSTANCE field.
 */
package app.scope;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class AppInitializer implements CreationExtras.Key {
    public static final AppInitializer INSTANCE = new AppInitializer();
}
