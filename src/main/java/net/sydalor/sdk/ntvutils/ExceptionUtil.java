/*
 * Builds one string that holds the stack traces of an exception and of the exceptions it wraps. It
 * first walks the chain. For each throwable it takes an SQLException's next exception or an
 * InvocationTargetException's target. Otherwise it takes the first non-null Throwable from a
 * public no-argument getter named in CAUSE_GETTER_NAMES, and otherwise a public Throwable field
 * named detail. It then prints the traces in chain order into a StringWriter. It stops after the
 * first one that has such a getter or field or is one of those two types.
 */
package net.sydalor.sdk.ntvutils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Exception Handling utility methods
 *
 */
public class ExceptionUtil {

    /**
     * The names of methods commonly used to access a wrapped exception.
     */
    public static String[] CAUSE_GETTER_NAMES = {
    "getCause",
    "getNextException",
    "getTargetException",
    "getException",
    "getSourceException",
    "getRootCause",
    "getCausedByException",
    "getNested"
    };


    /**
     * Get full exception stack trace (exception + caused by)
     *
     * @param t : exception
     * @return String : stack trace
     */
    public static String getFullStackTrace(Throwable t) {
        // A null t skips both loops, and the method returns an empty string.
        Throwable throwable = t;
        Throwable cause;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        // Holds the chain outermost first; only non-null throwables are ever added.
        ArrayList lst = new ArrayList();
        // Collect up all the causes
        while ( throwable != null ) {
            lst.add(throwable);
            cause = null;
            // For these two types the specific accessor is tried before any named getter, so
            // getNextException wins over getCause for an SQLException.
            if (throwable instanceof SQLException) {
                cause = ((SQLException) throwable).getNextException();
            } else if ( throwable instanceof InvocationTargetException ) {
                cause = ((InvocationTargetException) throwable).getTargetException();
            }
            if ( cause == null ) {
                // Getters are tried in array order and the first non-null result wins. For
                // example, if getCause returns null but getRootCause returns X, X is the cause.
                // getMethod finds only public methods, inherited ones included.
                for (int i = 0, l = CAUSE_GETTER_NAMES.length; i != l; ++i) {
                    String name = CAUSE_GETTER_NAMES[i];
                    Method method = null;
                    try {
                        method = throwable.getClass().getMethod(name);
                    } catch (NoSuchMethodException e) { }
                    catch (SecurityException e) { }
                    // A getter whose return type is not Throwable or a subclass is skipped, and so
                    // is any getter that throws when invoked.
                    if ( (method != null) && Throwable.class.isAssignableFrom(method.getReturnType())) {
                        try {
                            cause = (Throwable) method.invoke(throwable);
                        } catch (IllegalAccessException e) {
                            cause = null;
                        } catch (IllegalArgumentException e) {
                            cause = null;
                        } catch (InvocationTargetException e) {
                            cause = null;
                        }
                    } else {
                        cause = null;
                    }
                    if ( cause != null ) {
                        break;
                    }
                }
                // The public field detail is the last resort and counts only if its declared type
                // is Throwable or a subclass.
                if ( cause == null ) {
                    Field field = null;
                    try {
                        field = throwable.getClass().getField("detail");
                    } catch (NoSuchFieldException e) { }
                    catch (SecurityException e) { }
                    if ( (field != null) && Throwable.class.isAssignableFrom(field.getType())) {
                        try {
                            cause = (Throwable) field.get(throwable);
                        } catch (IllegalAccessException e) {
                            cause = null;
                        } catch (IllegalArgumentException e) {
                            cause = null;
                        }
                    } else {
                        cause = null;
                    }
                }
            }
            // A null cause ends the walk.
            throwable = cause;
        }
        // print stack traces until reaching an exception that exposes its cause
        Throwable[] causes = (Throwable[]) lst.toArray(new Throwable[lst.size()]);
        for ( int i = 0; i < causes.length; ++i ) {
            causes[i].printStackTrace(pw);
            cause = causes[i];
            boolean isDetail = false;
            if ( cause != null ) {
                // check for SQL and invocation target exceptions
                if ( (cause instanceof SQLException) || (cause instanceof InvocationTargetException) ) {
                    isDetail = true;
                } else {
                    // check via reflection for common methods which return a wrapped cause
                    for ( int j = 0; (j < CAUSE_GETTER_NAMES.length) && !isDetail; ++j ) {
                        try {
                            Method getter = cause.getClass().getMethod(CAUSE_GETTER_NAMES[j]);
                            if ( getter != null ) {
                                isDetail = true;
                            }
                        } catch (NoSuchMethodException e) { }
                        catch (SecurityException e) { }
                    }
                    // The detail field is checked even when a getter has already matched.
                    try {
                        Field field = cause.getClass().getField("detail");
                        if ( field != null ) {
                            isDetail = true;
                        }
                    } catch (NoSuchFieldException e) { }
                    catch (SecurityException e) { }
                }
            }
            // The break comes after printStackTrace, so the trace of the throwable that stopped
            // the loop is included.
            if ( isDetail ) {
                break;
            }
        }

        return sw.getBuffer().toString();
    }
}
