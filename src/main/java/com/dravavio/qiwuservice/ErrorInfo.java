package com.dravavio.qiwuservice;

/**
 * A failed request: code and info describe it to the app; sourceCode and sourceInfo keep what the
 * server (or other source) said.
 */
public class ErrorInfo {
    private final String code;
    private final String info;
    private final String sourceCode;
    private final String sourceInfo;

    public ErrorInfo(String code, String info, String sourceCode, String sourceInfo) {
        this.code = code;
        this.info = info;
        this.sourceCode = sourceCode;
        this.sourceInfo = sourceInfo;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    /**
     * The code as a number; null when it is missing or not numeric.
     */
    public Integer getErrorCode() {
        try {
            return code == null ? null : Integer.valueOf(code);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getErrorMsg() {
        return info;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code='" + code + "', info='" + info + "', sourceCode='" + sourceCode
                + "', sourceInfo='" + sourceInfo + "'}";
    }
}
