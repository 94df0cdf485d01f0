// Stand-in for the missing shared SSL library: the event that hands decrypted application data up.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBDataEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbDataEventCallback(TObject Sender, byte[] Buffer);
  }

  public TSBDataEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBDataEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBDataEvent()
  {
  }

  public final void invoke(TObject Sender, byte[] Buffer)
  {
    invokeObjectFunc(new Object[] {Sender, Buffer});
  }

  public TSBDataEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbDataEventCallback", new Class[] {TObject.class, byte[].class}).method.fpcDeepCopy(method);
  }
}
