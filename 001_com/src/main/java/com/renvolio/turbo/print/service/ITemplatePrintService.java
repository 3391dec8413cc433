/*
 * Contract for printing a business document from an Excel template: reading its print status,
 * writing the filled workbook to a stream, or rendering it as HTML.
 */
package com.renvolio.turbo.print.service;

import com.renvolio.turbo.print.entity.PrintTemplate;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface ITemplatePrintService {

    /**
     * The request is where the implementation finds the signed-in user for the status lookup.
     */
    public String getPrintStatus(HttpServletRequest request, String biz, String bizKey) throws Exception;

    public void export(HttpServletRequest request, SsoUser ssoUser, PrintTemplate printTemplate, Map<String,String> tpContext, Map data, List list, OutputStream os) throws Exception;

    /**
     * Fills the template and returns its first sheet as an HTML table.
     */
    public String html(HttpServletRequest request, SsoUser ssoUser, PrintTemplate printTemplate, Map<String, String> tpContext, Map data, List list) throws Exception;
}
