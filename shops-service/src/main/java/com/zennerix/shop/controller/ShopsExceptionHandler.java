/*
 * Turns exceptions thrown by controllers into a failed ResultModel with an error code and a
 * description, so clients get a ResultModel on errors just as on success. ShopsException keeps its
 * own type and message. Validation and binding failures become PARAM_ILLEGAL. Any other exception
 * is logged and reported as SYSTEM_ERROR.
 */
package com.zennerix.shop.controller;

import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.warcar.utils.response.ResultModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常转为 ResultModel
 */
@RestControllerAdvice
public class ShopsExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(ShopsExceptionHandler.class);

    /**
     * Spring chooses the most specific matching handler, so ShopsException and binding errors
     * never reach the general Exception handler.
     */
    @ExceptionHandler(ShopsException.class)
    public ResultModel shopsException(ShopsException e) {
        return error(e.getType(), e.getMessage());
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResultModel notValid(MethodArgumentNotValidException e) {
        return invalid(e.getBindingResult());
    }

    @ExceptionHandler(BindException.class)
    public ResultModel notBound(BindException e) {
        return invalid(e.getBindingResult());
    }

    @ExceptionHandler(Exception.class)
    public ResultModel exception(Exception e) {
        // Only this general path logs; the other handlers return without writing a log entry.
        log.error("请求处理异常:", e);
        return error(ResponseCodeType.SYSTEM_ERROR, ResponseCodeType.SYSTEM_ERROR.getErrorMsg());
    }

    private static ResultModel invalid(BindingResult result) {
        // Only the first error's message is returned, so a request with two invalid fields shows
        // just one message.
        return error(ResponseCodeType.PARAM_ILLEGAL, result.getAllErrors().get(0).getDefaultMessage());
    }

    /**
     * Every error response has successed set to false, with the code taken from the type and the
     * description from the given message.
     */
    private static ResultModel error(ResponseCodeType type, String message) {
        ResultModel rs = new ResultModel();
        rs.setSuccessed(Boolean.FALSE);
        rs.setErrorCode(type.getErrorCode());
        rs.setErrorDesc(message);
        return rs;
    }
}
