// Stand-in for Recovery (not served by any registry here): crash report callbacks (never called: no handler is installed).
package com.suning.recovery.callback;

public interface RecoveryCallback {

    void stackTrace(String stackTrace);

    void cause(String cause);

    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);

    void doSomething();
}
