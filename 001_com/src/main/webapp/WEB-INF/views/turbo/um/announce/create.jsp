<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发布通知</title></head>
<body>
<h3>发布通知</h3>
<p><a href="${base}/index">返回列表</a></p>
<form method="post" action="${base}/save">
    <input type="hidden" name="keyId" value="${announce.keyId}">
    <p>分类 <select name="groupId" required>
        <c:forEach items="${groups}" var="g"><option value="${g.key}"><c:out value="${g.value}"/></option></c:forEach>
    </select></p>
    <p>标题 <input name="title" size="60" required></p>
    <p>内容<br><textarea name="content" rows="8" cols="60"></textarea></p>
    <p>接收用户类型
        <c:forEach items="${userTypes}" var="t">
            <label><input type="checkbox" name="to_user[]" value="<c:out value='${t}'/>"> <c:out value="${t}"/></label>
        </c:forEach>
    </p>
    <button type="submit">发布</button>
</form>
</body>
</html>
