<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>个人信息</title></head>
<body>
<h3>个人信息</h3>
<form method="post" action="profile/update">
	<input type="hidden" name="keyId" value="${userInfo.keyId}">
	<p>用户ID: <c:out value="${userInfo.userId}"/></p>
	<p>姓名: <c:out value="${userInfo.userName}"/></p>
	<p>职位: <c:out value="${userInfo.positionId}"/></p>
	<p>简介: <c:out value="${userInfo.iDesc}"/></p>
	<p>手机号 <t:text name="mobile" default="${userInfo.mobile}"/></p>
	<t:button value="保存" action="this.form.requestSubmit()"/> <span id="msg"></span>
</form>
<p><a href="index">返回</a></p>
<script>
document.forms[0].onsubmit = function (e) {
	e.preventDefault();
	fetch(this.action, {method: 'POST', body: new URLSearchParams(new FormData(this))})
		.then(function (r) { return r.json(); })
		.then(function (r) { document.getElementById('msg').textContent = r.mess; });
};
</script>
</body>
</html>
