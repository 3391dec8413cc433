/*
 * Hands out numeric ids from a MyBatis-Plus Sequence that is created once per bean with worker id
 * 0 and datacenter id 0. The bean is registered as "sequenceService" and named through
 * BaseService.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Sequence;
import com.renvolio.turbo.core.service.BaseService;

import org.springframework.stereotype.Service;

/**
 * 序号生成服务
 **/
@Service("sequenceService")
public class SequenceService extends BaseService {
	Sequence sequence = null;

	public SequenceService() {
		super("序列号Service");
		sequence = new Sequence(0, 0);
	}

	/**
	 * @description: 得到一个新的序号
	 * @return: 一个序号
	 */
	public Long getSequence(){
		return sequence.nextId();
	}

	public static void main(String[] args) {
		// Standalone check that prints one id from a Sequence with worker id 1.
		Sequence sequence = new Sequence(1L, 0L);
		System.out.println(sequence.nextId());
	}
}
