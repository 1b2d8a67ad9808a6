package com.selterel.tga.core.router;

/**
 * What a route led to: run by execute(), after which the status says whether it went through
 * (STATUS_DONE) and the result type what kind of route it was.
 */
public abstract class RouterResult {

    public static final int STATUS_PENDING = 0;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_DONE = 8;

    public static final int TYPE_SHARE = 1;

    private final int resultType;
    private int status = STATUS_PENDING;

    protected RouterResult(int resultType) {
        this.resultType = resultType;
    }

    public void execute() {
        status = run() ? STATUS_DONE : STATUS_FAILED;
    }

    /** Does the route's work; false when it could not. */
    protected abstract boolean run();

    public int getStatus() {
        return status;
    }

    public int getResultType() {
        return resultType;
    }
}
