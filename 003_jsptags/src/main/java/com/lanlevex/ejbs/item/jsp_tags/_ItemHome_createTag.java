/*
 * Creates an Item bean through the home bound in JNDI under "ItemHome" when the start tag runs,
 * passing the ItemValue from the itemvalue attribute. If _return names a variable, the new bean is
 * stored in page scope under that name. setitemvalue must run before doStartTag; otherwise
 * doStartTag fails with a JspException.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;
import com.lanlevex.ejbs.item.ItemHome;
import com.lanlevex.ejbs.item.ItemValue;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** This tag invokes a create method for the home interface of a bean.
*/
public class _ItemHome_createTag extends TagSupport implements __Base_ItemHome_homeTag
{
 ItemValue itemvalue;
 boolean itemvalue_isSet = false;

public _ItemHome_createTag() {}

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
			// The home is looked up again on each start tag, and any checked failure from the
			// lookup or from create is wrapped below.
			theEJB = getHome().create(
				itemvalue
			);

		if (_return != null)
		{
			super.pageContext.setAttribute(_return, theEJB);
		}

	}catch (RuntimeException e) { // rethrow runtime exceptions
			throw e;
		}catch (Exception e){
			throw new JspException("error invoking bean: " +e);
	}

	// The body is written straight to the page with no buffering, so the _return variable is
	// already set while it runs.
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
		if (!itemvalue_isSet)
		{
			throw new JspException("itemvaluenot set and has no default");
		}
	}
	public void release()
	{
		_return = null;
	itemvalue_isSet = false;
		super.release();
	}

 public void setitemvalue(ItemValue v)
{
		itemvalue = v;
 itemvalue_isSet = true;
}
}
