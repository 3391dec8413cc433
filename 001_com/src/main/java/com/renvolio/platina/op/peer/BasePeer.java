package com.renvolio.platina.op.peer;

import com.renvolio.turbo.core.springmvc.AppContext;
import com.workingdogs.village.QueryDataSet;

import java.sql.Connection;
import java.util.Vector;

import javax.sql.DataSource;

/**
 * Runs plain SQL on the application's data source and hands back village records.
 */
public class BasePeer {

	/**
	 * Returns every row of the query as a com.workingdogs.village.Record, read before the
	 * connection goes back to the pool.
	 */
	public static Vector executeQuery(String sql) throws Exception {
		DataSource dataSource = AppContext.applicationContext.getBean(DataSource.class);
		try (Connection conn = dataSource.getConnection()) {
			QueryDataSet qds = new QueryDataSet(conn, sql);
			try {
				qds.fetchRecords();
				Vector results = new Vector();
				for (int i = 0; i < qds.size(); i++) {
					results.add(qds.getRecord(i));
				}
				return results;
			} finally {
				qds.close();
			}
		}
	}
}
