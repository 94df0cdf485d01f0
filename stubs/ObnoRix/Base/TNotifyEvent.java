// Stand-in for the missing base library: the event that a plain notification.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TNotifyEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tNotifyEventCallback(TObject Sender);
  }

  public TNotifyEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TNotifyEvent(TMethod meth)
  {
    super(meth);
  }

  public TNotifyEvent()
  {
  }

  public final void invoke(TObject Sender)
  {
    invokeObjectFunc(new Object[] {Sender});
  }

  public TNotifyEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tNotifyEventCallback", new Class[] {TObject.class}).method.fpcDeepCopy(method);
  }
}
