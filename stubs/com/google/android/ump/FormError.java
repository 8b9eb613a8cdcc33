/* Stand-in for FormError of Google's User Messaging Platform (com.google.android.ump), not the real
 * library: the error of a consent update or form. */
package com.google.android.ump;

public final class FormError {
    static final int INVALID_OPERATION = 3;

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FormError(" + errorCode + "): " + message;
    }
}
