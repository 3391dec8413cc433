/*
 * Issues serial numbers built from a prefix, an optional group alias, a date part and a
 * zero-padded counter, following MsnDef definitions. getSerial takes the definition from a cache
 * filled on first use and asks the mapper for the largest serial already stored in the
 * definition's table for the domain and group value. It then takes the larger of that and the last
 * serial it issued under the same key. When that serial's date part matches the current date part,
 * the counter continues from it; otherwise it restarts. The new serial carries the counter plus
 * one. getSerial is synchronized, so calls on this bean run one at a time.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.entity.MsnDef;
import com.renvolio.turbo.core.help.MsnDefHelper;
import com.renvolio.turbo.core.mapper.MsnDefMapper;
import com.renvolio.turbo.core.service.IMsnDefService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@DS("master")
@Service
public class MsnDefServiceImpl extends ServiceImpl<MsnDefMapper, MsnDef> implements IMsnDefService {
	/**
	 * Fourteen zeros that fill slices for left padding.
	 */
	public static final String BLANK = "00000000000000";

	@Autowired
	private MsnDefMapper msnDefMapper;

	/**
	 * 获取当前分组值所对应的之前产生的最大序列号
	 * 
	 * @param tableName       ：　为检索　序列号业表名 
	 * @param domain          : 当前user的domain
	 * @param colName         : 序列号所在表中的字段名
	 * @param groupColName    : 所在表中群组字段名
	 * @param groupColVal     : 群组字段值
	 * @param serialNumbLength：序列号长度
	 * @return
	 */
	private String getCurrentSerialNumber(String tableName, String domain, String colName, String groupColName, String groupColVal, Integer serialNumbLength) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tableName", tableName);
		param.put("domain", domain);
		param.put("colName", colName);
		param.put("groupColName", groupColName);
		param.put("groupColVal", groupColVal);
		param.put("serialNumbLength", serialNumbLength);
		// The mapper returns one row as a column-to-value map. The loop keeps the first value that
		// is not the empty string, and the result is "" when no row comes back.
		Map<String, String> m = msnDefMapper.getCurrentSerialNumber(param);
		String sn = "";
		if (m != null) {
			for (Map.Entry<String, String> entry : m.entrySet()) {
				sn = entry.getValue();
				if (!"".equals(sn)) {
					break;
				}
			}
		}
		return sn;
	}

	/**
	 * Definitions keyed by snId; this stays null until the first getMsnDef call loads every row.
	 */
	private Map<String, MsnDef> serialEntrys = null;

	/**
	 * The last serial issued per snId, domain, group value and alias, so a serial is not issued twice
	 * before the caller stores its row. getSerial is synchronized, which guards serialEntrys too.
	 */
	private Map<String, String> issuedSerials = new HashMap<String, String>();

	private MsnDef getMsnDef(String id) {
		QueryWrapper<MsnDef> queryWrapper = new QueryWrapper();

		if (serialEntrys == null) {
			serialEntrys = new HashMap<String, MsnDef>();
			List<MsnDef> defs = msnDefMapper.selectList(queryWrapper);
			for (MsnDef def : defs) {
				serialEntrys.put(def.getSnId(), def);
			}
		}

		// 处理新增流水号的问题
		MsnDef msnDef = serialEntrys.get(id);
		// An id missing from the cache is read by primary key and cached if found, so definitions
		// added after the first load are still picked up; an unknown id returns null.
		if (msnDef == null) {
			msnDef = this.getById(id);
			if (msnDef != null) {
				serialEntrys.put(id, msnDef);
			}
		}
		return msnDef;
	}

	/**
	 * The method-level "slave" data source takes precedence over the class-level "master" for this
	 * call.
	 */
	@Override
	@DS("slave")
	public synchronized String getSerial(String snId, String domain, String groupValue, String groupAlias) throws Exception {

		// 取序列号定义；
		MsnDef msnDef = this.getMsnDef(snId);

		// 流水号总长度
		int totalLength = MsnDefHelper.getTotalLength(msnDef);

		boolean showGroup = false;

		// A non-empty alias is embedded right after the prefix, so it widens the length sent to
		// the query and shifts where the date part starts.
		if (StringUtils.isNotEmpty(groupAlias)) {
			// 包括分组，总长度为 totalLength + 分组长度；
			totalLength += groupAlias.length();
			showGroup = true;
		}

		// 取得末一个流水号
		String currentSerialNum = this.getCurrentSerialNumber(msnDef.getTableName(), domain, msnDef.getColumnName(), msnDef.getGroupName(), groupValue,
				totalLength);
		// The four arguments are joined with dots, and a null group value or alias appears as
		// "null"; the three-argument form therefore shares keys only with other null-alias calls.
		String issuedKey = snId + "." + domain + "." + groupValue + "." + groupAlias;
		String issued = issuedSerials.get(issuedKey);
		// Strings are compared, not numbers. For example, an issued "A2406010007" beats a stored
		// "A2406010005", so the counter continues from 7. This ordering holds while both have the
		// same prefix and length.
		if (issued != null && issued.compareTo(currentSerialNum) > 0) {
			currentSerialNum = issued;
		}

		// 从系统时间获取日期
		String dateSn = MsnDefHelper.getDateSn(msnDef);

		long serial = 0L;
		// With no earlier serial, the counter starts at 0, so the first serial issued carries 1.
		if (StringUtils.isEmpty(currentSerialNum)) {
			// 当前日期还没有生成流水号，则从0开始记数：
			serial = 0L;
		} else {
			// 获取当前流水号中的日期sn
			String currentDateSn = getCurrentDateSn(currentSerialNum, msnDef, showGroup, groupAlias, MsnDefHelper.getTimeLength(msnDef.getTimeMode()));
			if (!currentDateSn.equalsIgnoreCase(dateSn)) {
				// 流水号中的日期和当前日期不一致，说明是新的日期，需要重新开始记号；
				serial = 0L;
			} else {
				// 流水号中的日期和当前号码的日期一致时，证明是同一个号子上的，记号串上＋1是为新的流水号；
				int tmpLength = msnDef.getSnPrefix().length() //
						+ (showGroup ? groupAlias.length() : 0) //
						+ MsnDefHelper.getTimeLength(msnDef.getTimeMode());//

				// The counter digits follow the prefix, alias and date part. For example, prefix
				// "EWS" plus a six-character date part gives 9, so a counter of "0002" after those
				// nine characters parses to 2, and the next serial carries 3.
				String tmpSerial = currentSerialNum.substring(tmpLength);
				serial = Long.parseLong(tmpSerial);
			}
		}

		String sn;
		if (showGroup) {
			sn = this.getSerial(msnDef, groupAlias, dateSn, serial);
		} else {
			sn = this.getSerial(msnDef, dateSn, serial);
		}
		// Remembered before returning, so the next call moves past this serial even if the caller
		// has not stored its row yet.
		issuedSerials.put(issuedKey, sn);
		return sn;
	}

	/**
	 * 从当前流水号中截取日期部分
	 */
	private String getCurrentDateSn(String currentSerialNum, MsnDef msnDef, boolean showGroup, String groupAlias, int timeLength) throws Exception {
		// The date part starts after the prefix and, when shown, the alias.
		int iStart = msnDef.getSnPrefix().length();
		if (showGroup) {
			iStart += groupAlias.length();
		}
		return currentSerialNum.substring(iStart, iStart + timeLength);
	}

	@Override
	public String getSerial(String snId, String domain, String groupValue) throws Exception {
		return this.getSerial(snId, domain, groupValue, null);
	}

	/**
	 * 构造带分组别名的流水号。
	 * 
	 * @param msnDef
	 * @param groupValue
	 * @param dateSn
	 * @param serial
	 * @return
	 */
	private String getSerial(MsnDef msnDef, String groupValue, String dateSn, long serial) {
		// Joins the prefix, the passed alias, the date part and the counter plus one padded to
		// snLength; for example, serial 2 with snLength 4 ends in "0003".
		return (msnDef.getSnPrefix() + groupValue + dateSn //
		) + fill("" + (serial + 1), msnDef.getSnLength());

	}

	/**
	 * 构造不带分组别名的流水号。
	 * 
	 * @param msnDef
	 * @param dateSn
	 * @param serial
	 * @return
	 */
	private String getSerial(MsnDef msnDef, String dateSn, long serial) {
		return //
		(msnDef.getSnPrefix() //
				+ dateSn //
		) //
		+ fill("" + (serial + 1), msnDef.getSnLength());

	}

	/**
	 * 对s进行前补0，补足到len位。
	 * 
	 * @param s
	 * @param len
	 * @return
	 */
	private String fill(String s, int len) {
		// Takes len minus the digit count zeros from BLANK; for example, fill("3", 4) gives
		// "0003". A len above 14, or more digits than len, makes substring throw.
		return "" + BLANK.substring(0, len - s.length()) + s;
	}

	@Override
	public String getSerials(String snId, String domain, String groupValue, int qty) throws Exception {
		return null;
	}
	
	/**
	 * Prints a sample serial cut after nine characters, the same cut getSerial makes for a
	 * three-character prefix and a six-character date part.
	 */
	public static void main(String[] args ) {
		String s = "EWS1906170002";
		System.out.println(s.substring(9));
	}

}
