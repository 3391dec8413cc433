/*
 * Spring controller bound to the /district URL prefix, with no handler methods declared.
 */
package com.renvolio.turbo.core.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = {"/district"})
public class DistrictController {
}
