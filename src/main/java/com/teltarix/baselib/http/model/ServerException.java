/*
 * Unchecked exception carrying the server's error code, message and request string, built by
 * ResultMap from an ApiResponse error.
 */
package com.teltarix.baselib.http.model;

public class ServerException extends RuntimeException{

    private  int error_code;
    private  String error;
    private  String request;

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public String getRequest() {
        return request;
    }

    public ServerException(int error_code, String error, String request) {
        // Passing error to super makes getMessage return the same text as getError.
        super(error);
        this.error_code=error_code;
        this.error=error;
        this.request=request;
    }
}
