// Stand-in for Google's User Messaging Platform: an error of a consent step. Never made here,
// since every step succeeds.
package com.google.android.ump;

public abstract class FormError {

    public abstract String getMessage();
}
