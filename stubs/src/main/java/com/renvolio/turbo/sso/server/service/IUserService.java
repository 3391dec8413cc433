/*
 * Stand-in for the SSO server's sign-in service interface, which SecurityController has
 * injected but never calls.
 */
package com.renvolio.turbo.sso.server.service;

public interface IUserService {

}
