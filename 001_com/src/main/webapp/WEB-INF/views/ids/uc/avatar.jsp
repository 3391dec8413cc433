<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改头像</title></head>
<body>
<h3>修改头像</h3>
<p><img id="avatar" src="${ctx}/uc/open/avatar/${sso_user.uid}/big" alt=""></p>
<form method="post" action="${ctx}/uc/open/avatar/upload" enctype="multipart/form-data">
	<input type="hidden" name="uid" value="${sso_user.uid}">
	<input type="file" name="file" accept="image/*" required>
	<t:button value="上传" action="this.form.requestSubmit()"/> <span id="msg"></span>
</form>
<p><a href="index">返回</a></p>
<script>
document.forms[0].onsubmit = function (e) {
	e.preventDefault();
	fetch(this.action, {method: 'POST', body: new FormData(this)})
		.then(function (r) { return r.json(); })
		.then(function (r) {
			document.getElementById('msg').textContent = r.mess;
			var img = document.getElementById('avatar');
			if (r.code == '0') img.src = img.src.split('?')[0] + '?' + Date.now();
		});
};
</script>
</body>
</html>
