package com.example.lc_shonghuo_qishou2.http;

/**
 * Receives a reply parsed into T: next then complete on success, error when the call or the parse
 * fails. All run on the main thread.
 */
public interface AppCallBack<T> {
    void next(T response);

    void error(Throwable e);

    /**
     * Runs only after next, never after error.
     */
    void complete();
}
