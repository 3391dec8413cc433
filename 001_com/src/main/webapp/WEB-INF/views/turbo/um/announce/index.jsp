<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.renvolio.com/turbo/tags" prefix="t" %>
<c:set var="base" value="${pageContext.request.contextPath}/acl/um/announce"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>通知公告</title></head>
<body>
<h3>通知公告</h3>
<p><a href="${base}/create">发布通知</a> | <a href="${base}/group/index">通知分类</a></p>
<form id="filter">
    分类 <t:select name="group_name" options="${groups}" allFlag="全部"/>
    状态 <t:list name="status" options="${status}" allFlag="全部"/>
    发布日期 <t:text name="range_date" placeholder="2024-01-01 ~ 2024-12-31"/>
    标题 <t:text name="gSearch"/>
    <t:button value="查询" action="this.form.requestSubmit()"/>
</form>
<table border="1">
    <thead><tr><th>标题</th><th>分类</th><th>状态</th><th>发布时间</th><th>发布人</th><th>操作</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<p><t:button name="prev" value="上一页"/> <span id="info"></span> <t:button name="next" value="下一页"/></p>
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
