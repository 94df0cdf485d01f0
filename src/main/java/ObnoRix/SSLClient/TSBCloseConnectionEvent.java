/*
 * Wraps a handler taking a sender and close reason as a procedure variable, bound to a named
 * method, a TMethod or a Java Callback and fired through invoke.
 */
package ObnoRix.SSLClient;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBCloseConnectionEvent extends FpcBaseProcVarType {

  public interface Callback {
    void tsbCloseConnectionEventCallback (TObject Sender, TSBCloseReason CloseReason);
  }

  // Procedure variable constructors
  public TSBCloseConnectionEvent(Object inst, String methName, Class[] prms) {
    super(inst, methName, prms);
  }
  public TSBCloseConnectionEvent(TMethod meth) { super(meth); }
  public TSBCloseConnectionEvent() {}

  public final void invoke(TObject Sender, TSBCloseReason CloseReason) {
    // Arguments go in the same order as the Class[] given at binding.
    invokeObjectFunc(new Object[] {Sender, CloseReason});
  }

  // This constructor is used to create a Pascal procedure variable out of a Java callback
  public TSBCloseConnectionEvent(Callback obj) {
    // A temporary wrapper resolves the callback method by name and parameter types; only its
    // method is deep-copied into this one.
    new FpcBaseProcVarType(obj, 
          "tsbCloseConnectionEventCallback", 
          new Class[] {TObject.class, TSBCloseReason.class}).method.fpcDeepCopy(method);
  }
}
