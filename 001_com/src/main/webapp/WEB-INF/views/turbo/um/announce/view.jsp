<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通知</title></head>
<body>
<p><a href="${base}/index">返回列表</a></p>
<h3><c:out value="${announce.title}"/></h3>
<p>分类 ${announce.groupId} | 状态 <c:out value="${announce.status}"/> |
    发布 <c:out value="${announce.sendTime}"/> <c:out value="${announce.tabUname}"/></p>
<pre><c:out value="${announce.content}"/></pre>
<p><a href="${base}/users/${announce.keyId}">阅读情况</a> |
    <a href="${base}/file/${announce.keyId}">归档</a> |
    <a href="${base}/delete/${announce.keyId}">删除</a></p>
<h4>修改</h4>
<form method="post" action="${base}/update">
    <input type="hidden" name="keyId" value="${announce.keyId}">
    <p>标题 <input name="title" size="60" value="<c:out value='${announce.title}'/>" required></p>
    <p>内容<br><textarea name="content" rows="8" cols="60"><c:out value="${announce.content}"/></textarea></p>
    <button type="submit">保存</button>
</form>
</body>
</html>
