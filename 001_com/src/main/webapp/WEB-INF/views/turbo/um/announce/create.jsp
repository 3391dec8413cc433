<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>发布通知</title></head>
<body>
<h3>发布通知</h3>
<p><a href="${base}/index">返回列表</a></p>
<form method="post" action="${base}/save">
    <input type="hidden" name="keyId" value="${announce.keyId}">
    <p>分类 <t:select name="groupId" options="${groups}" attributes="${{'required':null}}"/></p>
    <p>标题 <t:text name="title" size="60" attributes="${{'required':null}}"/></p>
    <p>内容<br><t:textarea name="content" rownums="8" colnums="60"/></p>
    <p>接收用户类型
        <c:forEach items="${userTypes}" var="t">
            <label><t:checkbox name="to_user[]" value="${t}"/> <c:out value="${t}"/></label>
        </c:forEach>
    </p>
    <t:button value="发布" action="this.form.requestSubmit()"/>
</form>
</body>
</html>
