/*
 * Calls a public method, chosen by name, parameter types and an optional expected return type, on
 * whatever object is passed, looking it up reflectively on that object's runtime class on every
 * call. findMethod yields null when the name is null, the method is missing or not public, or its
 * return type does not fit. invokeQuietly turns those cases into a null result, invoke turns them
 * into an AssertionError, and invokeUnwrapped unwraps the target method's own exceptions that
 * invoke lets through.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodInvoker<T> {

    public final Method findMethod(Class<?> cls) {
        Method method;
        String str = this.methodName;
        if (str != null) {
            Class<?>[] clsArr = this.parameterTypes;
            try {
                method = cls.getMethod(str, clsArr);
                // The low bit of the modifiers is Modifier.PUBLIC; getMethod searches public
                // methods, including inherited ones.
                if ((method.getModifiers() & 1) == 0) {
                    method = null;
                }
            } catch (NoSuchMethodException unused) {
                method = null;
            }
            if (method == null) {
                return null;
            }
            Class<?> cls2 = this.returnType;
            // A null returnType accepts any return type; otherwise, for example, expecting Object
            // accepts a method returning String, while expecting String rejects one returning
            // Object.
            if (cls2 == null || cls2.isAssignableFrom(method.getReturnType())) {
                return method;
            }
            return null;
        }
        return null;
    }

    /**
     * A null result comes both from a missing method and from denied access, so it cannot be told
     * apart from a method that returned null. The target's exceptions are unwrapped: unchecked
     * ones are rethrown as they are, checked ones become an AssertionError carrying the original
     * as cause.
     */
    public Object invokeQuietly(T obj, Object... objArr) {
        try {
            Method findMethod = findMethod(obj.getClass());
            Object result = null;
            if (findMethod != null) {
                try {
                    result = findMethod.invoke(obj, objArr);
                } catch (IllegalAccessException unused) {
                }
            }
            return result;
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    public MethodInvoker(Class<?> cls, String str, Class<?>... clsArr) {
        this.returnType = cls;
        this.methodName = str;
        this.parameterTypes = clsArr;
    }

    public final Class<?> returnType;

    public final String methodName;

    public final Class<?>[] parameterTypes;

    /**
     * The outer catch sends every throwable, including its own AssertionErrors and the checked
     * InvocationTargetException from Method.invoke, through rethrowUnchecked, so a target's
     * exception reaches the caller still wrapped in InvocationTargetException.
     */
    public Object invoke(T obj, Object... objArr) {
        try {
            Method findMethod = findMethod(obj.getClass());
            if (findMethod != null) {
                try {
                    return findMethod.invoke(obj, objArr);
                } catch (IllegalAccessException e) {
                    AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + findMethod);
                    assertionError.initCause(e);
                    throw assertionError;
                }
            }
            throw new AssertionError("Method " + this.methodName + " not supported for object " + obj);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Catches the InvocationTargetException that invoke lets out and unwraps it the same way
     * invokeQuietly does; a missing method still surfaces as invoke's AssertionError.
     */
    public Object invokeUnwrapped(T obj, Object... objArr) {
        Object invoke;
        try {
            // invoke() rethrows InvocationTargetException unchecked; this makes the catch below legal
            if (false) {
                throw (InvocationTargetException) null;
            }
            invoke = invoke(obj, objArr);
            return invoke;
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Because of erasure the cast to T is not checked at runtime, so any throwable, checked or
     * not, is thrown without being declared; the RuntimeException return type only lets callers
     * write throw, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T)e; //rethrow
    }
}
