/*
 * Defines a checked exception whose overridable Throwable and Object methods are each routed to a
 * function held in a private Clojure var of the namespace common.KeyNotFoundException, named after
 * the method with a leading dash. Each call reads the var's current value; if it holds a function,
 * that function is invoked with this instance first, and otherwise the superclass method runs. The
 * static initializer loads that namespace when the class is initialized, which is before any
 * constructor or method runs. The three printStackTrace overloads first try a var for their own
 * overload, then the shared -printStackTrace var. main delegates to -main or throws.
 */
package common;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.PrintStream;
import java.io.PrintWriter;

public class KeyNotFoundException extends Exception {

    /**
     * Each var is read on every call instead of being cached as a function, so redefining a
     * function in the namespace changes the behaviour of instances that already exist.
     */
    private static final Var initCauseVar = Var.internPrivate("common.KeyNotFoundException", "-initCause");
    private static final Var toStringVar = Var.internPrivate("common.KeyNotFoundException", "-toString");
    private static final Var getStackTraceVar = Var.internPrivate("common.KeyNotFoundException", "-getStackTrace");
    private static final Var printStackTraceVar = Var.internPrivate("common.KeyNotFoundException", "-printStackTrace");
    private static final Var getLocalizedMessageVar = Var.internPrivate("common.KeyNotFoundException", "-getLocalizedMessage");
    private static final Var cloneVar = Var.internPrivate("common.KeyNotFoundException", "-clone");
    private static final Var hashCodeVar = Var.internPrivate("common.KeyNotFoundException", "-hashCode");
    private static final Var getMessageVar = Var.internPrivate("common.KeyNotFoundException", "-getMessage");
    private static final Var fillInStackTraceVar = Var.internPrivate("common.KeyNotFoundException", "-fillInStackTrace");
    private static final Var equalsVar = Var.internPrivate("common.KeyNotFoundException", "-equals");
    private static final Var setStackTraceVar = Var.internPrivate("common.KeyNotFoundException", "-setStackTrace");
    private static final Var getCauseVar = Var.internPrivate("common.KeyNotFoundException", "-getCause");
    /**
     * The next three vars are for the individual printStackTrace overloads and are tried before
     * the shared -printStackTrace var.
     */
    private static final Var printStackTracePrintWriterVar = Var.internPrivate("common.KeyNotFoundException", "-printStackTrace-PrintWriter");
    private static final Var printStackTracePrintStreamVar = Var.internPrivate("common.KeyNotFoundException", "-printStackTrace-PrintStream");
    private static final Var printStackTraceVoidVar = Var.internPrivate("common.KeyNotFoundException", "-printStackTrace-void");
    private static final Var mainVar = Var.internPrivate("common.KeyNotFoundException", "-main");

    // Loads the Clojure namespace that may define the method implementations above
    static {
        ((IFn) RT.var("clojure.core", "load")).invoke("/common/KeyNotFoundException");
    }

    /**
     * No constructor consults a var; each passes its arguments straight to Exception.
     */
    public KeyNotFoundException(String msg, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(msg, cause, enableSuppression, writableStackTrace);
    }

    public KeyNotFoundException(Throwable cause) {
        super(cause);
    }

    public KeyNotFoundException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public KeyNotFoundException(String msg) {
        super(msg);
    }

    public KeyNotFoundException() {
        super();
    }

    public Throwable initCause(Throwable cause) {
        Var v;
        IFn f;
        v = initCauseVar;
        // An unbound var and a var bound to nil both give null, which selects the superclass path,
        // while a bound value that is not a function fails the IFn cast with a ClassCastException.
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (Throwable) f.invoke(this, cause);
        else
            return super.initCause(cause);
    }

    public String toString() {
        Var v;
        IFn f;
        v = toStringVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (String) f.invoke(this);
        else
            return super.toString();
    }

    public int hashCode() {
        Var v;
        IFn f;
        v = hashCodeVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return ((Number) f.invoke(this)).intValue();
        else
            return super.hashCode();
    }

