/*
 * Wraps one private SharedPreferences file with typed properties. Each property reads its own key
 * with a fixed default and writes through apply, which updates the in-memory values at once and
 * saves to disk in the background. language is the only getter that may write: when nothing is
 * stored, it picks a value from the device locale and saves it. clearData wipes the file but keeps
 * the language and the remembered card number.
 */
package commons

import android.content.Context
import android.content.SharedPreferences
import link.bfast.transalliance.AccountManager
import java.util.Locale

class MyPreferences(context: Context) {
    /**
     * Every instance opens the same named file, so separate MyPreferences objects see each other's
     * writes.
     */
    private val preferences = context.getSharedPreferences(
        PREFERENCE_NAME, Context.MODE_PRIVATE
    )

    /**
     * A token that was never stored reads as an empty string, not null, so callers must test for
     * emptiness to detect absence.
     */
    var accessToken: String?
        get() = preferences.getString(
            PREFERENCE_ACCESSTOKEN,
            ""
        )
        set(accessToken) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_ACCESSTOKEN, accessToken)
            editor.apply()
        }


    var deviceToken: String?
        get() = preferences.getString(
            PREFERENCE_DEVICETOKEN, ""
        )
        set(deviceToken) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_DEVICETOKEN, deviceToken)
            editor.apply()
        }

    var transallianceAccessToken: String?
        get() = preferences.getString(
            PREFERENCE_TRANSALLIANCE_ACCESS_TOKEN, ""
        )
        set(transallianceAccessToken) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_TRANSALLIANCE_ACCESS_TOKEN, transallianceAccessToken)
            editor.apply()
        }

    var userLogin: String?
        get() = preferences.getString(
            PREFERENCE_USER,
            ""
        )
        set(s) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_USER, s)
            editor.apply()
        }

    var language: String
        get() {
            val lang = preferences.getString(
                PREFERENCE_LANGUAGE, null
            )
            // An empty stored string counts as no value, so setting language to empty makes the
            // next read pick from the locale again.
            if (lang == null || lang.isEmpty()) {
                val locale = Locale.getDefault()
                val cur_lang = locale.language
                // Any device language code containing en selects en, and every other code falls
                // back to fr, so a device reporting de stores fr. The assignment goes through the
                // setter, so the choice is saved and reused on later reads.
                if (cur_lang.contains("en"))
                    language = "en"
                else
                    language = "fr"
            }
            // apply has already updated the in-memory map, so this read returns the value chosen
            // just above.
            return preferences.getString(
                PREFERENCE_LANGUAGE,
                "fr"
            )!!
        }
        set(language) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_LANGUAGE, language)
            editor.apply()
        }

    /**
     * Every Long property here defaults to 0 when never set, so a stored 0 cannot be told apart
     * from an unset value.
     */
    var timerLimit: Long
        get() = preferences.getLong(
            PREFERENCE_TIMER,
            0L
        )
        set(timer) {
            val editor = preferences.edit()
            editor.putLong(PREFERENCE_TIMER, timer)
            editor.apply()
        }

    var mission: String?
        get() = preferences.getString(
            PREFERENCE_MISSION,
            "[]"
        )
        set(s) {
            val editor = preferences.edit()
            editor.putString(PREFERENCE_MISSION, s)
            editor.apply()
        }

    var mistake: Boolean
        get() = preferences.getBoolean(
            PREFERENCE_MISTAKE,
            false
        )
        set(mistake) {
            val editor = preferences.edit()
            editor.putBoolean(PREFERENCE_MISTAKE, mistake)
            editor.apply()
        }

    var firstLogin: Boolean
        get() = preferences.getBoolean(
            PREFERENCE_FIRST_LOGIN,
            false
        )
        set(firstLogin) {
            val editor = preferences.edit()
            editor.putBoolean(PREFERENCE_FIRST_LOGIN, firstLogin)
            editor.apply()
        }

    var notifyOnUpgrades: Boolean
        get() = preferences.getBoolean(
            PREFERENCE_NOTIFY_ON_UPGRADES,
            false
        )
        set(notifyOnUpgrades) {
            val editor = preferences.edit()
            editor.putBoolean(PREFERENCE_NOTIFY_ON_UPGRADES, notifyOnUpgrades)
            editor.apply()
        }


    var timeLogin: Long
        get() = preferences.getLong(
            PREFERENCE_TIME_LOGIN,
            0L
        )
        set(timeLogin) {
            val editor = preferences.edit()
            editor.putLong(PREFERENCE_TIME_LOGIN, timeLogin)
            editor.apply()
        }

    var timeout: Long
        get() = preferences.getLong(
            PREFERENCE_TIMEOUT,
            0L
        )
        set(time) {
            val editor = preferences.edit()
            editor.putLong(PREFERENCE_TIMEOUT, time)
            editor.apply()
        }
    var timeoutMistake: Long
        get() = preferences.getLong(
            PREFERENCE_TIMEOUT_MISTAKE,
            0L
        )
        set(time) {
            val editor = preferences.edit()
            editor.putLong(PREFERENCE_TIMEOUT_MISTAKE, time)
            editor.apply()
        }
    /**
     * Unlike the other flags, dark mode defaults to true, so a fresh install or a file wiped by
     * clearData reads as dark mode on.
     */
    var darkMode: Boolean
        get() = preferences.getBoolean(
            PREFERENCE_DARK_MODE,
            true
        )
        set(darkMode) {
            preferences.edit()
                .putBoolean(PREFERENCE_DARK_MODE, darkMode)
                .apply()
        }


    /**
     * Together with language, this is one of the two values that clearData keeps.
     */
    var rememberedCardNumber: String
        get() = preferences.getString(
            PREFERENCE_CARD_NUMBER,
            ""
        )!!
        set(cardNumber) {
            preferences.edit()
                .putString(PREFERENCE_CARD_NUMBER, cardNumber)
                .apply()
        }

    /**
     * Reading language first may itself save a locale-based default, which does no harm because
     * the clear and re-put below happen in one editor.
     */
    fun clearData() {
        val lang = language
        val cardNumber = rememberedCardNumber

        AccountManager.loggedAccountSubject
        // SharedPreferences applies clear before the puts in the same editor, whatever the call
        // order, so the two saved values survive. Every other key, the tokens included, is removed
        // and falls back to its getter default.
        preferences.edit()
            .clear()
            .putString(PREFERENCE_LANGUAGE, lang)
            .putString(PREFERENCE_CARD_NUMBER, cardNumber)
            .apply()
    }

    companion object {

        private const val PREFERENCE_NAME = "MyPreferences"
        private const val PREFERENCE_DEVICETOKEN = "Devicetoken"
        private const val PREFERENCE_ACCESSTOKEN = "Accesstoken"
        private const val PREFERENCE_TRANSALLIANCE_ACCESS_TOKEN = "TRANSALLIANCE_ACCESS_TOKEN"
        private const val PREFERENCE_USER = "USER"
        private const val PREFERENCE_LANGUAGE = "LANGUAGE"
        private const val PREFERENCE_MISSION = "MISSION"
        private const val PREFERENCE_TIMER = "TIMER"
        private const val PREFERENCE_MISTAKE = "MISTAKE"
        private const val PREFERENCE_FIRST_LOGIN = "FIRST_LOGIN"
        private const val PREFERENCE_NOTIFY_ON_UPGRADES = "NOTIFY_ON_UPGRADES"
        private const val PREFERENCE_TIME_LOGIN = "TIME_LOGIN"
        private const val PREFERENCE_TIMEOUT = "TIMEOUT"
        private const val PREFERENCE_TIMEOUT_MISTAKE = "TIMEOUT_MISTAKE"
        private const val PREFERENCE_DARK_MODE = "DARK_MODE"
        private const val PREFERENCE_CARD_NUMBER = "CARD_NUMBER"
    }
}
