/*
 * Iterates over the beans returned by the Item home's featured-items finder, which takes no
 * arguments, evaluating the body once per bean. The current bean is put in page scope under
 * _return if that is set. The start tag runs the finder only when no iteration is in progress, and
 * each after-body step writes the buffered pass out, clears it and steps to the next bean.
 * Reaching the end sets the iterator and theEJB to null, so later uses run the finder again.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;
import com.lanlevex.ejbs.item.ItemHome;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import weblogic.utils.collections.EnumerationIterator;

public class _ItemHome_findFeaturedItemsTag extends BodyTagSupport implements __Base_ItemHome_homeTag
{
public _ItemHome_findFeaturedItemsTag() {}

Item theEJB ;
char[] buf = new char[512];
private Iterator iterator = null;
private static final String HOME_JNDI_NAME = "ItemHome";
String _return = null;
public void set_return(String _return_)
{
	this._return = _return_;
}
public int doAfterBody() throws JspException
{
	try
	{
		Reader r = super.bodyContent.getReader();
		Writer out = super.bodyContent.getEnclosingWriter();
		int readSz = 0;
		while((readSz=r.read(buf)) > 0)
		{
			out.write(buf,0,readSz);
		}
		super.bodyContent.clearBody();
		if(iterator.hasNext())
		{
			iterateEJB();
			return EVAL_BODY_AGAIN;
		}else //no more elements to iterate on
		{
			iterator = null;
			theEJB = null;
			return SKIP_BODY;
		}
	}catch (RuntimeException e) { // rethrow runtime exceptions
		throw e;
	}catch (Exception e){
		throw new JspException("Error in doAfterBody(): " +e);
	}
}
static void p(String m)
{
	System.err.println("[homecollectiontag]: " + m);
}
public int doStartTag() throws JspException
{
p("doStartTag()");
	if (iterator == null) //initialization stuff
	{
			// The check has no attributes to test, so it always passes.
			verifyAllAttributesSet();

		try
		{
			Object o = getHome().findFeaturedItems(
			);

			if (o == null)
			{
				iterator = (new ArrayList()).iterator();
			}else if (o instanceof Collection)
			{
				iterator = ((Collection)o).iterator();
			}else if (o instanceof Enumeration)
			{
				// Enumeration results are wrapped so the rest of the tag can use a single Iterator
				// for both kinds of result.
				iterator = new EnumerationIterator((Enumeration)o);
			}
			else
			{
				throw new Error("type "+o.getClass().getName()+" is "	+"neither Collection nor Enumeration");
			}
		}catch (RuntimeException e) { // rethrow runtime exceptions
				throw e;
			}catch (Exception e){
				throw new JspException("error invoking bean: " +e);
		}
	}

	// An empty or null result returns SKIP_BODY at once, so the body never runs and theEJB stays
	// null.
	if (iterator.hasNext())
	{
		iterateEJB();
		return EVAL_BODY_BUFFERED; // body is evaluated, then doAfterBody is invoked
	}else //no more elements to iterate on
	{
		theEJB = null;
		iterator = null;
		return SKIP_BODY;
	}
}
private void iterateEJB()
{
	theEJB = (Item) iterator.next();
	if (_return != null)
	{
		super.pageContext.setAttribute(_return, theEJB);
	}
}

	private  ItemHome getHome()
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
	}
	/**
	 * Clears the iteration state and the _return name so a reused handler starts with no leftover
	 * beans.
	 */
	public void release()
	{
		theEJB = null;
		iterator = null;
		_return = null;
		super.release();
	}


}
