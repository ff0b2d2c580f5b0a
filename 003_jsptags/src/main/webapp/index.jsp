<%@ page import="com.lanlevex.ejbs.item.ItemValue, java.sql.Timestamp" %>
<%@ taglib uri="com.lanlevex.ejbs.item.jsp_tags" prefix="item" %>
<%-- Example page of the Item tag library. ?id=N&title=T first creates item N (category 1,
     featured); ?id=N then finds it back. Each request raises item N's current bid by one. --%>
<%
  int id = Integer.parseInt(request.getParameter("id") == null ? "1" : request.getParameter("id"));
  String title = request.getParameter("title");
  String keyWord = request.getParameter("keyword") == null ? "example" : request.getParameter("keyword");
%>
<html><body>
<% if (title != null) {
     ItemValue value = new ItemValue();
     value.setItemId(id);
     value.setTitle(title);
     value.setDescription("Created by the example page");
     value.setCategoryId(1);
     value.setCurrentBid(10f);
     value.setIsFeatured(true);
     value.setIsOpen(true);
     value.setEndDateTime(Timestamp.valueOf("2027-06-30 12:00:00")); %>
<item:create itemvalue="<%= value %>" _return="created">
  <item:getItemValue _return="createdValue"/>
  <p>Created: <%= createdValue %></p>
</item:create>
<% } %>
<h2>By key</h2>
<item:findByPrimaryKey integer="<%= id %>">
  <item:getTitle _return="keyTitle"/>
  <item:getCurrentBid _return="keyBid"/>
  <item:getEndDateTime _return="keyEnd"/>
  <p>Item <%= id %>: <%= keyTitle %>, current bid <%= keyBid %>, ends <%= keyEnd %></p>
  <item:setCurrentBid f="<%= keyBid.floatValue() + 1 %>"/>
</item:findByPrimaryKey>
<h2>In category 1</h2>
<ul><item:findByCategory i="1"><item:getItemId _return="categoryId"/><item:getTitle _return="categoryTitle"/>
  <li>Item <%= categoryId %>: <%= categoryTitle %></li></item:findByCategory></ul>
<h2>With the keyword "<%= keyWord %>"</h2>
<ul><item:findByKeyWord s="<%= keyWord %>"><item:getItemId _return="keyWordId"/><item:getDescription _return="keyWordDescription"/>
  <li>Item <%= keyWordId %>: <%= keyWordDescription %></li></item:findByKeyWord></ul>
<h2>Featured</h2>
<ul><item:findFeaturedItems _return="featured"><item:getItemId _return="featuredId"/><item:getIsFeatured _return="featuredFlag"/>
  <li>Item <%= featuredId %>: featured <%= featuredFlag %></li></item:findFeaturedItems></ul>
</body></html>
