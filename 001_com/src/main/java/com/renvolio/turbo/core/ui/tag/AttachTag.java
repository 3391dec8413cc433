/*
 * JSP tag that renders an attachment uploader: it loads the existing attachments for attach_id and
 * biz_key from the attachListServiceImpl bean, then prints the widget markup and a script that
 * configures it, passing those attachments as staticFiles JSON. attach_edit decides whether a
 * browse button appears and whether deleting posts to the server or only alerts that the
 * attachment is read-only. Upload and delete URLs are built from the servlet context path, and any
 * failure is rethrown as a JspTagException carrying only the message.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.springmvc.AppContext;
import com.renvolio.turbo.fs.dto.AttachDTO;
import com.renvolio.turbo.fs.service.impl.AttachListServiceImpl;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class AttachTag extends  BaseTag {

    /**
     * Attachment group key, used for the lookup and sent with every upload as a multipart
     * parameter.
     */
    private String  attach_id = "attach_frame";

    private String  biz_key = "0";

    /**
     * Read as a flag: any value starting with T or Y in either case, such as true or yes, enables
     * editing.
     */
    private String  attach_edit = "true";

    private  String extensions = "";

    /**
     * Passed unchanged to the client filter, unit suffix included, e.g. 1m.
     */
    private String  max_file_size = "1m";

	private static final long serialVersionUID = 3942708884769244887L;

	@Override
	public int doStartTag() throws JspException {
		try {
				JspWriter out = this.pageContext.getOut();
				boolean edit = false;
				String contextPath =  super.pageContext.getServletContext().getContextPath();
				StringBuffer sb = new StringBuffer("");
				// Resolved by bean name through AppContext; a bean of another type fails the cast
				// here.
				AttachListServiceImpl attachListServiceImpl =  (AttachListServiceImpl)AppContext.getBean("attachListServiceImpl");
				List<AttachDTO> attaches = attachListServiceImpl.getAttaches(attach_id,biz_key,contextPath);
				ObjectMapper objectMapper = new ObjectMapper();

				// The outer div id is the name attribute; the script binds the uploader and shows
				// messages through the same id, so name must be unique on the page.
				sb.append("<div id='").append(getName()).append("' class=\"uploader attach_frame\" data-ride=\"uploader\" data-url=''>");
				sb.append("    <div class=\"uploader-message text-center\">");
				sb.append(" <div class=\"content\"></div>" +
								    "         <button type=\"button\" class=\"close\">" +
								    "x" +
								    "</button> ").append("</div>");
				sb.append(" <div class=\"uploader-files file-list file-list-grid\" style=\"padding:0 5px;\"></div>");
				sb.append("    <div class=\"attach_tools\"> <hr class=\"divider\">" +
									" " +
									" <div class=\"uploader-status pull-right text-muted\"></div>" +
									"<div>附件&nbsp;&nbsp;&nbsp;&nbsp;");
				if (this.attach_edit.toUpperCase().startsWith("T") || this.attach_edit.toUpperCase().startsWith("Y")){
					edit = true;
					sb.append("<button type=\"button\" class=\"btn  btn-sm uploader-btn-browse\"><i class=\"icon icon-plus\"></i> 选择文件</button>");
				}
				sb.append("</div></div></div>");
				sb.append("<script>");
				sb.append("   var uploadFileParams = {");

					sb.append("     autoUpload: true,");
					sb.append("\t" + "url: '").append(contextPath).append("/acl/fs/attach/upload',");
				sb.append("   filters_extensions: '").append(this.extensions).append("',");
				sb.append(" filters_max_file_size: '").append(this.max_file_size).append("',");
				sb.append("   filters_prevent_duplicates: true,");
				sb.append("  multi_selection: false,");
				sb.append("   multipart_params:{attach_id:'").append(attach_id).append("',biz_key:'").append(biz_key).append("'},");
				sb.append("    limitFilesCount: false,");
				sb.append("   renameActionOnDone: false, ");
				if (edit) {
					sb.append("  deleteConfirm:true, ");
				}else{
					sb.append("  deleteConfirm:false, ");
				}
				sb.append("   rename: false,");
				sb.append("  previewImageIcon:true,\n");
				sb.append(" deleteActionOnDone: function(file, doRemoveFile) {");
				// In read-only mode the delete handler only alerts and returns false, so no
				// request is sent.
				if (!edit){
					sb.append("alert('当前附件只读，不能删除'); return false;");
				}else {
					sb.append("    attachDel(file.id);");
				}
				sb.append("   },\n");
				// Serialized with Jackson, so an empty list becomes [] and the widget starts with
				// no files.
				sb.append("    staticFiles: ").append(objectMapper.writeValueAsString(attaches));

				sb.append("   }\n");
				sb.append(" $('#").append(getName()).append("').uploader(uploadFileParams);\n");

					// attachDel posts to the delete endpoint and, when result.code equals 0,
					// removes the element with id file-<id> and shows a success note; otherwise it
					// shows result.mess as a warning.
					sb.append("function attachDel(id){");
						sb.append("   $.ajax({");
			                  sb.append("   type: 'post',\n");
			                  sb.append(" url: '").append(contextPath).append("/acl/fs/attach/del/'+id,\n" +
									  "  dataType: 'json',\n" +
									  "  success: function (result) {");
					  sb.append("     if (result.code == '0') {\n");
								sb.append("     $('#file-'+id).remove();\n");
					    		sb.append("      $('#").append(getName()).append("').data('zui.uploader').showMessage('附件已经删除', 'success',2);");
								sb.append("    } else {\n");
									sb.append("    $('#").append(getName()).append("').data('zui.uploader').showMessage(result.mess, 'warning',2);");
								sb.append(" }");
										sb.append("   }\n");
										sb.append("  });\n");
										sb.append(" }\n");

				sb.append(" </script>");
				System.out.println(sb.toString());
				out.print(sb.toString());
				// The body is skipped; all output comes from here.
				return SKIP_BODY;
		} catch (Exception ex) {
			throw new JspTagException(ex.getMessage());
		}
	}

	@Override
	public void release() {

	}

    public String getAttach_id() {
        return attach_id;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public String getBiz_key() {
        return biz_key;
    }

    public void setBiz_key(String biz_key) {
        this.biz_key = biz_key;
    }

    public String getAttach_edit() {
        return attach_edit;
    }

    public void setAttach_edit(String attach_edit) {
        this.attach_edit = attach_edit;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public String getMax_file_size() {
        return max_file_size;
    }

    public void setMax_file_size(String max_file_size) {
        this.max_file_size = max_file_size;
    }
}
