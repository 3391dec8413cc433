<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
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
    <p>标题 <t:text name="title" size="60" default="${announce.title}" attributes="${{'required':null}}"/></p>
    <p>内容<br><t:textarea name="content" rownums="8" colnums="60" default="${announce.content}"/></p>
    <t:button value="保存" action="this.form.requestSubmit()"/>
</form>
</body>
</html>
