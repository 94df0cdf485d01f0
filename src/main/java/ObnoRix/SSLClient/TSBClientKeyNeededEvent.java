/*
 * Wraps a handler that receives a sender, a hint string and an identity object and returns key
 * bytes. invoke casts the handler's return value to byte[] and passes it straight back to the
 * caller.
 */
package ObnoRix.SSLClient;

import ObnoRix.Base.TSBString;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBClientKeyNeededEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    byte[] tsbClientKeyNeededEventCallback(TObject sender, String hint, TSBString identity);
  }


  public TSBClientKeyNeededEvent(Object inst, String methodName, Class[] argTypes)
  {
    super(inst, methodName, argTypes);
  }

  public TSBClientKeyNeededEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBClientKeyNeededEvent()
  {
  }

  public final byte[] invoke(TObject Sender, String Hint, TSBString Identity)
  {
    byte[] result = new byte[0];
    Object[] args = new Object[3];
    args[0] = Sender;
    args[1] = Hint;
    args[2] = Identity;
    result = (byte[])invokeObjectFunc(args);
    return result;
  }

  /**
   * Binding depends on the method name string and the three parameter classes matching the
   * Callback declaration exactly.
   */
  public TSBClientKeyNeededEvent(Callback callback)
  {
    Class[] types = new Class[3];
    types[0] = TObject.class;
    types[1] = String.class;
    types[2] = TSBString.class;
    new FpcBaseProcVarType(callback, "tsbClientKeyNeededEventCallback", types).method.fpcDeepCopy(super.method);
  }


}
