/*
 * Manages announcement groups for the logged-in user's domain. Page handlers return view names,
 * and the @ResponseBody handlers list, insert, update and delete groups and store uploaded group
 * images. The SsoUser in the "sso_user" request attribute supplies the domain for every query and
 * the owner fields on insert, so records of other domains are neither matched nor changed.
 * Deletion is refused while the group service reports the group as in use.
 */
package com.renvolio.um.web;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.commons.util.FileUtil;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.core.ui.util.DataTablesUtil;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.um.entity.AnnounceGroup;
import com.renvolio.um.mapper.AnnounceGroupMapper;
import com.renvolio.um.service.IAnnounceGroupService;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("/acl/um/announce/group/")
@Controller
public class AnnounceGroupController {


    @Autowired
    AnnounceGroupMapper announceGroupMapper;

    @Autowired
    IAnnounceGroupService announceGroupService;

    @Autowired
    SequenceService sequenceService;

    @RequestMapping("index")
    public String index() {

        return "turbo/um/group/index";
    }

    @RequestMapping("create")
    public String create(HttpServletRequest request) {

        return "turbo/um/group/create";
    }

    @RequestMapping("edit/{id}")
    public String edit(HttpServletRequest request, @PathVariable("id") String id) {

        SsoUser user = (SsoUser) request.getAttribute("sso_user");

        // selectOne by key and domain returns null for a group outside the caller's domain, and
        // the edit view then gets a null group.
        AnnounceGroup group = announceGroupMapper.selectOne(new QueryWrapper<AnnounceGroup>().eq("key_id", id).eq("domain", user.getDomain()));

        request.setAttribute("group", group);

        return "turbo/um/group/edit";
    }

    @RequestMapping("page")
    @ResponseBody
    public RestResult<TbPage<?>> page(HttpServletRequest request) {

        // Built before the try so the error result can still carry the page parsed from the
        // request.
        TbPage<?> tbPage = DataTablesUtil.getTbPage(request);

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            tbPage = (TbPage<?>) announceGroupService.getAnnounceGroupList(tbPage, user.getDomain());

            return RestResult.success(tbPage);

        } catch (Exception e) {

            RestResult<TbPage<?>> result = RestResult.error("1", e.getMessage());

            result.setData(tbPage);

            return result;

        }


    }

    @RequestMapping("save")
    @ResponseBody
    public RestResult save(HttpServletRequest request, AnnounceGroup announceGroup) {

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            // Key, domain and owner fields are assigned here, replacing any bound from the form. A
            // non-numeric uid throws, and the caller sees only the fixed save-failed message.
            announceGroup.setKeyId(sequenceService.getSequence());
            announceGroup.setDomain(user.getDomain());
            announceGroup.setTabUid(Long.parseLong(user.getUid()));
            announceGroup.setTabUname(user.getUser_name());
            announceGroup.setTabTime(DateUtil.getTimeStamp());

            announceGroupMapper.insert(announceGroup);

            return RestResult.success(announceGroup);

        } catch (Exception e) {

            e.printStackTrace();
            return RestResult.error("1", "保存失败");

        }

    }

    @RequestMapping("update")
    @ResponseBody
    public RestResult update(HttpServletRequest request, AnnounceGroup announceGroup) {

        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            announceGroup.setDomain(user.getDomain());

            // The session domain is written onto the entity and also used in the filter. An update
            // therefore cannot move a group into another domain or touch one outside it.
            announceGroupMapper.update(announceGroup, new QueryWrapper<AnnounceGroup>().eq("key_id", announceGroup.getKeyId()).eq("domain", user.getDomain()));

            return RestResult.success(announceGroup);

        } catch (Exception e) {

            return RestResult.error("1", e.getMessage());

        }
    }

    @RequestMapping("delete/{id}")
    @ResponseBody
    public RestResult<String> delete(HttpServletRequest request, @PathVariable("id") String id) {
        try {

            SsoUser user = (SsoUser) request.getAttribute("sso_user");

            // An in-use group returns code 2 and nothing is deleted. Otherwise the delete runs,
            // and a non-numeric id makes new Long throw, giving code 1.
            if (announceGroupService.isUsed(id)) {
                return RestResult.error("2", "该通知分类已经被使用，不能删除");
            } else {
                announceGroupMapper.delete(new QueryWrapper<AnnounceGroup>().eq("key_id", new Long(id)).eq("domain", user.getDomain()));
            }

            return RestResult.success("删除");
        } catch (Exception e) {
            e.printStackTrace();
            return RestResult.error("1", e.getMessage());
        }

    }

    @RequestMapping("/upload")
    @ResponseBody
    public RestResult upload(HttpServletRequest request, @RequestParam("file") MultipartFile file) {
        try {
            SsoUser user = (SsoUser) request.getAttribute("sso_user");


            // Images go under a per-domain folder resolved inside the web application root, and
            // createDir is called on it before the file is written.
            String basePath = request.getServletContext().getRealPath("/files/um/group/" + user.getDomain());

            FileUtil.createDir(basePath);

            String fileName = file.getOriginalFilename();

            // The name is lower-cased, and a name without a dot gives an empty extension, which
            // fails the check. For example, "photo" is rejected while "A.PNG" becomes "a.png" and
            // passes.
            fileName = fileName.toLowerCase();
            long fileSize = file.getSize();

            String fileExt = "";
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                fileExt = fileName.substring(index + 1);
            }

            if (!fileExt.equalsIgnoreCase("jpg")
                    && !fileExt.equalsIgnoreCase("jpeg")
                    && !fileExt.equalsIgnoreCase("bmp")
                    && !fileExt.equalsIgnoreCase("gif")
                    && !fileExt.equalsIgnoreCase("png")) {
                throw new Exception("文件格式不正确，请重新选择正确的图片文件");
            }

            // The stored name is a new sequence value plus ".jpg" whatever the accepted extension,
            // so "logo.png" is saved as <sequence>.jpg. The returned URL mirrors the folder path
            // under /files.
            fileName = sequenceService.getSequence() + ".jpg";


            String url = "/files/um/group/" + user.getDomain() + "/" + fileName;


            File destDir = new File(basePath + "/", fileName);

            // transferTo writes the upload to the destination. An I/O failure reaches the catch
            // and returns code 1 with its message.
            file.transferTo(destDir);

            return RestResult.success(url);

        } catch (Exception e) {

            e.printStackTrace();
            return RestResult.error("1", e.getMessage());

        }

    }

}
