/*
 * Serves one JSON endpoint that wraps the URL from BingWallGetter in a RestResult.
 */
package com.renvolio.turbo.api.web;

import com.bm.common.crawler.BingWallGetter;
import com.renvolio.turbo.core.ui.bean.RestResult;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BeautifyController {

	@RequestMapping(value = "/beautify/hpimg")
	@ResponseBody
	public RestResult<?> hPImage() {
		try {
			BingWallGetter bwg = new BingWallGetter();
			// getUrl is called twice, once to print and once for the response, so the two values
			// come from separate calls.
			System.out.println(bwg.getUrl());
			return RestResult.success(bwg.getUrl());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure becomes an error result with code 500 and the exception message.
			return RestResult.error("500", e.getMessage());
		}
	}
}
