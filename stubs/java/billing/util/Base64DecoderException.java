// Stand-in for the in-app billing helper's Base64DecoderException (Play Billing sample "util"
// code), which no registry serves.
package billing.util;

public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message) {
        super(message);
    }
}
