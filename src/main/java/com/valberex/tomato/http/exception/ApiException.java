/*
 * Unchecked exception carrying a string code beside the message; being a RuntimeException it can
 * leave callbacks without being declared.
 */
package com.valberex.tomato.http.exception;

/**
 * A request that failed with a code from the server or from the response converter.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The text shown to the user.
     */
    public String getDisplayMessage() {
        // Returns the constructor's message unchanged, so a subclass can override this to show
        // different text.
        return getMessage();
    }
}
