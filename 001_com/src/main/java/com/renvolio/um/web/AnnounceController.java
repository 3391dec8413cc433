/*
 * Handles the admin pages and AJAX endpoints for announcements in the logged-in user's domain,
 * taken from the SsoUser each handler reads from the "sso_user" request attribute. Page handlers
 * fill request attributes and return a view name, while the @ResponseBody handlers return
 * RestResult. Database filters add the user's domain, so keys from another domain match nothing.
 * The paged list joins per-announcement read counts onto each record, and the read-detail
 * endpoints first confirm ownership with isOwn.
 */
package com.renvolio.um.web;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.core.ui.util.DataTablesUtil;
import com.renvolio.turbo.core.ui.util.DateRangeUtil;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.um.dto.UserReadDTO;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.mapper.AnnounceGroupMapper;
import com.renvolio.um.mapper.AnnounceMapper;
import com.renvolio.um.service.IAnnounceGroupService;
import com.renvolio.um.service.IAnnounceService;
import com.renvolio.um.service.IAnnounceUserService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/acl/um/announce/")
@Controller
public class AnnounceController {


    @Autowired
    AnnounceGroupMapper announceGroupMapper;

    @Autowired
    AnnounceMapper announceMapper;

    @Autowired
    IAnnounceGroupService announceGroupService;

    @Autowired
    IAnnounceService announceService;

    @Autowired
    IAnnounceUserService announceUserService;

    @Autowired
    SequenceService sequenceService;

    /**
     * Fixed choices for the status filter on the index page. save writes the first value and file
     * writes the second, so these strings must stay in step with those handlers.
     */
    private List<String> getStatus() {

        List<String> status = new LinkedList<>();

        status.add("发布");
        status.add("归档");

        return status;
    }

    /** 公告是否属于登录用户的域 */
    private boolean isOwn(HttpServletRequest request, String id) {
        SsoUser user = (SsoUser) request.getAttribute("sso_user");
        // Counts rows matching both the key and the caller's domain, and any count above zero
        // counts as owned. An id from another domain therefore reads as absent.
        return announceMapper.selectCount(new QueryWrapper<Announce>().eq("key_id", id).eq("domain", user.getDomain())) > 0;
    }

    @RequestMapping("index")
    public String index(HttpServletRequest request) {

        SsoUser ssoUser = (SsoUser) request.getAttribute("sso_user");

        Map<String, String> groups = announceGroupService.getGroups(ssoUser.getDomain());

        request.setAttribute("groups", groups);

        List<String> status = getStatus();

        request.setAttribute("status", status);

        return "turbo/um/announce/index";

    }

    @RequestMapping("create")
    public String create(HttpServletRequest request) {

        SsoUser user = (SsoUser) request.getAttribute("sso_user");

        Map<String, String> groups = announceGroupService.getGroups(user.getDomain());

        request.setAttribute("groups", groups);

        List<String> userTypes = announceUserService.getUserTypes(user.getDomain());

        request.setAttribute("userTypes", userTypes);

        Announce announce = new Announce();

        // The key is drawn before saving so the create form carries it. save assigns no key and
        // keeps the one sent back from the form.
        announce.setKeyId(sequenceService.getSequence());

        request.setAttribute("announce", announce);

        return "turbo/um/announce/create";
    }


    @RequestMapping("view/{id}")
    public String edit(HttpServletRequest request, @PathVariable("id") String id) {

        SsoUser user = (SsoUser) request.getAttribute("sso_user");

        // Filtering by domain as well as key means an id from another domain gives the view a null
        // announcement.
        Announce announce = announceMapper.selectOne(new QueryWrapper<Announce>().eq("key_id", id).eq("domain", user.getDomain()));

        request.setAttribute("announce", announce);

        return "turbo/um/announce/view";
    }

