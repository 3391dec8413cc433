<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>阅读情况</title></head>
<body>
<c:set var="id"><c:out value="${userRead.id}"/></c:set>
<p><a href="${base}/view/${id}">返回通知</a></p>
<h3>阅读情况</h3>
<p>已读 ${userRead.read} | 未读 ${userRead.unread} | 共 ${userRead.total}</p>
<form id="filter" data-url="${base}/usersPage/${id}">
    <t:select name="status" options="${{'y':'已读','n':'未读'}}" allFlag="全部"/>
    <t:button value="查询" action="this.form.requestSubmit()"/>
</form>
<table border="1">
    <thead><tr><th>用户</th><th>用户类型</th><th>已读</th><th>阅读时间</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<script>
var f = document.getElementById('filter');
function load() {
    var q = new URLSearchParams(new FormData(f));
    q.set('draw', 1); q.set('start', 0); q.set('length', 1000);
    fetch(f.dataset.url + '?' + q).then(function (r) { return r.json(); }).then(function (res) {
        var rows = document.getElementById('rows');
        rows.innerHTML = '';
        (res.data ? res.data.records : []).forEach(function (u) {
            var tr = rows.insertRow();
            [u.uname, u.userType, u.readFlag, u.readTime].forEach(function (v) {
                tr.insertCell().textContent = v == null ? '' : v;
            });
        });
    });
}
f.onsubmit = function (e) { e.preventDefault(); load(); };
load();
</script>
</body>
</html>
