/*
 * Entity for the platina_list_define table built on MyBatis-Plus active record. Its getters and
 * setters are plain field access, and toString prints every field.
 */
package com.renvolio.turbo.core.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_list_define")
public class ListDefine extends Model<ListDefine> {

private static final long serialVersionUID=1L;


  /**
   * listId, not keyId, is what pkVal returns, so the by-id operations from Model look rows up by
   * listId.
   */
  private String listId;
  private Integer snId;
  private String listItem;
  private Long keyId;
  private String companyCode;
  private String status;
  private String comments;

  public String getListId() {
      return listId;
        }

  public void setListId(String listId) {
      this.listId = listId;
        }
  public Integer getSnId() {
      return snId;
        }

  public void setSnId(Integer snId) {
      this.snId = snId;
        }
  public String getListItem() {
      return listItem;
        }

  public void setListItem(String listItem) {
      this.listItem = listItem;
        }
  public Long getKeyId() {
      return keyId;
        }

  public void setKeyId(Long keyId) {
      this.keyId = keyId;
        }
  public String getCompanyCode() {
      return companyCode;
        }

  public void setCompanyCode(String companyCode) {
      this.companyCode = companyCode;
        }
  public String getStatus() {
      return status;
        }

  public void setStatus(String status) {
      this.status = status;
        }
  public String getComments() {
      return comments;
        }

  public void setComments(String comments) {
      this.comments = comments;
        }

/**
 * The Model methods that act by id use this value, and keyId plays no part in them.
 */
@Override
protected Serializable pkVal(){
      return this.listId;
        }

@Override
public String toString() {
        // Fields are joined without quoting, so a null prints as null, and a value containing
        // commas reads the same as the separators.
        return "ListDefine{" +
              "listId="+listId+
              ", snId="+snId+
              ", listItem="+listItem+
              ", keyId="+keyId+
              ", companyCode="+companyCode+
              ", status="+status+
              ", comments="+comments+
        "}";
        }
}
