/*
 * Validation passes only when the attribute "s" is present. A non-null _return yields one new
 * variable of type Item, scoped NESTED so it exists only between the start and end tags.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _ItemHome_findByKeyWordTagTEI extends TagExtraInfo
{
public boolean isValid(TagData data)
{

	if (data.getAttribute("s") == null)
	{
		return false;
	}

	return true;
}
public VariableInfo[] getVariableInfo(TagData data)
{
	String _return = data.getAttributeString("_return");

	if (_return == null)
	{ return null; }
	VariableInfo[] infos = new VariableInfo[1];
	infos[0] = new VariableInfo(_return, "com.lanlevex.ejbs.item.Item", true, VariableInfo.NESTED);
	return infos;
}
}
