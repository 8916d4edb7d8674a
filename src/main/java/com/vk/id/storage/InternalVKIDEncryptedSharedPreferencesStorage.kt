/*
 * Keeps string values in an encrypted SharedPreferences file that is opened lazily on first
 * access. Opening it first makes sure an AES-256 GCM master key exists in the Android keystore. It
 * then registers Tink's AEAD and deterministic-AEAD configs, builds a SIV keyset for entry names
 * and a GCM keyset for values in the same file, and finally opens the file through
 * EncryptedSharedPreferences.create. If opening throws, the file is deleted and opening is tried
 * once more, trading the stored values for a working store; a second failure propagates to the
 * caller.
 */
package com.vk.id.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator

internal class InternalVKIDEncryptedSharedPreferencesStorage(context: Context) :
    InternalVKIDPreferencesStorage {
    private companion object {
        /**
         * This single file holds both keysets and the encrypted entries, and it is the file
         * removed on recovery.
         */
        @Deprecated("")
        const val FILE_NAME = "vkid_encrypted_shared_prefs"
    }

    /**
     * lazy defers all keystore and file work until the first getString or set. Its default mode is
     * synchronized, so concurrent first calls create the store once. If creation throws, nothing
     * is cached and the next access tries again.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        loadSharedPreferences(context)
    }

    /**
     * Creates the encrypted preferences; if that fails, the stored file is deleted and creation is retried once.
     */
    internal fun loadSharedPreferences(context: Context): SharedPreferences =
        runCatching {
            createSharedPreferences(context)
        }.getOrElse {
            // Deleting the file removes both stored keysets along with the entries, so the retry
            // builds new keysets from an empty file. An exception from the retry is not caught
            // here.
            context.deleteSharedPreferences(FILE_NAME)
            createSharedPreferences(context)
        }

    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun set(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // commit writes synchronously on the calling thread, and its boolean success result is
        // ignored.
        editor.commit()
    }

    private fun createSharedPreferences(context: Context): SharedPreferences {
        val keysetAlias = "_androidx_security_master_key_"
        val keysetPrefsName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        val valueKeysetPrefsName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"

        context.applicationContext
        val spec = KeyGenParameterSpec.Builder(
            keysetAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        if (spec == null) {
            throw NullPointerException("KeyGenParameterSpec was null after build() check")
        }
        // Each require throws IllegalArgumentException on mismatch. loadSharedPreferences catches
        // that exception, deletes the file and retries.
        require(spec.keySize == 256) {
            "invalid key size, want 256 bits got ${spec.keySize} bits"
        }
        require(Arrays.equals(spec.blockModes, arrayOf(KeyProperties.BLOCK_MODE_GCM))) {
            "invalid block mode, want GCM got ${Arrays.toString(spec.blockModes)}"
        }
        require(spec.purposes == (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)) {
            "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}"
        }
        require(Arrays.equals(spec.encryptionPaddings, arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE))) {
            "invalid padding mode, want NoPadding got ${Arrays.toString(spec.encryptionPaddings)}"
        }
        // A key that needs user authentication must stay valid for at least one second. The spec
        // built above requests no authentication, so this check passes.
        require(!(spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1)) {
            "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
        }

        // Generates the master key in the Android keystore if it does not exist yet.
        synchronized(MasterKeys::class.java) {
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore must be loaded before it can be queried; it takes no input
            // stream.
            keyStore.load(null)
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    // The key is generated inside the keystore under the spec's alias. A
                    // ProviderException from generation is rethrown as the checked
                    // GeneralSecurityException.
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val masterKeyAlias = spec.keystoreAlias

        // Registers the key managers needed for the keysets below.
        DeterministicAeadConfig.register()
        AeadConfig.register()

        val applicationContext = context.applicationContext

        val keysetManagerBuilder = AndroidKeysetManager.Builder()
        // Entry names use deterministic AES-SIV, so the same name always encrypts to the same
        // stored key, which lookups by name rely on.
        keysetManagerBuilder.withKeyTemplate(KeyTemplates.get("AES256_SIV"))
        requireNotNull(applicationContext) { "need an Android context" }
        // The keyset is saved in FILE_NAME under keysetPrefsName, wrapped by the keystore key
        // named in the URI below.
        keysetManagerBuilder.withSharedPref(applicationContext, keysetPrefsName, FILE_NAME)
        val keysetMasterKeyUri = "android-keystore://" + masterKeyAlias
        require(keysetMasterKeyUri.startsWith("android-keystore://")) {
            "key URI must start with android-keystore://"
        }
        keysetManagerBuilder.withMasterKeyUri(keysetMasterKeyUri)
        val keysetManager = keysetManagerBuilder.build()
        // Reading the handle under the manager's lock keeps it from racing with another thread
        // using the same manager.
        val keysetHandle = synchronized(keysetManager) {
            keysetManager.keysetHandle
        }

        val valueKeysetManagerBuilder = AndroidKeysetManager.Builder()
        // Values use randomized AES-GCM, so two equal values are stored as different ciphertexts.
        valueKeysetManagerBuilder.withKeyTemplate(KeyTemplates.get("AES256_GCM"))
        valueKeysetManagerBuilder.withSharedPref(applicationContext, valueKeysetPrefsName, FILE_NAME)
        val valueMasterKeyUri = "android-keystore://" + masterKeyAlias
        require(valueMasterKeyUri.startsWith("android-keystore://")) {
            "key URI must start with android-keystore://"
        }
        valueKeysetManagerBuilder.withMasterKeyUri(valueMasterKeyUri)
        val valueKeysetManager = valueKeysetManagerBuilder.build()
        val valueKeysetHandle = synchronized(valueKeysetManager) {
            valueKeysetManager.keysetHandle
        }

        val daPrimitive = keysetHandle.getPrimitive(DeterministicAead::class.java)

        val aeadPrimitive = valueKeysetHandle.getPrimitive(Aead::class.java)

        // The plain file is opened in private mode, readable only by this app's user ID.
        val sharedPreferences = applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        // The preferences object over these keysets comes from the library's public factory (its
        // constructor is not public); it loads the same two keysets from the same file.
        return EncryptedSharedPreferences.create(
            FILE_NAME, masterKeyAlias, applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
