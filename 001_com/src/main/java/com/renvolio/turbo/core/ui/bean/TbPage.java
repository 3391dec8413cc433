/*
 * Holds one page of query results for MyBatis-Plus through IPage, plus a draw counter, sort
 * columns, and sum fields and results for table views. Paging state is the current page, page size
 * and total. getPages from IPage turns total and size into a page count, which hasNext compares
 * against. getRecordsTotal and getRecordsFiltered both report total, so values stored through
 * setRecordsTotal and setRecordsFiltered do not reach those getters.
 */
package com.renvolio.turbo.core.ui.bean;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class TbPage<T>  implements IPage<T> {
	private static final long serialVersionUID = 8545996863226528798L;	
    /**
     *  请求绘制计数（draw）
    */
    private int draw = 1;	
    /**
     * 获取ajax服务器中处理数据总集合数量
     */
    private long recordsTotal = 1L;	
    /**
     * 获取ajax服务器中经过处理后得到的数据集合大小
     */
    private long recordsFiltered;
    
    /**
     * 查询数据列表
     */
    private List<T> records;
 
    /**
     * 总数
     */
    private long total;
    
    /**
     * 每页显示条数，默认 10
     */
    private long size;

    /**
     * 当前页
     */
    private long current ;
    
    /**
     * 排序字段信息
     */
    private String[] ascs;
        
    /**
     * 排序字段信息
     */
    private String[] descs;
  
    /**
     * <p>
     * 自动优化 COUNT SQL
     * </p>
     */
    private boolean optimizeCountSql;
    
    /**
     * 需要汇总的字段
     */
    private String[] sumFields = new String[]{};
    
    /**
     * 此次查询所有记录sum结果集
     */
    private String[] sumResults = new String[]{};
    
	public TbPage() {
		super();
		// Collections.emptyList is immutable, so records must be replaced through setRecords
		// rather than added to.
		this.records = Collections.emptyList();
		this.total = 0L;
		this.size = 10L;
		this.current = 1L;
		this.optimizeCountSql = true;
	}
	
	public TbPage(long current, long size) {
        this(current, size, 0);
    }
	
	 /**
	  * Starts from the same defaults as the no-argument constructor before applying the arguments.
	  */
	 public TbPage(long current, long size, long total) {
        this.records = Collections.emptyList();
        this.total = 0L;
        this.size = 10L;
        this.current = 1L;
        this.optimizeCountSql = true;
        // A current of 1 or less leaves the page at 1: current 0 gives 1, current 3 gives 3.
        if (current > 1L) {
            this.current = current;
        }

        // Size and total are taken as given, with no lower bound.
        this.size = size;
        this.total = total;
    }
	
	public boolean hasPrevious() {
        if (this.current > 1) {
            return true;
        }
        return false;
    }

    public boolean hasNext() {
        // With IPage's rounded-up page count, 45 records at size 20 make 3 pages, so current 2 has
        // a next page and current 3 does not.
        if (this.current < this.getPages()) {
            return true;
        }
        return false;
    }

    public List<T> getRecords() {
        return this.records;
    }

    public TbPage<T> setRecords(List<T> records) {
        this.records = records;
        return this;
    }

    public long getTotal() {
        return this.total;
    }

    public TbPage<T> setTotal(long total) {
        this.total = total;
        return this;
    }

    public long getSize() {
        return this.size;
    }

    public TbPage<T> setSize(long size) {
        this.size = size;
        return this;
    }

    public long getCurrent() {
        return this.current;
    }

    public TbPage<T> setCurrent(long current) {
        this.current = current;
        return this;
    }

    public String[] ascs() {
      return  ascs;
    }
    
    public TbPage<T> setAscs(List<String> ascs) {
    	// A null or empty list leaves any earlier ascs unchanged, while setAsc replaces the array
    	// outright.
    	if ( CollectionUtils.isNotEmpty(ascs)) {
    		this.ascs = ascs.toArray(new  String[0]);
    	}
        return this;
    }
   
    public TbPage<T> setAsc(String... ascs) {
        this.ascs = ascs;
        return this;
    }
    
    public TbPage<T> setSumFields(String... sums) {
    	// null leaves the previous fields in place, by default an empty array.
    	if ( sums != null ) {
    		this.sumFields = sums;
    	}
    	return this;
    }

	public int getDraw() {
		return draw;
	}

	public void setDraw(int draw) {
		this.draw = draw;
	}

	public long getRecordsTotal() {
		return total;
	}

	public void setRecordsTotal(long recordsTotal) {
		this.recordsTotal = recordsTotal;
	}

	public long getRecordsFiltered() {
		return total;
	}

	public void setRecordsFiltered(long recordsFiltered) {
		this.recordsFiltered = recordsFiltered;
	}

	public String[] getSumResults() {
		return sumResults;
	}

	public void setSumResults(String[] sumResults) {
		this.sumResults = sumResults;
	}

	public String[] getSumFields() {
		return sumFields;
	}

	public String[] descs() {
		 return descs;
	}

	public TbPage<T> setDescs(List<String> descs) {
		// A null or empty list leaves any earlier descs unchanged, while setDesc replaces the
		// array outright.
		if ( CollectionUtils.isNotEmpty(descs)) {
    		this.descs = descs.toArray(new  String[0]);
    	}
        return this;
	}
	 
	public TbPage<T> setDesc(String... descs) {
		 this.descs = descs;
	     return this;
	}

	public boolean optimizeCountSql() {
		return optimizeCountSql;
	}

	public TbPage<T> setOptimizeCountSql(boolean optimizeCountSql) {
		 this.optimizeCountSql = optimizeCountSql;
	     return this;
	}

	/**
	 * Returns the same list as getRecords, under the name data.
	 */
	public List<T> getData() {
		return this.records;
	}
	
}
