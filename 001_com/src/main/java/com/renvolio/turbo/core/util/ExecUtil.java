/*
 * Empty utility class with no fields or methods.
 */
package com.renvolio.turbo.core.util;

public class ExecUtil {

}
