/*
 * Business exception for an export that took too long. Both constructors set error code B000001;
 * the no-argument form also supplies a default message.
 */
package com.renvolio.turbo.fs.exception;

import com.renvolio.turbo.core.exception.TurboException;

public class ExportTimeoutException extends TurboException {


    private static final long serialVersionUID = 1L;

    public ExportTimeoutException() {
        super("导出超时");
        this.setCode("B000001");
    }

    public ExportTimeoutException(String message) {
        super(message);
        this.setCode("B000001");
    }
}
