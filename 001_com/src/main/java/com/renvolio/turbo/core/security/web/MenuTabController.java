/*
 * Spring MVC controller mapped under the /menuTab path, declaring no handler methods.
 */
package com.renvolio.turbo.core.security.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = { "/menuTab" })
public class MenuTabController {

}
