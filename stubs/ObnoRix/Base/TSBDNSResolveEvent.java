// Stand-in for the missing base library: the event that reports a resolved name.
package ObnoRix.Base;

import org.freepascal.rtl.FpcBaseProcVarType;
import org.freepascal.rtl.TMethod;
import org.freepascal.rtl.TObject;

public final class TSBDNSResolveEvent extends FpcBaseProcVarType
{
  public interface Callback
  {
    void tsbDNSResolveEventCallback(TObject Sender, String Name, TElDNSResourceRecordSet Response, int Result, byte SecurityStatus);
  }

  public TSBDNSResolveEvent(Object inst, String methName, Class[] prms)
  {
    super(inst, methName, prms);
  }

  public TSBDNSResolveEvent(TMethod meth)
  {
    super(meth);
  }

  public TSBDNSResolveEvent()
  {
  }

  public final void invoke(TObject Sender, String Name, TElDNSResourceRecordSet Response, int Result, byte SecurityStatus)
  {
    invokeObjectFunc(new Object[] {Sender, Name, Response, Result, SecurityStatus});
  }

  public TSBDNSResolveEvent(Callback obj)
  {
    new FpcBaseProcVarType(obj, "tsbDNSResolveEventCallback", new Class[] {TObject.class, String.class, TElDNSResourceRecordSet.class, int.class, byte.class}).method.fpcDeepCopy(method);
  }
}
