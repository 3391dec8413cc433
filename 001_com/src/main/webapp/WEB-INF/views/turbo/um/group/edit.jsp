<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce/group"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑分类</title></head>
<body>
<h3>编辑分类</h3>
<p><a href="${base}/index">返回列表</a></p>
<form method="post" action="${base}/update">
    <input type="hidden" name="keyId" value="${group.keyId}">
    <p>编号 <t:text type="number" name="groupId" default="${group.groupId}" attributes="${{'required':null}}"/></p>
    <p>名称 <t:text name="groupName" default="${group.groupName}" attributes="${{'required':null}}"/></p>
    <p>图标 <t:text name="icon" size="60" default="${group.icon}"/>
        <c:if test="${not empty group.icon}"><img src="<c:out value='${group.icon}'/>" height="24"></c:if></p>
    <t:button value="保存" action="this.form.requestSubmit()"/>
</form>
<h4>上传图标</h4>
<form method="post" action="${base}/upload" enctype="multipart/form-data" target="_blank">
    <input type="file" name="file" accept="image/*"> <t:button value="上传" action="this.form.requestSubmit()"/>
</form>
</body>
</html>
