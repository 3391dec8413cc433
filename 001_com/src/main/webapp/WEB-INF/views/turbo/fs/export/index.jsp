<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导出</title></head>
<body>
<h3>导出</h3>
<p>文件 <c:out value="${exportDTO.fileName}"/>，共 <c:out value="${exportDTO.records}"/> 条</p>
<p>进度 <span id="rate">${exportDTO.syn == 1 ? 100 : 0}</span>%</p>
<c:url var="download" value="/acl/fs/export/download">
	<c:param name="file_url" value="${exportDTO.fileUrl}"/>
	<c:param name="file_name" value="${exportDTO.fileName}"/>
</c:url>
<p id="link"${exportDTO.syn == 1 ? '' : ' hidden'}><a href="${download}">下载</a></p>
<c:if test="${exportDTO.syn != 1}">
<script>
var progress = location.pathname.replace('/index/', '/progress/');
var timer = setInterval(function () {
	fetch(progress).then(function (r) { return r.json(); }).then(function (r) {
		document.getElementById('rate').textContent = r.data;
		if (r.data >= 100) {
			clearInterval(timer);
			document.getElementById('link').hidden = false;
		}
	});
}, 1000);
</script>
</c:if>
</body>
</html>
