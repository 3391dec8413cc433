<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<h3>修改密码</h3>
<form method="post" action="password/update">
	<p>原密码 <t:text type="password" name="old_pass" attributes="${{'required':null}}"/></p>
	<p>新密码 <t:text type="password" name="new_pass" attributes="${{'required':null}}"/></p>
	<t:button value="修改" action="this.form.requestSubmit()"/> <span id="msg"></span>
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
