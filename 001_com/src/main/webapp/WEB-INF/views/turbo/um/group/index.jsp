<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce/group"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通知分类</title></head>
<body>
<h3>通知分类</h3>
<p><a href="${base}/create">新建分类</a> | <a href="${pageContext.request.contextPath}/acl/um/announce/index">通知公告</a></p>
<table border="1">
    <thead><tr><th>编号</th><th>名称</th><th>图标</th><th>创建人</th><th>创建时间</th><th>操作</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<script>
var base = '${base}';
fetch(base + '/page?draw=1&start=0&length=1000').then(function (r) { return r.json(); }).then(function (res) {
    var rows = document.getElementById('rows');
    (res.data ? res.data.records : []).forEach(function (g) {
        var tr = rows.insertRow();
        [g.groupId, g.groupName].forEach(function (v) { tr.insertCell().textContent = v == null ? '' : v; });
        var td = tr.insertCell();
        if (g.icon) { var img = td.appendChild(document.createElement('img')); img.src = g.icon; img.height = 24; }
        [g.tabUname, g.tabTime].forEach(function (v) { tr.insertCell().textContent = v == null ? '' : v; });
        td = tr.insertCell();
        [['编辑', '/edit/'], ['删除', '/delete/']].forEach(function (l) {
            var a = td.appendChild(document.createElement('a'));
            a.href = base + l[1] + g.keyId; a.textContent = l[0]; td.append(' ');
        });
    });
});
</script>
</body>
</html>