    @RequestMapping("page")
    @ResponseBody
    public RestResult<TbPage<?>> page(HttpServletRequest request, String domain, String group_name, String status, String range_date, String gSearch) {

        // Built from the DataTables request parameters before the try so that, on failure, the
        // error result can still carry a page object.
        TbPage<?> tbPage = DataTablesUtil.getTbPage(request);

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            String[] be = DateRangeUtil.parseDate(range_date);

            tbPage = (TbPage<?>) announceService.getAnnounceList(tbPage, user.getDomain(), group_name, status, be[0], be[1], gSearch);

            List records = tbPage.getRecords();
            if (records.size() > 0) {
                // Read counts for the whole page are fetched in one call, which is skipped when
                // the page is empty.
                List<Map<String, Object>> readFlags = announceUserService.getReadFlags(records);

                Map<String, String> readLabels = new HashMap<>();

                // Each row carries parent_id, read_flag and count, and only rows flagged "y"
                // become a label. For example, parent 42 with count 3 gives "阅读(3)", and unread
                // rows are dropped.
                for (Map<String, Object> obj : readFlags) {
                    String parent_id = obj.get("parent_id").toString();
                    String read_flag = (String) obj.get("read_flag");
                    String count = obj.get("count").toString();
                    if (read_flag.equalsIgnoreCase("y")) {
                        readLabels.put(parent_id, "阅读(" + count + ")");
                    }
                }

                // Each record is looked up in the map by its key as a string, and an announcement
                // with no read row gets the zero label. The label is stored in the record's toUser
                // field, replacing its value in the returned page.
                for (int i = 0; i < records.size(); i++) {
                    Announce announce = (Announce) records.get(i);
                    String readFlag = readLabels.get(announce.getKeyId().toString());
                    if (StringUtils.isEmpty(readFlag)) {
                        readFlag = "阅读(0)";
                    }
                    announce.setToUser(readFlag);
                }

            }

            return RestResult.success(tbPage);


        } catch (Exception e) {

            e.printStackTrace();

            RestResult<TbPage<?>> result = RestResult.error("1", e.getMessage());

            result.setData(tbPage);

            return result;

        }


    }

    @RequestMapping("save")
    @ResponseBody
    public RestResult save(HttpServletRequest request, Announce announce) {

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");


            // Send time, status, domain and owner fields are set on the server here, overriding
            // any values bound from the request.
            announce.setSendTime(DateUtil.getTimeStamp());

            announce.setStatus("发布");
            announce.setDomain(user.getDomain());
            // A non-numeric uid makes Long.parseLong throw, and the catch returns it as error code
            // 1.
            announce.setTabUid(Long.parseLong(user.getUid()));
            announce.setTabUname(user.getUser_name());
            announce.setTabTime(System.currentTimeMillis());

            // Recipient user types come from the repeated to_user[] parameter, and a request
            // without it passes null to send. The announcement returned by send replaces the bound
            // one in the response.
            String[] userTypes = request.getParameterValues("to_user[]");
            announce = announceService.send(announce, userTypes);

            return RestResult.success(announce);

        } catch (Exception e) {

            e.printStackTrace();
            return RestResult.error("1", e.getMessage());

        }

    }

    @RequestMapping("file/{id}")
    @ResponseBody
    public RestResult file(HttpServletRequest request, @PathVariable("id") String id) {

        try {
            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            Announce announce = new Announce();

            // A non-numeric id makes new Long throw, which ends in the error result before any
            // update.
            announce.setKeyId(new Long(id));

            announce.setStatus("归档");

            // Only rows with this key in the caller's domain get the archive status. If none
            // match, the call still returns success.
            announceMapper.update(announce, new QueryWrapper<Announce>().eq("key_id", id).eq("domain", user.getDomain()));

            return RestResult.success(announce);

        } catch (Exception e) {

            e.printStackTrace();
            return RestResult.error("1", e.getMessage());

        }

    }

    @RequestMapping("update")
    @ResponseBody
    public RestResult update(HttpServletRequest request, Announce announce) {

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            // The domain is overwritten from the session before the update, and the same domain
            // limits the filter.
            announce.setDomain(user.getDomain());

            announceMapper.update(announce, new QueryWrapper<Announce>().eq("key_id", announce.getKeyId()).eq("domain", user.getDomain()));

            return RestResult.success(announce);

        } catch (Exception e) {

            return RestResult.error("1", e.getMessage());

        }
    }

    @RequestMapping("delete/{id}")
    @ResponseBody
    public RestResult<String> delete(HttpServletRequest request, @PathVariable("id") String id) {
        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            // The delete is limited to the caller's domain. A key from another domain deletes
            // nothing yet still returns success.
            announceMapper.delete(new QueryWrapper<Announce>().eq("key_id", new Long(id)).eq("domain", user.getDomain()));

            return RestResult.success("删除");
        } catch (Exception e) {
            e.printStackTrace();
            return RestResult.error("1", e.getMessage());
        }

    }

    @RequestMapping("usersPage/{id}")
    @ResponseBody
    public RestResult usersPage(HttpServletRequest request, @PathVariable("id") String id) {
        TbPage<?> tbPage = DataTablesUtil.getTbPage(request);

        try {
            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            String status = request.getParameter("status");

            // An id outside the caller's domain raises an exception, so the response is error code
            // 1 with the page built from the request parameters.
            if (!isOwn(request, id)) {
                throw new Exception("公告不存在");
            }

            tbPage = (TbPage<?>) announceUserService.getUserList(tbPage, id, status);

            return RestResult.success(tbPage);
        } catch (Exception e) {
            e.printStackTrace();

            RestResult<TbPage<?>> result = RestResult.error("1", e.getMessage());

            result.setData(tbPage);

            return result;
        }

    }

    @RequestMapping("users/{id}")
    public String users(HttpServletRequest request, @PathVariable("id") String id) {


        // When the announcement is not in the caller's domain an empty UserReadDTO is used, so the
        // view always gets an object with the requested id set.
        UserReadDTO userRead = isOwn(request, id) ? announceUserService.statUserRead(id) : new UserReadDTO();

        userRead.setId(id);

        request.setAttribute("userRead",userRead);

        return "turbo/um/announce/users";
    }


}
