/*
 * Rejects a use of the tag that has no integer attribute. When _return is given, it declares that
 * name as a new Item scripting variable in scope from the start tag onward, matching the
 * non-iterating handler.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class _ItemHome_findByPrimaryKeyTagTEI extends TagExtraInfo
{
public boolean isValid(TagData data)
{
	if (data.getAttribute("integer") == null)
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
	infos[0] = new VariableInfo(_return, "com.lanlevex.ejbs.item.Item", true, VariableInfo.AT_BEGIN);
	return infos;
}
}
