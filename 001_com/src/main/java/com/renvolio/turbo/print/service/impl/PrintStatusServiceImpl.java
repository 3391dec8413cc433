/*
 * Keeps one print-status row per document, found by biz_id and biz_key, whose text toggles between
 * two values. getPrintStatus creates the row on first use. printStatusChange calls it first, so
 * the update that follows has a row to match.
 */
package com.renvolio.turbo.print.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.print.entity.PrintStatus;
import com.renvolio.turbo.print.mapper.PrintStatusMapper;
import com.renvolio.turbo.print.service.IPrintStatusService;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 打印状态表 服务实现类
 * </p>
 */
@Service
public class PrintStatusServiceImpl extends ServiceImpl<PrintStatusMapper, PrintStatus> implements IPrintStatusService {
    private final static String DEFAULT_STATUS = "打印";
    private final static String PRINTED_STATUS = "已打印";
    @Autowired
    private PrintStatusMapper printStatusMapper;

    @Override
    public String getPrintStatus(SsoUser ssoUser, String biz, String bizKey) {
        //获取某单据的打印状态，不存在默认要有一条打印状态的数据
        QueryWrapper<PrintStatus> qw = new QueryWrapper();
        qw.eq("biz_id", biz);
        qw.eq("biz_key", bizKey);
        // selectOne expects at most one matching row; MyBatis-Plus raises an error if the query
        // returns more.
        PrintStatus printStatus = printStatusMapper.selectOne(qw);
        //业务不存在默认生成 已打印的状态
        if (printStatus == null || StringUtils.isBlank(printStatus.getStatus())) {
            // A new document starts as PRINTED_STATUS, not DEFAULT_STATUS. ssoUser must be
            // non-null here because its domain is stored on the row.
            PrintStatus bean = new PrintStatus();
            bean.setDomain(ssoUser.getDomain());
            bean.setBizId(biz);
            bean.setBizKey(bizKey);
            bean.setStatus(PRINTED_STATUS);
            printStatusMapper.insert(bean);
            return PRINTED_STATUS;
        }
        return printStatus.getStatus();
    }

    @Override
    public String printStatusChange(SsoUser ssoUser, String biz, String bizKey) {
        String status = "";
        //获取当前状态
        String statusString = this.getPrintStatus(ssoUser, biz, bizKey);
        //状态为打印变为已打印，同理之
        if (DEFAULT_STATUS.equals(statusString)) {
            // Only the exact DEFAULT_STATUS text becomes PRINTED_STATUS. Any other value becomes
            // DEFAULT_STATUS, including PRINTED_STATUS on a first-time document.
            status = PRINTED_STATUS;
        }else {
            status = DEFAULT_STATUS;
        }

        // Only status is set, and MyBatis-Plus skips null fields by default. The update therefore
        // writes just that column on every row matching biz and bizKey.
        PrintStatus printStatus = new PrintStatus();
        printStatus.setStatus(status);
        QueryWrapper<PrintStatus> qw = new QueryWrapper();
        qw.eq("biz_id", biz);
        qw.eq("biz_key", bizKey);
        printStatusMapper.update(printStatus, qw);
        return status;
    }
}
