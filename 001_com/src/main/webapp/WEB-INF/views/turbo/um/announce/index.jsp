<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通知公告</title></head>
<body>
<h3>通知公告</h3>
<p><a href="${base}/create">发布通知</a> | <a href="${base}/group/index">通知分类</a></p>
<form id="filter">
    分类 <select name="group_name"><option value="">全部</option>
    <c:forEach items="${groups}" var="g"><option value="${g.key}"><c:out value="${g.value}"/></option></c:forEach>
    </select>
    状态 <select name="status"><option value="">全部</option>
    <c:forEach items="${status}" var="s"><option><c:out value="${s}"/></option></c:forEach>
    </select>
    发布日期 <input name="range_date" placeholder="2024-01-01 ~ 2024-12-31">
    标题 <input name="gSearch">
    <button type="submit">查询</button>
</form>
<table border="1">
    <thead><tr><th>标题</th><th>分类</th><th>状态</th><th>发布时间</th><th>发布人</th><th>操作</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<p><button id="prev">上一页</button> <span id="info"></span> <button id="next">下一页</button></p>
<script>
var base = '${base}', f = document.getElementById('filter'), start = 0, len = 20, total = 0, names = {};
for (var o of f.group_name.options) names[o.value] = o.text;
function link(td, text, href) {
    var a = td.appendChild(document.createElement('a'));
    a.href = href; a.textContent = text; td.append(' ');
}
function load() {
    var q = new URLSearchParams(new FormData(f));
    q.set('draw', 1); q.set('start', start); q.set('length', len);
    fetch(base + '/page?' + q).then(function (r) { return r.json(); }).then(function (res) {
        var rows = document.getElementById('rows');
        rows.innerHTML = '';
        total = res.data ? res.data.total : 0;
        (res.data ? res.data.records : []).forEach(function (a) {
            var tr = rows.insertRow();
            [a.title, names[a.groupId] || a.groupId, a.status, a.sendTime, a.tabUname].forEach(function (v) {
                tr.insertCell().textContent = v == null ? '' : v;
            });
            var td = tr.insertCell();
            link(td, '查看', base + '/view/' + a.keyId);
            link(td, a.toUser, base + '/users/' + a.keyId);
            link(td, '归档', base + '/file/' + a.keyId);
            link(td, '删除', base + '/delete/' + a.keyId);
        });
        document.getElementById('info').textContent = res.code == '0' ? '共 ' + total + ' 条' : res.mess;
    });
}
f.onsubmit = function (e) { e.preventDefault(); start = 0; load(); };
document.getElementById('prev').onclick = function () { if (start > 0) { start -= len; load(); } };
document.getElementById('next').onclick = function () { if (start + len < total) { start += len; load(); } };
load();
</script>
</body>
</html>
