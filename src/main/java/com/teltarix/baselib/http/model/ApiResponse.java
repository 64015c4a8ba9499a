/*
 * Response envelope whose fields match the server's JSON keys. It holds five payload slots of the
 * same type T plus an optional error. ResultMap throws when the error is set and otherwise returns
 * the first non-null slot.
 */
package com.teltarix.baselib.http.model;

public class ApiResponse<T> {
    /**
     * All slots share type T, so a caller gets the same type whichever slot the server filled.
     */
    private T created;
    private T removed;
    private T result;
    private T updated;
    private T attach;
    private ErrorModel error;

    public T getCreated() {
        return created;
    }

    public void setCreated(T created) {
        this.created = created;
    }

    public T getRemoved() {
        return removed;
    }

    public void setRemoved(T removed) {
        this.removed = removed;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getUpdated() {
        return updated;
    }

    public void setUpdated(T updated) {
        this.updated = updated;
    }

    public ErrorModel getError() {
        return error;
    }

    public void setError(ErrorModel error) {
        this.error = error;
    }

    public T getAttach() {
        return attach;
    }

    public void setAttach(T attach) {
        this.attach = attach;
    }

    /**
     * Error details that ResultMap copies into a ServerException: the message, a numeric code and
     * the request it refers to.
     */
    public class ErrorModel {
        private String error;
        private int error_code;
        private String request;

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
    }
}
