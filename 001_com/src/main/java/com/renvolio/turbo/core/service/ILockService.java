package com.renvolio.turbo.core.service;

import org.springframework.stereotype.Service;

/**
 * LockService stores these locks as Redis keys that expire on their own. Timestamps are
 * milliseconds, and 0 means no lock or a failure.
 */
@Service
public interface ILockService {

	/**
	 * Default lifetime used by lock(bizType, bizKey): 600 seconds is 10 minutes.
	 */
	static final int TIME_OUT = 600; // 秒, 超时失效

	/**
	 * 业务加锁
	 * 
	 * @param bizType
	 *            业务类型
	 * @param bizKey
	 *            业务主键
	 * @return 锁入的时间戳，
	 */
	public long lock(String bizType, String bizKey);

	/**
	 * 业务加锁
	 * 
	 * @param bizType
	 *            业务类型
	 * @param bizKey
	 *            业务主键
	 * @param timeOut
	 *            锁起时长(秒)， 在timeOut的时长以后，锁自动失效
	 * @return 锁入的时间戳，
	 */
	public long lock(String bizType, String bizKey, int timeOut);

	/**
	 * 业务解锁
	 * 
	 * @param bizType
	 *            业务类型
	 * @param bizKey
	 *            业务主键
	 * @return 解锁是否成功
	 */
	public long unLock(String bizType, String bizKey);

	/**
	 * 获取加锁的时间
	 * 
	 * @param bizType
	 *            业务类型
	 * @param bizKey
	 *            业务主键
	 * @return 加锁时间, 只有加锁了，才有时间
	 */
	public long getLockTime(String bizType, String bizKey);

}
