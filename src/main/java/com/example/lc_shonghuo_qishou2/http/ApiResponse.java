package com.example.lc_shonghuo_qishou2.http;

/**
 * The backend's reply: {"code":200,"msg":"...","data":...}; any other code is a failure.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Only 200 counts as success. msg is not consulted, and data may be null even when the code is
     * 200.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
