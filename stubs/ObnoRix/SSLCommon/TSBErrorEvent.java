// Stand-in for the missing shared SSL library: the event that reports an alert or error code.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBErrorEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbErrorEventCallback(TObject Sender, int ErrorCode, boolean Fatal, boolean Remote);
  }

  public TSBErrorEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBErrorEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBErrorEvent()
  {
  }

  public final void invoke(TObject Sender, int ErrorCode, boolean Fatal, boolean Remote)
  {
    invokeObjectFunc(new Object[] {Sender, ErrorCode, Fatal, Remote});
  }

  public TSBErrorEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbErrorEventCallback", new Class[] {TObject.class, int.class, boolean.class, boolean.class}).method.fpcDeepCopy(method);
  }
}
