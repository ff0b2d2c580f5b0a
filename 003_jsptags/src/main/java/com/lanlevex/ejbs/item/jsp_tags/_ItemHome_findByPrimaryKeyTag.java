/*
 * Fetches a single Item by its Integer key from the home bound to "ItemHome" when the start tag
 * runs. If _return is set, the bean goes into page scope under that name before the body is
 * included unbuffered. setinteger must be called first; otherwise doStartTag stops with a
 * JspException.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;
import com.lanlevex.ejbs.item.ItemHome;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class _ItemHome_findByPrimaryKeyTag extends TagSupport implements __Base_ItemHome_homeTag
{
 Integer integer;
 boolean integer_isSet = false;


public _ItemHome_findByPrimaryKeyTag() {}

Item theEJB;

private static final String HOME_JNDI_NAME = "ItemHome";
String _return = null;
public void set_return(String _return_)
{
	this._return = _return_;
}
public int doStartTag() throws JspException
{
			verifyAllAttributesSet();

	try
	{
			theEJB = getHome().findByPrimaryKey(
				integer
			);

		if (_return != null)
		{
			super.pageContext.setAttribute(_return, theEJB);
		}

	}catch (RuntimeException e) { // rethrow runtime exceptions
			// Runtime failures pass through unchanged. Checked ones, such as a failed lookup or
			// finder, become a JspException carrying the cause's text.
			throw e;
		}catch (Exception e){
			throw new JspException("error invoking bean: " +e);
	}

	return EVAL_BODY_INCLUDE;
}

public ItemHome getHome()
	throws Exception
	{
		Context ic = new InitialContext();
	try
	{
			Object temp = ic.lookup(HOME_JNDI_NAME);
			return (ItemHome) PortableRemoteObject.narrow(temp, ItemHome.class);
	}
	finally
	{
			ic.close();
	}
 }

public Item getEJBFromHome() throws Exception
{
		return theEJB;
}

	private void verifyAllAttributesSet() throws JspException
	{
		if (!integer_isSet)
		{
			throw new JspException("integernot set and has no default");
		}
	}
	public void release()
	{
		_return = null;
	integer_isSet = false;
		super.release();
	}

 public void setinteger(Integer v)
{
		integer = v;
 integer_isSet = true;
}
}
