/*
 * Declares an empty class with no fields, methods or supertype besides Object.
 */
package com.renvolio.turbo.core.springmvc;

public class TurboHandlerMethodReturnValueHandler {

}
