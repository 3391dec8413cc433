/*
 * Stand-in for the SSO server's sign-in service: the one bean of IUserService, so that
 * SecurityController can be wired. Nothing calls it.
 */
package com.renvolio.turbo.sso.server.service.impl;

import com.renvolio.turbo.sso.server.service.IUserService;

import org.springframework.stereotype.Service;

@Service
public class UserServiceStub implements IUserService {

}
