package app.schedule

import app.habit.nav.ViewModelActionLambda
import app.onboarding.ColorPickerSection

class BiometricAuthCallback(
    val onSuccess: ViewModelActionLambda,
    val onError: ActionCallback2
) : ColorPickerSection(0) {
    /**
     * The result is not passed on; onSuccess is called without arguments.
     */
    override fun onAuthenticationSucceeded(result: AuthResult) {
        onSuccess()
    }

    /**
     * errString is dropped; onError receives no details.
     */
    override fun onAuthenticationError(errString: CharSequence) {
        onError()
    }
}
