// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.utils.response;

import java.io.Serializable;

/**
 * Stand-in for the maker's framework response wrapper: a success flag (true unless set), an error
 * code with its description, and the returned value.
 */
public class ResultModel<T> implements Serializable {

    private Boolean successed = Boolean.TRUE;
    private String errorCode;
    private String errorDesc;
    private T returnValue;

    public ResultModel() {
    }

    public ResultModel(T returnValue) {
        this.returnValue = returnValue;
    }

    public Boolean getSuccessed() {
        return successed;
    }

    public void setSuccessed(Boolean successed) {
        this.successed = successed;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public T getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(T returnValue) {
        this.returnValue = returnValue;
    }

    @Override
    public String toString() {
        return "ResultModel(successed=" + successed + ", errorCode=" + errorCode + ", errorDesc=" + errorDesc + ", returnValue=" + returnValue + ")";
    }
}
