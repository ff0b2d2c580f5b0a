<%@ taglib uri="com.lanlevex.ejbs.item.jsp_tags" prefix="item" %>
<item:findByPrimaryKey integer="<%= 1 %>"><item:setTitle/></item:findByPrimaryKey>
