<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户中心</title></head>
<body>
<h3><img src="${ctx}/uc/open/avatar/${sso_user.uid}/small" alt=""> 用户中心 - <c:out value="${sso_user.user_name}"/></h3>
<ul>
	<li><a href="${ctx}/acl/uc/profile">个人信息</a></li>
	<li><a href="${ctx}/acl/uc/password">修改密码</a></li>
	<li><a href="${ctx}/acl/uc/avatar">修改头像</a></li>
</ul>
<h4>商户注册</h4>
<form id="shop">
	<input type="hidden" name="uid" value="${sso_user.uid}">
	<p>域名 <t:text name="domain" attributes="${{'required':null}}"/> 商户名称 <t:text name="domainDesc" attributes="${{'required':null}}"/></p>
	<p>Logo <t:text name="logo"/> 商户类型 <t:dictSelect name="domainType" dictId="domain_type" emptyTitle="请选择" placeholder="商户类型"/> 服务类型 <t:text name="spType"/></p>
	<p>城市编码 <t:text name="cityId"/> 城市 <t:text name="cityName"/> 手机号 <t:text name="mobile"/></p>
	<t:button value="注册" action="this.form.requestSubmit()"/> <span id="msg"></span>
</form>
<script>
document.getElementById('shop').onsubmit = async function (e) {
	e.preventDefault();
	var f = new URLSearchParams(new FormData(this));
	var post = async function (path, body) {
		return (await fetch('${ctx}/uc/domain/' + path, {method: 'POST', body: body})).json();
	};
	var r = await post('check/domain', new URLSearchParams({domain: f.get('domain')}));
	if (r.code == '0') r = await post('check/domainDesc', new URLSearchParams({domainDesc: f.get('domainDesc')}));
	if (r.code == '0') r = await post('save', f);
	document.getElementById('msg').textContent = r.mess;
};
</script>
</body>
</html>
