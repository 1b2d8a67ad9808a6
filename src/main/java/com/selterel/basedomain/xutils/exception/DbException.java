package com.selterel.basedomain.xutils.exception;

/**
 * A database operation of DbUtils failed.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
