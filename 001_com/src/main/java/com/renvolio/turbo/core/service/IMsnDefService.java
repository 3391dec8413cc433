package com.renvolio.turbo.core.service;

import com.renvolio.turbo.core.entity.MsnDef;

/**
 * The three-argument getSerial is the four-argument form with a null alias, so the group value
 * filters the lookup but never appears in the result.
 */
public interface IMsnDefService extends com.baomidou.mybatisplus.extension.service.IService<MsnDef> {


	/**
	 * 获取流水号(此流水号不带分组别名)；
	 * 本方法:检索当前数据库里最新的流水号，
	 * 有:返回该流水号加一后的流水号
	 * 没有：返回新生成的流水号；
	 * 
	 * @param snId
	 * @param domain
	 * @param groupValue: 可为null
	 * @return
	 * @throws Exception
	 */
	public String getSerial(String snId, String domain, String groupValue) throws Exception;

	/**
	 * 获取流水号； 本方法需要指定分组字段别名；
	 * 本方法:检索当前数据库里最新的流水号，
	 *  有: 返回该流水号加一后的流水号；
	 * 	无: 返回带分组字段别名的新流水号；
	 * 
	 * @param snId
	 * @param domain
	 * @param groupValue: 分组字段值；群组跟随流水号生成规则，或动态生成；
	 * 			　比如，生成新商品行ID时，其生成规则可能为：外键表头ID＋BT＋8位流水号．表明该ID来源于哪个表头．
	 * 			  此时，group,如为外键表头ID．
	 * 			  生成某个日期的流水号时，其规则可能为：DT＋20140208＋8位流水号．此时的group为20140208．
	 * 			   
	 * @param groupAlias: 当规则包括Group时，该字段作为Group的别名进行替代
	 * @return
	 * @throws Exception
	 */
	public String getSerial(String snId, String domain, String groupValue, String groupAlias) throws Exception;


	/**
	 * 顺序取得流水号；
	 * 
	 * @param snId
	 * @return
	 * @throws Exception
	 */
	public String getSerials(String snId, String domain, String groupValue, int qty) throws Exception;
	
}
