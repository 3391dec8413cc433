package com.renvolio.turbo.core.security.web;

import org.springframework.stereotype.Controller;

/**
 * 身份模块
 */
@Controller
public class UserController {

}
