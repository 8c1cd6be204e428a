/*
 * Encrypts and decrypts strings in two independent ways. In the keystore path, generateKey or
 * getKey supplies an AES key held in the Android Keystore. getEncryptCipher or getDecryptCipher
 * turns that key into an initialized AES/CBC/PKCS7 cipher, and encrypt and decrypt convert UTF-8
 * text through that cipher. In the compat path, initCompat stores a password, salt and random IV
 * in the companion. encryptCompat and decryptCompat derive a key from that state on every call and
 * exchange Base64 text. initCompat must run before the compat methods, and decryption needs the IV
 * that was current at encryption.
 */
package com.wb.cipher

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import timber.log.Timber
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec

@Suppress("DEPRECATION")
@Keep
class CipherHelper() {

    /**
     * All behavior lives in the companion, so callers use the class name; an instance of the class
     * holds no state.
     */
    companion object {

        private const val CHARSET = "UTF-8"
        private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
        private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC
        private const val PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7



        /**
         * Expects a cipher already initialized for encryption, such as one from getEncryptCipher.
         */
        fun encrypt(cipher: Cipher, clearText: String): ByteArray =
            cipher.doFinal(clearText.toByteArray(Charset.forName(CHARSET)))

        /**
         * Needs a cipher from getDecryptCipher that was given the IV used at encryption; the
         * output bytes are read back as UTF-8.
         */
        fun decrypt(cipher: Cipher, encrypted: ByteArray): String =
            String(cipher.doFinal(encrypted), Charset.forName(CHARSET))

        private val CRYPTO_ALGO_CIPHER: String = "PBEWITHSHA256AND128BITAES-CBC-BC"

        private val SECRET_KEY_ALGO: String = "PBKDF2WithHmacSHA1"

        private val ITERATION_COUNT: Int = 1000

        private val KEY_LENGTH: Int = 256

        // SecretKey
        private var salt: ByteArray? = null

        /**
         * Both secret and salt stay null until initCompat assigns them.
         */
        private var secret: String? = null

        // IV
        var IVcompat = ByteArray(16)

        /**
         * Any exception from the settings lookup is logged and turned into null, and that null
         * then flows into secret and salt.
         */
        private fun getDeviceId(context: Context): String? {
            try {
                return Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

        /**
         * The password is the ANDROID_ID string and the salt is its UTF-8 bytes. IVcompat gets 16
         * new random bytes on each call, so text encrypted before a later call can only be
         * decrypted with the IV saved at that time.
         */
        fun initCompat(context: Context) {
            secret = getDeviceId(context)
            salt = secret?.toByteArray(Charset.forName(CHARSET))
            SecureRandom().nextBytes(IVcompat)
        }

        fun encryptCompat(value: String): String {
            try {

                val valueData = value.toByteArray(Charset.forName(CHARSET))
                // The key is rebuilt on every call with PBKDF2, using 1000 iterations and a
                // 256-bit length. If salt is null, because initCompat has not run or the lookup
                // failed, PBEKeySpec throws NullPointerException.
                val secretKeyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGO)
                val keySpec =
                    PBEKeySpec(
                            secret?.toCharArray(),
                            salt,
                            ITERATION_COUNT,
                            KEY_LENGTH
                        )
                val secretKey = secretKeyFactory.generateSecret(keySpec)
                val cipher = Cipher.getInstance(CRYPTO_ALGO_CIPHER)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(IVcompat))
                val encrypted = cipher.doFinal(valueData)
                // NO_WRAP keeps the output on one line, and the DEFAULT decoding in decryptCompat
                // accepts it.
                return String(Base64.encode(encrypted, Base64.NO_WRAP), Charset.forName(CHARSET))
            } catch (e: Exception) {
                Timber.e(e)
                // The RuntimeException carries only the message, so the original exception type
                // and cause are not attached.
                throw RuntimeException(e.message)
            }
        }

        fun decryptCompat(value: String?, storedIV: ByteArray): String {
            try {
           // A null value becomes an empty byte array instead of reaching Base64.decode.
           val encryptedData = value?.let { Base64.decode(it, Base64.DEFAULT) } ?: byteArrayOf()
                val secretKeyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGO)
                val keySpec =
                    PBEKeySpec(
                            secret?.toCharArray(),
                            salt,
                            ITERATION_COUNT,
                            KEY_LENGTH
                        )
                val secretKey = secretKeyFactory.generateSecret(keySpec)
                val cipher = Cipher.getInstance(CRYPTO_ALGO_CIPHER)
                // storedIV must be the IVcompat value that was in use when this text was
                // encrypted.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(storedIV))
                val decrypted = cipher.doFinal(encryptedData)
                return String(decrypted, Charset.forName(CHARSET))
            } catch (e: Exception) {
                Timber.e(e)
                throw RuntimeException(e.message)
            }
        }

        /**
         * Creates an AES key under keyName in the Android Keystore, limited to encrypt/decrypt,
         * CBC and PKCS7. With userAuthRequired set, the key works only after the user
         * authenticates. Failures are logged and return null.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun generateKey(
            keyName: String,
            userAuthRequired: Boolean
        ): Key? {
            try {
                val keyGenerator =
                    KeyGenerator.getInstance(ALGORITHM, "AndroidKeyStore")
                keyGenerator.init(
                    KeyGenParameterSpec.Builder(
                            keyName,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                        .setBlockModes(BLOCK_MODE)
                        .setUserAuthenticationRequired(userAuthRequired)
                        .setEncryptionPaddings(PADDING)
                        .build()
                )
                return keyGenerator.generateKey()
            } catch (e: Exception) {
                Timber.w(e, "Failed to generate key")
                return null
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        fun getDecryptCipher(key: Key, iv: ByteArray): Cipher? {
            val cipher: Cipher = try {
                // This resolves to AES/CBC/PKCS7Padding, matching the modes the key was generated
                // with.
                Cipher.getInstance("$ALGORITHM/$BLOCK_MODE/$PADDING")
            } catch (e: Exception) {
                Timber.w(e, "Failed to get Cipher")
                return null
            }
            try {
                cipher?.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            } catch (e: Exception) {
                Timber.w(e, "Failed to init Cipher for decryption")
                return null
            }
            return cipher
        }

        @RequiresApi(Build.VERSION_CODES.M)
        fun getEncryptCipher(key: Key): Cipher? {
            val cipher: Cipher = try {
                Cipher.getInstance("$ALGORITHM/$BLOCK_MODE/$PADDING")
            } catch (e: Exception) {
                Timber.w(e, "Failed to get Cipher")
                return null
            }
            try {
                // With no IV given, the cipher picks its own random IV. Callers must read
                // cipher.iv and keep it for getDecryptCipher.
                cipher?.init(Cipher.ENCRYPT_MODE, key)
            } catch (e: Exception) {
                Timber.w(e, "Failed to init Cipher for encryption")
                return null
            }
            return cipher
        }

        fun getKey(keyName: String): Key? {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            var key: Key? = null

            // load(null) must run before any lookup. It sits outside the try, so its exceptions
            // propagate, while a failed or missing key returns null.
            keyStore.load(null)

            try {
                key = keyStore.getKey(keyName, null)
            } catch (e: Exception) {
                Timber.d(e, "Couldn't load key from keychain")
            }

            return key
        }
    }
}
