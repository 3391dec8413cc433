/*
 * Entity for the platina_district table built on MyBatis-Plus active record, so an instance can
 * run its own queries through the Model methods it inherits.
 */
package com.renvolio.turbo.core.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_district")
public class District extends Model<District> {

private static final long serialVersionUID=1L;


  private Integer keyId;
  private String districtName;
  private Integer level;
  private Integer upid;

  public Integer getKeyId() {
      return keyId;
        }

  public void setKeyId(Integer keyId) {
      this.keyId = keyId;
        }
  public String getDistrictName() {
      return districtName;
        }

  public void setDistrictName(String districtName) {
      this.districtName = districtName;
        }
  public Integer getLevel() {
      return level;
        }

  public void setLevel(Integer level) {
      this.level = level;
        }
  public Integer getUpid() {
      return upid;
        }

  public void setUpid(Integer upid) {
      this.upid = upid;
        }

/**
 * Model calls this to get the primary key for its by-id operations, such as selectById, updateById
 * and deleteById, so keyId is the key those calls use.
 */
@Override
protected Serializable pkVal(){
      return this.keyId;
        }

@Override
public String toString() {
        // Fields are joined without quoting, and a null field prints as null.
        return "District{" +
              "keyId="+keyId+
              ", districtName="+districtName+
              ", level="+level+
              ", upid="+upid+
        "}";
        }
}
