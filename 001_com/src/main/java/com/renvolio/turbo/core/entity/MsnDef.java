/*
 * MyBatis-Plus active record entity for the platina_msn_def table, with one row per snId. Fields
 * are read and written only through plain getters and setters, and toString lists all eight fields
 * in declaration order.
 */
package com.renvolio.turbo.core.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_msn_def")
public class MsnDef extends Model<MsnDef> {

/**
 * Fixed so that Java serialization does not derive the id from the shape of the class.
 */
private static final long serialVersionUID=1L;


  /**
   * TableId marks snId as the primary key column for MyBatis-Plus. pkVal returns the same field,
   * so both mapper lookups and active record lookups key on it.
   */
  @TableId
  private String snId;
  private String snPrefix;
  private Integer timeMode;
  private String spliter;
  private Integer snLength;
  private String tableName;
  private String columnName;
  private String groupName;

  public String getSnId() {
      return snId;
        }

  public void setSnId(String snId) {
      this.snId = snId;
        }
  public String getSnPrefix() {
      return snPrefix;
        }

  public void setSnPrefix(String snPrefix) {
      this.snPrefix = snPrefix;
        }
  public Integer getTimeMode() {
      return timeMode;
        }

  public void setTimeMode(Integer timeMode) {
      this.timeMode = timeMode;
        }
  public String getSpliter() {
      return spliter;
        }

  public void setSpliter(String spliter) {
      this.spliter = spliter;
        }
  public Integer getSnLength() {
      return snLength;
        }

  public void setSnLength(Integer snLength) {
      this.snLength = snLength;
        }
  public String getTableName() {
      return tableName;
        }

  public void setTableName(String tableName) {
      this.tableName = tableName;
        }
  public String getColumnName() {
      return columnName;
        }

  public void setColumnName(String columnName) {
      this.columnName = columnName;
        }
  public String getGroupName() {
      return groupName;
        }

  public void setGroupName(String groupName) {
      this.groupName = groupName;
        }

/**
 * Model's by-id methods call this to get the key.
 */
@Override
protected Serializable pkVal(){
      return this.snId;
        }

@Override
public String toString() {
        // String fields print without quotes, and nulls print as null.
        return "MsnDef{" +
              "snId="+snId+
              ", snPrefix="+snPrefix+
              ", timeMode="+timeMode+
              ", spliter="+spliter+
              ", snLength="+snLength+
              ", tableName="+tableName+
              ", columnName="+columnName+
              ", groupName="+groupName+
        "}";
        }
}
