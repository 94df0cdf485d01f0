// Stand-in for the missing shared SSL library: the event that hands TLS output to the transport.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBSendEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbSendEventCallback(TObject Sender, byte[] Buffer);
  }

  public TSBSendEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBSendEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBSendEvent()
  {
  }

  public final void invoke(TObject Sender, byte[] Buffer)
  {
    invokeObjectFunc(new Object[] {Sender, Buffer});
  }

  public TSBSendEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbSendEventCallback", new Class[] {TObject.class, byte[].class}).method.fpcDeepCopy(method);
  }
}
