/*
 * Checks phone numbers with libphonenumber through one process-wide instance. getInstance returns
 * null until initialize has run. Validation parses the text with no default region and asks the
 * library whether the parsed number is valid. Empty input and parse failures become false.
 */
package app.widget2;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class PhoneNumberValidator {
    private static PhoneNumberValidator instance;
    private Context context;
    private PhoneNumberUtil phoneUtil;

    private PhoneNumberValidator(Context context) {
        this.context = context;
        this.phoneUtil = PhoneNumberUtil.createInstance(context);
    }

    public static PhoneNumberValidator getInstance() {
        return instance;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance unchanged.
     */
    public static PhoneNumberValidator initialize(Context context) {
        if (instance == null) {
            instance = new PhoneNumberValidator(context);
        }
        return instance;
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        if (instance != null) {
            if (phoneNumber == null || phoneNumber.length() == 0) {
                Logger.d("Phone number is null or empty");
                return false;
            }
            try {
                // With a null region only numbers starting with + and a country code parse, so
                // "+14155552671" is checked while "4155552671" throws and yields false.
                Phonenumber.PhoneNumber parsedNumber = phoneUtil.parse(phoneNumber, null);
                return phoneUtil.isValidNumber(parsedNumber);
            } catch (NumberParseException e) {
                Logger.d("NumberParseException was thrown: " + e.toString());
                return false;
            }
        }
        Logger.d("Phone number is null or empty");
        return false;
    }
}
