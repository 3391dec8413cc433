/*
 * Base controller that prepares each request for its subclasses' handlers. Data binding lets
 * nested and indexed request parameters grow collections up to a fixed size. Before any handler
 * runs, init looks for a logged-in user in the request. If one is there, it resolves an event id
 * and stores that id, the user's buttons for that event and the "turbo" configuration as request
 * attributes. The event fallback depends on getBaseUrl, which subclasses replace to supply a URL.
 */
package com.renvolio.turbo.core.web;

import com.ctrip.framework.apollo.Config;
import com.renvolio.turbo.core.conf.ConfigService;
import com.renvolio.turbo.core.security.service.ISecurityUserService;
import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.service.IControllerEventService;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;

public class TurboBaseController {

    /**
     * ****************************************
     * dataBind
     */
    public int DATABIND_LIMIT = 1024;

    @InitBinder
    protected void initBinder(WebDataBinder binder) {
        // Auto-growing lets a parameter such as rows[5].name create the missing list elements. The
        // limit lets an index grow a collection to 1024 entries instead of Spring's default of
        // 256.
        binder.setAutoGrowNestedPaths(true);
        binder.setAutoGrowCollectionLimit(DATABIND_LIMIT);

    }


    /**
     * ****************************************
     * 业务操作
     */

    @Autowired
    ISecurityUserService securityUserService;

    @Autowired
    IControllerEventService controllerEventService;

    /**
     * Looks the event up by this controller's base URL, which is the empty string unless a
     * subclass overrides getBaseUrl.
     */
    public String getEvent() {
        return controllerEventService.getEvent(this.getBaseUrl());
    }

    public String getBaseUrl() {
        return "";
    }


    /**
     * ****************************************
     * 最先被访问，为登录用户设置事件、按钮权限与配置
     */
    @ModelAttribute
    public void init(HttpServletRequest request) {

        // With no "sso_user" attribute, for example on an anonymous request, none of the
        // attributes below are set.
        SsoUser user = (SsoUser) request.getAttribute("sso_user");

        if (user != null) {
            String eventId = request.getParameter("event");
            // The event id comes from the first non-blank source in order: the "event" query
            // parameter, then an existing "event" attribute, then the lookup by base URL.
            if(StringUtils.isBlank(eventId)) {
                eventId = (String) request.getAttribute("event");
                if(StringUtils.isBlank(eventId)) {
                    eventId = getEvent();
                }
            }
            if(StringUtils.isNotBlank(eventId)) {
                request.setAttribute("event", eventId);
            }
            // The button lookup still runs when every source was blank, so it can receive a blank
            // or null event id.
            ButtonsVO buttonsVO = securityUserService.getUserButtons(eventId, user.getUid());
            request.setAttribute("buttons", buttonsVO);
            Config config = ConfigService.getConfig("turbo");
            request.setAttribute("turboConfig", config);
        }
    }


    /**
     * ****************************************
     * 导出
     */

    /**
     * ****************************************
     * 获取导出选项
     */
    public Map<String, String> getExportOptions() {
        return null;
    }


    /**
     * ****************************************
     * 子类请继承此方法
     */
    public RestResult export(HttpServletRequest req, HttpServletResponse res) {
        return null;
    }


}
