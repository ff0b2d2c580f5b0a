/*
 * Each home or remote call makes a new bean instance under one lock on the container, whereas an
 * EJB 2 container reuses pooled instances; ejbActivate and ejbPassivate are never called here.
 */
package weblogic.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

import weblogic.jndi.WLInitialContextFactory;

/**
 * Stand-in for WebLogic's EJB container, for one bean-managed entity bean (EJB 2). The home runs
 * the bean's ejbCreate and ejbPostCreate, or ejbFind..., and hands back remote objects; a call on a
 * remote object runs on a bean instance for its key between ejbLoad and ejbStore.
 */
public class EntityContainer {

    private final Class<?> home;
    private final Class<?> remote;
    private final Class<?> bean;
    private final Map<Object, Remote> objects = new HashMap<>();
    /** The exported objects, held so that RMI does not collect them. */
    private final List<Remote> exported = new ArrayList<>();

    public EntityContainer(String home, String remote, String bean) throws ClassNotFoundException {
        this.home = Class.forName(home);
        this.remote = Class.forName(remote);
        this.bean = Class.forName(bean);
    }

    /** Exports the home and returns its stub. */
    public Remote exportHome() throws RemoteException {
        return export(home, (proxy, method, args) -> onHome(method, args));
    }

    private Remote export(Class<?> type, InvocationHandler handler) throws RemoteException {
        Remote object = (Remote) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
        exported.add(object);
        return UnicastRemoteObject.exportObject(object, 0, null, WLInitialContextFactory.LOOPBACK);
    }

    private synchronized Object onHome(Method method, Object[] args) throws Throwable {
        String name = method.getName();
        EntityBean instance = newInstance(null);
        Object result = call(instance, "ejb" + Character.toUpperCase(name.charAt(0)) + name.substring(1), method, args);
        if (name.equals("create")) {
            call(instance, "ejbPostCreate", method, args);
        }
        if (result instanceof Collection) {
            List<Remote> found = new ArrayList<>();
            for (Object key : (Collection<?>) result) {
                found.add(objectFor(key));
            }
            return found;
        }
        return objectFor(result);
    }

    private synchronized Object onObject(Object key, Method method, Object[] args) throws Throwable {
        EntityBean instance = newInstance(key);
        instance.ejbLoad();
        Object result = call(instance, method.getName(), method, args);
        instance.ejbStore();
        return result;
    }

    private Remote objectFor(Object key) throws RemoteException {
        Remote object = objects.get(key);
        if (object == null) {
            object = export(remote, (proxy, method, args) -> onObject(key, method, args));
            objects.put(key, object);
        }
        return object;
    }

    private EntityBean newInstance(Object key) throws Exception {
        EntityBean instance = (EntityBean) bean.getDeclaredConstructor().newInstance();
        instance.setEntityContext((EntityContext) Proxy.newProxyInstance(bean.getClassLoader(),
                new Class<?>[] {EntityContext.class}, (proxy, method, args) -> {
                    // The context answers only getPrimaryKey, which gives null for instances made
                    // by the home; other EntityContext methods such as getEJBObject throw here,
                    // whereas a real container supports them.
                    if (method.getName().equals("getPrimaryKey")) {
                        return key;
                    }
                    throw new UnsupportedOperationException(method.getName());
                }));
        return instance;
    }

    private Object call(EntityBean instance, String name, Method method, Object[] args) throws Throwable {
        try {
            return bean.getMethod(name, method.getParameterTypes()).invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
