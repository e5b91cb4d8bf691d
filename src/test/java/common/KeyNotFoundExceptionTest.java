/*
 * Tests that KeyNotFoundException behaves as a normal exception and hands getMessage,
 * printStackTrace and main to functions bound to vars in the common.KeyNotFoundException
 * namespace. The three vars are static and shared by all tests, and each test binds their roots as
 * needed. The @After hook clears those roots, so every test starts with no override.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import clojure.lang.AFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.After;
import org.junit.Test;

public class KeyNotFoundExceptionTest {

    private static final Var getMessageVar = RT.var("common.KeyNotFoundException", "-getMessage");
    private static final Var printStackTraceVar = RT.var("common.KeyNotFoundException", "-printStackTrace");
    private static final Var mainVar = RT.var("common.KeyNotFoundException", "-main");

    @After
    public void unbindRoots() {
        // Var roots are global, so without this an override bound in one test would change results
        // in the next test.
        getMessageVar.unbindRoot();
        printStackTraceVar.unbindRoot();
        mainVar.unbindRoot();
    }

    @Test
    public void throwAndCatchGivesBackMessageAndCause() {
        IllegalStateException cause = new IllegalStateException("empty map");
        try {
            throw new KeyNotFoundException("no key :a", cause);
        } catch (KeyNotFoundException e) {
            assertEquals("no key :a", e.getMessage());
            assertSame(cause, e.getCause());
            // With -getMessage unbound, toString keeps Throwable's format: class name, a colon and
            // a space, then the message.
            assertEquals("common.KeyNotFoundException: no key :a", e.toString());
        }
    }

    @Test
    public void namespaceFunctionsTakeOverMethods() {
        getMessageVar.bindRoot(new AFn() {
            public Object invoke(Object self) {
                return "from clojure";
            }
        });
        // Once -getMessage is bound, the constructor's message is ignored and the function gets
        // the exception itself as its one argument.
        assertEquals("from clojure", new KeyNotFoundException("ignored").getMessage());

        printStackTraceVar.bindRoot(new AFn() {
            public Object invoke(Object self, Object writer) {
                ((PrintWriter) writer).print("trace of " + ((Throwable) self).getMessage());
                return null;
            }
        });
        StringWriter out = new StringWriter();
        new KeyNotFoundException().printStackTrace(new PrintWriter(out, true));
        assertEquals("trace of from clojure", out.toString());
    }

    @Test
    public void mainHandsArgumentsToMainOrThrows() {
        try {
            KeyNotFoundException.main(new String[] {"a"});
            // An AssertionError is not caught by the UnsupportedOperationException handler, so the
            // test fails if main returns.
            throw new AssertionError("main ran without -main");
        } catch (UnsupportedOperationException e) {
            assertEquals("common.KeyNotFoundException/-main not defined", e.getMessage());
        }

        Object[] received = new Object[1];
        mainVar.bindRoot(new AFn() {
            // main passes its array as a seq through applyTo, so "a" and "b" arrive as two
            // separate arguments.
            public Object applyTo(ISeq args) {
                received[0] = RT.seqToArray(args);
                return null;
            }
        });
        KeyNotFoundException.main(new String[] {"a", "b"});
        assertArrayEquals(new Object[] {"a", "b"}, (Object[]) received[0]);
    }
}
