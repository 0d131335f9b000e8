package com.privetix.base.clean.domain.entity;

import com.privetix.designpattern.clean.domain.exception.ApiException;

/**
 * The code and message a failure is reported with: those of an ApiException, else -1 and the
 * throwable's message.
 */
public class CodeMessage {
    private final int code;
    private final String message;

    public CodeMessage(Throwable t) {
        if (t instanceof ApiException) {
            code = ((ApiException) t).getCode();
        } else {
            // -1 marks any failure that is not an ApiException.
            code = -1;
        }
        // The message may be null. t must not be null, or this throws.
        message = t.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
