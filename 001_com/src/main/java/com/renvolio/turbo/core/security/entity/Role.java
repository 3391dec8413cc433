/*
 * Declares Role as a class with no fields or methods, so its instances carry no data.
 */
package com.renvolio.turbo.core.security.entity;

public class Role {

}
