package com.privetix.designpattern.clean.domain.exception;

/**
 * A request that the server or the client answered with a failure code and message.
 */
public class ApiException extends RuntimeException {
    private final int code;
    /**
     * Null when built with the two-argument constructor.
     */
    private final Object data;

    public ApiException(String msg, Object data, int code) {
        super(msg);
        this.data = data;
        this.code = code;
    }

    /**
     * Argument order differs: code comes first here but last in the three-argument constructor.
     */
    public ApiException(int code, String msg) {
        this(msg, null, code);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
