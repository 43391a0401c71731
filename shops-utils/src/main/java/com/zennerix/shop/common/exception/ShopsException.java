/*
 * Unchecked business exception that carries a ResponseCodeType; the one-argument constructor uses
 * that type's message as the exception message.
 */
package com.zennerix.shop.common.exception;

/**
 * 业务异常
 */
public class ShopsException extends RuntimeException {

    private final ResponseCodeType type;

    public ShopsException(ResponseCodeType type) {
        this(type, type.getErrorMsg());
    }

    public ShopsException(ResponseCodeType type, String message) {
        super(message);
        this.type = type;
    }

    public ResponseCodeType getType() {
        return type;
    }
}
