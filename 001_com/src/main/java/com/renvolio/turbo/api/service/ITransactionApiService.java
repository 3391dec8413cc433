/*
 * Service contract for stored API records: it lists the allowed status values, changes a record's
 * status, initialises a record's executor against a domain, and stores log entries.
 */
package com.renvolio.turbo.api.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.api.entity.TransactionApi;
import com.renvolio.turbo.api.entity.TransactionApiLog;

import java.util.List;

/**
 * <p>
 * 远程接口调用 服务类
 * </p>
 *
 */
public interface ITransactionApiService extends IService<TransactionApi> {
	public List<String> getStatuses();
	public void setStatus(String keyId,String status);
	public void init(String keyId,String domain);
	public void log(TransactionApiLog log);
}
