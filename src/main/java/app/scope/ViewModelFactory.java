/*
 * A stateless ViewModelProvider.Factory singleton that ignores the creation extras and passes
 * every request to OnboardingScreens.createViewModel.
 */
package app.scope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.onboarding.OnboardingScreens;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        // Converts the Kotlin class reference to a Java Class; whatever createViewModel returns or
        // throws reaches the caller unchanged.
        return OnboardingScreens.createViewModel(JvmClassMappingKt.getJavaClass(modelClass));
    }
}
