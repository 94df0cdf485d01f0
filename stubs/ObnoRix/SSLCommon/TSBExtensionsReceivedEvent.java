// Stand-in for the missing shared SSL library: the event that tells that the peer extensions are in.
package ObnoRix.SSLCommon;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBExtensionsReceivedEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbExtensionsReceivedEventCallback(TObject Sender);
  }

  public TSBExtensionsReceivedEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBExtensionsReceivedEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBExtensionsReceivedEvent()
  {
  }

  public final void invoke(TObject Sender)
  {
    invokeObjectFunc(new Object[] {Sender});
  }

  public TSBExtensionsReceivedEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbExtensionsReceivedEventCallback", new Class[] {TObject.class}).method.fpcDeepCopy(method);
  }
}
