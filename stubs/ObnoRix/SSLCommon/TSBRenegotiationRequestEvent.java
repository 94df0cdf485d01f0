// Stand-in for the missing shared SSL library: the event that asks whether a renegotiation request is accepted.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBRenegotiationRequestEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    boolean tsbRenegotiationRequestEventCallback(TObject Sender);
  }

  public TSBRenegotiationRequestEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBRenegotiationRequestEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBRenegotiationRequestEvent()
  {
  }

  public final boolean invoke(TObject Sender)
  {
    boolean result = false;
    result = (Boolean)invokeObjectFunc(new Object[] {Sender});
    return result;
  }

  public TSBRenegotiationRequestEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbRenegotiationRequestEventCallback", new Class[] {TObject.class}).method.fpcDeepCopy(method);
  }
}
