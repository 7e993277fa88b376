package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's DbException (xUtils 2 is not served here): the checked error of the
 * DbUtils stand-in.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
