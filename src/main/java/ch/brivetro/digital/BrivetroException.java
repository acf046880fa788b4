/*
 * Unchecked exception for SDK failures, with an optional Locale.US format constructor and a
 * toString that gives only the message.
 */
package ch.brivetro.digital;

import java.util.Locale;

public class BrivetroException extends RuntimeException {

    public BrivetroException() {
    }

    public BrivetroException(String message) {
        super(message);
    }

    public BrivetroException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * A call with a String and one Throwable picks the (String, Throwable) constructor, not this
     * varargs one.
     */
    public BrivetroException(String message, Object... formatArgs) {
        this(String.format(Locale.US, message, formatArgs));
    }

    public BrivetroException(Throwable cause) {
        super(cause);
    }

    /**
     * Drops the class name that Throwable.toString would add, and gives null when there is no
     * message.
     */
    @Override
    public String toString() {
        return this.getMessage();
    }
}
