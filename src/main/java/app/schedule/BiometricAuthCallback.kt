/*
 * Adapts BiometricPrompt's authentication callback to two plain lambdas: a successful
 * authentication runs onSuccess, and an authentication error runs onError.
 */
package app.schedule

import androidx.biometric.BiometricPrompt
import app.habit.nav.ViewModelActionLambda

class BiometricAuthCallback(
    val onSuccess: ViewModelActionLambda,
    val onError: () -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess()
    }

    /**
     * errorCode and errString are dropped; onError receives no details.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        onError()
    }
}
