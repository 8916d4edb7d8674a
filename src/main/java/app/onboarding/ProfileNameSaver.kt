/*
 * Suspends while the view model's profile-name repository stores the name.
 */
package app.onboarding

suspend fun saveProfileName(owner: ProfileViewModel, name: String) {
    owner.profileName.set(name)
}