    public void printStackTrace(PrintWriter writer) {
        Var v;
        IFn f;
        v = printStackTracePrintWriterVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        // The writer-specific function takes precedence, and the shared one is consulted only when
        // it is absent.
        if (f == null) {
            v = printStackTraceVar;
            f = (IFn) (v.isBound() ? v.get() : null);
            if (f == null) {
                super.printStackTrace(writer);
                return;
            }
        }
        // Whichever function was found receives the instance and the writer.
        f.invoke(this, writer);
    }

    public String getMessage() {
        Var v;
        IFn f;
        v = getMessageVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (String) f.invoke(this);
        else
            return super.getMessage();
    }

    public boolean equals(Object other) {
        Var v;
        IFn f;
        v = equalsVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        // The function must return a Boolean; a nil result would fail when booleanValue is called.
        if (f != null)
            return ((Boolean) f.invoke(this, other)).booleanValue();
        else
            return super.equals(other);
    }

    public Throwable getCause() {
        Var v;
        IFn f;
        v = getCauseVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (Throwable) f.invoke(this);
        else
            return super.getCause();
    }

    public void setStackTrace(StackTraceElement elements[]) {
        Var v;
        IFn f;
        v = setStackTraceVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            f.invoke(this, elements);
        else
            super.setStackTrace(elements);
    }

    /**
     * Throwable's constructors call this method when stack traces are writable, so a bound
     * function runs during construction of every such instance.
     */
    public Throwable fillInStackTrace() {
        Var v;
        IFn f;
        v = fillInStackTraceVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (Throwable) f.invoke(this);
        else
            return super.fillInStackTrace();
    }

    public StackTraceElement[] getStackTrace() {
        Var v;
        IFn f;
        v = getStackTraceVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (StackTraceElement[]) f.invoke(this);
        else
            return super.getStackTrace();
    }

    public String getLocalizedMessage() {
        Var v;
        IFn f;
        v = getLocalizedMessageVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            return (String) f.invoke(this);
        else
            return super.getLocalizedMessage();
    }

    public Object clone() {
        Var v;
        IFn f;
        // super.clone can throw the checked CloneNotSupportedException because nothing here
        // implements Cloneable, and the catch passes it on through rethrow so the method needs no
        // throws clause.
        try {
            v = cloneVar;
            f = (IFn) (v.isBound() ? v.get() : null);
            if (f != null)
                return f.invoke(this);
            else
                return super.clone();
        } catch (Throwable ex) {
            // rethrow never returns; the throw keyword only gives the compiler a terminating
            // statement on this path.
            throw rethrow(ex);
        }
    }

    @SuppressWarnings("sync-override")
    public void printStackTrace(PrintStream stream) {
        Var v;
        IFn f;
        v = printStackTracePrintStreamVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        // The lookup order matches the PrintWriter overload: first the stream-specific function,
        // then the shared function, then the superclass.
        if (f == null) {
            v = printStackTraceVar;
            f = (IFn) (v.isBound() ? v.get() : null);
            if (f == null) {
                super.printStackTrace(stream);
                return;
            }
        }
        f.invoke(this, stream);
    }

    public void printStackTrace() {
        Var v;
        IFn f;
        v = printStackTraceVoidVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f == null) {
            v = printStackTraceVar;
            f = (IFn) (v.isBound() ? v.get() : null);
            if (f == null) {
                super.printStackTrace();
                return;
            }
        }
        // Unlike the other two overloads, this one calls the shared -printStackTrace function with
        // the instance alone, so a shared function must accept both one and two arguments.
        f.invoke(this);
    }

    public static void main(String args[]) {
        Var v;
        IFn f;
        v = mainVar;
        f = (IFn) (v.isBound() ? v.get() : null);
        if (f != null)
            f.applyTo(RT.seq(args));
        else
            throw new UnsupportedOperationException("common.KeyNotFoundException/-main not defined");
    }

    // Rethrows any throwable unchecked, bypassing the compiler's checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // propagates unchanged, whether it is checked or not.
        throw (T) thrown;
    }
}
