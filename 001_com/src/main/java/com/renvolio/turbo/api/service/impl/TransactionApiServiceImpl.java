/*
 * Manages stored API records and their log rows through two MyBatis-Plus mappers. init loads a
 * record by key and creates an executor by reflection from the class name stored on that record.
 * It calls the executor's init with the domain, then writes one log row with either a success or
 * an error level. log prints insert failures and does not rethrow them, so logging never
 * interrupts init. Status values come from a fixed static list.
 */
package com.renvolio.turbo.api.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.api.entity.TransactionApi;
import com.renvolio.turbo.api.entity.TransactionApiLog;
import com.renvolio.turbo.api.mapper.TransactionApiLogMapper;
import com.renvolio.turbo.api.mapper.TransactionApiMapper;
import com.renvolio.turbo.api.service.ITransactionApiService;
import com.renvolio.turbo.api.tapi.ITApiExecutor;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 远程接口调用 服务实现类
 * </p>
 *
 */
@Service
public class TransactionApiServiceImpl extends ServiceImpl<TransactionApiMapper, TransactionApi> implements ITransactionApiService {
	/**
	 * Shared by every instance and returned directly by getStatuses, so a caller that changes the
	 * returned list changes it for all callers.
	 */
	static List<String> STATUSES=new LinkedList<String>();
	static {
		STATUSES.add("启用");
		STATUSES.add("停用");
	}
	@Autowired
	TransactionApiMapper transactionApiMapper;
	@Autowired
	TransactionApiLogMapper transactionApiLogMapper;
	@Override
	public List<String> getStatuses() {
		return STATUSES;
	}
	
	@Override
	public void setStatus(String id, String status) {
		TransactionApi transactionApi=new TransactionApi();
		transactionApi.setStatus(status);
		UpdateWrapper<TransactionApi> wrapper=new UpdateWrapper<>();
		// Rows are matched on the key_id column, not on the entity's own id field.
		wrapper.eq("key_id", id);
		transactionApiMapper.update(transactionApi, wrapper);
	}
	
	@Override
	public void init(String id,String domain) {
		TransactionApi transactionApi=transactionApiMapper.selectById(id);
		TransactionApiLog transactionApiLog=new TransactionApiLog();
		transactionApiLog.setDomain(domain);
		// If no record has this id, transactionApi is null and this line throws. The catch block
		// then logs an error that carries the domain but no API name.
		try {
			transactionApiLog.setApiName(transactionApi.getApiName());
			ITApiExecutor executor = getExecutor(transactionApi.getApiClass());
			executor.init(domain);
			transactionApiLog.setLevel("信息");
			transactionApiLog.setContent("初始化成功");
			transactionApiLog.setLogTime(DateUtil.getTimeStamp());
			log(transactionApiLog);
		} catch (Exception e) {
			// The same log object is reused, so any apiName set before the failure is kept, and
			// the exception message becomes the content.
			e.printStackTrace();
			transactionApiLog.setLevel("错误");
			transactionApiLog.setContent(e.getMessage());
			transactionApiLog.setLogTime(DateUtil.getTimeStamp());
			log(transactionApiLog);
		}
		
	}

	@Override
	public void log(TransactionApiLog transactionApiLog) {
		try {
			transactionApiLogMapper.insert(transactionApiLog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The named class needs a public no-argument constructor. A class that does not implement
	 * ITApiExecutor fails with ClassCastException. Each call builds a new instance.
	 */
	public ITApiExecutor getExecutor(String clazz) throws Exception
	{
		return (ITApiExecutor) Class.forName(clazz).newInstance();
	}
}
