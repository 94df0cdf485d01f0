// Stand-in for the missing shared SSL library: the event that reads transport input, returning the count read.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBReceiveEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    int tsbReceiveEventCallback(TObject Sender, byte[] Buffer, int MaxSize);
  }

  public TSBReceiveEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBReceiveEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBReceiveEvent()
  {
  }

  public final int invoke(TObject Sender, byte[] Buffer, int MaxSize)
  {
    int result = 0;
    result = (Integer)invokeObjectFunc(new Object[] {Sender, Buffer, MaxSize});
    return result;
  }

  public TSBReceiveEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbReceiveEventCallback", new Class[] {TObject.class, byte[].class, int.class}).method.fpcDeepCopy(method);
  }
}
