/*
 * Spring MVC controller found by component scanning; it declares no handler methods.
 */
package com.renvolio.turbo.core.ui.web;

import org.springframework.stereotype.Controller;

@Controller
public class CustomizeController {

}
