/*
 * Validation contract: validate reports pass or fail, and getFieldErrors returns field errors
 * keyed by string.
 */
package com.renvolio.turbo.core.db;

import java.util.Map;

import org.springframework.validation.FieldError;

public interface IBusinessValidator {
    boolean validate();
    Map<String,FieldError> getFieldErrors();
}
