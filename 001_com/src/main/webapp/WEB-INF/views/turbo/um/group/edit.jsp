<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce/group"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑分类</title></head>
<body>
<h3>编辑分类</h3>
<p><a href="${base}/index">返回列表</a></p>
<form method="post" action="${base}/update">
    <input type="hidden" name="keyId" value="${group.keyId}">
    <p>编号 <input type="number" name="groupId" value="${group.groupId}" required></p>
    <p>名称 <input name="groupName" value="<c:out value='${group.groupName}'/>" required></p>
    <p>图标 <input name="icon" size="60" value="<c:out value='${group.icon}'/>">
        <c:if test="${not empty group.icon}"><img src="<c:out value='${group.icon}'/>" height="24"></c:if></p>
    <button type="submit">保存</button>
</form>
<h4>上传图标</h4>
<form method="post" action="${base}/upload" enctype="multipart/form-data" target="_blank">
    <input type="file" name="file" accept="image/*"> <button type="submit">上传</button>
</form>
</body>
</html>
