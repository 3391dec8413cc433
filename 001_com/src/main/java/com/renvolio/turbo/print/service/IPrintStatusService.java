package com.renvolio.turbo.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.print.entity.PrintStatus;
import com.renvolio.turbo.sso.core.bean.SsoUser;

/**
 * <p>
 * 打印状态表 服务类
 * </p>
 */
public interface IPrintStatusService extends IService<PrintStatus> {

    /**
     * The implementation inserts a status row when none exists, so this read can also write.
     */
    String getPrintStatus(SsoUser ssoUser, String biz, String bizKey);

    /**
     * <p>打印状态改变</p>
     *
     * @param ssoUser
     * @param biz
     * @param bizKey
     * @return java.lang.String
     */
    String printStatusChange(SsoUser ssoUser, String biz, String bizKey);
}
